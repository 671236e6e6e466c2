/*
 * Builds its screen in code: a hint above two full-width buttons. jumpActivity puts the
 * third-party map and media name into the intent, and onCreateContentView reads them back. One
 * button passes both values to RelevancyAccountActivity; the other passes only the map to
 * RegistActivity. onCreate sets the title and calls registerBack.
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

import java.util.HashMap;

/**
 * After a third-party sign-in that no account knows yet: link it to an existing account
 * (RelevancyAccountActivity) or register a new one with it (RegistActivity). Both close this screen
 * when they succeed.
 */
public class RelevancyHintActivity extends BaseActivity {
    /**
     * Intent keys shared by jumpActivity, which writes them, and onCreateContentView, which reads
     * them; both sides must use the same key.
     */
    private static final String EXTRA_THIRDMAP = "extra_thirdmap";
    private static final String MEDIA = "media";

    public static void jumpActivity(Context from, HashMap<String, String> thirdMap, String media) {
        Intent intent = new Intent(from, RelevancyHintActivity.class);
        // HashMap is Serializable, so it travels as a serializable extra and is read back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_THIRDMAP, thirdMap);
        intent.putExtra(MEDIA, media);
        from.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        // Unchecked cast. If the screen was started without the extra, getSerializableExtra
        // returns null and both buttons pass null on.
        final HashMap<String, String> thirdMap = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_THIRDMAP);
        final String media = getIntent().getStringExtra(MEDIA);
        // 24 dp converted to pixels, used as the padding and as each button's top margin.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("该第三方账号尚未关联账号，请关联已有账号或注册新账号");
        hint.setGravity(Gravity.CENTER);
        content.addView(hint);
        Button relevancy = new Button(this);
        relevancy.setText("关联已有账号");
        relevancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelevancyAccountActivity.jumpActivity(RelevancyHintActivity.this, thirdMap, media);
            }
        });
        Button regist = new Button(this);
        regist.setText("注册新账号");
        regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration receives only the map, not the media name.
                RegistActivity.jumpActivity(RelevancyHintActivity.this, thirdMap);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        content.addView(relevancy, params);
        // A copy of params, so each button has its own LayoutParams object with the same width and
        // top margin instead of sharing one between two views.
        content.addView(regist, new LinearLayout.LayoutParams(params));
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关联账号");
        registerBack();
    }
}
