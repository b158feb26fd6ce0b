/*
 * Hosts a DynamicListFragment for the uid passed in. initParam keeps the "uid" extra, and initView
 * places the fragment, built with 4 and that uid, in frameLayout.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.ui.fragment.DynamicListFragment;

public class DynamicListActivity extends BaseActivity {

    private String uid;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        Bundle b = intent.getExtras();
        if(b!=null){
            uid = b.getString("uid");
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.dynamic),"");
        // This relies on initParam having run first; with no extras, uid is null and the fragment
        // receives null. replace swaps out anything already in the container, so running initView
        // again does not stack fragments.
        DynamicListFragment dynamicListFragment = new DynamicListFragment(4,uid);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,dynamicListFragment).commit();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dynamic_list;
    }

}
