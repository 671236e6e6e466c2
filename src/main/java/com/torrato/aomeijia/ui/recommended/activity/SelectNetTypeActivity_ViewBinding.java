/*
 * Connects SelectNetTypeActivity to its layout. It finds the two check-mark ImageViews and routes
 * clicks on both option rows to the shared onClick(View), which tells them apart by id. Clicks on
 * iv_back go to onFinish. The clicked views are remembered so unbind can detach each listener, and
 * unbind also nulls the activity's view fields. Calling unbind twice throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class SelectNetTypeActivity_ViewBinding implements Unbinder {
  private SelectNetTypeActivity target;

  private View view2131689942;

  private View view2131689944;

  private View view2131689719;

  @UiThread
  public SelectNetTypeActivity_ViewBinding(SelectNetTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectNetTypeActivity_ViewBinding(final SelectNetTypeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_wifi_and_4g = Utils.findRequiredViewAsType(source, R.id.iv_wifi_and_4g, "field 'iv_wifi_and_4g'", ImageView.class);
    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_wifi_and_4g, "method 'onClick'");
    view2131689942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wifi, "method 'onClick'");
    view2131689944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNetTypeActivity target = this.target;
    // target becomes null on the first unbind, so this catches a repeat call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_wifi_and_4g = null;
    target.iv_wifi = null;

    view2131689942.setOnClickListener(null);
    view2131689942 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
  }
}
