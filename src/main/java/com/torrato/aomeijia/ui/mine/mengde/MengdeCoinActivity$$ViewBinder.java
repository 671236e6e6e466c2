/*
 * Finds each required view by id inside the source, casts it to the target activity's field type
 * and stores it there, then attaches a DebouncingOnClickListener to the five clickable views
 * (last, next, gift, collapse, back). All five listeners forward to the single target.click, which
 * tells the views apart by id. unbind clears the stored view fields so the activity stops
 * referencing them.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class MengdeCoinActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout. castView fails when
    // the view is not of the field's type. Both use the quoted description in their error text.
    view = finder.findRequiredView(source, R.id.num_to_try, "field 'num_to_try'");
    target.num_to_try = finder.castView(view, R.id.num_to_try, "field 'num_to_try'");
    view = finder.findRequiredView(source, R.id.my_coin, "field 'my_coin'");
    target.my_coin = finder.castView(view, R.id.my_coin, "field 'my_coin'");
    view = finder.findRequiredView(source, R.id.last, "field 'last' and method 'click'");
    target.last = finder.castView(view, R.id.last, "field 'last'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'click'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mengde_coin_level, "field 'mengde_coin_level'");
    target.mengde_coin_level = finder.castView(view, R.id.mengde_coin_level, "field 'mengde_coin_level'");
    view = finder.findRequiredView(source, R.id.top_one, "field 'top_one'");
    target.top_one = finder.castView(view, R.id.top_one, "field 'top_one'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.gift, "field 'gift' and method 'click'");
    target.gift = finder.castView(view, R.id.gift, "field 'gift'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collapse, "field 'collapse' and method 'click'");
    target.collapse = finder.castView(view, R.id.collapse, "field 'collapse'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // back is bound only for its click handler and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.num_to_try = null;
    target.my_coin = null;
    target.last = null;
    target.next = null;
    target.mengde_coin_level = null;
    target.top_one = null;
    target.bottom = null;
    target.gift = null;
    target.collapse = null;
  }
}
