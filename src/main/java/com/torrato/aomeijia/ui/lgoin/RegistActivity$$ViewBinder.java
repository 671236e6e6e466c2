/*
 * Binds the views of RegistActivity's layout onto its annotated fields and clears them again. bind
 * looks up each of the eleven ids in source, fails if one is absent, casts it to the field's type
 * and stores it on target. unbind sets the same eleven fields back to null. RegistActivity calls
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy, which reach these two methods.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zone_iv, "field 'zoneIv'");
    target.zoneIv = finder.castView(view, R.id.zone_iv, "field 'zoneIv'");
    view = finder.findRequiredView(source, R.id.zone_rl, "field 'zoneRl'");
    target.zoneRl = finder.castView(view, R.id.zone_rl, "field 'zoneRl'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv'");
    target.getVerifycodeTv = finder.castView(view, R.id.get_verifycode_tv, "field 'getVerifycodeTv'");
    view = finder.findRequiredView(source, R.id.verifycode_et, "field 'verifycodeEt'");
    target.verifycodeEt = finder.castView(view, R.id.verifycode_et, "field 'verifycodeEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.password_confirm_et, "field 'passwordConfirmEt'");
    target.passwordConfirmEt = finder.castView(view, R.id.password_confirm_et, "field 'passwordConfirmEt'");
    view = finder.findRequiredView(source, R.id.protocalLl, "field 'protocalLl'");
    target.protocalLl = finder.castView(view, R.id.protocalLl, "field 'protocalLl'");
    view = finder.findRequiredView(source, R.id.protocal_tv, "field 'protocalTv'");
    target.protocalTv = finder.castView(view, R.id.protocal_tv, "field 'protocalTv'");
    view = finder.findRequiredView(source, R.id.regist_tv, "field 'registTv'");
    target.registTv = finder.castView(view, R.id.regist_tv, "field 'registTv'");
    view = finder.findRequiredView(source, R.id.invite_code_et, "field 'inviteCodeEt'");
    target.inviteCodeEt = finder.castView(view, R.id.invite_code_et, "field 'inviteCodeEt'");
  }

  /**
   * Clears the same eleven fields that bind set, so code that runs later, such as the countdown
   * ticks in RegistActivity, sees null instead of a detached view.
   */
  @Override
  public void unbind(T target) {
    target.zoneIv = null;
    target.zoneRl = null;
    target.phoneEt = null;
    target.getVerifycodeTv = null;
    target.verifycodeEt = null;
    target.passwordEt = null;
    target.passwordConfirmEt = null;
    target.protocalLl = null;
    target.protocalTv = null;
    target.registTv = null;
    target.inviteCodeEt = null;
  }
}
