/*
 * Shows drafts in two tabs: it empties the inherited titles and fragments lists, refills them in
 * matching order with the dynamic and topic draft list fragments, then calls initTablayout.
 */
package com.prinorex.card.ui.fragment;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;

public class CaogaoTabFragment extends BaseTablayoutFragment {
    @Override
    protected void initView() {
        super.initView();

        titles.clear();
        fragments.clear();

        titles.add(getString(R.string.dynamic));
        titles.add(getString(R.string.topic));

        fragments.add(new DynamicDraftListFragment());
        fragments.add(new TopicDraftListFragment());

        initTablayout();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_caogao_tab;
    }

}
