/*
 * Connects EmojisDiyActivity's annotated fields to the views in its layout. bind looks up each id
 * in source, casts the view and stores it in the matching field on target. For four of the views
 * it also attaches a click listener that forwards to target.onClick. unbind clears every field
 * again, and the activity calls it through ButterKnife.unbind in onDestroy.
 */
package com.torrato.aomeijia.ui.emojis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;

public class EmojisDiyActivity$$ViewBinder<T extends EmojisDiyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, so every id here must exist in activity_emojis_diy.
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.paint_iv, "field 'paintIv' and method 'onClick'");
    target.paintIv = finder.castView(view, R.id.paint_iv, "field 'paintIv'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onClick'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
  }

  /**
   * After this runs, all six fields read as null. The activity's network callbacks test listLv for
   * null to detect that the screen is gone.
   */
  @Override
  public void unbind(T target) {
    target.listLv = null;
    target.paintIv = null;
    target.searchEt = null;
    target.cancelTv = null;
    target.searchTv = null;
    target.searchLl = null;
  }
}
