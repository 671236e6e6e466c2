/*
 * Connects the gift detail screen's layout to the activity. bind looks up each view by id in the
 * given source, casts it to the type of the matching field on the target and stores it. On seven
 * of those views it also installs a click listener that forwards to the target's single onClick,
 * which tells them apart by view id. unbind sets all 24 fields back to null, so bind must run
 * before any field is read, and code reading the fields after unbind finds null.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.castle.horizontalListView.HorizontalListView;
import com.torrato.aomeijia.ui.giftShop.view.TimeTextView;

public class GiftDetailsActivity$$ViewBinder<T extends GiftDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an exception carrying the description
   * string when the id is absent. castView fails when the view's class does not fit the field. A
   * layout missing any of these ids, or using a different widget type, therefore stops binding at
   * that point. One local view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopDetailsBackIv, "field 'shopDetailsBackIv' and method 'onClick'");
    target.shopDetailsBackIv = finder.castView(view, R.id.shopDetailsBackIv, "field 'shopDetailsBackIv'");
    // The listener goes on the found view after the field is set. The debouncing base class drops
    // clicks that arrive before the previous one has been handled, so rapid repeated taps do not
    // each run onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Share, like back above and the spec row, favourite, cart, add-to-cart and price-mode views
    // below, routes to the same target onClick.
    view = finder.findRequiredView(source, R.id.shopDetailsShareIv, "field 'shopDetailsShareIv' and method 'onClick'");
    target.shopDetailsShareIv = finder.castView(view, R.id.shopDetailsShareIv, "field 'shopDetailsShareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and video_fullView are the only ones written with underscores. They map to the
    // camel-case fields layoutPbrHeader and videoFullView, so searching by field name will not
    // find the layout id.
    view = finder.findRequiredView(source, R.id.layout_pbr_header, "field 'layoutPbrHeader'");
    target.layoutPbrHeader = finder.castView(view, R.id.layout_pbr_header, "field 'layoutPbrHeader'");
    view = finder.findRequiredView(source, R.id.goodsIv, "field 'goodsIv'");
    target.goodsIv = finder.castView(view, R.id.goodsIv, "field 'goodsIv'");
    view = finder.findRequiredView(source, R.id.giftNameTv, "field 'giftNameTv'");
    target.giftNameTv = finder.castView(view, R.id.giftNameTv, "field 'giftNameTv'");
    view = finder.findRequiredView(source, R.id.abortTv, "field 'abortTv'");
    target.abortTv = finder.castView(view, R.id.abortTv, "field 'abortTv'");
    view = finder.findRequiredView(source, R.id.giftNumTv, "field 'giftNumTv'");
    target.giftNumTv = finder.castView(view, R.id.giftNumTv, "field 'giftNumTv'");
    view = finder.findRequiredView(source, R.id.giftShopGoldIv, "field 'giftShopGoldIv'");
    target.giftShopGoldIv = finder.castView(view, R.id.giftShopGoldIv, "field 'giftShopGoldIv'");
    view = finder.findRequiredView(source, R.id.giftPriceTv, "field 'giftPriceTv'");
    target.giftPriceTv = finder.castView(view, R.id.giftPriceTv, "field 'giftPriceTv'");
    view = finder.findRequiredView(source, R.id.giftShopPresentTv, "field 'giftShopPresentTv'");
    target.giftShopPresentTv = finder.castView(view, R.id.giftShopPresentTv, "field 'giftShopPresentTv'");
    view = finder.findRequiredView(source, R.id.giftShopPresentLv, "field 'giftShopPresentLv'");
    // The view is cast to the project's HorizontalListView, so the layout must declare that class,
    // or a subclass of it, under this id.
    target.giftShopPresentLv = finder.castView(view, R.id.giftShopPresentLv, "field 'giftShopPresentLv'");
    view = finder.findRequiredView(source, R.id.giftShopPresentRl, "field 'giftShopPresentRl'");
    target.giftShopPresentRl = finder.castView(view, R.id.giftShopPresentRl, "field 'giftShopPresentRl'");
    view = finder.findRequiredView(source, R.id.giftShopNorTv, "field 'giftShopNorTv'");
    target.giftShopNorTv = finder.castView(view, R.id.giftShopNorTv, "field 'giftShopNorTv'");
    view = finder.findRequiredView(source, R.id.giftShopNormTv, "field 'giftShopNormTv'");
    target.giftShopNormTv = finder.castView(view, R.id.giftShopNormTv, "field 'giftShopNormTv'");
    view = finder.findRequiredView(source, R.id.giftShopNormIv, "field 'giftShopNormIv'");
    target.giftShopNormIv = finder.castView(view, R.id.giftShopNormIv, "field 'giftShopNormIv'");
    // The spec row is a RelativeLayout, yet it is clickable like the buttons and gets the same
    // forwarding listener.
    view = finder.findRequiredView(source, R.id.shopNormRl, "field 'shopNormRl' and method 'onClick'");
    target.shopNormRl = finder.castView(view, R.id.shopNormRl, "field 'shopNormRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This FrameLayout is the container the activity fills with the WebView's fullscreen video
    // view.
    view = finder.findRequiredView(source, R.id.video_fullView, "field 'videoFullView'");
    target.videoFullView = finder.castView(view, R.id.video_fullView, "field 'videoFullView'");
    view = finder.findRequiredView(source, R.id.giftDetailsWv, "field 'giftDetailsWv'");
    target.giftDetailsWv = finder.castView(view, R.id.giftDetailsWv, "field 'giftDetailsWv'");
    view = finder.findRequiredView(source, R.id.gdEnshrineIv, "field 'gdEnshrineIv' and method 'onClick'");
    target.gdEnshrineIv = finder.castView(view, R.id.gdEnshrineIv, "field 'gdEnshrineIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoppingCartIv, "field 'shoppingCartIv' and method 'onClick'");
    target.shoppingCartIv = finder.castView(view, R.id.shoppingCartIv, "field 'shoppingCartIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoppingCartNumTv, "field 'shoppingCartNumTv'");
    target.shoppingCartNumTv = finder.castView(view, R.id.shoppingCartNumTv, "field 'shoppingCartNumTv'");
    view = finder.findRequiredView(source, R.id.addToCartBtn, "field 'addToCartBtn' and method 'onClick'");
    target.addToCartBtn = finder.castView(view, R.id.addToCartBtn, "field 'addToCartBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toMengdeTv, "field 'toMengdeTv' and method 'onClick'");
    target.toMengdeTv = finder.castView(view, R.id.toMengdeTv, "field 'toMengdeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootLl is looked up last; the activity uses it as the anchor when showing the price-mode
    // popup.
    view = finder.findRequiredView(source, R.id.rootLl, "field 'rootLl'");
    target.rootLl = finder.castView(view, R.id.rootLl, "field 'rootLl'");
  }

  /**
   * Clears every field bound above, so the activity stops holding the views. The click listeners
   * set in bind stay on the views themselves. ButterKnife.unbind on the activity reaches this
   * method.
   */
  @Override public void unbind(T target) {
    target.shopDetailsBackIv = null;
    target.shopDetailsShareIv = null;
    target.layoutPbrHeader = null;
    target.goodsIv = null;
    target.giftNameTv = null;
    target.abortTv = null;
    target.giftNumTv = null;
    target.giftShopGoldIv = null;
    target.giftPriceTv = null;
    target.giftShopPresentTv = null;
    target.giftShopPresentLv = null;
    target.giftShopPresentRl = null;
    target.giftShopNorTv = null;
    target.giftShopNormTv = null;
    target.giftShopNormIv = null;
    target.shopNormRl = null;
    target.videoFullView = null;
    target.giftDetailsWv = null;
    target.gdEnshrineIv = null;
    target.shoppingCartIv = null;
    target.shoppingCartNumTv = null;
    target.addToCartBtn = null;
    target.toMengdeTv = null;
    target.rootLl = null;
  }
}
