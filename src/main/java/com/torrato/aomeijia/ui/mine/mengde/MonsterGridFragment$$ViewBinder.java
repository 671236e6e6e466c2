/*
 * Connects MonsterGridFragment to its layout through ButterKnife. bind finds the grid and the
 * exchange button in the source view and stores them in the fragment's fields. Debounced clicks on
 * the button go to the fragment's click method. unbind sets both fields to null so the fragment
 * stops holding the views.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MonsterGridFragment$$ViewBinder<T extends com.torrato.aomeijia.ui.mine.mengde.MonsterGridFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.monster_icon_grid, "field 'monster_icon_grid'");
        //noinspection unchecked
        target.monster_icon_grid = (GridView) finder.castView(view, R.id.monster_icon_grid, "field 'monster_icon_grid'");
        view = finder.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'click'");
        //noinspection unchecked
        target.exchange = (Button) finder.castView(view, R.id.exchange, "field 'exchange'");
        // DebouncingOnClickListener drops taps that come in quick succession, so a burst of taps
        // reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.monster_icon_grid = null;
        target.exchange = null;
    }
}
