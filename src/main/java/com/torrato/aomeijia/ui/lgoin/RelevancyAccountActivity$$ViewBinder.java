/*
 * Binds RelevancyAccountActivity's phone field, password field and confirm button. Taps on the
 * button are routed through a DebouncingOnClickListener to the activity's onClick. unbind clears
 * the three fields but leaves the listener on the view.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class RelevancyAccountActivity$$ViewBinder<T extends RelevancyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'");
    target.phone_et = finder.castView(view, R.id.phone_et, "field 'phone_et'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'password_et'");
    target.password_et = finder.castView(view, R.id.password_et, "field 'password_et'");
    view = finder.findRequiredView(source, R.id.relevancy_btn, "field 'relevancy_btn' and method 'onClick'");
    target.relevancy_btn = finder.castView(view, R.id.relevancy_btn, "field 'relevancy_btn'");
    // The debouncing listener ignores further taps until its reset runs on the main thread after
    // the current click. This keeps a quick double tap from sending two link requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.phone_et = null;
    target.password_et = null;
    target.relevancy_btn = null;
  }
}
