/*
 * Connects GoodsListActivity's annotated fields to views in an inflated layout, and sends clicks
 * on seven of those views to its onClick method. bind goes through the ids in a fixed order. Each
 * view is looked up as required, cast to its field's type and stored on the target. Where a click
 * handler is wanted, a debouncing listener that forwards to onClick is set on the same view.
 * unbind later clears every stored reference, so code on the target must allow those fields to be
 * null afterward.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class GoodsListActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.giftShop.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, normally the activity itself. If an id is not in the
   * layout, the lookup throws an exception naming the field (and the method, if any) from the
   * description string. So a layout missing any of these eighteen ids stops binding at that view,
   * and the later fields are never set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each listener is attached right after its own
    // lookup, before view is reassigned, so it always lands on the intended widget.
    View view;
    view = finder.findRequiredView(source, R.id.shopBackIv, "field 'shopBackIv' and method 'onClick'");
    target.shopBackIv = finder.castView(view, R.id.shopBackIv, "field 'shopBackIv'");
    // Debouncing lets only the first of several rapid clicks through, so a double tap starts one
    // action rather than two. The clicked view is passed on so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listSwitchBarIv, "field 'listSwitchBarIv' and method 'onClick'");
    target.listSwitchBarIv = finder.castView(view, R.id.listSwitchBarIv, "field 'listSwitchBarIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopSearchBarIv, "field 'shopSearchBarIv' and method 'onClick'");
    target.shopSearchBarIv = finder.castView(view, R.id.shopSearchBarIv, "field 'shopSearchBarIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only stored. Their description string names just the
    // field, because no method is bound to them.
    view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.goodsSynthesizeTv, "field 'goodsSynthesizeTv'");
    target.goodsSynthesizeTv = finder.castView(view, R.id.goodsSynthesizeTv, "field 'goodsSynthesizeTv'");
    view = finder.findRequiredView(source, R.id.goodsSynthesizeRl, "field 'goodsSynthesizeRl' and method 'onClick'");
    target.goodsSynthesizeRl = finder.castView(view, R.id.goodsSynthesizeRl, "field 'goodsSynthesizeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsPriceTv, "field 'goodsPriceTv'");
    target.goodsPriceTv = finder.castView(view, R.id.goodsPriceTv, "field 'goodsPriceTv'");
    view = finder.findRequiredView(source, R.id.goodsPriceScreen, "field 'goodsPriceScreen'");
    target.goodsPriceScreen = finder.castView(view, R.id.goodsPriceScreen, "field 'goodsPriceScreen'");
    view = finder.findRequiredView(source, R.id.goodsPriceRl, "field 'goodsPriceRl' and method 'onClick'");
    target.goodsPriceRl = finder.castView(view, R.id.goodsPriceRl, "field 'goodsPriceRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsHotTv, "field 'goodsHotTv'");
    target.goodsHotTv = finder.castView(view, R.id.goodsHotTv, "field 'goodsHotTv'");
    view = finder.findRequiredView(source, R.id.goodsHotScreen, "field 'goodsHotScreen'");
    target.goodsHotScreen = finder.castView(view, R.id.goodsHotScreen, "field 'goodsHotScreen'");
    view = finder.findRequiredView(source, R.id.goodsHotRl, "field 'goodsHotRl' and method 'onClick'");
    target.goodsHotRl = finder.castView(view, R.id.goodsHotRl, "field 'goodsHotRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goodsListRb1, "field 'goodsListRb1'");
    target.goodsListRb1 = finder.castView(view, R.id.goodsListRb1, "field 'goodsListRb1'");
    view = finder.findRequiredView(source, R.id.goodsListRb2, "field 'goodsListRb2'");
    target.goodsListRb2 = finder.castView(view, R.id.goodsListRb2, "field 'goodsListRb2'");
    view = finder.findRequiredView(source, R.id.goodsListRg, "field 'goodsListRg'");
    target.goodsListRg = finder.castView(view, R.id.goodsListRg, "field 'goodsListRg'");
    // Both pull-to-refresh widgets are bound here whether or not they are shown. The activity
    // decides later which one is visible.
    view = finder.findRequiredView(source, R.id.goodsListGv, "field 'goodsListGv'");
    target.goodsListGv = finder.castView(view, R.id.goodsListGv, "field 'goodsListGv'");
    view = finder.findRequiredView(source, R.id.goodsListLv, "field 'goodsListLv'");
    target.goodsListLv = finder.castView(view, R.id.goodsListLv, "field 'goodsListLv'");
    view = finder.findRequiredView(source, R.id.toTopIv, "field 'toTopIv' and method 'onClick'");
    target.toTopIv = finder.castView(view, R.id.toTopIv, "field 'toTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind set, but leaves the click listeners on the views.
   * The activity's asynchronous callbacks check goodsListLv for null to detect this state.
   */
  @Override
  public void unbind(T target) {
    target.shopBackIv = null;
    target.listSwitchBarIv = null;
    target.shopSearchBarIv = null;
    target.layoutHeader = null;
    target.goodsSynthesizeTv = null;
    target.goodsSynthesizeRl = null;
    target.goodsPriceTv = null;
    target.goodsPriceScreen = null;
    target.goodsPriceRl = null;
    target.goodsHotTv = null;
    target.goodsHotScreen = null;
    target.goodsHotRl = null;
    target.goodsListRb1 = null;
    target.goodsListRb2 = null;
    target.goodsListRg = null;
    target.goodsListGv = null;
    target.goodsListLv = null;
    target.toTopIv = null;
  }
}
