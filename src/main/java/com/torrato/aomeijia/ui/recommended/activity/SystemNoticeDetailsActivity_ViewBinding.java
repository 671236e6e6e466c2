/*
 * Binds the notice detail screen: its title and content text views go into the activity, and the
 * back button calls onFinish. Unbind reverses both and may run only once.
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

public class SystemNoticeDetailsActivity_ViewBinding implements Unbinder {
  private SystemNoticeDetailsActivity target;

  private View view0;

  @UiThread
  public SystemNoticeDetailsActivity_ViewBinding(SystemNoticeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNoticeDetailsActivity_ViewBinding(final SystemNoticeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id or the view is not a
    // TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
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
    SystemNoticeDetailsActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here rather than on the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    // Detaching the listener drops its captured reference to the activity, so the back button no
    // longer keeps the screen reachable.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
