/*
 * Binds MyCollectionActivity's six view fields and five click handlers to views in its layout, and
 * undoes both on unbind. The constructor looks up each view and assigns it to the activity. For
 * each clickable view it keeps a reference in a field, so unbind can detach the listener later.
 * Each listener only forwards the click to the matching activity method: onEdit, onSelectedAll,
 * onDelete, onShare or onFinish.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * These fields hold the five clicked views, kept only so that unbind can remove their listeners.
   */
  private View view2131689889;

  private View view2131689893;

  private View view2131689895;

  private View view2131689896;

  private View view2131689719;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong class. The quoted text names the
    // field in that error.
    target.slding_tab = Utils.findRequiredViewAsType(source, R.id.slding_tab, "field 'slding_tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.iv_selected_all_img = Utils.findRequiredViewAsType(source, R.id.iv_selected_all_img, "field 'iv_selected_all_img'", ImageView.class);
    // findRequiredView throws if the view is missing. The quoted text names the handler method in
    // that error.
    view = Utils.findRequiredView(source, R.id.layout_edit, "method 'onEdit'");
    view2131689889 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_selected_all, "method 'onSelectedAll'");
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delete, "method 'onDelete'");
    view2131689895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onShare'");
    view2131689896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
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
    MyCollectionActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slding_tab = null;
    target.viewpager = null;
    target.iv_edit = null;
    target.tv_cancle = null;
    target.layout_bottom = null;
    target.iv_selected_all_img = null;

    // Detaching the listeners drops their hold on the activity through target, then the stored
    // view references are released.
    view2131689889.setOnClickListener(null);
    view2131689889 = null;
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
    view2131689895.setOnClickListener(null);
    view2131689895 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
  }
}
