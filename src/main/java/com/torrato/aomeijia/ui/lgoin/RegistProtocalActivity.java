/*
 * Shows the user agreement in an in-app WebView and closes when the agree button is tapped.
 * initView installs a WebViewClient that keeps navigation inside the view and ties the loading
 * dialog to page start and finish, then loads the agreement page.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

public class RegistProtocalActivity extends BaseActivity {

    @Bind(R.id.protocal_wv)
    WebView protocalWv;
    @Bind(R.id.agree_tv)
    TextView agreeTv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_regist_protocal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.registerBack();
        this.initView();
    }

    private void initView() {
        setTitle("用户协议");
        protocalWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url into the same view and returning true keeps followed links
                // inside this WebView instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page load shows the dialog here, and onPageFinished hides it again.
                RegistProtocalActivity.this.showLoading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                RegistProtocalActivity.this.hideLoading();
                super.onPageFinished(view, url);
            }
        });
        protocalWv.loadUrl("http://203.0.113.10/Mobile/UserHelp/member_rule");
        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing only finishes this screen, returning to the activity that launched it,
                // such as RegistActivity; no result is passed back.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public static void jumpActivity(Context from) {
        Intent intent = new Intent();
        intent.setClass(from, RegistProtocalActivity.class);
        from.startActivity(intent);
    }
}
