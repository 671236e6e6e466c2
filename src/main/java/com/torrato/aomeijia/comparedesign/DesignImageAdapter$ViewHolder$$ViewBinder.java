/*
 * Looks up the design_image and image_name views inside an adapter row and stores them on its
 * ViewHolder, failing with the quoted field name if either id is missing, and clears both
 * references on unbind.
 */
package com.torrato.aomeijia.comparedesign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class DesignImageAdapter$ViewHolder$$ViewBinder<T extends DesignImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.design_image, "field 'design_image'");
    target.design_image = finder.castView(view, R.id.design_image, "field 'design_image'");
    view = finder.findRequiredView(source, R.id.image_name, "field 'image_name'");
    target.image_name = finder.castView(view, R.id.image_name, "field 'image_name'");
  }

  @Override
  public void unbind(T target) {
    target.design_image = null;
    target.image_name = null;
  }
}
