/*
 * Binds CollectionActivity's layout views to its fields and sends their clicks to the activity's
 * single onClick handler. bind looks up ten views by id in source and casts each into the matching
 * target field. Seven of them also get a DebouncingOnClickListener that forwards to
 * target.onClick; list_lv, bottom_edit_rl and main_rl get only the field. unbind clears the same
 * ten fields and runs when the activity calls ButterKnife.unbind in onDestroy, after which the
 * activity's load callbacks find listLv null.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_tv, "field 'goodsTv' and method 'onClick'");
    target.goodsTv = finder.castView(view, R.id.goods_tv, "field 'goodsTv'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so rapid taps on a tab, the delete area or share reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_tv, "field 'expressionTv' and method 'onClick'");
    target.expressionTv = finder.castView(view, R.id.expression_tv, "field 'expressionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expression_package_tv, "field 'expressionPackageTv' and method 'onClick'");
    target.expressionPackageTv = finder.castView(view, R.id.expression_package_tv, "field 'expressionPackageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'onClick'");
    target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // list_lv gets no click binding; the activity drives it through the refresh listener installed
    // in initView.
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.all_check_iv, "field 'allCheckIv' and method 'onClick'");
    target.allCheckIv = finder.castView(view, R.id.all_check_iv, "field 'allCheckIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_rl, "field 'delRl' and method 'onClick'");
    target.delRl = finder.castView(view, R.id.del_rl, "field 'delRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottom_edit_rl and main_rl are bound only so goNext can toggle their visibility and touch
    // interception.
    view = finder.findRequiredView(source, R.id.bottom_edit_rl, "field 'bottomEditRl'");
    target.bottomEditRl = finder.castView(view, R.id.bottom_edit_rl, "field 'bottomEditRl'");
    view = finder.findRequiredView(source, R.id.main_rl, "field 'mainRl'");
    target.mainRl = finder.castView(view, R.id.main_rl, "field 'mainRl'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = finder.castView(view, R.id.share_iv, "field 'shareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.goodsTv = null;
    target.expressionTv = null;
    target.expressionPackageTv = null;
    target.collectionTv = null;
    target.listLv = null;
    target.allCheckIv = null;
    target.delRl = null;
    target.bottomEditRl = null;
    target.mainRl = null;
    target.shareIv = null;
  }
}
