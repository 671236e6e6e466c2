/*
 * Looks up the activity's views in a given root by resource id, stores them in the activity's
 * fields, and sends clicks on six of them to the activity's single onClick through debouncing
 * listeners. The constructors do all the binding at once. unbind reverses it by clearing those
 * fields, removing the listeners and dropping its own reference to the activity, and it may run
 * only once. Each lookup carries a description of the field or method, so a missing or wrongly
 * typed view fails with a message that names it.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.aoman.GalleryView;

public class PictureBookReadActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null, so a second unbind call sees null and
   * throws.
   */
  private PictureBookReadActivity target;

  /**
   * These references exist only so unbind can remove the click listeners; views that are bound
   * purely as fields need no reference here.
   */
  private View pbiBackIvView;
  private View zoomIvView;
  private View pbrShowTextIvView;
  private View pbMoreIvView;
  private View pbEnshrineIvView;
  private View pbShareIvView;

  @UiThread
  public PictureBookReadActivity_ViewBinding(PictureBookReadActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureBookReadActivity_ViewBinding(final PictureBookReadActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent and the cast throws when the view has another type,
    // so each required view either binds fully or stops construction.
    view = Utils.findRequiredView(source, R.id.pbiBackIv, "field 'pbiBackIv' and method 'onClick'");
    target.pbiBackIv = Utils.castView(view, R.id.pbiBackIv, "field 'pbiBackIv'", ImageView.class);
    pbiBackIvView = view;
    // Rapid repeated taps are collapsed before they reach target.onClick, which tells the buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPbrHeader = Utils.findRequiredViewAsType(source, R.id.layout_pbr_header, "field 'layoutPbrHeader'", RelativeLayout.class);
    target.pbrVp = Utils.findRequiredViewAsType(source, R.id.pbrVp, "field 'pbrVp'", ViewPager.class);
    target.pbrGv = Utils.findRequiredViewAsType(source, R.id.pbrGv, "field 'pbrGv'", GalleryView.class);
    target.pbrBar = Utils.findRequiredViewAsType(source, R.id.pbrBar, "field 'pbrBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.zoomIv, "field 'zoomIv' and method 'onClick'");
    target.zoomIv = Utils.castView(view, R.id.zoomIv, "field 'zoomIv'", ImageView.class);
    zoomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pbrShowTextIv, "field 'pbrShowTextIv' and method 'onClick'");
    target.pbrShowTextIv = Utils.castView(view, R.id.pbrShowTextIv, "field 'pbrShowTextIv'", ImageView.class);
    pbrShowTextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPbrFoot = Utils.findRequiredViewAsType(source, R.id.layout_pbr_foot, "field 'layoutPbrFoot'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.pbrTv = Utils.findRequiredViewAsType(source, R.id.pbrTv, "field 'pbrTv'", TextView.class);
    target.pagerText = Utils.findRequiredViewAsType(source, R.id.pagerText, "field 'pagerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pbMoreIv, "field 'pbMoreIv' and method 'onClick'");
    target.pbMoreIv = Utils.castView(view, R.id.pbMoreIv, "field 'pbMoreIv'", ImageView.class);
    pbMoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // These two views get a click listener but no field in the activity, so unbind only removes
    // their listeners.
    view = Utils.findRequiredView(source, R.id.pbEnshrineIv, "method 'onClick'");
    pbEnshrineIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pbShareIv, "method 'onClick'");
    pbShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the activity's fields can
    // still be nulled after this binding marks itself unbound.
    PictureBookReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbiBackIv = null;
    target.layoutPbrHeader = null;
    target.pbrVp = null;
    target.pbrGv = null;
    target.pbrBar = null;
    target.zoomIv = null;
    target.pbrShowTextIv = null;
    target.layoutPbrFoot = null;
    target.imageView = null;
    target.pbrTv = null;
    target.pagerText = null;
    target.pbMoreIv = null;
    target.titleTv = null;

    // Each anonymous listener holds the activity, so removing them keeps the views from holding
    // the activity after unbinding.
    pbiBackIvView.setOnClickListener(null);
    pbiBackIvView = null;
    zoomIvView.setOnClickListener(null);
    zoomIvView = null;
    pbrShowTextIvView.setOnClickListener(null);
    pbrShowTextIvView = null;
    pbMoreIvView.setOnClickListener(null);
    pbMoreIvView = null;
    pbEnshrineIvView.setOnClickListener(null);
    pbEnshrineIvView = null;
    pbShareIvView.setOnClickListener(null);
    pbShareIvView = null;
  }
}
