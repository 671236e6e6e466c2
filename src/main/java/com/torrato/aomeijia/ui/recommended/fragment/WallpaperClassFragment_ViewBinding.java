/*
 * Binds WallpaperClassFragment's tab strip and pager from a root view, and clears them again. The
 * constructor looks up both ids and fails if either is missing or of the wrong type. unbind nulls
 * both fields and may run only once.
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

public class WallpaperClassFragment_ViewBinding implements Unbinder {
  private WallpaperClassFragment target;

  @UiThread
  public WallpaperClassFragment_ViewBinding(WallpaperClassFragment target, View source) {
    this.target = target;

    target.slding_class_tab = Utils.findRequiredViewAsType(source, R.id.slding_class_tab, "field 'slding_class_tab'", SlidingTabLayout.class);
    target.vp_child = Utils.findRequiredViewAsType(source, R.id.vp_child, "field 'vp_child'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperClassFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slding_class_tab = null;
    target.vp_child = null;
  }
}
