/*
 * Wires the search screen's views into the fields of an EmojisSearchActivity. bind looks up each
 * view by its layout id in the given source, casts it to the field's type and stores it on the
 * target. For five of these views it also installs a click listener that forwards to the target's
 * single onClick method. unbind clears the same fifteen fields, must come after bind, and is
 * reached when the activity calls ButterKnife.unbind in onDestroy.
 */
package com.torrato.aomeijia.ui.emojis;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.widgets.MyGridView;

public class EmojisSearchActivity$$ViewBinder<T extends EmojisSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so when a listener is attached right after a lookup it
    // goes on the view just found.
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.nav_back_iv, "field 'navBackIv' and method 'onClick'");
    target.navBackIv = finder.castView(view, R.id.nav_back_iv, "field 'navBackIv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancelTv gets no listener because it is not in the activity's @OnClick list, so taps on it
    // do nothing through this binder.
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.sign_iv, "field 'signIv'");
    target.signIv = finder.castView(view, R.id.sign_iv, "field 'signIv'");
    // castView checks the found view against the field's declared type, here MyGridView, and fails
    // with the description if the layout holds another class.
    view = finder.findRequiredView(source, R.id.top_gv, "field 'topGv'");
    target.topGv = finder.castView(view, R.id.top_gv, "field 'topGv'");
    // Despite its name, topMoreTv is declared as a CardView, so the layout must hold a CardView
    // under this id.
    view = finder.findRequiredView(source, R.id.top_more_tv, "field 'topMoreTv' and method 'onClick'");
    target.topMoreTv = finder.castView(view, R.id.top_more_tv, "field 'topMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emjos_top_ll, "field 'emjosTopLl'");
    target.emjosTopLl = finder.castView(view, R.id.emjos_top_ll, "field 'emjosTopLl'");
    view = finder.findRequiredView(source, R.id.signe_iv, "field 'signeIv'");
    target.signeIv = finder.castView(view, R.id.signe_iv, "field 'signeIv'");
    view = finder.findRequiredView(source, R.id.bottom_gv, "field 'bottomGv'");
    target.bottomGv = finder.castView(view, R.id.bottom_gv, "field 'bottomGv'");
    view = finder.findRequiredView(source, R.id.bottom_more_tv, "field 'bottomMoreTv' and method 'onClick'");
    target.bottomMoreTv = finder.castView(view, R.id.bottom_more_tv, "field 'bottomMoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emjos_bottom_ll, "field 'emjosBottomLl'");
    target.emjosBottomLl = finder.castView(view, R.id.emjos_bottom_ll, "field 'emjosBottomLl'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.scroll_sv, "field 'scrollSv'");
    target.scrollSv = finder.castView(view, R.id.scroll_sv, "field 'scrollSv'");
    // This is the last of the five clickable views, and their ids match the cases in the
    // activity's onClick switch.
    view = finder.findRequiredView(source, R.id.to_top_iv, "field 'toTopIv' and method 'onClick'");
    target.toTopIv = finder.castView(view, R.id.to_top_iv, "field 'toTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the views; any use of these fields
    // afterwards throws NullPointerException.
    target.navBackIv = null;
    target.cancelTv = null;
    target.searchTv = null;
    target.searchLl = null;
    target.signIv = null;
    target.topGv = null;
    target.topMoreTv = null;
    target.emjosTopLl = null;
    target.signeIv = null;
    target.bottomGv = null;
    target.bottomMoreTv = null;
    target.emjosBottomLl = null;
    target.mainLl = null;
    target.scrollSv = null;
    target.toTopIv = null;
  }
}
