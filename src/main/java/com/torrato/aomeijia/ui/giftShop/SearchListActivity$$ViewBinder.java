/*
 * Connects a SearchListActivity's view fields to the views found by ID in a source, and sends
 * clicks on five of those views to the activity's single onClick method. bind must run before the
 * activity reads any of these fields. unbind sets the same fourteen fields back to null, so the
 * activity no longer holds those view references after the binding is released.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

/**
 * T is bounded to SearchListActivity so that the binder can write the activity's package-visible
 * fields directly, without reflection.
 */
public class SearchListActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.giftShop.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each result is cast into its field and, for a
    // clickable ID, gets its listener before the next lookup overwrites the local.
    View view;
    // The lookups are required, so a missing ID makes binding fail. The quoted description names
    // the field, and the method where there is one, in the error.
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. It passes the
    // clicked view to target.onClick, which switches on the view's ID, so all five listeners can
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.editDeleteIv, "field 'editDeleteIv' and method 'onClick'");
    target.editDeleteIv = finder.castView(view, R.id.editDeleteIv, "field 'editDeleteIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list1Lv, "field 'list1Lv'");
    target.list1Lv = finder.castView(view, R.id.list1Lv, "field 'list1Lv'");
    view = finder.findRequiredView(source, R.id.history_mory_tv, "field 'historyMoryTv' and method 'onClick'");
    target.historyMoryTv = finder.castView(view, R.id.history_mory_tv, "field 'historyMoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list2Lv, "field 'list2Lv'");
    target.list2Lv = finder.castView(view, R.id.list2Lv, "field 'list2Lv'");
    view = finder.findRequiredView(source, R.id.hot_mory_tv, "field 'hotMoryTv' and method 'onClick'");
    target.hotMoryTv = finder.castView(view, R.id.hot_mory_tv, "field 'hotMoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.allHistoryLl, "field 'allHistoryLl'");
    target.allHistoryLl = finder.castView(view, R.id.allHistoryLl, "field 'allHistoryLl'");
    view = finder.findRequiredView(source, R.id.allHistoryLv, "field 'allHistoryLv'");
    target.allHistoryLv = finder.castView(view, R.id.allHistoryLv, "field 'allHistoryLv'");
    view = finder.findRequiredView(source, R.id.clearHistoryTv, "field 'clearHistoryTv' and method 'onClick'");
    target.clearHistoryTv = finder.castView(view, R.id.clearHistoryTv, "field 'clearHistoryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.searchEt = null;
    target.searchTv = null;
    target.searchLl = null;
    target.editDeleteIv = null;
    target.list1Lv = null;
    target.historyMoryTv = null;
    target.list2Lv = null;
    target.hotMoryTv = null;
    target.mainLl = null;
    target.scrollView = null;
    target.emptyView = null;
    target.allHistoryLl = null;
    target.allHistoryLv = null;
    target.clearHistoryTv = null;
  }
}
