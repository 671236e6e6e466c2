/*
 * Binds the image, count and level views of one gift row in the sign-in dialog to the fields of an
 * Item holder, and sets them back to null on unbind. findRequiredView throws if the row layout
 * lacks an id, naming the field in the message. castView then converts the found view to the
 * field's declared type.
 */
package com.torrato.aomeijia.ui.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class SignedDialog$MyAdapter$Item$$ViewBinder<T extends SignedDialog.MyAdapter.Item> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_iv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.image_iv, "field 'imageIv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.monsterLevelvIv, "field 'monsterLevelvIv'");
    target.monsterLevelvIv = finder.castView(view, R.id.monsterLevelvIv, "field 'monsterLevelvIv'");
  }

  @Override
  public void unbind(T target) {
    target.imageIv = null;
    target.numberTv = null;
    target.monsterLevelvIv = null;
  }
}
