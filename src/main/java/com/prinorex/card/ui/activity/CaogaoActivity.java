/*
 * Shows the draft screen: it sets the title from the draft string and uses activity_caogao as its
 * layout, and its initData adds nothing beyond the base class.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;

public class CaogaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.draft),"");
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_caogao;
    }
}
