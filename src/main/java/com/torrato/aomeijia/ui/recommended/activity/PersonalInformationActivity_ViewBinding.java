/*
 * Connects PersonalInformationActivity's bound fields and click handlers to its views. The
 * constructor looks up each required view in source, assigns typed views into the activity's
 * fields, and installs a debouncing click listener on each clickable view. It keeps each clicked
 * view in a field so unbind can later detach it. unbind must run once: it clears the activity's
 * view fields and listeners, and a second call throws.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.torrato.aomeijia.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It serves as the marker that prevents a second
     * unbind.
     */
    private PersonalInformationActivity target;

    /**
     * Each of these fields holds a view that received a click listener, kept only so unbind can
     * remove that listener.
     */
    private View view2131689906;
    private View view2131689719;
    private View view2131689900;
    private View view2131689902;
    private View view2131689905;
    private View view2131689909;

    @UiThread
    public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
        // Binds against the window's decor view, so every id below must exist somewhere in the
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target, View source) {
        this.target = target;

        View view;
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        // tv_sex is both a bound field and a click source. The view is looked up once, cast for
        // the field, and then given the onEditName listener.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onEditName'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        view2131689905 = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps one tap from starting a
        // child activity or request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditName(p0);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", CircularImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view2131689719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_birthday, "method 'onSelectBirthday'");
        view2131689906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectBirthday();
            }
        });
        // The user-name row also routes to onEditName, which has an empty case for this id, so
        // tapping it has no effect.
        view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onEditName'");
        view2131689900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onEditName'");
        view2131689902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_select_photo, "method 'onSelectHead'");
        view2131689909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectHead();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInformationActivity target = this.target;
        // Clearing target before the views makes a repeated unbind fail fast instead of touching
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_birthday = null;
        target.tv_sex = null;
        target.tv_user_name = null;
        target.tv_nickname = null;
        target.iv_head_img = null;

        // Listeners are detached as well as references dropped, so the views no longer point back
        // into the activity.
        view2131689905.setOnClickListener(null);
        view2131689905 = null;
        view2131689719.setOnClickListener(null);
        view2131689719 = null;
        view2131689906.setOnClickListener(null);
        view2131689906 = null;
        view2131689900.setOnClickListener(null);
        view2131689900 = null;
        view2131689902.setOnClickListener(null);
        view2131689902 = null;
        view2131689909.setOnClickListener(null);
        view2131689909 = null;
    }
}
