/*
 * Binds today's recommendation screen. Seven layout views go into the activity's fields through
 * required lookups. Each id in CLICKS gets a debounced listener that passes the tapped view to
 * onViewClicked. The same clicked views are then cast into the activity's button fields, so one
 * lookup serves both the listener and the field. Unbind clears every field and listener and may
 * run once.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

import foundation.zoom.PhotoView;

/**
 * Wires the annotated fields of today's recommendation and its five clicks (back, more, 查看更多, 查看专辑,
 * reward) onto the activity, and clears them again on unbind.
 */
public class TodayRecommendActivity_ViewBinding implements Unbinder {
    /**
     * The order of these ids matters, because each clickViews slot is cast to a fixed type below.
     * Index 0 must be an ImageView for ivBack, index 1 an ImageView for iv_more, and indexes 2 to
     * 4 TextViews. Reordering or inserting ids throws ClassCastException at bind time.
     */
    private static final int[] CLICKS = {R.id.iv_back, R.id.iv_more, R.id.tv_look_more, R.id.tv_look_album, R.id.tv_reward};
    private TodayRecommendActivity target;
    /**
     * Sized from CLICKS, so there is one slot for each clicked view; unbind walks this array to
     * detach the listeners.
     */
    private final View[] clickViews = new View[CLICKS.length];

    @UiThread
    public TodayRecommendActivity_ViewBinding(TodayRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TodayRecommendActivity_ViewBinding(final TodayRecommendActivity target, View source) {
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", PhotoView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.desLL = Utils.findRequiredViewAsType(source, R.id.desLL, "field 'desLL'", LinearLayout.class);
        target.desSV = Utils.findRequiredViewAsType(source, R.id.des_SV, "field 'desSV'", NestedScrollView.class);
        target.layout_bottom_describe = Utils.findRequiredViewAsType(source, R.id.layout_bottom_describe, "field 'layout_bottom_describe'", LinearLayout.class);
        target.todayHead = Utils.findRequiredViewAsType(source, R.id.today_head, "field 'todayHead'", RelativeLayout.class);
        target.todayFooter = Utils.findRequiredViewAsType(source, R.id.today_footer, "field 'todayFooter'", LinearLayout.class);
        for (int i = 0; i < CLICKS.length; i++) {
            // A missing id fails here with the method description, before any listener is set on
            // that view.
            View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
            clickViews[i] = view;
            // All five listeners call onViewClicked, so it must tell back, more, look more, album
            // and reward apart by the id of p0.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
        // These casts depend on the order of CLICKS; each field reuses the view already found for
        // its listener.
        target.ivBack = (ImageView) clickViews[0];
        target.iv_more = (ImageView) clickViews[1];
        target.tvLookMore = (TextView) clickViews[2];
        target.tv_look_album = (TextView) clickViews[3];
        target.tvReward = (TextView) clickViews[4];
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
        target.tv_desc = null;
        target.desLL = null;
        target.desSV = null;
        target.layout_bottom_describe = null;
        target.todayHead = null;
        target.todayFooter = null;
        target.ivBack = null;
        target.iv_more = null;
        target.tvLookMore = null;
        target.tv_look_album = null;
        target.tvReward = null;
        // The constructor either fills every slot or throws, so after a successful bind no slot
        // here is null.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
