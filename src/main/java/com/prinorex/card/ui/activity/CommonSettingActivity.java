/*
 * Shows the activity_common_setting layout titled with R.string.common_setting, passing an empty
 * second title argument, and adds no other behaviour.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;

public class CommonSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.common_setting), "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_common_setting;
    }
}
