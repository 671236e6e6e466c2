package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

/**
 * Binds the fields of SettingActivity and routes clicks on its rows and the logout text to onClick,
 * iv_back to onFinish.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private static final int[] CLICKED = {R.id.layout_account, R.id.layout_select_photo, R.id.layout_select_video,
      R.id.layout_clear_cache, R.id.layout_feedback, R.id.layout_contact_us, R.id.layout_user_agreement,
      R.id.tv_out_login, R.id.iv_back};

  private SettingActivity target;

  private View[] clickedViews = new View[CLICKED.length];

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tv_photo_type = Utils.findRequiredViewAsType(source, R.id.tv_photo_type, "field 'tv_photo_type'", TextView.class);
    target.tv_net_type = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tv_net_type'", TextView.class);
    target.mTxtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'mTxtCache'", TextView.class);
    target.tvOutLogin = Utils.findRequiredViewAsType(source, R.id.tv_out_login, "field 'tvOutLogin'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (p0.getId() == R.id.iv_back) {
          target.onFinish();
        } else {
          target.onClick(p0);
        }
      }
    };
    for (int i = 0; i < CLICKED.length; i++) {
      clickedViews[i] = Utils.findRequiredView(source, CLICKED[i], "method 'onClick'");
      clickedViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_photo_type = null;
    target.tv_net_type = null;
    target.mTxtCache = null;
    target.tvOutLogin = null;

    for (int i = 0; i < clickedViews.length; i++) {
      clickedViews[i].setOnClickListener(null);
      clickedViews[i] = null;
    }
  }
}
