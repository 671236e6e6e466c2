/*
 * Looks up the design_image_grid GridView of a DesignImagesActivity by id, throwing with the
 * quoted field name if it is missing, and nulls that field on unbind.
 */
package com.torrato.aomeijia.comparedesign;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class DesignImagesActivity$$ViewBinder<T extends DesignImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.design_image_grid, "field 'design_image_grid'");
    target.design_image_grid = finder.castView(view, R.id.design_image_grid, "field 'design_image_grid'");
  }

  @Override
  public void unbind(T target) {
    target.design_image_grid = null;
  }
}
