/*
 * Shows one paged, pull-to-refresh list of topics whose source is picked by type, and keeps it in
 * step with deletions and blocking done elsewhere. getData asks a new TopicPresenter for the
 * inherited page and limit, and the answer comes back through onGetTopicListSuccess or showError,
 * both of which close the refresh and load-more spinners. Page 1 replaces mList and toggles the
 * empty view, while later pages append to it. Rows leave the list in place when blocking succeeds
 * or when an event names this list's "from". EventBus is registered in initView and unregistered
 * in onDestroyView, so the handlers only run while the view exists.
 */
package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.entity.DeleteTopicMessage;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.PingBiEvent;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.IPingBiView;
import com.prinorex.card.iview.ITopicVIew;
import com.prinorex.card.presenter.PingBiPresenter;
import com.prinorex.card.presenter.TopicPresenter;
import com.prinorex.card.ui.activity.TopicDetailActivity;
import com.prinorex.card.ui.adapter.DynamicAdapter;
import com.prinorex.card.ui.adapter.TopicAdapter;
import com.prinorex.card.ui.bottomsheet.ShareBottomSheet;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicListFragment extends BaseFragment implements ITopicVIew, IPingBiView {
    public static final String FROM_HOT = "hotTopicList";
    public static final String FROM_NEW = "newTopicList";

    /**
     * This list's "from", handed to its share sheets and to the detail it opens. A user's list may
     * be open twice (the profile's tab and its topics screen), so the other lists are told apart
     * by instance.
     */
    private String from() {
        // For example, type "otherUser" with a hashCode of 12345 gives "otherUserTopicList12345",
        // while "new" and "hot" share the fixed public tags.
        return "new".equals(type) ? FROM_NEW : "hot".equals(type) ? FROM_HOT : type + "TopicList" + hashCode();
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    private TopicAdapter topicAdapter;
    private String type;//new,hot:全站 mySelf myReply 个人中心 otherUser
    /**
     * Passed only to getTopicList_otherUser.
     */
    private String uid;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Each event type takes its own branch. Only type 23 checks which list it is meant for.
        if (event.getType() == 16) {
            JzvdStd.releaseAllVideos();
        } else if (event.getType() == 18) {
            smartRefreshLayout.autoRefresh();
        } else if (event.getType() == 22) {
            // The message is turned into a string and used as the user id. The row at the event's
            // position is removed later in onPingBiSuccess.
            new PingBiPresenter(this).pingbiUser(event.getMessage() + "", event.getPosition());
        } else if (event.getType() == 23) {//删除动态or话题
            // Only the list that opened the detail (its "from" is the message) acts. The position
            // may no longer fit the list, so out-of-range positions are ignored.
            if (from().equals(event.getMessage()) && mList.size() > event.getPosition()) {
                // The removal is reported before mList shrinks, and the range change then rebinds
                // every row from the removed position on. For example, with 5 rows and position 2
                // removed, rows 2 to 3 rebind with their new positions, so later clicks and shares
                // pass correct indexes.
                topicAdapter.notifyItemRemoved(event.getPosition());
                mList.remove(event.getPosition());
                topicAdapter.notifyItemRangeChanged(event.getPosition(), mList.size());
                if (mList.size() == 0) {//刷新空页面
                    // Resetting page to 1 makes the refresh clear mList and show the empty view if
                    // the server returns nothing.
                    page = 1;
                    smartRefreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Every topic list receives every PingBiEvent, so only the list whose tag matches the event's
     * origin acts on its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(PingBiEvent event) {
        if (!from().equals(event.getFrom())) {
            return;
        }
        if (event.getType() == PingBiEvent.TYPE_TOPIC) {//话题
            new PingBiPresenter(this).pingbiTopic(event.getId(), event.getPosition());
        } else if (event.getType() == PingBiEvent.TYPE_USER) {//用户
            new PingBiPresenter(this).pingbiUser(event.getId(), event.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(DeleteTopicMessage deleteTopicMessage){
        // Every list refreshes on any DeleteTopicMessage, whatever its origin.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * uid is only read for the "otherUser" list. Both are kept in the arguments too, for the
     * fragment the system recreates.
     */
    public TopicListFragment(String type, String uid) {
        this.type = type;
        this.uid = uid;
        // The fields serve the first creation, and the bundle is read back in initView.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("uid", uid);
        setArguments(bundle);
    }

    public TopicListFragment(String type) {
        this(type, null);
    }

    /**
     * The system uses this constructor when it recreates the fragment; type and uid then come back
     * from the arguments. With no type set, getData requests nothing.
     */
    public TopicListFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered checks here and in initView keep registration paired with the view's
        // lifetime when the view is rebuilt.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments win over the constructor's fields, so a recreated fragment gets the same type
        // and uid.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            uid = getArguments().getString("uid");
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds mList itself, so every change to mList must be followed by a notify
        // call.
        topicAdapter = new TopicAdapter(getActivity(), mList);
        recyclerView.setAdapter(topicAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 is what makes onGetTopicListSuccess clear the old rows.
                page = 1;
                getData();
            }
        });
        topicAdapter.setOnPingBiListener(new DynamicAdapter.OnPingBiListener() {
            @Override
            public void pingbi(Object object, View view, int pos) {
                if (object instanceof TopicBean) {
                    TopicBean topicBean = (TopicBean) object;
                    // pos travels through the presenter to onPingBiSuccess, which removes that
                    // row.
                    new PingBiPresenter(TopicListFragment.this).pingbiTopic(topicBean.getId() + "", pos);
                }
            }
        });
        ll_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the first page.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page moves forward before the request, so the response is treated as a later
                // page and appended.
                page++;
                getData();
            }
        });
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (object instanceof TopicBean) {
                    TopicBean topicBean = (TopicBean) object;
                    Bundle bundle = new Bundle();
                    // "myReply" rows send only the topic's id to the detail screen. Other lists
                    // send the whole bean.
                    if ("myReply".equals(type)) {
                        bundle.putString("id", topicBean.getTopic_id() + "");
                    } else
                        bundle.putSerializable("topicBean", topicBean);
                    bundle.putInt("position", position);
                    // With position and "from", the detail screen can later raise a type 23 event
                    // that only this list acts on.
                    bundle.putString("from", from());
                    goToActivity(TopicDetailActivity.class, bundle);
                }
            }
        });
        topicAdapter.setOnShareListener(new TopicAdapter.OnShareListener() {
            @Override
            public void share(Object object, View view, int pos) {
                if (object instanceof TopicBean) {
                    TopicBean topicBean = (TopicBean) object;
                    ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicBean", topicBean);
                    // The tag and the row's position let a PingBiEvent from this sheet reach only
                    // the row it came from.
                    bundle.putString("from", from());
                    bundle.putInt("position", pos);
                    shareBottomSheet.setArguments(bundle);
                    shareBottomSheet.show(getChildFragmentManager(), "shareBottomSheet");
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Video playback pauses and resumes with the fragment's visibility.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first page once the view is ready.
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight OkHttp requests that carry the "TopicPresenter" tag.
        OkHttpUtils.getInstance().cancelTag("TopicPresenter");
    }

    private void getData() {
        // "new" and "hot" load without a signed-in user. The personal types need stored user info,
        // and an unknown or null type requests nothing.
        if ("new".equals(type)) {
            new TopicPresenter(this).getTopicList_new(page, limit);
        } else if ("hot".equals(type)) {
            new TopicPresenter(this).getTopicList_hot(page, limit);
        }
        if (SPUtils.getInstance().getUserInfo() != null) {
            if ("mySelf".equals(type)) {
                new TopicPresenter(this).getTopicList_mySelf(page, limit);
            } else if ("myReply".equals(type)) {
                new TopicPresenter(this).getTopicList_myReply(page, limit);
            } else if ("otherUser".equals(type)) {
                new TopicPresenter(this).getTopicList_otherUser(page, limit, uid);
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A response can arrive after the view is unbound and its fields set to null, so it
        // returns early.
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetTopicListSuccess(List<TopicBean> topicBeans) {
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Only the first page decides between the empty view and the list. An empty later page
        // adds nothing and leaves the rows as they are.
        if (page == 1) {
            mList.clear();
            if (topicBeans == null || topicBeans.size() <= 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(getString(R.string.no_data));
            } else {
                ll_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        if (topicBeans != null)
            mList.addAll(topicBeans);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPingBiSuccess(int postion, String msg) {
        // The position was captured when the request began and may no longer fit the list, so
        // out-of-range values are ignored. msg is not used here.
        if (mList.size() > postion) {
            topicAdapter.notifyItemRemoved(postion);
            mList.remove(postion);
            topicAdapter.notifyItemRangeChanged(postion, mList.size());
            if (mList.size() == 0) {//刷新空页面
                page = 1;
                smartRefreshLayout.autoRefresh();
            }
        }
    }
}
