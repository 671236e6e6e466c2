/*
 * Connects the emoji fragment's layout views to its fields and click handlers through ButterKnife.
 * `bind` looks up seven views in `source`, stores each in the matching field of `target`, and
 * gives the five tappable ones a debouncing click listener that forwards to one of the fragment's
 * `onClick` overloads. `unbind` clears the same seven fields, so the fragment's null checks on
 * `listLv` can tell that the view is gone.
 */
package com.torrato.aomeijia.ui.emojis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;

public class EmojisFragment$$ViewBinder<T extends EmojisFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails the bind if the id is absent from `source`. The quoted
        // description names the field and method in that error message.
        view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
        target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
        view = finder.findRequiredView(source, R.id.paint_iv, "field 'paintIv' and method 'onClick'");
        target.paintIv = finder.castView(view, R.id.paint_iv, "field 'paintIv'");
        // The debouncing listener passes the tapped view to `onClick(View)`, whose switch on the
        // view id chooses the action for the paint, search and cancel views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onClick'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
        target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
        target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
        view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'onClick'");
        target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The to-top view calls the no-argument `onClick()` overload instead, which
                // scrolls the list back to its first row.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields after the view is destroyed is what makes the `listLv == null`
        // checks in the fragment's network callbacks return early.
        target.listLv = null;
        target.paintIv = null;
        target.searchEt = null;
        target.cancelTv = null;
        target.searchTv = null;
        target.searchLl = null;
        target.toTopIv = null;
    }
}
