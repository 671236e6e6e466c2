/*
 * Binds the WebView field of the agreement screen by id in bind and clears it in unbind.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class ProtocalActivity$$ViewBinder<T extends ProtocalActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    /**
     * After this, webView is null, so nothing should touch it once the activity is unbound.
     */
    @Override public void unbind(T target) {
        target.webView = null;
    }
}
