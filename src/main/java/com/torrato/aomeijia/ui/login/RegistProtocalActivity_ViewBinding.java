/*
 * Connects RegistProtocalActivity's WebView and agree label to their layout views, and detaches
 * them later. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set. unbind clears both fields and may run only once.
 */
package com.torrato.aomeijia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class RegistProtocalActivity_ViewBinding implements Unbinder {
  private RegistProtocalActivity target;

  @UiThread
  public RegistProtocalActivity_ViewBinding(RegistProtocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistProtocalActivity_ViewBinding(RegistProtocalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.protocalWv = Utils.findRequiredViewAsType(source, R.id.protocal_wv, "field 'protocalWv'", WebView.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agreeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistProtocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocalWv = null;
    target.agreeTv = null;
  }
}
