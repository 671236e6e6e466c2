/*
 * Connects FeedBackActivity's fields to views found by id under a root view and attaches its
 * handlers. A text watcher on et_content calls onContentLength, and debounced click listeners send
 * five views to onGetCode, onGetCountryCode, onNext, onSelectedBindPhone and onFinish. unbind
 * reverses this by nulling the activity's fields and detaching every listener, and it may run only
 * once.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private FeedBackActivity target;

  /**
   * Only views that got a listener are kept, so unbind can detach them; views bound only to fields
   * need no reference here.
   */
  private View view2131689835;

  private TextWatcher view2131689835TextWatcher;

  private View view2131689754;

  private View view2131689757;

  private View view2131689758;

  private View view2131689838;

  private View view2131689719;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'onContentLength'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    view2131689835 = view;
    // Only onTextChanged forwards, so the counter updates on every edit; the watcher is stored so
    // unbind can remove this exact instance.
    view2131689835TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentLength();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689835TextWatcher);
    target.tv_content_lenght = Utils.findRequiredViewAsType(source, R.id.tv_content_lenght, "field 'tv_content_lenght'", TextView.class);
    target.iv_selected_img = Utils.findRequiredViewAsType(source, R.id.iv_selected_img, "field 'iv_selected_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onGetCode'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131689757 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCode();
      }
    });
    target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'code'", EditText.class);
    target.layout_bind_phone = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone, "field 'layout_bind_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_country, "field 'mTxtCountry' and method 'onGetCountryCode'");
    target.mTxtCountry = Utils.castView(view, R.id.txt_country, "field 'mTxtCountry'", TextView.class);
    view2131689754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCountryCode();
      }
    });
    // tv_next, layout_checked and iv_back have no field in the activity, so only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    view2131689758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_checked, "method 'onSelectedBindPhone'");
    view2131689838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectedBindPhone();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws instead of working on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.et_content = null;
    target.tv_content_lenght = null;
    target.iv_selected_img = null;
    target.tv_get_code = null;
    target.et_photo = null;
    target.tv_title = null;
    target.code = null;
    target.layout_bind_phone = null;
    target.mTxtCountry = null;

    ((TextView) this.view2131689835).removeTextChangedListener(this.view2131689835TextWatcher);
    this.view2131689835TextWatcher = null;
    this.view2131689835 = null;

    // Clearing each listener drops the view's hold on the activity through target.
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689838.setOnClickListener(null);
    view2131689838 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
  }
}
