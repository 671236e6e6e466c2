/*
 * Finds and casts the row's level and can_exchange_coin text views onto a
 * MengdeCoinAdapter.ViewHolder, failing if either id is missing or of the wrong type. unbind nulls
 * both fields.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class MengdeCoinAdapter$ViewHolder$$ViewBinder<T extends MengdeCoinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.can_exchange_coin, "field 'can_exchange_coin'");
    target.can_exchange_coin = finder.castView(view, R.id.can_exchange_coin, "field 'can_exchange_coin'");
  }

  @Override
  public void unbind(T target) {
    target.level = null;
    target.can_exchange_coin = null;
  }
}
