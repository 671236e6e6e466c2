/*
 * Wires SettingActivity's views to the fields named by its @Bind annotations. Clicks on the
 * account, picture-browsing, video-playback and cache rows and on the bottom button all go to the
 * one onClick method. bind looks up each id with findRequiredView, which fails if the layout lacks
 * it, then castView converts the view to the field's type before it is stored. The quoted strings
 * only label each lookup in error messages. unbind nulls the same nine fields again, so after
 * ButterKnife.unbind the activity holds no reference to these views.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.account_tv, "field 'accountTv'");
    view = finder.findRequiredView(source, R.id.account_rl, "field 'accountRl' and method 'onClick'");
    target.accountRl = finder.castView(view, R.id.account_rl, "field 'accountRl'");
    // DebouncingOnClickListener ignores a second click that arrives while one is still being
    // dispatched, so a quick double tap does not open a screen or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browser_rl, "field 'browserRl' and method 'onClick'");
    target.browserRl = finder.castView(view, R.id.browser_rl, "field 'browserRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browser_tv, "field 'browser_tv'");
    target.browser_tv = finder.castView(view, R.id.browser_tv, "field 'browser_tv'");
    view = finder.findRequiredView(source, R.id.video_play_rl, "field 'videoPlayRl' and method 'onClick'");
    target.videoPlayRl = finder.castView(view, R.id.video_play_rl, "field 'videoPlayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_play_tv, "field 'video_play_tv'");
    target.video_play_tv = finder.castView(view, R.id.video_play_tv, "field 'video_play_tv'");
    view = finder.findRequiredView(source, R.id.clean_memory_tv, "field 'cleanMemoryTv'");
    target.cleanMemoryTv = finder.castView(view, R.id.clean_memory_tv, "field 'cleanMemoryTv'");
    view = finder.findRequiredView(source, R.id.clean_memory_rl, "field 'cleanMemoryRl' and method 'onClick'");
    target.cleanMemoryRl = finder.castView(view, R.id.clean_memory_rl, "field 'cleanMemoryRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom button is both a field and a click source; its label and what its click does
    // depend on the member's tourist state read in SettingActivity.initData.
    view = finder.findRequiredView(source, R.id.quite_tv, "field 'quiteTv' and method 'onClick'");
    target.quiteTv = finder.castView(view, R.id.quite_tv, "field 'quiteTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set; the click listeners stay on the views, but the activity can
   * no longer reach those views.
   */
  @Override public void unbind(T target) {
    target.accountTv = null;
    target.accountRl = null;
    target.browserRl = null;
    target.browser_tv = null;
    target.videoPlayRl = null;
    target.video_play_tv = null;
    target.cleanMemoryTv = null;
    target.cleanMemoryRl = null;
    target.quiteTv = null;
  }
}
