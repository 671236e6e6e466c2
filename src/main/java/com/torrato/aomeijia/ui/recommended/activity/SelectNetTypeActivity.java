/*
 * Lets the user pick one of two network options, wifi_and_4g or wifi only, stored in DatasStore as
 * 1 or 2. On open, the saved value from getVideoReadState marks the matching option; any other
 * value marks neither. A tap on an option stores its value through setSaveVideoStatues, returns a
 * label in the "data" extra with RESULT_OK, and closes the screen.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.DatasStore;

import foundation.base.activity.BaseActivity;

public class SelectNetTypeActivity extends BaseActivity {

    @BindView(R.id.iv_wifi_and_4g)
    ImageView iv_wifi_and_4g;
    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_select_net_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only one check mark is made visible here; the other keeps whatever visibility the layout
        // gives it.
        switch (DatasStore.getVideoReadState()) {
            case 1:
                iv_wifi_and_4g.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_wifi.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.layout_wifi_and_4g, R.id.layout_wifi})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wifi_and_4g:
                iv_wifi_and_4g.setVisibility(View.VISIBLE);
                iv_wifi.setVisibility(View.GONE);
                // The value written here is the one onCreate reads back next time to mark this
                // option, so the two switches must keep 1 and 2 in step.
                DatasStore.setSaveVideoStatues(1);
                Intent intent = new Intent();
                intent.putExtra("data", "使用移动流量和WIFI");
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_wifi:
                iv_wifi_and_4g.setVisibility(View.GONE);
                iv_wifi.setVisibility(View.VISIBLE);
                DatasStore.setSaveVideoStatues(2);
                Intent intent1 = new Intent();
                intent1.putExtra("data", "仅WIFI");
                setResult(RESULT_OK, intent1);
                finish();
                break;

        }
    }


    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }
}
