/*
 * Displays one MessageModel passed as a serializable extra under the key "message", which
 * startActivity writes and onCreate reads. A missing model gets a toast and closes the screen.
 * Otherwise the title comes from the model, or a fixed system-message title if it is empty, and
 * the body is shown with a leading indent.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.MessageModel;

import org.droidparts.annotation.inject.InjectView;

public class MessageInfoActivity extends BaseActivity {

    @InjectView(id = R.id.messageTv)
    private TextView messageTv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_messageinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();

        MessageModel mm = (MessageModel) getIntent().getSerializableExtra("message");
        if (mm == null) {
            ToastUtil.showToast("未获取到消息信息, 请重试");
            finish();
        } else {
            // An empty or null message_title falls back to the fixed title.
            setTitle(true == TextUtils.isEmpty(mm.message_title)? "系统消息" : mm.message_title);

            //处理文字
            mm.message_body = "        " + mm.message_body;
            // The eight spaces added to the body indent its first line like a paragraph; the
            // model's field itself is changed.
            messageTv.setText(mm.message_body);
        }
    }

    public static void startActivity(Activity act, MessageModel model){
        Intent intent = new Intent(act, MessageInfoActivity.class);
        intent.putExtra("message", model);
        act.startActivity(intent);
    }

}
