/*
 * Connects MyCountryActivity's views to its fields and its click handler when ButterKnife binds
 * the activity, and clears those fields on unbind. bind looks up each id in source through the
 * finder, casts the view to the field's type and stores it on target. Ids tied to the onClick
 * method also get a listener that forwards the click to target.onClick. unbind nulls the fields,
 * so the activity can check a field for null to learn that its views have been released.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

/**
 * T may be MyCountryActivity or a subclass, so the fields and onClick that bind sets must be
 * reachable from this package.
 */
public class MyCountryActivity$$ViewBinder<T extends MyCountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in the resulting error.
    view = finder.findRequiredView(source, R.id.scroll_bar_rl, "field 'scrollBarRl' and method 'onClick'");
    target.scrollBarRl = finder.castView(view, R.id.scroll_bar_rl, "field 'scrollBarRl'");
    // DebouncingOnClickListener drops a click that comes right after another one it handled, then
    // passes the view to target.onClick, where the view's id picks the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.worldIv, "field 'worldIv'");
    target.worldIv = finder.castView(view, R.id.worldIv, "field 'worldIv'");
    view = finder.findRequiredView(source, R.id.indicator_vi, "field 'indicatorVi' and method 'onClick'");
    target.indicatorVi = finder.castView(view, R.id.indicator_vi, "field 'indicatorVi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_vp, "field 'contentVp'");
    target.contentVp = finder.castView(view, R.id.content_vp, "field 'contentVp'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'main_ll'");
    target.main_ll = finder.castView(view, R.id.main_ll, "field 'main_ll'");
    view = finder.findRequiredView(source, R.id.main_main_ll, "field 'main_main_ll'");
    target.main_main_ll = finder.castView(view, R.id.main_main_ll, "field 'main_main_ll'");
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'onClick'");
    target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // navBarBack and navBarRighttext get only a field here, because the activity sets their
    // listeners itself in initView.
    view = finder.findRequiredView(source, R.id.tittle_back_iv, "field 'navBarBack'");
    target.navBarBack = finder.castView(view, R.id.tittle_back_iv, "field 'navBarBack'");
    view = finder.findRequiredView(source, R.id.title_title_tv, "field 'navBarTitle'");
    target.navBarTitle = finder.castView(view, R.id.title_title_tv, "field 'navBarTitle'");
    view = finder.findRequiredView(source, R.id.title_next_tv, "field 'navBarRighttext'");
    target.navBarRighttext = finder.castView(view, R.id.title_next_tv, "field 'navBarRighttext'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.contry_map_vp, "field 'contryMapVp'");
    target.contryMapVp = finder.castView(view, R.id.contry_map_vp, "field 'contryMapVp'");
    // Ids bound only to the method get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.nav_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_bar_righttext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.country_map_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.scrollBarRl = null;
    target.worldIv = null;
    target.indicatorVi = null;
    target.contentVp = null;
    target.main_ll = null;
    target.main_main_ll = null;
    target.toTopIv = null;
    target.navBarBack = null;
    target.navBarTitle = null;
    target.navBarRighttext = null;
    target.mainContent = null;
    target.contryMapVp = null;
  }
}
