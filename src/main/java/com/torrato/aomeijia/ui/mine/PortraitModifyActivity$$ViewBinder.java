/*
 * Wires the portrait-editing screen's views into the activity's fields. bind looks up each
 * required view by id in the source, casts it into the matching field, and adds a click listener
 * to the portrait image and the username row that forwards the click to target.onClick. unbind
 * clears the same five fields. Fields read before bind runs, or after unbind, are null.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class PortraitModifyActivity$$ViewBinder<T extends PortraitModifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv' and method 'onClick'");
        target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
        // The debouncing listener ignores clicks that come in quick succession, so one tap cannot
        // open the photo popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backIv is bound without a listener, so the activity handles none of its clicks.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view = finder.findRequiredView(source, R.id.username_rl, "field 'usernameRl' and method 'onClick'");
        target.usernameRl = finder.castView(view, R.id.username_rl, "field 'usernameRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gridview_gv, "field 'gridviewGv'");
        target.gridviewGv = finder.castView(view, R.id.gridview_gv, "field 'gridviewGv'");
    }

    /**
     * Nulling the fields drops the activity's references to its views.
     */
    @Override public void unbind(T target) {
        target.portraitIv = null;
        target.backIv = null;
        target.usernameTv = null;
        target.usernameRl = null;
        target.gridviewGv = null;
    }
}
