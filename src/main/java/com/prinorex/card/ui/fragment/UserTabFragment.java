/*
 * Shows another user's dynamics and topics as two tabs, both fed the uid from this fragment's
 * arguments. Without arguments uid stays null and is passed on as it is.
 */
package com.prinorex.card.ui.fragment;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;

public class UserTabFragment extends BaseTablayoutFragment {
    private String uid;

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
        }
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.dynamic));
        titles.add(getString(R.string.topic));
        fragments.add(new DynamicListFragment(4, uid));
        // "otherUser" is the only list type that reads uid when requesting data.
        fragments.add(new TopicListFragment("otherUser", uid));
        initTablayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab2;
    }
}
