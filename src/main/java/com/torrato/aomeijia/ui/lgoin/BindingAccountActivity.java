/*
 * Builds its screen in code and returns it from onCreateContentView: a centred hint above one
 * full-width button that opens BindingPhoneActivity. onCreate then sets the title and calls
 * registerBack.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.foundation.activity.BaseActivity;

/**
 * Told to a guest who reaches a member-only action: binding a phone number makes the account a
 * member's. BindingPhoneActivity closes this screen once the phone is bound.
 */
public class BindingAccountActivity extends BaseActivity {

    public static void jumpActivity(Context context) {
        context.startActivity(new Intent(context, BindingAccountActivity.class));
    }

    @Override
    protected View onCreateContentView() {
        // 24 dp in pixels, used both as the content padding and as the gap above the button; at a
        // density of 3 it is 72 px.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("您当前是游客身份，绑定手机号后即可使用全部功能");
        hint.setGravity(Gravity.CENTER);
        content.addView(hint);
        Button bind = new Button(this);
        bind.setText("绑定手机号");
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this activity as the context, so the phone screen opens on top of this
                // one and this screen stays in the back stack.
                BindingPhoneActivity.jumpActivity(BindingAccountActivity.this);
            }
        });
        // MATCH_PARENT width makes the button span the content area inside the padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        content.addView(bind, params);
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("绑定账号");
        registerBack();
    }
}
