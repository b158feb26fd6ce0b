package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;
import com.prinorex.card.ui.activity.PublisDynamicActivity;

/**
 * The public topic lists, newest and hottest, with a button that opens the topic publisher.
 */
public class TopicTabFragment extends BaseTablayoutFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    protected void initView() {
        super.initView();
        // Cleared so a rebuilt view does not add the tabs twice. Titles and fragments match by index.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.tab_new));
        titles.add(getString(R.string.tab_hot));
        fragments.add(new TopicListFragment("new"));
        fragments.add(new TopicListFragment("hot"));
        initTablayout();
    }

    @OnClick({R.id.btn_publish})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_publish) {
            //发布话题
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTopic", true);//是否发布话题
            goToActivity(PublisDynamicActivity.class, bundle);
        }
    }
}
