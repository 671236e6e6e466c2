/*
 * Connects the views in CastleFragment's layout to its fields, and sends three of those views'
 * clicks to its onClick. bind looks up each view by id, casts it to the field's type and stores it
 * on the target. It also hangs a debouncing click listener on giftShopIv, compoundRl and
 * openHostilitiesRl. unbind clears every field that bind set. CastleFragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so ButterKnife uses
 * this class between those two calls.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class CastleFragment$$ViewBinder<T extends CastleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view only needs to stay in hand until
        // it is cast and, for the clickable views, given its listener.
        View view;
        // findRequiredView fails when the id is missing from source, and its error text is the
        // description string. A layout change that drops any of these ids therefore breaks binding
        // at once, not at first use.
        view = finder.findRequiredView(source, R.id.giftShopIv, "field 'giftShopIv' and method 'onClick'");
        target.giftShopIv = (ImageView) finder.castView(view, R.id.giftShopIv, "field 'giftShopIv'");
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so that the anonymous listener can capture it. All three
                // listeners call the same onClick, which tells the views apart by getId.
                target.onClick(p0);
            }
        });
        // Views that have no click handler are only looked up and cast. A view of the wrong type
        // fails in castView, with the field description as its message.
        view = finder.findRequiredView(source, R.id.headerBackRl, "field 'headerBackRl'");
        target.headerBackRl = (RelativeLayout) finder.castView(view, R.id.headerBackRl, "field 'headerBackRl'");
        view = finder.findRequiredView(source, R.id.memberAvatarIv, "field 'memberAvatarIv'");
        target.memberAvatarIv = (ImageView) finder.castView(view, R.id.memberAvatarIv, "field 'memberAvatarIv'");
        view = finder.findRequiredView(source, R.id.countryNameTv, "field 'countryNameTv'");
        target.countryNameTv = (TextView) finder.castView(view, R.id.countryNameTv, "field 'countryNameTv'");
        view = finder.findRequiredView(source, R.id.nicknameTv, "field 'nicknameTv'");
        target.nicknameTv = (TextView) finder.castView(view, R.id.nicknameTv, "field 'nicknameTv'");
        view = finder.findRequiredView(source, R.id.countryImgRl, "field 'countryImgRl'");
        target.countryImgRl = (RelativeLayout) finder.castView(view, R.id.countryImgRl, "field 'countryImgRl'");
        view = finder.findRequiredView(source, R.id.monsterRb, "field 'monsterRb'");
        target.monsterRb = (RadioButton) finder.castView(view, R.id.monsterRb, "field 'monsterRb'");
        view = finder.findRequiredView(source, R.id.weaponsRb, "field 'weaponsRb'");
        target.weaponsRb = (RadioButton) finder.castView(view, R.id.weaponsRb, "field 'weaponsRb'");
        view = finder.findRequiredView(source, R.id.equipmentRb, "field 'equipmentRb'");
        target.equipmentRb = (RadioButton) finder.castView(view, R.id.equipmentRb, "field 'equipmentRb'");
        view = finder.findRequiredView(source, R.id.mountRb, "field 'mountRb'");
        target.mountRb = (RadioButton) finder.castView(view, R.id.mountRb, "field 'mountRb'");
        view = finder.findRequiredView(source, R.id.cardRb, "field 'cardRb'");
        target.cardRb = (RadioButton) finder.castView(view, R.id.cardRb, "field 'cardRb'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.castleFL, "field 'castleFL'");
        target.castleFL = (FrameLayout) finder.castView(view, R.id.castleFL, "field 'castleFL'");
        view = finder.findRequiredView(source, R.id.compoundRl, "field 'compoundRl' and method 'onClick'");
        target.compoundRl = (RelativeLayout) finder.castView(view, R.id.compoundRl, "field 'compoundRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.openHostilitiesRl, "field 'openHostilitiesRl' and method 'onClick'");
        target.openHostilitiesRl = (RelativeLayout) finder.castView(view, R.id.openHostilitiesRl, "field 'openHostilitiesRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.memberGoldTv, "field 'memberGoldTv'");
        target.memberGoldTv = (TextView) finder.castView(view, R.id.memberGoldTv, "field 'memberGoldTv'");
        view = finder.findRequiredView(source, R.id.memberGoldLl1, "field 'memberGoldLl1'");
        target.memberGoldLl1 = (LinearLayout) finder.castView(view, R.id.memberGoldLl1, "field 'memberGoldLl1'");
        view = finder.findRequiredView(source, R.id.memberGoldIv, "field 'memberGoldIv'");
        target.memberGoldIv = (ImageView) finder.castView(view, R.id.memberGoldIv, "field 'memberGoldIv'");
        view = finder.findRequiredView(source, R.id.memberRankTv, "field 'memberRankTv'");
        target.memberRankTv = (TextView) finder.castView(view, R.id.memberRankTv, "field 'memberRankTv'");
        // The layout id memberRank fills the field memberRankLl. The description names the field,
        // so any error points to the Java name, not to the id.
        view = finder.findRequiredView(source, R.id.memberRank, "field 'memberRankLl'");
        target.memberRankLl = (LinearLayout) finder.castView(view, R.id.memberRank, "field 'memberRankLl'");
        view = finder.findRequiredView(source, R.id.memberRankIv, "field 'memberRankIv'");
        target.memberRankIv = (ImageView) finder.castView(view, R.id.memberRankIv, "field 'memberRankIv'");
        view = finder.findRequiredView(source, R.id.guideRl, "field 'guideRl'");
        target.guideRl = (RelativeLayout) finder.castView(view, R.id.guideRl, "field 'guideRl'");
        view = finder.findRequiredView(source, R.id.guideIv, "field 'guideIv'");
        target.guideIv = (ImageView) finder.castView(view, R.id.guideIv, "field 'guideIv'");
    }

    @Override
    public void unbind(T target) {
        target.giftShopIv = null;
        target.headerBackRl = null;
        target.memberAvatarIv = null;
        target.countryNameTv = null;
        target.nicknameTv = null;
        target.countryImgRl = null;
        target.monsterRb = null;
        target.weaponsRb = null;
        target.equipmentRb = null;
        target.mountRb = null;
        target.cardRb = null;
        target.radioGroup = null;
        target.castleFL = null;
        target.compoundRl = null;
        target.openHostilitiesRl = null;
        target.memberGoldTv = null;
        target.memberGoldLl1 = null;
        target.memberGoldIv = null;
        target.memberRankTv = null;
        target.memberRankLl = null;
        target.memberRankIv = null;
        target.guideRl = null;
        target.guideIv = null;
    }
}
