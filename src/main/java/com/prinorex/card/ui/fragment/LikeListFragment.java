package com.prinorex.card.ui.fragment;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;

/**
 * The likes of one direction ("send" or "receive"), one tab each for topics, dynamics and
 * comments.
 */
public class LikeListFragment extends BaseTablayoutFragment {

    private String type;

    /**
     * The system uses this constructor when it recreates the fragment; type stays null and the
     * lists request nothing.
     */
    public LikeListFragment() {
    }

    public LikeListFragment(String type) {
        this.type = type;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab2;
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared so a rebuilt view does not add the tabs twice. Titles and fragments match by index.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.topic));
        titles.add(getString(R.string.dynamic));
        titles.add(getString(R.string.comment));
        fragments.add(new LikeListFragment_sub("topic", type));
        fragments.add(new LikeListFragment_sub("dynamic", type));
        fragments.add(new LikeListFragment_sub("comment", type));
        initTablayout();
    }
}
