/*
 * Looks up the design_image view of a DesignImageActivity by id and stores it on the target field,
 * and sets that field back to null on unbind.
 */
package com.torrato.aomeijia.comparedesign;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class DesignImageActivity$$ViewBinder<T extends DesignImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.design_image, "field 'design_image'");
    target.design_image = finder.castView(view, R.id.design_image, "field 'design_image'");
  }

  @Override
  public void unbind(T target) {
    target.design_image = null;
  }
}
