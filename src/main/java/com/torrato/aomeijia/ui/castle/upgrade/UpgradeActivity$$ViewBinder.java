/*
 * Connects UpgradeActivity's views to its fields and sends clicks on the upgrade button and the
 * root layout to its click method. Each lookup carries a description that is used in the error
 * when a required view is absent. DebouncingOnClickListener filters out rapid repeat taps.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.mine.mengde.AmountView;

public class UpgradeActivity$$ViewBinder<T extends UpgradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.upgrade_view, "field 'upgrade_view'");
        target.upgrade_view = (UpgradeSelectView) finder.castView(view, R.id.upgrade_view, "field 'upgrade_view'");
        view = (View) finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.amount = (AmountView) finder.castView(view, R.id.amount, "field 'amount'");
        // The same view fills the upgrade field and also receives the click listener.
        view = (View) finder.findRequiredView(source, R.id.upgrade, "field 'upgrade' and method 'click'");
        target.upgrade = (Button) finder.castView(view, R.id.upgrade, "field 'upgrade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The root layout is wired for clicks only; no field stores it.
        view = (View) finder.findRequiredView(source, R.id.activity_upgrade, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields only; the click listeners set in bind stay attached to the views.
        target.upgrade_view = null;
        target.amount = null;
        target.upgrade = null;
    }
}
