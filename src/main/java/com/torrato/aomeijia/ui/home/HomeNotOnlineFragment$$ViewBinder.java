/*
 * Copies the fragment's layout views into its fields and clears them again. bind looks up each
 * view by resource id under source, casts it to the field's declared type and assigns it on
 * target. unbind sets the same 40 fields back to null, in the same order. The two methods must
 * stay in step: a field added to only one of them is either never filled or left holding a view
 * after unbinding. Every lookup is required, so the layout given as source must contain all 40
 * ids.
 */
package com.torrato.aomeijia.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torrato.aomeijia.R;

/**
 * The fragment's bound fields are package-private, and this class, in the same package, writes
 * them directly. The type bound on T lets it do so without casting target.
 */
public class HomeNotOnlineFragment$$ViewBinder<T extends com.torrato.aomeijia.ui.home.HomeNotOnlineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each field takes a find-then-cast pair that shares one local view. A missing id stops
     * binding with an exception from findRequiredView that names the field from the description
     * string, and every field later in the order stays unset. A view of the wrong class fails in
     * castView the same way.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the found view from findRequiredView to
        // castView on the next line.
        View view;
        // The third argument is text for error messages only and does not change which view is
        // found. castView infers its target type from the assigned field, here
        // PullToRefreshScrollView, so changing a field's type in the fragment changes the cast
        // without editing this line.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.viewpage_vp, "field 'viewpage_vp'");
        target.viewpage_vp = finder.castView(view, R.id.viewpage_vp, "field 'viewpage_vp'");
        view = finder.findRequiredView(source, R.id.expression_bn_iv, "field 'expression_bn_iv'");
        target.expression_bn_iv = finder.castView(view, R.id.expression_bn_iv, "field 'expression_bn_iv'");
        view = finder.findRequiredView(source, R.id.book_bn_iv, "field 'book_bn_iv'");
        target.book_bn_iv = finder.castView(view, R.id.book_bn_iv, "field 'book_bn_iv'");
        view = finder.findRequiredView(source, R.id.castle_bn_iv, "field 'castle_bn_iv'");
        target.castle_bn_iv = finder.castView(view, R.id.castle_bn_iv, "field 'castle_bn_iv'");
        view = finder.findRequiredView(source, R.id.expression_bn_rl, "field 'expression_bn_rl'");
        target.expression_bn_rl = finder.castView(view, R.id.expression_bn_rl, "field 'expression_bn_rl'");
        view = finder.findRequiredView(source, R.id.book_bn_rl, "field 'book_bn_rl'");
        target.book_bn_rl = finder.castView(view, R.id.book_bn_rl, "field 'book_bn_rl'");
        view = finder.findRequiredView(source, R.id.castle_bn_rl, "field 'castle_bn_rl'");
        target.castle_bn_rl = finder.castView(view, R.id.castle_bn_rl, "field 'castle_bn_rl'");
        // The fragment hides and shows expression_bottom_ll as a whole. Its three image children
        // are bound separately further down, so the layout must contain both the parent and the
        // children.
        view = finder.findRequiredView(source, R.id.expression_bottom_ll, "field 'expression_bottom_ll'");
        target.expression_bottom_ll = finder.castView(view, R.id.expression_bottom_ll, "field 'expression_bottom_ll'");
        view = finder.findRequiredView(source, R.id.book_first_content_tv, "field 'book_first_content_tv'");
        target.book_first_content_tv = finder.castView(view, R.id.book_first_content_tv, "field 'book_first_content_tv'");
        view = finder.findRequiredView(source, R.id.book_first_iv, "field 'book_first_iv'");
        target.book_first_iv = finder.castView(view, R.id.book_first_iv, "field 'book_first_iv'");
        view = finder.findRequiredView(source, R.id.book_first_title_tv, "field 'book_first_title_tv'");
        target.book_first_title_tv = finder.castView(view, R.id.book_first_title_tv, "field 'book_first_title_tv'");
        view = finder.findRequiredView(source, R.id.book_first_rl, "field 'book_first_rl'");
        target.book_first_rl = finder.castView(view, R.id.book_first_rl, "field 'book_first_rl'");
        view = finder.findRequiredView(source, R.id.book_rl, "field 'book_rl'");
        target.book_rl = finder.castView(view, R.id.book_rl, "field 'book_rl'");
        view = finder.findRequiredView(source, R.id.book_title_tv, "field 'book_title_tv'");
        target.book_title_tv = finder.castView(view, R.id.book_title_tv, "field 'book_title_tv'");
        view = finder.findRequiredView(source, R.id.book_content_tv, "field 'book_content_tv'");
        target.book_content_tv = finder.castView(view, R.id.book_content_tv, "field 'book_content_tv'");
        view = finder.findRequiredView(source, R.id.book_share_iv, "field 'book_share_iv'");
        target.book_share_iv = finder.castView(view, R.id.book_share_iv, "field 'book_share_iv'");
        view = finder.findRequiredView(source, R.id.book_collection_iv, "field 'book_collection_iv'");
        target.book_collection_iv = finder.castView(view, R.id.book_collection_iv, "field 'book_collection_iv'");
        view = finder.findRequiredView(source, R.id.castle_card_first_iv, "field 'castle_card_first_iv'");
        target.castle_card_first_iv = finder.castView(view, R.id.castle_card_first_iv, "field 'castle_card_first_iv'");
        view = finder.findRequiredView(source, R.id.castle_card_iv, "field 'castle_card_iv'");
        target.castle_card_iv = finder.castView(view, R.id.castle_card_iv, "field 'castle_card_iv'");
        view = finder.findRequiredView(source, R.id.castle_equiment_iv, "field 'castle_equiment_iv'");
        target.castle_equiment_iv = finder.castView(view, R.id.castle_equiment_iv, "field 'castle_equiment_iv'");
        view = finder.findRequiredView(source, R.id.castle_equipment_first_iv, "field 'castle_equipment_first_iv'");
        target.castle_equipment_first_iv = finder.castView(view, R.id.castle_equipment_first_iv, "field 'castle_equipment_first_iv'");
        view = finder.findRequiredView(source, R.id.castle_first_rl, "field 'castle_first_rl'");
        target.castle_first_rl = finder.castView(view, R.id.castle_first_rl, "field 'castle_first_rl'");
        view = finder.findRequiredView(source, R.id.castle_rl, "field 'castle_rl'");
        target.castle_rl = finder.castView(view, R.id.castle_rl, "field 'castle_rl'");
        view = finder.findRequiredView(source, R.id.castle_horse_first_iv, "field 'castle_horse_first_iv'");
        target.castle_horse_first_iv = finder.castView(view, R.id.castle_horse_first_iv, "field 'castle_horse_first_iv'");
        view = finder.findRequiredView(source, R.id.castle_horse_iv, "field 'castle_horse_iv'");
        target.castle_horse_iv = finder.castView(view, R.id.castle_horse_iv, "field 'castle_horse_iv'");
        view = finder.findRequiredView(source, R.id.castle_weapon_first_iv, "field 'castle_weapon_first_iv'");
        target.castle_weapon_first_iv = finder.castView(view, R.id.castle_weapon_first_iv, "field 'castle_weapon_first_iv'");
        view = finder.findRequiredView(source, R.id.castle_weapon_iv, "field 'castle_weapon_iv'");
        target.castle_weapon_iv = finder.castView(view, R.id.castle_weapon_iv, "field 'castle_weapon_iv'");
        view = finder.findRequiredView(source, R.id.castle_monster_first_iv, "field 'castle_monster_first_iv'");
        target.castle_monster_first_iv = finder.castView(view, R.id.castle_monster_first_iv, "field 'castle_monster_first_iv'");
        view = finder.findRequiredView(source, R.id.castle_monster_iv, "field 'castle_monster_iv'");
        target.castle_monster_iv = finder.castView(view, R.id.castle_monster_iv, "field 'castle_monster_iv'");
        view = finder.findRequiredView(source, R.id.expression_top_iv, "field 'expression_top_iv'");
        target.expression_top_iv = finder.castView(view, R.id.expression_top_iv, "field 'expression_top_iv'");
        // The doubled underscore is part of these three resource names, and field names and ids
        // must match character for character. They are bound in one, three, two order, which is
        // harmless because no binding here depends on another.
        view = finder.findRequiredView(source, R.id.expression_bottom__one_iv, "field 'expression_bottom__one_iv'");
        target.expression_bottom__one_iv = finder.castView(view, R.id.expression_bottom__one_iv, "field 'expression_bottom__one_iv'");
        view = finder.findRequiredView(source, R.id.expression_bottom__three_iv, "field 'expression_bottom__three_iv'");
        target.expression_bottom__three_iv = finder.castView(view, R.id.expression_bottom__three_iv, "field 'expression_bottom__three_iv'");
        view = finder.findRequiredView(source, R.id.expression_bottom__two_iv, "field 'expression_bottom__two_iv'");
        target.expression_bottom__two_iv = finder.castView(view, R.id.expression_bottom__two_iv, "field 'expression_bottom__two_iv'");
        // Bound as a plain RecyclerView with no layout manager or adapter; the fragment supplies
        // both after its data arrives.
        view = finder.findRequiredView(source, R.id.book_rv, "field 'book_rv'");
        target.book_rv = finder.castView(view, R.id.book_rv, "field 'book_rv'");
        view = finder.findRequiredView(source, R.id.castle_back_rl, "field 'castle_back_rl'");
        target.castle_back_rl = finder.castView(view, R.id.castle_back_rl, "field 'castle_back_rl'");
        view = finder.findRequiredView(source, R.id.castle_back_iv, "field 'castle_back_iv'");
        target.castle_back_iv = finder.castView(view, R.id.castle_back_iv, "field 'castle_back_iv'");
        view = finder.findRequiredView(source, R.id.gift_bn_iv, "field 'gift_bn_iv'");
        target.gift_bn_iv = finder.castView(view, R.id.gift_bn_iv, "field 'gift_bn_iv'");
        view = finder.findRequiredView(source, R.id.castleIv, "field 'castleIv'");
        target.castleIv = finder.castView(view, R.id.castleIv, "field 'castleIv'");
        // Last lookup in the order, so a missing id anywhere above leaves this field null as well.
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'to_top_iv'");
        target.to_top_iv = finder.castView(view, R.id.to_top_iv, "field 'to_top_iv'");

    }

    /**
     * Clears each field that bind assigned, in the same order, so target no longer references the
     * layout's views. Fragment code that runs after this, such as a delayed callback, sees null in
     * these fields. Listeners already set on the views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.scrollView = null;
        target.viewpage_vp = null;
        target.expression_bn_iv = null;
        target.book_bn_iv = null;
        target.castle_bn_iv = null;
        target.expression_bn_rl = null;
        target.book_bn_rl = null;
        target.castle_bn_rl = null;
        target.expression_bottom_ll = null;
        target.book_first_content_tv = null;
        target.book_first_iv = null;
        target.book_first_title_tv = null;
        target.book_first_rl = null;
        target.book_rl = null;
        target.book_title_tv = null;
        target.book_content_tv = null;
        target.book_share_iv = null;
        target.book_collection_iv = null;
        target.castle_card_first_iv = null;
        target.castle_card_iv = null;
        target.castle_equiment_iv = null;
        target.castle_equipment_first_iv = null;
        target.castle_first_rl = null;
        target.castle_rl = null;
        target.castle_horse_first_iv = null;
        target.castle_horse_iv = null;
        target.castle_weapon_first_iv = null;
        target.castle_weapon_iv = null;
        target.castle_monster_first_iv = null;
        target.castle_monster_iv = null;
        target.expression_top_iv = null;
        target.expression_bottom__one_iv = null;
        target.expression_bottom__three_iv = null;
        target.expression_bottom__two_iv = null;
        target.book_rv = null;
        target.castle_back_rl = null;
        target.castle_back_iv = null;
        target.gift_bn_iv = null;
        target.castleIv = null;
        target.to_top_iv = null;

    }
}
