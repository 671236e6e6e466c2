/*
 * Fills SignedPopWindow.ViewHolder's fields from the inflated popup layout. bind finds each id in
 * the source view and stores it on the target, and unbind nulls the same fields. ButterKnife.bind
 * in the holder's constructor calls into this class, so bind runs once per popup, right after
 * inflation.
 */
package com.torrato.aomeijia.ui.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class SignedPopWindow$ViewHolder$$ViewBinder<T extends SignedPopWindow.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each findRequiredView fails with an error naming the quoted field if the id is missing from
    // the layout. castView converts the found view to the field's declared type, for example
    // ImageView for popOnedayIv.
    View view;
    view = finder.findRequiredView(source, R.id.pop_list_rv, "field 'popListRv'");
    target.popListRv = finder.castView(view, R.id.pop_list_rv, "field 'popListRv'");
    view = finder.findRequiredView(source, R.id.pop_oneday_iv, "field 'popOnedayIv'");
    target.popOnedayIv = finder.castView(view, R.id.pop_oneday_iv, "field 'popOnedayIv'");
    // The connector views are plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.pop_oneday_view, "field 'popOnedayView'");
    target.popOnedayView = view;
    view = finder.findRequiredView(source, R.id.pop_twoday_iv, "field 'popTwodayIv'");
    target.popTwodayIv = finder.castView(view, R.id.pop_twoday_iv, "field 'popTwodayIv'");
    view = finder.findRequiredView(source, R.id.pop_twoday_view, "field 'popTwodayView'");
    target.popTwodayView = view;
    view = finder.findRequiredView(source, R.id.pop_threeday_iv, "field 'popThreedayIv'");
    target.popThreedayIv = finder.castView(view, R.id.pop_threeday_iv, "field 'popThreedayIv'");
    view = finder.findRequiredView(source, R.id.pop_threeday_view, "field 'popThreedayView'");
    target.popThreedayView = view;
    view = finder.findRequiredView(source, R.id.pop_fourday_iv, "field 'popFourdayIv'");
    target.popFourdayIv = finder.castView(view, R.id.pop_fourday_iv, "field 'popFourdayIv'");
    view = finder.findRequiredView(source, R.id.pop_fourday_view, "field 'popFourdayView'");
    target.popFourdayView = view;
    view = finder.findRequiredView(source, R.id.pop_fiveday_iv, "field 'popFivedayIv'");
    target.popFivedayIv = finder.castView(view, R.id.pop_fiveday_iv, "field 'popFivedayIv'");
    view = finder.findRequiredView(source, R.id.pop_fiveday_view, "field 'popFivedayView'");
    target.popFivedayView = view;
    view = finder.findRequiredView(source, R.id.pop_sixday_iv, "field 'popSixdayIv'");
    target.popSixdayIv = finder.castView(view, R.id.pop_sixday_iv, "field 'popSixdayIv'");
    view = finder.findRequiredView(source, R.id.pop_sixday_view, "field 'popSixdayView'");
    target.popSixdayView = view;
    // The seventh day has an icon but no connector view, so it is the only day id without a
    // matching _view lookup.
    view = finder.findRequiredView(source, R.id.pop_sevenday_iv, "field 'popSevendayIv'");
    target.popSevendayIv = finder.castView(view, R.id.pop_sevenday_iv, "field 'popSevendayIv'");
    // The sign button and close icon come last. SignedPopWindow later swaps the button's
    // background and click listener.
    view = finder.findRequiredView(source, R.id.signed_tv, "field 'signedTv'");
    target.signedTv = finder.castView(view, R.id.signed_tv, "field 'signedTv'");
    view = finder.findRequiredView(source, R.id.pop_close, "field 'popClose'");
    target.popClose = finder.castView(view, R.id.pop_close, "field 'popClose'");
  }

  @Override
  public void unbind(T target) {
    target.popListRv = null;
    target.popOnedayIv = null;
    target.popOnedayView = null;
    target.popTwodayIv = null;
    target.popTwodayView = null;
    target.popThreedayIv = null;
    target.popThreedayView = null;
    target.popFourdayIv = null;
    target.popFourdayView = null;
    target.popFivedayIv = null;
    target.popFivedayView = null;
    target.popSixdayIv = null;
    target.popSixdayView = null;
    target.popSevendayIv = null;
    target.signedTv = null;
    target.popClose = null;
  }
}
