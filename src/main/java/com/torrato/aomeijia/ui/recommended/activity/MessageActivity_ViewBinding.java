/*
 * Looks up MessageActivity's tab strip and view pager under a root view, and sends debounced
 * clicks on the back view to onFinish. The back view is kept so that unbind can remove its
 * listener; unbind clears the target first, so calling it twice throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view0;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.slding_tab = Utils.findRequiredViewAsType(source, R.id.slding_tab, "field 'slding_tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    // Kept for unbind, because no field on the activity holds the back view.
    view0 = view;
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slding_tab = null;
    target.viewpager = null;
    // Removing the listener stops the view from keeping the activity reachable.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
