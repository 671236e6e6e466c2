/*
 * Binds the card-bag screen's five views into its fields by id. Only the open-all text view gets a
 * click listener, which calls the activity's no-argument onClick. unbind nulls all five fields.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MyCardPackageActivity$$ViewBinder<T extends MyCardPackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.card_package_num_tv, "field 'cardPackageNumTv'");
        target.cardPackageNumTv = finder.castView(view, R.id.card_package_num_tv, "field 'cardPackageNumTv'");
        view = finder.findRequiredView(source, R.id.card_package_image_top_iv, "field 'cardPackageImageTopIv'");
        target.cardPackageImageTopIv = finder.castView(view, R.id.card_package_image_top_iv, "field 'cardPackageImageTopIv'");
        view = finder.findRequiredView(source, R.id.card_package_image_iv, "field 'cardPackageImageIv'");
        target.cardPackageImageIv = finder.castView(view, R.id.card_package_image_iv, "field 'cardPackageImageIv'");
        view = finder.findRequiredView(source, R.id.card_package_frame_tv, "field 'cardPackageFrameTv'");
        target.cardPackageFrameTv = finder.castView(view, R.id.card_package_frame_tv, "field 'cardPackageFrameTv'");
        // The description string names both the field and the method, so a missing id reports both
        // bindings in the error raised by findRequiredView.
        view = finder.findRequiredView(source, R.id.card_package_open_all_tv, "field 'cardPackageOpenAllTv' and method 'onClick'");
        target.cardPackageOpenAllTv = finder.castView(view, R.id.card_package_open_all_tv, "field 'cardPackageOpenAllTv'");
        // The listener discards the clicked view because the target's onClick takes no argument;
        // only this one view triggers it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Nulls every bound view so the activity holds no view references after its onDestroy calls
     * unbind.
     */
    @Override
    public void unbind(T target) {
        target.cardPackageNumTv = null;
        target.cardPackageImageTopIv = null;
        target.cardPackageImageIv = null;
        target.cardPackageFrameTv = null;
        target.cardPackageOpenAllTv = null;
    }
}
