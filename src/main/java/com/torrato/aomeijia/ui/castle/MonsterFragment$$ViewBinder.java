/*
 * Binds the fragment's six view fields from a layout source and clears them again. bind finds each
 * required view by id, casts it and stores it on the target; unbind sets every one of those fields
 * back to null. ButterKnife calls bind first, once the views exist, so the target's fields are
 * usable only between the two calls.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MonsterFragment$$ViewBinder<T extends com.torrato.aomeijia.ui.castle.MonsterFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filterRightIv, "field 'filterRightIv'");
        target.filterRightIv = finder.castView(view, R.id.filterRightIv, "field 'filterRightIv'");
        view = finder.findRequiredView(source, R.id.filterRightTv, "field 'filterRightTv'");
        target.filterRightTv = finder.castView(view, R.id.filterRightTv, "field 'filterRightTv'");
        // findRequiredView fails with an error naming this field and method if the id is not
        // found, so a missing view shows up as soon as bind runs.
        view = finder.findRequiredView(source, R.id.filterRightRl, "field 'filterRightRl' and method 'onClick'");
        target.filterRightRl = finder.castView(view, R.id.filterRightRl, "field 'filterRightRl'");
        // Only the filter container gets a click handler, and it forwards to the target's onClick;
        // the debouncing listener ignores rapid repeat taps, so a double tap cannot open the popup
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                  android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.classNameTv, "field 'classNameTv'");
        target.classNameTv = finder.castView(view, R.id.classNameTv, "field 'classNameTv'");
        view = finder.findRequiredView(source, R.id.cardLv, "field 'cardLv'");
        target.cardLv = finder.castView(view, R.id.cardLv, "field 'cardLv'");
        view = finder.findRequiredView(source, R.id.emptyViewIv, "field 'emptyViewIv'");
        target.emptyViewIv = finder.castView(view, R.id.emptyViewIv, "field 'emptyViewIv'");
    }

    /**
     * Nulling the fields drops the fragment's references to the old views, so they can be released
     * after the view is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.filterRightIv = null;
        target.filterRightTv = null;
        target.filterRightRl = null;
        target.classNameTv = null;
        target.cardLv = null;
        target.emptyViewIv = null;
    }
}
