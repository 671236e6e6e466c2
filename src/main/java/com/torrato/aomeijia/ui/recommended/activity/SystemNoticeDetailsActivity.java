/*
 * Shows a single system notice's title and body, taken from the serialized MessageModel passed in
 * the "data" extra; the back button closes it.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;

import foundation.base.activity.BaseActivity;

public class SystemNoticeDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_system_message_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageModel data = (MessageModel) getIntent().getSerializableExtra("data");
        // Without a "data" extra, both text views keep the layout's default content.
        if (data != null) {
            tv_title.setText(data.message_title);
            tv_content.setText(data.message_body);
        }

    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }
}
