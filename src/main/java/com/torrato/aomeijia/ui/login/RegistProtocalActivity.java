/*
 * Shows the user agreement page from the server in a WebView, with a loading indicator around each
 * page load, and closes the screen when the agree label is tapped. jumpActivity opens it from any
 * Context, and onCreate binds the views before initView sets them up.
 */
package com.torrato.aomeijia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.AppContancts;

import foundation.base.activity.BaseActivity;

/**
 * Description :注册协议
 */

public class RegistProtocalActivity extends BaseActivity {
    @BindView(R.id.protocal_wv)
    WebView protocalWv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_regist_protocal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields stay null until this bind runs, so it has to come before initView.
        ButterKnife.bind(this);
        showBack();
        initView();
    }

    private void initView() {
        setTitle("用户协议");
        // Returning true after loading the URL into the same view keeps link navigation inside
        // this WebView.
        protocalWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading indicator covers each page load, from its start callback to its
                // finish callback.
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }
        });
        // The load starts only after the client is set, so the first page's start and finish
        // callbacks reach it.
        protocalWv.loadUrl(AppContancts.getServerUrl() + "/Mobile/UserHelp/member_rule");
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only closes the screen; nothing is recorded or returned to the caller.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void jumpActivity(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegistProtocalActivity.class);
        activity.startActivity(intent);
    }
}
