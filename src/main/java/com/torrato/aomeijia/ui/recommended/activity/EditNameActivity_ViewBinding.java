/*
 * Finds the title and name fields of EditNameActivity under a root view and gives the save and
 * back views their own debounced listeners that call the activity. Both clicked views are kept so
 * that unbind can detach them after clearing the fields; unbind works only once.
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
 * Binds the fields of EditNameActivity and routes clicks: tv_save to onSave, iv_back to onFinish.
 */
public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View saveView;

  private View backView;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Views bound only for clicks need no field on the activity; a missing one fails with a
    // message naming the method.
    saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onSave'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_name = null;

    // Detaching the listeners ends each view's hold on the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
