/*
 * Shows a web page for the war screen: onCreate turns on JavaScript, zoom and file access in the
 * WebView and loads a server page whose last path segment is the current member's key.
 */
package com.torrato.aomeijia.ui.byself;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.system.DatasStore;

import org.droidparts.annotation.inject.InjectView;

public class MakeAarActivity extends BaseActivity {

    @InjectView(id = R.id.webView)
    private WebView webView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_makeaar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("开战");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true); // 设置出现缩放工具
        settings.setDisplayZoomControls(false); //隐藏webview缩放按钮
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");

        // DatasStore.getCurMember() is used directly without a check, so a member must already be
        // stored before this screen opens.
        webView.loadUrl("http://203.0.113.10/Mobile/Castle/begin_war/key/" + DatasStore.getCurMember().key);
    }

}
