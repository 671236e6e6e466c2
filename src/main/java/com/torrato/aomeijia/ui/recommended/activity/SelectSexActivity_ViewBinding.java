/*
 * Wires SelectSexActivity's annotated fields and click handlers to views found in a given root
 * view, and undoes that wiring on unbind. The constructor looks up each required view, assigns it
 * to the activity's field, and attaches a DebouncingOnClickListener that forwards the click to the
 * named handler. The three clicked views are kept in fields so unbind can detach their listeners.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  private View view2131689954;

  private View view2131689952;

  private View view2131689719;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after the
    // content view has been set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'iv_boy'", ImageView.class);
    target.iv_gril = Utils.findRequiredViewAsType(source, R.id.iv_gril, "field 'iv_gril'", ImageView.class);
    // Both rows route to the same onCheckChangeSex method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_gril, "field 'layout_gril' and method 'onCheckChangeSex'");
    target.layout_gril = Utils.castView(view, R.id.layout_gril, "field 'layout_gril'", RelativeLayout.class);
    view2131689954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChangeSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_boy, "field 'layout_boy' and method 'onCheckChangeSex'");
    target.layout_boy = Utils.castView(view, R.id.layout_boy, "field 'layout_boy'", RelativeLayout.class);
    view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckChangeSex(p0);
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
    SelectSexActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_boy = null;
    target.iv_gril = null;
    target.layout_gril = null;
    target.layout_boy = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point back at the activity.
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
    view2131689952.setOnClickListener(null);
    view2131689952 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
  }
}
