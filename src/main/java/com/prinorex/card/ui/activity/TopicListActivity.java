/*
 * Shows a list of one user's topics: initParam reads the "uid" extra, and initView sets the title
 * and puts a TopicListFragment built with "otherUser" and that uid into R.id.frameLayout.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.ui.fragment.TopicListFragment;

public class TopicListActivity extends BaseActivity {


    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent.getExtras() != null) {
            // uid stays null when the intent carries no extras; it is then passed to the fragment
            // as null.
            uid = intent.getExtras().getString("uid");
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.topic), "");
        TopicListFragment topicListFragment = new TopicListFragment("otherUser", uid);
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, topicListFragment).commit();
    }
}
