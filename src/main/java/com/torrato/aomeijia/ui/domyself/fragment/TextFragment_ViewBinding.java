/*
 * Connects TextFragment's wheelview field to the PickerScrollView with id wheelview inside the
 * given root view. It fails if that view is missing or has another type, and unbind clears the
 * field again.
 */
package com.torrato.aomeijia.ui.domyself.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.domyself.PickerScrollView;

public class TextFragment_ViewBinding implements Unbinder {
  private TextFragment target;

  @UiThread
  public TextFragment_ViewBinding(TextFragment target, View source) {
    this.target = target;

    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", PickerScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a second unbind throw instead of running twice.
    this.target = null;

    target.wheelview = null;
  }
}
