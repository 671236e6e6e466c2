/*
 * Binds the six views that WeaponsFragment reads from its layout. For each one, bind finds the
 * view by resource id through the finder, which fails with the given description when the view is
 * missing, then casts it to the field's type and stores it on the fragment; unbind clears the same
 * fields. The filter header also gets a click listener.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class WeaponsFragment$$ViewBinder<T extends com.torrato.aomeijia.ui.castle.WeaponsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filterRightIv, "field 'filterRightIv'");
    target.filterRightIv = finder.castView(view, R.id.filterRightIv, "field 'filterRightIv'");
    view = finder.findRequiredView(source, R.id.filterRightTv, "field 'filterRightTv'");
    target.filterRightTv = finder.castView(view, R.id.filterRightTv, "field 'filterRightTv'");
    // The header view also gets a debouncing listener that forwards taps to target.onClick, which
    // opens the country filter popup for this id.
    view = finder.findRequiredView(source, R.id.filterRightRl, "field 'filterRightRl' and method 'onClick'");
    target.filterRightRl = finder.castView(view, R.id.filterRightRl, "field 'filterRightRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardLv, "field 'cardGv'");
    target.cardGv = finder.castView(view, R.id.cardLv, "field 'cardGv'");
    view = finder.findRequiredView(source, R.id.classNameTv, "field 'classNameTv'");
    target.classNameTv = finder.castView(view, R.id.classNameTv, "field 'classNameTv'");
    view = finder.findRequiredView(source, R.id.emptyViewIv, "field 'emptyViewIv'");
    target.emptyViewIv = finder.castView(view, R.id.emptyViewIv, "field 'emptyViewIv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, so a field added to bind must be cleared here
    // too.
    target.filterRightIv = null;
    target.filterRightTv = null;
    target.filterRightRl = null;
    target.cardGv = null;
    target.classNameTv = null;
    target.emptyViewIv = null;
  }
}
