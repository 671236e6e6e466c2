/*
 * Connects RegistActivity's view fields to views found under a root view, and sends debounced
 * clicks on the country text to the activity. The constructor looks up each required view by id
 * and fails if one is missing or has the wrong type. It also keeps the one clicked view so that
 * unbind can remove its listener later. unbind may be called only once: it clears the target
 * reference first, so a second call throws.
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

/**
 * Binds the fields of RegistActivity and routes clicks on txt_country to onGetCountryCode. The
 * other click listeners are set in initView.
 */
public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View txtCountryView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the root so that every id in the activity's layout can be
    // found; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    target.getVerifycodeTv = Utils.findRequiredViewAsType(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv'", TextView.class);
    target.inviteCodeEt = Utils.findRequiredViewAsType(source, R.id.invite_code_et, "field 'inviteCodeEt'", EditText.class);
    target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'passwordConfirmEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.protocalLl = Utils.findRequiredViewAsType(source, R.id.protocalLl, "field 'protocalLl'", LinearLayout.class);
    target.protocalTv = Utils.findRequiredViewAsType(source, R.id.protocal_tv, "field 'protocalTv'", TextView.class);
    target.registTv = Utils.findRequiredViewAsType(source, R.id.regist_tv, "field 'registTv'", TextView.class);
    target.verifycodeEt = Utils.findRequiredViewAsType(source, R.id.verifycode_et, "field 'verifycodeEt'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // One lookup serves both the field and the click, and the description names both, so an error
    // for a missing view says which binding needed it.
    View view = Utils.findRequiredView(source, R.id.txt_country, "field 'mTxtCountry' and method 'onGetCountryCode'");
    target.mTxtCountry = Utils.castView(view, R.id.txt_country, "field 'mTxtCountry'", TextView.class);
    // Kept so that unbind can detach the listener after the target's field has been nulled.
    txtCountryView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onGetCountryCode only once.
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
    RegistActivity target = this.target;
    // Reading and nulling target before the fields are cleared makes a second unbind fail at once
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVerifycodeTv = null;
    target.inviteCodeEt = null;
    target.mTxtCountry = null;
    target.passwordConfirmEt = null;
    target.passwordEt = null;
    target.phoneEt = null;
    target.protocalLl = null;
    target.protocalTv = null;
    target.registTv = null;
    target.verifycodeEt = null;
    target.view = null;

    // Removing the listener drops the anonymous class's hold on the activity, which would
    // otherwise stay reachable through the view.
    txtCountryView.setOnClickListener(null);
    txtCountryView = null;
  }
}
