/*
 * Connects GiftShopActivity's five view fields to the views with matching ids and later clears
 * them. bind looks up each id with findRequiredView, which takes the field name for its error
 * message, then casts the view to the field's type. unbind sets each field back to null and is
 * reached through ButterKnife.unbind in GiftShopActivity.onDestroy.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.giftShop.gridView.PTRGridView;

public class GiftShopActivity$$ViewBinder<T extends GiftShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.giftShopGv, "field 'giftShopGv'");
        target.giftShopGv = (PTRGridView) finder.castView(view, R.id.giftShopGv, "field 'giftShopGv'");
        view = (View) finder.findRequiredView(source, R.id.shopBackIv, "field 'shopBackIv'");
        target.shopBackIv = (ImageView) finder.castView(view, R.id.shopBackIv, "field 'shopBackIv'");
        view = (View) finder.findRequiredView(source, R.id.shopSearchBarIv, "field 'shopSearchBarIv'");
        target.shopSearchBarIv = (ImageView) finder.castView(view, R.id.shopSearchBarIv, "field 'shopSearchBarIv'");
        view = (View) finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.layoutHeader = (RelativeLayout) finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
        view = (View) finder.findRequiredView(source, R.id.shopToTopIv, "field 'shopToTopIv'");
        target.shopToTopIv = (ImageView) finder.castView(view, R.id.shopToTopIv, "field 'shopToTopIv'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, these fields read as null, so nothing that uses them may run later in
        // the activity's life.
        target.giftShopGv = null;
        target.shopBackIv = null;
        target.shopSearchBarIv = null;
        target.layoutHeader = null;
        target.shopToTopIv = null;
    }
}
