/*
 * Binds the two views of one gift row in SignedPopWindow's list: bind looks up image_iv and
 * number_tv in the row view and assigns them to the holder's fields, and unbind clears both
 * references.
 */
package com.torrato.aomeijia.ui.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class SignedPopWindow$MyAdapter$Item$$ViewBinder<T extends SignedPopWindow.MyAdapter.Item> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_iv, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.image_iv, "field 'imageIv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
  }

  @Override
  public void unbind(T target) {
    target.imageIv = null;
    target.numberTv = null;
  }
}
