/*
 * Topic screen with title and content inputs bound by ButterKnife. Its draft and publish buttons
 * both arrive at onClick, which branches on the view id.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;

public class PublishTopicActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the header to the literal 发布话题 (publish topic), with an empty second argument.
        setTitle("发布话题","");
    }

    @OnClick({R.id.btn_caogao,R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_caogao:
                break;
            case R.id.btn_publish:
                break;
        }
    }

}
