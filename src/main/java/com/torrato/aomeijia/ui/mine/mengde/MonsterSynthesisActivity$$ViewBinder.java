/*
 * Binds the views of the monster synthesis screen to the activity's fields and wires their clicks,
 * and later clears those fields. bind looks up each view in source by resource id, casts it to the
 * field's type and assigns it. It gives five views a debouncing click listener, and each listener
 * forwards to the activity's single click(View) method. unbind nulls the same fields that bind
 * assigned; it leaves the listeners in place.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MonsterSynthesisActivity$$ViewBinder<T extends MonsterSynthesisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, so every id listed here must exist
   * in the inflated layout before bind runs. The description string only names the field or method
   * in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_synthesis, "field 'top_synthesis'");
    target.top_synthesis = finder.castView(view, R.id.top_synthesis, "field 'top_synthesis'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.top_success, "field 'top_success'");
    target.top_success = finder.castView(view, R.id.top_success, "field 'top_success'");
    // monster_container is both stored in a field and made clickable. The activity's onCreate
    // calls performClick on it, which selects the monster tab at start-up through this listener.
    view = finder.findRequiredView(source, R.id.monster_container, "field 'monster_container' and method 'click'");
    target.monster_container = finder.castView(view, R.id.monster_container, "field 'monster_container'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled. This stops a double tap from, for example, sending two upgrade requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_container, "field 'card_container' and method 'click'");
    target.card_container = finder.castView(view, R.id.card_container, "field 'card_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.monster_grid, "field 'monster_grid'");
    target.monster_grid = finder.castView(view, R.id.monster_grid, "field 'monster_grid'");
    view = finder.findRequiredView(source, R.id.card_grid, "field 'card_grid'");
    target.card_grid = finder.castView(view, R.id.card_grid, "field 'card_grid'");
    view = finder.findRequiredView(source, R.id.monster_icon, "field 'monster_icon'");
    target.monster_icon = finder.castView(view, R.id.monster_icon, "field 'monster_icon'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.card_img, "field 'card_img'");
    target.card_img = finder.castView(view, R.id.card_img, "field 'card_img'");
    view = finder.findRequiredView(source, R.id.need_monster_num, "field 'need_monster_num'");
    target.need_monster_num = finder.castView(view, R.id.need_monster_num, "field 'need_monster_num'");
    view = finder.findRequiredView(source, R.id.need_card_num, "field 'need_card_num'");
    target.need_card_num = finder.castView(view, R.id.need_card_num, "field 'need_card_num'");
    view = finder.findRequiredView(source, R.id.monster_icon_large, "field 'monster_icon_large'");
    target.monster_icon_large = finder.castView(view, R.id.monster_icon_large, "field 'monster_icon_large'");
    view = finder.findRequiredView(source, R.id.level_large, "field 'level_large'");
    target.level_large = finder.castView(view, R.id.level_large, "field 'level_large'");
    view = finder.findRequiredView(source, R.id.success_container, "field 'success_container'");
    target.success_container = finder.castView(view, R.id.success_container, "field 'success_container'");
    // monster, back and upgrade have no field in the activity and are only looked up to attach a
    // listener. This is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.monster, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Exactly the fifteen fields assigned in bind are nulled here. A field added to bind must also
   * be added here, or the activity keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.top_synthesis = null;
    target.bottom = null;
    target.top_success = null;
    target.monster_container = null;
    target.card_container = null;
    target.monster_grid = null;
    target.card_grid = null;
    target.monster_icon = null;
    target.level = null;
    target.card_img = null;
    target.need_monster_num = null;
    target.need_card_num = null;
    target.monster_icon_large = null;
    target.level_large = null;
    target.success_container = null;
  }
}
