/*
 * Shows the user agreement page in a WebView under the title "用户协议". onCreate binds the view,
 * registers back handling, then loads a fixed page. The WebViewClient keeps every link inside the
 * same WebView and shows a loading dialog from each page start until that page finishes.
 * jumpActivity starts the screen from any Context.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

public class ProtocalActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected View onCreateContentView() {
        // The layout is inflated against _containerLayout for its layout params but not attached;
        // the caller adds it.
        return getLayoutInflater().inflate(R.layout.activity_protocal,_containerLayout,false);
    }
    public static void jumpActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context,ProtocalActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses webView right away.
        ButterKnife.bind(this);
        registerBack();
        initView();
    }

    private void initView() {
        setTitle("用户协议");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start, redirects included, shows the dialog; onPageFinished hides it.
                showLoading("正在加载");
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl("http://203.0.113.10/Mobile/UserHelp/member_rule");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls webView.
        ButterKnife.unbind(this);
    }
}
