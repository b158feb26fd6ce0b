/*
 * Builds two tabs, the user's own topics and their replies, each a TopicListFragment with its own
 * type. The inherited lists are cleared first so that running initView again does not duplicate
 * tabs, and initTablayout runs only after both lists are filled.
 */
package com.prinorex.card.ui.fragment;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;

public class TopicTabFragment2 extends BaseTablayoutFragment {
    @Override
    protected void initView() {
        super.initView();
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.my_topic));
        titles.add(getString(R.string.my_response));
        fragments.add(new TopicListFragment("mySelf"));
        fragments.add(new TopicListFragment("myReply"));
        initTablayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab2;
    }
}
