package com.prinorex.card.ui.fragment;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;

/**
 * MainActivity's first page: the feed of all dynamics and the feed of the followed users'
 * dynamics, one tab each.
 */
public class HomeFragment extends BaseTablayoutFragment {
    @Override
    protected void initView() {
        super.initView();
        // Cleared so a rebuilt view does not add the tabs twice. Titles and fragments match by index.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.tab_all));
        titles.add(getString(R.string.attention));
        fragments.add(new DynamicListFragment(0));
        fragments.add(new DynamicListFragment(1));
        initTablayout();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab2;
    }
}
