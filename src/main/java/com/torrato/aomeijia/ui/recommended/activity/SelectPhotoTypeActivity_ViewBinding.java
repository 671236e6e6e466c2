/*
 * Connects SelectPhotoTypeActivity to its layout. The constructor looks up three image views into
 * the activity's fields, sends taps on the three option rows to onClick and sends the back button
 * to onFinish. It keeps each clicked view so that unbind can detach its listener later. Binding
 * happens once on the UI thread, and unbind may follow it only once.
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

public class SelectPhotoTypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private SelectPhotoTypeActivity target;

  private View view0;

  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public SelectPhotoTypeActivity_ViewBinding(SelectPhotoTypeActivity target) {
    // This form searches the whole window, so it finds the views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoTypeActivity_ViewBinding(final SelectPhotoTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the layout lacks the id or the view
    // has another type, so a layout change shows up at bind time rather than as a null later.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_one, "method 'onClick'");
    view0 = view;
    // The three rows share onClick, which receives the tapped view and must tell the rows apart by
    // its id; the debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_two, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_three, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    view3 = view;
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
    SelectPhotoTypeActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws here instead of
    // failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    // Each anonymous listener captures the activity, so removing the listeners stops a view that
    // outlives the screen from keeping the activity reachable.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
