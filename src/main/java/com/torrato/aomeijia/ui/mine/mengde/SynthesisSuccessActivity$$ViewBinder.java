/*
 * Connects SynthesisSuccessActivity to its layout through ButterKnife. bind stores the two gold
 * TextViews on the activity and sends debounced clicks on exchange_success to the activity's click
 * method. The clicked view is not kept in a field, so unbind clears only the two TextViews.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class SynthesisSuccessActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.mine.mengde.SynthesisSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_coin, "field 'my_coin'");
        //noinspection unchecked
        target.my_coin = (TextView) finder.castView(view, R.id.my_coin, "field 'my_coin'");
        view = finder.findRequiredView(source, R.id.incremented_gold, "field 'incremented_gold'");
        //noinspection unchecked
        target.incremented_gold = (TextView) finder.castView(view, R.id.incremented_gold, "field 'incremented_gold'");
        // The description names only the method, because this view is used just to attach the
        // click listener.
        view = finder.findRequiredView(source, R.id.exchange_success, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.my_coin = null;
        target.incremented_gold = null;
    }
}
