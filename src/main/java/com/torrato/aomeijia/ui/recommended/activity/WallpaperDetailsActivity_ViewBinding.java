/*
 * Connects a WallpaperDetailsActivity to its layout. The constructor looks up each required view
 * by id, stores the typed ones in the activity's fields, and attaches click listeners that forward
 * to the activity's handler methods. Every clickable view is also kept in a field of this binding
 * so that unbind can detach its listener later. unbind empties both the activity's view fields and
 * these references; it works only once, and a second call throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class WallpaperDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks bindings that are already cleared, which unbind checks
   * before doing anything.
   */
  private WallpaperDetailsActivity target;

  /**
   * The seven View fields below keep the clickable views only so that unbind can remove their
   * listeners; tv_reward and iv_back have no field on the activity and are reachable only through
   * these.
   */
  private View ivMoreView;

  private View tvDownloadView;

  private View tvLookMoreView;

  private View ivMoreLeftView;

  private View ivMoreRightView;

  private View tvRewardView;

  private View ivBackView;

  @UiThread
  public WallpaperDetailsActivity_ViewBinding(WallpaperDetailsActivity target) {
    // Binds against the window's decor view so that lookups search the whole activity hierarchy.
    // The content view must already be set, because findRequiredView throws when an id is not
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperDetailsActivity_ViewBinding(final WallpaperDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so a lookup or cast failure
    // reports which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onSelectType'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // Butterknife's DebouncingOnClickListener ignores repeated taps that arrive in quick
    // succession, so onSelectType is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
    // These four views are bound for field access only and get no listener, so unbind has nothing
    // to detach for them.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onDownWallpaper'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownWallpaper();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tv_look_more' and method 'lookMore'");
    target.tv_look_more = Utils.castView(view, R.id.tv_look_more, "field 'tv_look_more'", TextView.class);
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_left, "field 'iv_more_left' and method 'onLeft'");
    target.iv_more_left = Utils.castView(view, R.id.iv_more_left, "field 'iv_more_left'", ImageView.class);
    ivMoreLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_right, "field 'iv_more_right' and method 'onRight'");
    target.iv_more_right = Utils.castView(view, R.id.iv_more_right, "field 'iv_more_right'", ImageView.class);
    ivMoreRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRight();
      }
    });
    // Bound only for its click handler; the activity has no tv_reward field, so the field-clearing
    // block in unbind skips it.
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'toReward'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReward();
      }
    });
    // The back control forwards to onFinish and, like tv_reward, is kept only in this binding.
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
    WallpaperDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and
    // dereference null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the guard above.
    this.target = null;

    // Nulls the activity's view fields so the activity holds no views after teardown.
    target.iv_more = null;
    target.viewpager = null;
    target.layout_title = null;
    target.layout_bottom = null;
    target.tv_title = null;
    target.tv_download = null;
    target.tv_look_more = null;
    target.iv_more_left = null;
    target.iv_more_right = null;

    // Each anonymous listener captures the activity, so it is detached from its view before the
    // reference is dropped.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
    ivMoreLeftView.setOnClickListener(null);
    ivMoreLeftView = null;
    ivMoreRightView.setOnClickListener(null);
    ivMoreRightView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
