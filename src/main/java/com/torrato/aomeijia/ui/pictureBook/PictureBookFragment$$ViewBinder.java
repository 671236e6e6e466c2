/*
 * Connects a PictureBookFragment to the views of its inflated layout. bind looks up six views by
 * id and stores each in the matching fragment field. For the favorite and share images it also
 * installs a click listener that forwards to the fragment's onClick. unbind clears the same six
 * fields. The fragment calls bind from onCreateView and unbind from onDestroyView, so these fields
 * are non-null only between those two calls.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class PictureBookFragment$$ViewBinder<T extends PictureBookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when the id is absent, so a
        // layout missing any of these views fails here at bind time instead of later with a null
        // field.
        view = finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
        target.layoutHeader = finder.castView(view, R.id.layout_header, "field 'layoutHeader'");
        view = finder.findRequiredView(source, R.id.pbEnshrineIv, "field 'pbEnshrineIv' and method 'onClick'");
        target.pbEnshrineIv = finder.castView(view, R.id.pbEnshrineIv, "field 'pbEnshrineIv'");
        // DebouncingOnClickListener drops further taps until a re-enable it posts to the main
        // thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pbShareIv, "field 'pbShareIv' and method 'onClick'");
        target.pbShareIv = finder.castView(view, R.id.pbShareIv, "field 'pbShareIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pb_descTv, "field 'pbDescTv'");
        target.pbDescTv = finder.castView(view, R.id.pb_descTv, "field 'pbDescTv'");
        view = finder.findRequiredView(source, R.id.pb_nameTv, "field 'pbNameTv'");
        target.pbNameTv = finder.castView(view, R.id.pb_nameTv, "field 'pbNameTv'");
        view = finder.findRequiredView(source, R.id.pb_coversRv, "field 'pbCoversRv'");
        target.pbCoversRv = finder.castView(view, R.id.pb_coversRv, "field 'pbCoversRv'");
    }

    @Override
    public void unbind(T target) {
        target.layoutHeader = null;
        target.pbEnshrineIv = null;
        target.pbShareIv = null;
        target.pbDescTv = null;
        target.pbNameTv = null;
        target.pbCoversRv = null;
    }
}
