/*
 * Keeps the back button's view so that unbind can remove the listener sending taps to onFinish.
 * Unbind nulls both view fields and works only once.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;

/**
 * Binds VideoActivity's tab strip and pager, plus the click on the back button.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Kept only so that unbind can detach the listener set on the back button.
   */
  private View ivBackView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted description if an id is missing or the view has
    // another type.
    target.slding_tab = Utils.findRequiredViewAsType(source, R.id.slding_tab, "field 'slding_tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    ivBackView = view;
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
    VideoActivity target = this.target;
    // target was nulled by the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slding_tab = null;
    target.viewpager = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
