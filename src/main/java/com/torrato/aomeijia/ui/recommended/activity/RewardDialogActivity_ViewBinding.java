/*
 * Wires RewardDialogActivity to its layout. It finds the amount grid and the payment label, sends
 * clicks on tv_change_pay_type to onChangePay, and sends clicks on tv_confirm to onConfirm. The
 * one-argument constructor binds against the window's decor view. The clicked views are kept so
 * unbind can remove their listeners. unbind clears the activity's two view fields and throws if
 * called a second time.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class RewardDialogActivity_ViewBinding implements Unbinder {
  private RewardDialogActivity target;

  private View view2131689924;

  private View view2131689742;

  @UiThread
  public RewardDialogActivity_ViewBinding(RewardDialogActivity target) {
    // The required lookups succeed only once the activity's content view is attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDialogActivity_ViewBinding(final RewardDialogActivity target, View source) {
    this.target = target;

    View view;
    target.money_recyclerview = Utils.findRequiredViewAsType(source, R.id.money_recyclerview, "field 'money_recyclerview'", RecyclerView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_pay_type, "method 'onChangePay'");
    view2131689924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialogActivity target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.money_recyclerview = null;
    target.tv_pay_type = null;

    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
  }
}
