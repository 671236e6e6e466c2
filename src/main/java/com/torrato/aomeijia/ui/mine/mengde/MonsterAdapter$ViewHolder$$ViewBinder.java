/*
 * Finds and casts the row's monster_icon image and its level and level_pre text views onto a
 * MonsterAdapter.ViewHolder. It fails if any id is missing or has the wrong type. unbind nulls all
 * three fields.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class MonsterAdapter$ViewHolder$$ViewBinder<T extends MonsterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.monster_icon, "field 'monster_icon'");
    target.monster_icon = finder.castView(view, R.id.monster_icon, "field 'monster_icon'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.level_pre, "field 'level_pre'");
    target.level_pre = finder.castView(view, R.id.level_pre, "field 'level_pre'");
  }

  @Override
  public void unbind(T target) {
    target.monster_icon = null;
    target.level = null;
    target.level_pre = null;
  }
}
