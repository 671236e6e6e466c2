/*
 * Binds RegistProtocalActivity's WebView and agree button from the layout by required id and casts
 * them to the field types. unbind nulls both fields, pairing with the ButterKnife.bind and unbind
 * calls in that activity's onCreate and onDestroy.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class RegistProtocalActivity$$ViewBinder<T extends RegistProtocalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.protocal_wv, "field 'protocalWv'");
    target.protocalWv = finder.castView(view, R.id.protocal_wv, "field 'protocalWv'");
    view = finder.findRequiredView(source, R.id.agree_tv, "field 'agreeTv'");
    target.agreeTv = finder.castView(view, R.id.agree_tv, "field 'agreeTv'");
  }

  @Override
  public void unbind(T target) {
    target.protocalWv = null;
    target.agreeTv = null;
  }
}
