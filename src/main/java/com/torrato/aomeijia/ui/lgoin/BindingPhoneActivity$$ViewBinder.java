/*
 * Wires a BindingPhoneActivity's views to its fields and click handler. bind looks up each
 * required view by id in source and casts it into the matching field. For the two buttons it also
 * installs a listener that forwards the click to target.onClick. unbind sets all four fields back
 * to null.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phone_et'");
        target.phone_et = finder.castView(view, R.id.phone_et, "field 'phone_et'");
        view = finder.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'onClick'");
        target.code_btn = finder.castView(view, R.id.code_btn, "field 'code_btn'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so rapid taps on either button don't fire two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.code_et, "field 'code_et'");
        target.code_et = finder.castView(view, R.id.code_et, "field 'code_et'");
        view = finder.findRequiredView(source, R.id.binding_btn, "field 'binding_btn' and method 'onClick'");
        target.binding_btn = finder.castView(view, R.id.binding_btn, "field 'binding_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields drops the view references; the activity's TimeCount checks code_btn for
     * null before touching it.
     */
    @Override
    public void unbind(T target) {
        target.phone_et = null;
        target.code_btn = null;
        target.code_et = null;
        target.binding_btn = null;
    }
}
