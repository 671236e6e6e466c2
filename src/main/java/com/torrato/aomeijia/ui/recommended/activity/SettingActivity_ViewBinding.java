/*
 * Binds SettingActivity to its layout. Four text views go into the activity's fields. Seven rows
 * and the logout text forward their taps to onClick with the tapped view, and the back button
 * calls onFinish. Each clicked view is kept in its own field so that unbind can detach its
 * listener and then drop the reference. Binding and unbinding run on the UI thread, and unbind
 * runs once per binding.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which lets unbind reject a
   * second call.
   */
  private SettingActivity target;

  private View view0;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // This form looks up the views in the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description when the id is missing or the view
    // is not a TextView, so a changed layout fails as soon as the screen opens.
    target.tv_photo_type = Utils.findRequiredViewAsType(source, R.id.tv_photo_type, "field 'tv_photo_type'", TextView.class);
    target.tv_net_type = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tv_net_type'", TextView.class);
    target.mTxtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'mTxtCache'", TextView.class);
    // The view with id tv_out_login is bound twice: here as the tvOutLogin field and below as a
    // click view. Both point at the same view, so the activity can change its text while its taps
    // still reach onClick.
    target.tvOutLogin = Utils.findRequiredViewAsType(source, R.id.tv_out_login, "field 'tvOutLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'onClick'");
    view0 = view;
    // Account, photo, video, cache, feedback, contact, agreement and logout all arrive at this one
    // onClick, so it must branch on the id of p0; the debouncing listener drops taps repeated in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_photo, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_video, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_agreement, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_login, "method 'onClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    view8 = view;
    // Back has its own handler, and onFinish is called without the view.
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
    SettingActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_photo_type = null;
    target.tv_net_type = null;
    target.mTxtCache = null;
    target.tvOutLogin = null;
    // Listeners are detached before the view fields are dropped, because each listener captures
    // the activity and would keep it reachable through any view that outlives the screen.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
