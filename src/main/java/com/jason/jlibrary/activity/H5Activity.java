package com.jason.jlibrary.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jason.jlibrary.base.activity.BaseMvpActivity;
import com.zhigu.jlibrary.R;

/**
 * Shows the HTML text passed in extra "html" under the title in extra "title".
 */
public class H5Activity extends BaseMvpActivity {

    private String title;
    private String html;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title");
            html = intent.getExtras().getString("html");
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initCreate() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        WebView webView = findViewById(R.id.webView);
        // A null base URL gives the page an opaque origin; the text is shown as given.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
