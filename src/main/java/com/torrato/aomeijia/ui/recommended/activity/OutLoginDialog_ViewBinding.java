/*
 * Attaches click handling for OutLoginDialog. Both the cancel and confirm views are found by id
 * under the given root and given listeners that pass the clicked view to onFinish, which tells
 * them apart by id. No fields of the dialog are assigned, so unbind only detaches the two
 * listeners and drops the references.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class OutLoginDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private OutLoginDialog target;

    private View view2131689891;
    private View view2131689742;

    /**
     * Searches from the decor view, so the dialog's content must already be set.
     */
    @UiThread
    public OutLoginDialog_ViewBinding(OutLoginDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if either id is absent from source.
     */
    @UiThread
    public OutLoginDialog_ViewBinding(final OutLoginDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onFinish'");
        view2131689891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onFinish'");
        view2131689742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish(clickedView);
            }
        });
    }

    /**
     * Nulls target before detaching the listeners; calling it again hits the null check and
     * throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        view2131689891.setOnClickListener(null);
        view2131689891 = null;
        view2131689742.setOnClickListener(null);
        view2131689742 = null;
    }
}
