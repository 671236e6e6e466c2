/*
 * Connects CommentListActivity to its layout. It looks up the recycler view, the refresh layout
 * and the empty-state view by id into the activity's fields, and forwards debounced back-button
 * clicks to onFinish. unbind clears those fields and detaches the back listener, and it throws if
 * called a second time.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.view.superRefreshView.SuperSwipeRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View ivBackView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.comment_nothing = Utils.findRequiredViewAsType(source, R.id.comment_nothing, "field 'comment_nothing'", LinearLayout.class);
    // The back view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // Once this is null, CommentListActivity.setRefreshing skips its refresh-layout work for
    // callbacks that arrive after unbinding.
    target.mSwipeRefreshLayout = null;
    target.comment_nothing = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
