/*
 * Binds the person-details screen's views by resource id into the activity's package-visible
 * fields and routes taps on six of them to the activity's single onClick handler. bind must run
 * once the activity's layout exists, since every lookup is required and a missing id fails
 * immediately. unbind clears the same fields again. The views are looked up, cast and assigned in
 * one fixed order, and every listener forwards the tapped view, so the activity tells the sources
 * apart by id.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

/**
 * ButterKnife finds this binder by the activity's class name plus the $$ViewBinder suffix, so
 * renaming or moving the activity breaks the link.
 */
public class PersonActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.mine.PersonActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in, here the activity itself; target receives the
   * fields. Each step finds one view, casts it to the field's declared type and stores it, and
   * attaches a click listener where the activity asked for one.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, with the quoted description in the message,
    // so a layout that drops one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.portrait_tv, "field 'portraitTv'");
    target.portraitTv = finder.castView(view, R.id.portrait_tv, "field 'portraitTv'");
    view = finder.findRequiredView(source, R.id.portarit_arrow_iv, "field 'portaritArrowIv'");
    target.portaritArrowIv = finder.castView(view, R.id.portarit_arrow_iv, "field 'portaritArrowIv'");
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view = finder.findRequiredView(source, R.id.portrait_rl, "field 'portraitRl' and method 'onClick'");
    target.portraitRl = finder.castView(view, R.id.portrait_rl, "field 'portraitRl'");
    // The debouncing listener suppresses rapid repeat taps before calling doClick, so a double tap
    // does not open the next screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    // The username row and the arrow and text views above are bound without a listener, so tapping
    // them does nothing.
    view = finder.findRequiredView(source, R.id.username_rl, "field 'usernameRl'");
    target.usernameRl = finder.castView(view, R.id.username_rl, "field 'usernameRl'");
    view = finder.findRequiredView(source, R.id.nick_arrow_iv, "field 'nickArrowIv'");
    target.nickArrowIv = finder.castView(view, R.id.nick_arrow_iv, "field 'nickArrowIv'");
    view = finder.findRequiredView(source, R.id.nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nick_tv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.nick_rl, "field 'nickRl' and method 'onClick'");
    target.nickRl = finder.castView(view, R.id.nick_rl, "field 'nickRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The sex arrow, the sex text and the sex row each get their own listener, so a tap on any of
    // the three reaches onClick, each with its own view id.
    view = finder.findRequiredView(source, R.id.sex_arrow_iv, "field 'sexArrowIv' and method 'onClick'");
    target.sexArrowIv = finder.castView(view, R.id.sex_arrow_iv, "field 'sexArrowIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv' and method 'onClick'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onClick'");
    target.sexRl = finder.castView(view, R.id.sex_rl, "field 'sexRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onClick'");
    target.addressRl = finder.castView(view, R.id.address_rl, "field 'addressRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds views
   * after it is destroyed; listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.portraitTv = null;
    target.portaritArrowIv = null;
    target.portraitIv = null;
    target.portraitRl = null;
    target.usernameTv = null;
    target.usernameRl = null;
    target.nickArrowIv = null;
    target.nickTv = null;
    target.nickRl = null;
    target.sexArrowIv = null;
    target.sexTv = null;
    target.sexRl = null;
    target.addressRl = null;
  }
}
