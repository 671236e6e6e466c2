/*
 * Binds two views of HomeFragment by resource id and clears them again, in the ButterKnife
 * view-binder form. bind looks up the pull-to-refresh list and the to-top image, casts each into
 * the target's fields, and makes a click on the to-top image call the target's no-argument
 * onClick. unbind nulls both fields.
 */
package com.torrato.aomeijia.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.store_lv, "field 'storeLv'");
    target.storeLv = (PullToRefreshListView) finder.castView(view, R.id.store_lv, "field 'storeLv'");
    view = (View) finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'onClick'");
    target.toTopIv = (ImageView) finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one tap scrolls
    // to the top once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.storeLv = null;
    target.toTopIv = null;
  }
}
