/*
 * Binds the password-change screen's four views into its fields by resource id, and routes clicks
 * on three of them into the activity's single onClick(View), which switches on the view id. unbind
 * nulls the same four fields, and the activity's countdown timer relies on that by checking its
 * button field for null before touching it.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv' and method 'onClick'");
        target.getVerifycodeTv = finder.castView(view, R.id.get_verifycode_tv, "field 'getVerifycodeTv'");
        // DebouncingOnClickListener filters rapid repeated clicks before they reach doClick, so a
        // double tap on the send-code button does not fire two requests through onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.verifycode_et, "field 'verifycodeEt' and method 'onClick'");
        target.verifycodeEt = finder.castView(view, R.id.verifycode_et, "field 'verifycodeEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onClick'");
        target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields is what lets TimeCount detect a torn-down screen: a tick that arrives
     * after unbind sees getVerifycodeTv as null and skips the view update.
     */
    @Override
    public void unbind(T target) {
        target.phoneEt = null;
        target.getVerifycodeTv = null;
        target.verifycodeEt = null;
        target.nextTv = null;
    }
}
