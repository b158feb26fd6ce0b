/*
 * initView sets the title, initData starts AboutUsPresenter, and the presenter's success callback
 * renders the returned string in the layout's WebView.
 */
package com.prinorex.card.ui.activity;

import android.webkit.WebView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.iview.IAboutUsView;
import com.prinorex.card.presenter.AboutUsPresenter;

/**
 * About us: shows the HTML text that AboutUsPresenter fetches.
 */
public class AboutUsActivity extends BaseActivity implements IAboutUsView {

    @Override
    public int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.aboutUs), "");
    }

    @Override
    public void initData() {
        super.initData();
        new AboutUsPresenter(this).getAboutUs();
    }

    @Override
    public void onGetAboutUsSuccess(String msg) {
        WebView webView = findViewById(R.id.webView);
        // The string is loaded as UTF-8 HTML data rather than as a URL. With a null base URL,
        // relative links and images in it have no base to resolve against.
        webView.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
    }
}
