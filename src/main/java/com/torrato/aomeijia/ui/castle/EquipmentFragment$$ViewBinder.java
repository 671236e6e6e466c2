/*
 * Binds the six view fields of an EquipmentFragment to their layout ids and routes clicks on
 * filterRightRl to the fragment's onClick. bind looks up and casts each view from the given
 * source, and unbind sets the same six fields back to null.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class EquipmentFragment$$ViewBinder<T extends EquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with the quoted description if the id is
    // absent from source. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.filterRightIv, "field 'filterRightIv'");
    target.filterRightIv = finder.castView(view, R.id.filterRightIv, "field 'filterRightIv'");
    view = finder.findRequiredView(source, R.id.filterRightTv, "field 'filterRightTv'");
    target.filterRightTv = finder.castView(view, R.id.filterRightTv, "field 'filterRightTv'");
    view = finder.findRequiredView(source, R.id.filterRightRl, "field 'filterRightRl' and method 'onClick'");
    target.filterRightRl = finder.castView(view, R.id.filterRightRl, "field 'filterRightRl'");
    // The listener is a DebouncingOnClickListener, so rapid repeated taps are dropped before the
    // remaining click reaches target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field cardGv is bound to the id cardLv, so the description names the field rather than
    // the id.
    view = finder.findRequiredView(source, R.id.cardLv, "field 'cardGv'");
    target.cardGv = finder.castView(view, R.id.cardLv, "field 'cardGv'");
    view = finder.findRequiredView(source, R.id.classNameTv, "field 'classNameTv'");
    target.classNameTv = finder.castView(view, R.id.classNameTv, "field 'classNameTv'");
    view = finder.findRequiredView(source, R.id.emptyViewIv, "field 'emptyViewIv'");
    target.emptyViewIv = finder.castView(view, R.id.emptyViewIv, "field 'emptyViewIv'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the fragment holds no views after unbinding.
    target.filterRightIv = null;
    target.filterRightTv = null;
    target.filterRightRl = null;
    target.cardGv = null;
    target.classNameTv = null;
    target.emptyViewIv = null;
  }
}
