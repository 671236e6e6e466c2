/*
 * Connects RevisePasswordActivity's bound fields and click handlers to its views. The constructor
 * looks up the required views in source and fills the activity's tv_get_code, et_photo and et_code
 * fields. It installs debouncing click listeners that call onGetCode, onNext and onFinish, keeping
 * those views so unbind can detach them. unbind clears the fields and listeners once, and a second
 * call throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.aomeijia.R;

public class RevisePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on the first unbind. A null value marks the bindings as
     * already cleared.
     */
    private RevisePasswordActivity target;

    /**
     * Each field keeps a view that got a click listener, so unbind can remove it.
     */
    private View view2131689757;
    private View view2131689758;
    private View view2131689719;

    @UiThread
    public RevisePasswordActivity_ViewBinding(RevisePasswordActivity target) {
        // Searches the window's decor view, so each required id must be present in the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RevisePasswordActivity_ViewBinding(final RevisePasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onGetCode'");
        // tv_get_code is both a field and a click source. It is found once, cast to TextView for
        // the field, and then given the onGetCode listener.
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        view2131689757 = view;
        // The debouncing listener ignores fast repeat taps, adding to the guard in getCode that
        // disables the button during a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetCode();
            }
        });
        target.et_photo = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'et_photo'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
        view2131689758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // The back view calls onFinish, which only closes the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
        view2131689719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RevisePasswordActivity target = this.target;
        // Throws on a repeated call. target is cleared first, so the later field and listener
        // resets run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_get_code = null;
        target.et_photo = null;
        target.et_code = null;

        // Detaching each listener drops the views' references back to the activity, and then the
        // view fields are cleared.
        view2131689757.setOnClickListener(null);
        view2131689757 = null;
        view2131689758.setOnClickListener(null);
        view2131689758 = null;
        view2131689719.setOnClickListener(null);
        view2131689719 = null;
    }
}
