/*
 * Connects ContactUsActivity's codeIv and emailTv fields to the views with ids code_iv and
 * emailTv, and clears both fields again in unbind.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.code_iv, "field 'codeIv'");
    target.codeIv = (ImageView) finder.castView(view, R.id.code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.emailTv, "field 'emailTv'");
    target.emailTv = (TextView) finder.castView(view, R.id.emailTv, "field 'emailTv'");
  }

  @Override public void unbind(T target) {
    target.codeIv = null;
    target.emailTv = null;
  }
}
