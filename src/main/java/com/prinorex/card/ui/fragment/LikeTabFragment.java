/*
 * Builds a two-tab page of like lists, one for sent likes and one for received likes, using the
 * inherited titles and fragments lists and initTablayout. A publish button opens
 * PublisDynamicActivity in topic mode.
 */
package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseTablayoutFragment;
import com.prinorex.card.ui.activity.PublisDynamicActivity;

public class LikeTabFragment extends BaseTablayoutFragment {

    private LikeListFragment send;
    private LikeListFragment receive;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_tab;
    }

    @Override
    protected void initView() {
        super.initView();

        // Both lists are cleared first so that a repeated initView does not add the tabs twice.
        titles.clear();
        fragments.clear();
        // Titles are added in the same order as the fragments: index 0 is sent and index 1 is
        // received.
        titles.add(getString(R.string.fachu_zan));
        titles.add(getString(R.string.receive_zan));

        send = new LikeListFragment("send");
        receive = new LikeListFragment("receive");
        fragments.add(send);
        fragments.add(receive);
        initTablayout();
    }

    @OnClick({R.id.btn_publish})
    public void onClick(View v) {
        // Only btn_publish is wired to this method; the isTopic flag in the bundle is passed to
        // the activity.
        if (v.getId() == R.id.btn_publish) {
            //发布话题
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTopic", true);//是否发布话题
            goToActivity(PublisDynamicActivity.class, bundle);
        }
    }
}
