/*
 * Looks up BindPhoneActivity's fields under a root view and points four views at one shared
 * debounced listener, which picks the activity method by the clicked view's id. The clicked views
 * are kept in an array parallel to the id array, so unbind can detach each listener. unbind may
 * run only once; a second call throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

/**
 * Binds the fields of BindPhoneActivity and routes clicks: txt_country to onGetCountryCode,
 * tv_get_code to onGetCode, btn_next to onNext and headleft to onFinish.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This order fixes which slot of clickedViews holds each view, and the ids must match the cases
   * in doClick.
   */
  private static final int[] CLICKED = {R.id.txt_country, R.id.tv_get_code, R.id.btn_next, R.id.headleft};

  private BindPhoneActivity target;

  private View[] clickedViews = new View[CLICKED.length];

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onGetCode'", TextView.class);
    target.mTxtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'mTxtCountry' and method 'onGetCountryCode'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The default case covers headleft, the only id left, so any other id that reached this
        // listener would also call onFinish.
        switch (p0.getId()) {
          case R.id.txt_country:
            target.onGetCountryCode();
            break;
          case R.id.tv_get_code:
            target.onGetCode();
            break;
          case R.id.btn_next:
            target.onNext();
            break;
          default:
            target.onFinish();
            break;
        }
      }
    };
    for (int i = 0; i < CLICKED.length; i++) {
      // Each clicked view must exist; if one is missing, binding throws.
      clickedViews[i] = Utils.findRequiredView(source, CLICKED[i], "method for click");
      clickedViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.mTxtCountry = null;

    // Uses the kept views, not the target's fields, which were just nulled.
    for (int i = 0; i < clickedViews.length; i++) {
      clickedViews[i].setOnClickListener(null);
      clickedViews[i] = null;
    }
  }
}
