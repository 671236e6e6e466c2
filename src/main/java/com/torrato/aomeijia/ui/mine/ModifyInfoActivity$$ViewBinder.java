/*
 * Binds ModifyInfoActivity's only view field, editEt, from the edit_et id, throwing if the layout
 * lacks that id or holds another view type there, and sets the field back to null on unbind.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class ModifyInfoActivity$$ViewBinder<T extends ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_et, "field 'editEt'");
    target.editEt = finder.castView(view, R.id.edit_et, "field 'editEt'");
  }

  @Override public void unbind(T target) {
    target.editEt = null;
  }
}
