/*
 * Attaches PortraitSettigActivity.gridviewGv to the GridView with id gridview_gv, found in source
 * or, by default, in the window's decor view. unbind clears that field and this object's target,
 * so a second unbind throws IllegalStateException.
 */
package com.torrato.aomeijia.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class PortraitSettigActivity_ViewBinding implements Unbinder {
    private PortraitSettigActivity target;

    @UiThread
    public PortraitSettigActivity_ViewBinding(PortraitSettigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PortraitSettigActivity_ViewBinding(PortraitSettigActivity target, View source) {
        this.target = target;
        // Fails if the layout has no view with this id of type GridView.
        target.gridviewGv = Utils.findRequiredViewAsType(source, R.id.gridview_gv, "field 'gridviewGv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PortraitSettigActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gridviewGv = null;
    }
}
