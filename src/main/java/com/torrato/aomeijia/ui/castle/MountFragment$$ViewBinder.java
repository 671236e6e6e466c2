/*
 * Attaches MountFragment's views to its fields and click handlers through ButterKnife, and
 * detaches them again. bind finds each required view in the source by id, casts it to the field's
 * type and stores it on the target. The two filter containers also get click listeners that
 * forward to target.onClick. unbind nulls the same eight fields, so bind has to run before the
 * fragment touches any of them.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MountFragment$$ViewBinder<T extends MountFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // missing any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.filterRightIv, "field 'filterRightIv'");
        target.filterRightIv = finder.castView(view, R.id.filterRightIv, "field 'filterRightIv'");
        view = finder.findRequiredView(source, R.id.filterRightTv, "field 'filterRightTv'");
        target.filterRightTv = finder.castView(view, R.id.filterRightTv, "field 'filterRightTv'");
        view = finder.findRequiredView(source, R.id.filterRightRl, "field 'filterRightRl' and method 'onClick'");
        target.filterRightRl = finder.castView(view, R.id.filterRightRl, "field 'filterRightRl'");
        // The debouncing listener drops rapid repeat taps before doClick runs, so one burst of
        // taps on the right filter reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.filterLeftRltIv, "field 'filterLeftRltIv'");
        target.filterLeftRltIv = finder.castView(view, R.id.filterLeftRltIv, "field 'filterLeftRltIv'");
        view = finder.findRequiredView(source, R.id.filterLeftRltTv, "field 'filterLeftRltTv'");
        target.filterLeftRltTv = finder.castView(view, R.id.filterLeftRltTv, "field 'filterLeftRltTv'");
        view = finder.findRequiredView(source, R.id.filterLeftRl, "field 'filterLeftRl' and method 'onClick'");
        target.filterLeftRl = finder.castView(view, R.id.filterLeftRl, "field 'filterLeftRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The field cardGv is filled from the view with id cardLv, so a rename on either side must
        // be matched here and in the @Bind on the field.
        view = finder.findRequiredView(source, R.id.cardLv, "field 'cardGv'");
        target.cardGv = finder.castView(view, R.id.cardLv, "field 'cardGv'");
        view = finder.findRequiredView(source, R.id.emptyViewIv, "field 'emptyViewIv'");
        target.emptyViewIv = finder.castView(view, R.id.emptyViewIv, "field 'emptyViewIv'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; the click listeners stay attached to the views
        // themselves.
        target.filterRightIv = null;
        target.filterRightTv = null;
        target.filterRightRl = null;
        target.filterLeftRltIv = null;
        target.filterLeftRltTv = null;
        target.filterLeftRl = null;
        target.cardGv = null;
        target.emptyViewIv = null;
    }
}
