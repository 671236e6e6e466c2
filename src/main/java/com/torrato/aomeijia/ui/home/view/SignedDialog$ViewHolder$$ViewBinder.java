/*
 * Binds the sign-in dialog's views to the fields of its ViewHolder: the gift list, seven day
 * icons, six connector views between the days, the sign button and the close icon. Each view is
 * looked up with findRequiredView, so a layout missing any of these ids fails at bind time with
 * the field named in the message. bind and unbind cover the same sixteen fields, and unbind nulls
 * them all so the holder no longer references the views.
 */
package com.torrato.aomeijia.ui.home.view;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class SignedDialog$ViewHolder$$ViewBinder<T extends SignedDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pop_list_rv, "field 'popListRv'");
    target.popListRv = finder.castView(view, R.id.pop_list_rv, "field 'popListRv'");
    view = finder.findRequiredView(source, R.id.pop_oneday_iv, "field 'popOnedayIv'");
    target.popOnedayIv = finder.castView(view, R.id.pop_oneday_iv, "field 'popOnedayIv'");
    // Connector fields are declared as plain View, so the found view is assigned directly without
    // castView.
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
    // Day seven has an icon but no connector view after it, unlike days one to six.
    view = finder.findRequiredView(source, R.id.pop_sevenday_iv, "field 'popSevendayIv'");
    target.popSevendayIv = finder.castView(view, R.id.pop_sevenday_iv, "field 'popSevendayIv'");
    view = finder.findRequiredView(source, R.id.signed_tv, "field 'signedTv'");
    target.signedTv = finder.castView(view, R.id.signed_tv, "field 'signedTv'");
    view = finder.findRequiredView(source, R.id.pop_close, "field 'popClose'");
    target.popClose = finder.castView(view, R.id.pop_close, "field 'popClose'");
  }

  /**
   * Must clear the same fields that bind sets. A field added to bind but not here would keep its
   * view referenced after unbind.
   */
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
