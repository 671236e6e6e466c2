/*
 * Fills HomeFragment's view fields from a root view it is given, and wires clicks on the
 * background layer to onCloseBg. The root is passed in because a fragment has no window of its own
 * to search. Every lookup is required, so a layout without one of these ids fails here. The
 * background view is also kept in layoutBgView, so unbind can remove its listener after clearing
 * the fragment's fields and its own target reference.
 */
package com.torrato.aomeijia.ui.recommended;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.view.BannerLayout;
import com.torrato.aomeijia.ui.recommended.view.stickyScroller.StickyScrollView;

import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so that unbind can detach the click listener; the fragment's layout_bg field is
   * cleared before that happens.
   */
  private View layoutBgView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.layout_banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layout_banner'", BannerLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.other_recyclerview = Utils.findRequiredViewAsType(source, R.id.other_recyclerview, "field 'other_recyclerview'", RecyclerView.class);
    // Looked up once as a plain View, so the same object fills layout_bg after a FrameLayout cast
    // and also receives the click listener.
    View view = Utils.findRequiredView(source, R.id.layout_bg, "field 'layout_bg' and method 'onCloseBg'");
    target.layout_bg = Utils.castView(view, R.id.layout_bg, "field 'layout_bg'", FrameLayout.class);
    layoutBgView = view;
    // The debounced listener drops a further click that arrives before the main thread re-enables
    // clicks, so a double tap does not run onCloseBg twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBg();
      }
    });
    target.layout_bg1 = Utils.findRequiredViewAsType(source, R.id.layout_bg1, "field 'layout_bg1'", FrameLayout.class);
    // Bound without a type cast, so layout_select_type and v_placeholder accept any View subclass
    // that the layout uses for these ids.
    target.layout_select_type = Utils.findRequiredView(source, R.id.layout_select_type, "field 'layout_select_type'");
    target.iv_img_type = Utils.findRequiredViewAsType(source, R.id.iv_img_type, "field 'iv_img_type'", ImageView.class);
    target.sticky_scroller = Utils.findRequiredViewAsType(source, R.id.sticky_scroller, "field 'sticky_scroller'", StickyScrollView.class);
    target.layout_sticky = Utils.findRequiredViewAsType(source, R.id.layout_sticky, "field 'layout_sticky'", RelativeLayout.class);
    target.v_placeholder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'v_placeholder'");
    target.super_swipe = Utils.findRequiredViewAsType(source, R.id.super_swipe, "field 'super_swipe'", SuperSwipeRefreshLayout.class);
    target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
    target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_banner = null;
    target.recyclerview = null;
    target.other_recyclerview = null;
    target.layout_bg = null;
    target.layout_bg1 = null;
    target.layout_select_type = null;
    target.iv_img_type = null;
    target.sticky_scroller = null;
    target.layout_sticky = null;
    target.v_placeholder = null;
    target.super_swipe = null;
    target.tv_select_title = null;
    target.mIvGuide = null;

    layoutBgView.setOnClickListener(null);
    layoutBgView = null;
  }
}
