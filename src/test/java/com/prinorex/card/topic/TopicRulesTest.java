package com.prinorex.card.topic;

import static com.prinorex.card.topic.TopicJobsTest.detail;
import static com.prinorex.card.topic.TopicJobsTest.openDetail;
import static com.prinorex.card.topic.TopicJobsTest.publish;
import static com.prinorex.card.topic.TopicJobsTest.titles;
import static com.prinorex.card.topic.TopicJobsTest.topicList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prinorex.card.AppTestBase;
import com.prinorex.card.MainActivity;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.TopicDetailActivity;
import com.prinorex.card.utils.SPUtils;

/**
 * Voting (J51) and the rules the topic jobs rest on: how votes count, single against multiple choice,
 * a second vote, and who is offered the delete.
 */
public class TopicRulesTest extends AppTestBase {

    private static final String THREE = "[{\"option\":\"a\"},{\"option\":\"b\"},{\"option\":\"c\"}]";

    private static View options(TopicDetailActivity a) {
        return row(a.findViewById(R.id.recyclerView), 0);
    }

    private static JSONArray optionsOnServer(int id) {
        return detail(id).getJSONObject("data").getJSONArray("vote_options");
    }

    @Test
    public void multipleChoiceTogglesThenVotesOnTheButtonAndCountsEveryVoter() {
        login("13800008011");
        int id = publish("w8 multi", THREE, 2);
        String first = optionsOnServer(id).getJSONObject(0).getString("id");
        login("13800008012");
        post("vote", "topic_id", "" + id, "option_ids", "[\"" + first + "\"]");
        login("13800008011");
        TopicDetailActivity a = openDetail(id);
        View header = options(a);
        RecyclerView options = header.findViewById(R.id.recyclerView_vote);

        // Taps only toggle the choice: nothing is sent until the button.
        row(options, 0).performClick();
        row(options, 1).performClick();
        row(options, 2).performClick();
        row(options, 2).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.btn_vote).getVisibility());
        assertEquals(1, detail(id).getJSONObject("data").getIntValue("vote_user_num"));

        header.findViewById(R.id.btn_vote).performClick();
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // The answer's counts replace the shown ones, the other voter's included.
        assertEquals("2(67%)", text(row(options, 0), R.id.tv_num));
        assertEquals("1(33%)", text(row(options, 1), R.id.tv_num));
        assertEquals("0(0%)", text(row(options, 2), R.id.tv_num));
        assertEquals(0, optionsOnServer(id).getJSONObject(2).getIntValue("vote_num"));

        // Once voted, a tap is refused on the spot.
        row(options, 2).performClick();
        assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
        assertEquals(2, detail(id).getJSONObject("data").getIntValue("vote_user_num"));
    }

    /** J51: a tap votes in a single-choice poll, in the detail or the list; a second is refused at once, and voting needs a login. */
    @Test
    public void singleChoiceVoteThenASecondIsRefusedAndVotingNeedsALogin() {
        login("13800008013");
        int id = publish("w8 single", THREE, 1);
        TopicDetailActivity a = openDetail(id);
        RecyclerView options = options(a).findViewById(R.id.recyclerView_vote);
        row(options, 0).performClick();
        waitUntil(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1(100%)", text(row(options, 0), R.id.tv_num));
        assertEquals("0(0%)", text(row(options, 1), R.id.tv_num));
        JSONObject topic = detail(id).getJSONObject("data");
        assertEquals(0, topic.getIntValue("user_voted"));
        assertEquals(1, topic.getJSONArray("vote_options").getJSONObject(0).getIntValue("vote_num"));

        // The same screen refuses the next tap on the spot, with no request.
        long mark = logMark();
        row(options, 1).performClick();
        assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(logSince(mark).contains("/api/vote "));
        assertEquals(0, optionsOnServer(id).getJSONObject(1).getIntValue("vote_num"));

        // So does a topic row in the list.
        int listed = publish("w8 single in the list", THREE, 1);
        RecyclerView list = topicList(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        waitUntil(() -> titles(list).contains("w8 single in the list"));
        int i = titles(list).indexOf("w8 single in the list");
        row(row(list, i).findViewById(R.id.recyclerView_vote), 0).performClick();
        waitUntil(() -> optionsOnServer(listed).getJSONObject(0).getIntValue("vote_num") == 1);
        settle();
        mark = logMark();
        row(row(list, i).findViewById(R.id.recyclerView_vote), 1).performClick();
        assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(logSince(mark).contains("/api/vote "));

        // Opened again, the topic says it was voted on: the tap is refused without a request.
        RecyclerView again = options(openDetail(id)).findViewById(R.id.recyclerView_vote);
        ShadowToast.reset();
        row(again, 2).performClick();
        assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());

        SPUtils.getInstance().clearUserInfo();
        row(again, 2).performClick();
        assertEquals(a.getString(R.string.please_login_first),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void deleteIsOfferedOnlyOnMyOwnTopic() {
        login("13800008014");
        int id = publish("w8 not yours", null, 1);
        login("13800008015");
        TopicDetailActivity a = openDetail(id);
        a.findViewById(R.id.iv_right).performClick();
        View share = sheet(a, "shareBottomSheet");
        assertEquals(View.GONE, share.findViewById(R.id.ll_delete).getVisibility());
    }
}
