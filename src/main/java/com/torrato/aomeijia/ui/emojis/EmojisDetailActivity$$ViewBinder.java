/*
 * Connects the detail screen's fields to the views in its inflated layout and routes taps to its
 * single click handler. bind finds each view by resource id in source, casts it to the field's
 * type and stores it on target. For the views whose description includes "and method 'onClick'",
 * it also installs a debouncing listener that passes the tapped view to target.onClick. unbind
 * clears every field that bind set, so it must follow bind; after it, the target's view fields
 * read as null.
 */
package com.torrato.aomeijia.ui.emojis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

/**
 * T is bounded by the detail activity so the binder can write that activity's package-private
 * fields directly. The binder holds no fields of its own, so one instance can bind and unbind more
 * than once.
 */
public class EmojisDetailActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.emojis.EmojisDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up inside source. The description passed with each lookup
   * is the text ButterKnife reports when a required view is absent, so a missing id stops binding
   * with an error naming the field instead of leaving it null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup; each result is cast into its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // Each listener captures the final target and passes the tapped view through, so
    // target.onClick tells the views apart by id. The debouncing base class drops taps that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, like this one, never reach onClick through the binder.
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.bottom_hot_tv, "field 'bottomHotTv'");
    target.bottomHotTv = finder.castView(view, R.id.bottom_hot_tv, "field 'bottomHotTv'");
    view = finder.findRequiredView(source, R.id.main_photo_iv, "field 'mainPhotoIv' and method 'onClick'");
    target.mainPhotoIv = finder.castView(view, R.id.main_photo_iv, "field 'mainPhotoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.botoom_title_tv, "field 'botoomTitleTv' and method 'onClick'");
    target.botoomTitleTv = finder.castView(view, R.id.botoom_title_tv, "field 'botoomTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sign_tv, "field 'bottomSignTv' and method 'onClick'");
    target.bottomSignTv = finder.castView(view, R.id.bottom_sign_tv, "field 'bottomSignTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_hot_ll, "field 'bottomHotLl' and method 'onClick'");
    target.bottomHotLl = finder.castView(view, R.id.bottom_hot_ll, "field 'bottomHotLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_content_tv, "field 'bottomContentTv' and method 'onClick'");
    target.bottomContentTv = finder.castView(view, R.id.bottom_content_tv, "field 'bottomContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_iamge_one_iv, "field 'bottomIamgeOneIv' and method 'onClick'");
    target.bottomIamgeOneIv = finder.castView(view, R.id.bottom_iamge_one_iv, "field 'bottomIamgeOneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_iamge_two_iv, "field 'bottomIamgeTwoIv' and method 'onClick'");
    target.bottomIamgeTwoIv = finder.castView(view, R.id.bottom_iamge_two_iv, "field 'bottomIamgeTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_iamge_three_iv, "field 'bottomIamgeThreeIv' and method 'onClick'");
    target.bottomIamgeThreeIv = finder.castView(view, R.id.bottom_iamge_three_iv, "field 'bottomIamgeThreeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_up_ll, "field 'pullUpLl' and method 'onClick'");
    target.pullUpLl = finder.castView(view, R.id.pull_up_ll, "field 'pullUpLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottomMainLl and the containers bound after it are only positioned and animated by the
    // activity, so they get no click listener here.
    view = finder.findRequiredView(source, R.id.bottom_main_ll, "field 'bottomMainLl'");
    target.bottomMainLl = finder.castView(view, R.id.bottom_main_ll, "field 'bottomMainLl'");
    view = finder.findRequiredView(source, R.id.gridview_gv, "field 'gridviewGv'");
    target.gridviewGv = finder.castView(view, R.id.gridview_gv, "field 'gridviewGv'");
    view = finder.findRequiredView(source, R.id.top_back_main_photo_iv, "field 'topBackMainPhotoIv'");
    target.topBackMainPhotoIv = finder.castView(view, R.id.top_back_main_photo_iv, "field 'topBackMainPhotoIv'");
    view = finder.findRequiredView(source, R.id.top_back_main_photo_rl, "field 'topBackMainPhotoRl'");
    target.topBackMainPhotoRl = finder.castView(view, R.id.top_back_main_photo_rl, "field 'topBackMainPhotoRl'");
    view = finder.findRequiredView(source, R.id.bottom_main_rl, "field 'bottomMainRl'");
    target.bottomMainRl = finder.castView(view, R.id.bottom_main_rl, "field 'bottomMainRl'");
    // The three navigation icons share the same handler; onClick separates back, share and
    // favorite by view id.
    view = finder.findRequiredView(source, R.id.nav_back_iv, "field 'navBackIv' and method 'onClick'");
    target.navBackIv = finder.castView(view, R.id.nav_back_iv, "field 'navBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_share_iv, "field 'navShareIv' and method 'onClick'");
    target.navShareIv = finder.castView(view, R.id.nav_share_iv, "field 'navShareIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nav_collection_iv, "field 'navCollectionIv' and method 'onClick'");
    target.navCollectionIv = finder.castView(view, R.id.nav_collection_iv, "field 'navCollectionIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_back_rl, "field 'topBackRl'");
    target.topBackRl = finder.castView(view, R.id.top_back_rl, "field 'topBackRl'");
    view = finder.findRequiredView(source, R.id.bottom_image_one_name_tv, "field 'bottomImageOneNameTv'");
    target.bottomImageOneNameTv = finder.castView(view, R.id.bottom_image_one_name_tv, "field 'bottomImageOneNameTv'");
    view = finder.findRequiredView(source, R.id.bottom_image_two_name_tv, "field 'bottomImageTwoNameTv'");
    target.bottomImageTwoNameTv = finder.castView(view, R.id.bottom_image_two_name_tv, "field 'bottomImageTwoNameTv'");
    view = finder.findRequiredView(source, R.id.bottom_image_three_name_tv, "field 'bottomImageThreeNameTv'");
    target.bottomImageThreeNameTv = finder.castView(view, R.id.bottom_image_three_name_tv, "field 'bottomImageThreeNameTv'");
    view = finder.findRequiredView(source, R.id.botom_flag_ll, "field 'botomFlagLl'");
    target.botomFlagLl = finder.castView(view, R.id.botom_flag_ll, "field 'botomFlagLl'");
    // emptyView is stored as a plain View, so it needs no castView step.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
  }

  /**
   * Nulls each field that bind filled. The listeners stay attached to the views themselves, but
   * the target no longer holds references to those views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.descTv = null;
    target.bottomHotTv = null;
    target.mainPhotoIv = null;
    target.botoomTitleTv = null;
    target.bottomSignTv = null;
    target.bottomHotLl = null;
    target.bottomContentTv = null;
    target.bottomIamgeOneIv = null;
    target.bottomIamgeTwoIv = null;
    target.bottomIamgeThreeIv = null;
    target.pullUpLl = null;
    target.bottomMainLl = null;
    target.gridviewGv = null;
    target.topBackMainPhotoIv = null;
    target.topBackMainPhotoRl = null;
    target.bottomMainRl = null;
    target.navBackIv = null;
    target.navShareIv = null;
    target.navCollectionIv = null;
    target.topBackRl = null;
    target.bottomImageOneNameTv = null;
    target.bottomImageTwoNameTv = null;
    target.bottomImageThreeNameTv = null;
    target.botomFlagLl = null;
    target.emptyView = null;
  }
}
