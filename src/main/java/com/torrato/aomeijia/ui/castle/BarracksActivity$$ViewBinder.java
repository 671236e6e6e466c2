/*
 * Binds BarracksActivity's views. bind looks up eight views by resource id, casts each to its
 * field's type and stores it on the target. Six of those views (the back, class, country, compose,
 * coin and gift icons) also get a click listener that forwards to the activity's single onClick,
 * which then tells them apart by id. unbind later clears all eight fields.
 */
package com.torrato.aomeijia.ui.castle;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.castle.horizontalListView.MyListView;

public class BarracksActivity$$ViewBinder<T extends BarracksActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view variable is reused for each lookup. source is the object the finder
   * searches for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found. The description string names the field and
    // method that needed it, so the failure message points back to this binding.
    view = finder.findRequiredView(source, R.id.BackBarracksIv, "field 'BackBarracksIv' and method 'onClick'");
    target.BackBarracksIv = finder.castView(view, R.id.BackBarracksIv, "field 'BackBarracksIv'");
    // Butter Knife's debouncing listener drops further taps until the first one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.BarracksCorpsIv, "field 'BarracksCorpsIv' and method 'onClick'");
    target.BarracksCorpsIv = finder.castView(view, R.id.BarracksCorpsIv, "field 'BarracksCorpsIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.BarracksCountryIv, "field 'BarracksCountryIv' and method 'onClick'");
    target.BarracksCountryIv = finder.castView(view, R.id.BarracksCountryIv, "field 'BarracksCountryIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header and the list are only stored, with no click listener; the header's swipe handling
    // is attached later in the activity's onCreate.
    view = finder.findRequiredView(source, R.id.layout_barracks_header, "field 'layoutBarracksHeader'");
    target.layoutBarracksHeader = finder.castView(view, R.id.layout_barracks_header, "field 'layoutBarracksHeader'");
    view = finder.findRequiredView(source, R.id.barracksCompoundBtn, "field 'barracksCompoundBtn' and method 'onClick'");
    target.barracksCompoundBtn = finder.castView(view, R.id.barracksCompoundBtn, "field 'barracksCompoundBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.barracksLv, "field 'barracksLv'");
    target.barracksLv = finder.castView(view, R.id.barracksLv, "field 'barracksLv'");
    view = finder.findRequiredView(source, R.id.toMengdeIv, "field 'toMengdeIv' and method 'onClick'");
    target.toMengdeIv = finder.castView(view, R.id.toMengdeIv, "field 'toMengdeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toGiftIv, "field 'toGiftIv' and method 'onClick'");
    target.toGiftIv = finder.castView(view, R.id.toGiftIv, "field 'toGiftIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set on the views in bind stay
   * attached to those views.
   */
  @Override public void unbind(T target) {
    target.BackBarracksIv = null;
    target.BarracksCorpsIv = null;
    target.BarracksCountryIv = null;
    target.layoutBarracksHeader = null;
    target.barracksCompoundBtn = null;
    target.barracksLv = null;
    target.toMengdeIv = null;
    target.toGiftIv = null;
  }
}
