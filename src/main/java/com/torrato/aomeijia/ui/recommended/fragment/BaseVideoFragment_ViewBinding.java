/*
 * Binds BaseVideoFragment's tab strip and pager fields to views found by id in the given root
 * view, failing if either is missing or of another type; unbind clears those fields and may be
 * called only once.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;

/**
 * -------------------------------------------------
 * 名    称 视频之下的ViewPager 操作类
 */

public class BaseVideoFragment_ViewBinding implements Unbinder {
  private BaseVideoFragment target;

  @UiThread
  public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
    this.target = target;

    target.slding_class_tab = Utils.findRequiredViewAsType(source, R.id.slding_class_tab, "field 'slding_class_tab'", SlidingTabLayout.class);
    target.vp_child = Utils.findRequiredViewAsType(source, R.id.vp_child, "field 'vp_child'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slding_class_tab = null;
    target.vp_child = null;
  }
}
