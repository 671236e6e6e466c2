/*
 * Binds RevisePasswordConfirmActivity's views. The one-argument constructor looks them up under
 * the activity window's decor view. The two-argument constructor fills the two password fields,
 * then attaches click listeners: tv_confirm calls onConfirm, and both iv_back and tv_cancle call
 * onFinish. Each clicked view is kept in a field so that unbind can detach its listener. unbind
 * also clears the activity's field references and may run only once.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class RevisePasswordConfirmActivity_ViewBinding implements Unbinder {
  private RevisePasswordConfirmActivity target;

  private View view2131689742;

  private View view2131689719;

  private View view2131689891;

  @UiThread
  public RevisePasswordConfirmActivity_ViewBinding(RevisePasswordConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePasswordConfirmActivity_ViewBinding(final RevisePasswordConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view is
    // not an EditText, so layout mismatches show up here rather than later.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view2131689742 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does
    // not call onConfirm twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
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
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onFinish'");
    view2131689891 = view;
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
    RevisePasswordConfirmActivity target = this.target;
    // target is set to null just below, so a null here means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_password = null;
    target.et_confirm_password = null;

    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689891.setOnClickListener(null);
    view2131689891 = null;
  }
}
