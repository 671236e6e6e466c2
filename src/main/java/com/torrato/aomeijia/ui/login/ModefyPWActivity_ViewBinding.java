/*
 * Fills ModefyPWActivity's annotated view fields from a root view and wires the country row's
 * click to onGetCountryCode; unbind reverses both. The one-argument constructor uses the window's
 * decor view as that root, and each lookup fails, quoting the field description, when the id is
 * missing or has the wrong type.
 */
package com.torrato.aomeijia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class ModefyPWActivity_ViewBinding implements Unbinder {
  private ModefyPWActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View txtCountryView;

  @UiThread
  public ModefyPWActivity_ViewBinding(ModefyPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModefyPWActivity_ViewBinding(final ModefyPWActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getVerifycodeTv = Utils.findRequiredViewAsType(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.verifycodeEt = Utils.findRequiredViewAsType(source, R.id.verifycode_et, "field 'verifycodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'passwordConfirmEt'", EditText.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    target.protocalTv = Utils.findRequiredViewAsType(source, R.id.protocal_tv, "field 'protocalTv'", TextView.class);
    target.protocalLl = Utils.findRequiredViewAsType(source, R.id.protocalLl, "field 'protocalLl'", LinearLayout.class);
    target.registTv = Utils.findRequiredViewAsType(source, R.id.regist_tv, "field 'registTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so its error text names both.
    view = Utils.findRequiredView(source, R.id.txt_country, "field 'mTxtCountry' and method 'onGetCountryCode'");
    target.mTxtCountry = Utils.castView(view, R.id.txt_country, "field 'mTxtCountry'", TextView.class);
    txtCountryView = view;
    // The debouncing listener drops rapid repeat taps before doClick, so one burst of taps opens
    // the country picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCountryCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModefyPWActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getVerifycodeTv = null;
    target.view = null;
    target.verifycodeEt = null;
    target.passwordEt = null;
    target.passwordConfirmEt = null;
    target.inviteCodeEt = null;
    target.protocalTv = null;
    target.protocalLl = null;
    target.registTv = null;
    target.mTxtCountry = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // final target parameter.
    txtCountryView.setOnClickListener(null);
    txtCountryView = null;
  }
}
