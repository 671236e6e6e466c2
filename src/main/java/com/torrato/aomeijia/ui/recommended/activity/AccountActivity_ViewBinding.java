/*
 * Binds AccountActivity's text labels and its three platform rows to the layout, and routes clicks
 * on six views to the activity's handlers. All three platform rows forward to onViewClicked, which
 * tells them apart by view id. The password, phone and back views forward to their own methods and
 * fill no field. Each clicked view is stored in its own field, so unbind can remove its listener
 * after clearing the activity's fields.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept only for unbind, one field per clickable view, including the three views that have no
   * field in the activity.
   */
  private View qqRlView;

  private View weixinRlView;

  private View weiboRlView;

  private View revisePasswordView;

  private View bindPhoneView;

  private View backView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches the whole decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    target.mTxtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'mTxtState'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtQQBind = Utils.findRequiredViewAsType(source, R.id.txt_qq_bind, "field 'mTxtQQBind'", TextView.class);
    target.mTxtWechatBind = Utils.findRequiredViewAsType(source, R.id.txt_wechat_bind, "field 'mTxtWechatBind'", TextView.class);
    target.mTxtSinaBind = Utils.findRequiredViewAsType(source, R.id.txt_sina_bind, "field 'mTxtSinaBind'", TextView.class);
    // One lookup serves both the RelativeLayout field and the listener, and the text names both
    // uses so a missing-id error points at each.
    View view = Utils.findRequiredView(source, R.id.QQ_RL, "field 'QQRL' and method 'onViewClicked'");
    target.QQRL = Utils.castView(view, R.id.QQ_RL, "field 'QQRL'", RelativeLayout.class);
    qqRlView = view;
    // The debounced listener drops a repeat click that arrives before clicks are re-enabled on the
    // main thread. It passes the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_RL, "field 'weixinRL' and method 'onViewClicked'");
    target.weixinRL = Utils.castView(view, R.id.weixin_RL, "field 'weixinRL'", RelativeLayout.class);
    weixinRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_RL, "field 'weiboRL' and method 'onViewClicked'");
    target.weiboRL = Utils.castView(view, R.id.weibo_RL, "field 'weiboRL'", RelativeLayout.class);
    weiboRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only binding: this view has no field in the activity and is kept here just so its
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.layout_revise_password, "method 'onChangePassword'");
    revisePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_phone, "method 'onBindPhone'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    backView = view;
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
    AccountActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtState = null;
    target.mTxtUserName = null;
    target.mTxtQQBind = null;
    target.mTxtWechatBind = null;
    target.mTxtSinaBind = null;
    target.QQRL = null;
    target.weixinRL = null;
    target.weiboRL = null;

    // Listeners are removed only after the activity's fields are nulled, and each view stays
    // referenced here until its own line clears it.
    qqRlView.setOnClickListener(null);
    qqRlView = null;
    weixinRlView.setOnClickListener(null);
    weixinRlView = null;
    weiboRlView.setOnClickListener(null);
    weiboRlView = null;
    revisePasswordView.setOnClickListener(null);
    revisePasswordView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
