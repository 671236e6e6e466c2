/*
 * Connects MineFragment's view fields and click handling to the views of an inflated layout. bind
 * looks up 37 views by resource id in source, casts each to its field's type and stores it on the
 * target. Eleven of those views also get a debouncing listener that forwards the click to the
 * target's single onClick method, which then switches on the view id. unbind sets all 37 fields
 * back to null, so bind must run before any field is read, and after unbind every field read needs
 * a null check.
 */
package com.torrato.aomeijia.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torrato.aomeijia.R;

/**
 * The fields it assigns are package-private on MineFragment, and this class can reach them only
 * because it sits in the same package; making those fields private would stop this class from
 * compiling.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final because the anonymous listeners below capture target and call it
   * later, at click time, long after bind has returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener must be attached to view
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is not under source, and the
    // quoted text names the field in that error, so a layout without member_back fails here at
    // bind time rather than later through a null field.
    view = finder.findRequiredView(source, R.id.member_back, "field 'member_back'");
    // castView converts the found view to the field's declared type, ImageView here, and fails
    // with the same description if the layout holds a view of another class under that id.
    target.member_back = finder.castView(view, R.id.member_back, "field 'member_back'");
    // The description names both the field and onClick because this view serves both, so an error
    // for a missing signed_iv reports each use.
    view = finder.findRequiredView(source, R.id.signed_iv, "field 'signedIv' and method 'onClick'");
    target.signedIv = finder.castView(view, R.id.signed_iv, "field 'signedIv'");
    // Attached to the view just found, before view is reassigned. ButterKnife's debouncing
    // listener ignores a click that arrives before its posted re-enable runs, so two very fast
    // taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, and MineFragment.onClick reads its id, here R.id.signed_iv, to
          // choose SignedActivity.
          target.onClick(p0);
        }
      });
    // The message dot gets no listener; MineFragment only toggles its visibility from the
    // show_home result.
    view = finder.findRequiredView(source, R.id.newMessageIv, "field 'newMessageIv'");
    target.newMessageIv = finder.castView(view, R.id.newMessageIv, "field 'newMessageIv'");
    view = finder.findRequiredView(source, R.id.message_iv, "field 'messageIv' and method 'onClick'");
    target.messageIv = finder.castView(view, R.id.message_iv, "field 'messageIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The same shared handler; the message_iv id routes to MessageActivity.
          target.onClick(p0);
        }
      });
    // No listener is set on goStoreRl here, and its id has no case in the fragment's onClick
    // switch.
    view = finder.findRequiredView(source, R.id.go_store_rl, "field 'goStoreRl'");
    target.goStoreRl = finder.castView(view, R.id.go_store_rl, "field 'goStoreRl'");
    view = finder.findRequiredView(source, R.id.collection_rl, "field 'collectionRl' and method 'onClick'");
    target.collectionRl = finder.castView(view, R.id.collection_rl, "field 'collectionRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invite_rl, "field 'inviteRl' and method 'onClick'");
    target.inviteRl = finder.castView(view, R.id.invite_rl, "field 'inviteRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.country_rl, "field 'countryRl' and method 'onClick'");
    target.countryRl = finder.castView(view, R.id.country_rl, "field 'countryRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_rl, "field 'settingRl' and method 'onClick'");
    target.settingRl = finder.castView(view, R.id.setting_rl, "field 'settingRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_us_rl, "field 'contactUsRl' and method 'onClick'");
    target.contactUsRl = finder.castView(view, R.id.contact_us_rl, "field 'contactUsRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.protocal_rl, "field 'protocalRl' and method 'onClick'");
    target.protocalRl = finder.castView(view, R.id.protocal_rl, "field 'protocalRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_rl, "field 'aboutRl' and method 'onClick'");
    target.aboutRl = finder.castView(view, R.id.about_rl, "field 'aboutRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // A click goes to BindingAccountActivity; initView hides this view for members whose istourist
    // is neither 0 nor 2.
    view = finder.findRequiredView(source, R.id.regist_iv, "field 'registIv' and method 'onClick'");
    target.registIv = finder.castView(view, R.id.regist_iv, "field 'registIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // portraitIv is both clickable, opening PersonActivity, and the target of the circular avatar
    // load in initView.
    view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv' and method 'onClick'");
    target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The lookups from here on are plain field bindings with no listeners: the icon and label
    // views inside each row, plus the my_glod and card package rows, which have no case in the
    // fragment's switch.
    view = finder.findRequiredView(source, R.id.my_glod_rl, "field 'myGlodRl'");
    target.myGlodRl = finder.castView(view, R.id.my_glod_rl, "field 'myGlodRl'");
    view = finder.findRequiredView(source, R.id.my_card_package_rl, "field 'myCardPackageRl'");
    target.myCardPackageRl = finder.castView(view, R.id.my_card_package_rl, "field 'myCardPackageRl'");
    // nickTv receives member_truename in initView, and ModifyInfoActivity writes a new nickname
    // into that same field.
    view = finder.findRequiredView(source, R.id.nick_tv, "field 'nickTv'");
    target.nickTv = finder.castView(view, R.id.nick_tv, "field 'nickTv'");
    view = finder.findRequiredView(source, R.id.go_store_iv, "field 'goStoreIv'");
    target.goStoreIv = finder.castView(view, R.id.go_store_iv, "field 'goStoreIv'");
    view = finder.findRequiredView(source, R.id.go_store_tv, "field 'goStoreTv'");
    target.goStoreTv = finder.castView(view, R.id.go_store_tv, "field 'goStoreTv'");
    view = finder.findRequiredView(source, R.id.my_glod_iv, "field 'myGlodIv'");
    target.myGlodIv = finder.castView(view, R.id.my_glod_iv, "field 'myGlodIv'");
    view = finder.findRequiredView(source, R.id.my_glod_tv, "field 'myGlodTv'");
    target.myGlodTv = finder.castView(view, R.id.my_glod_tv, "field 'myGlodTv'");
    view = finder.findRequiredView(source, R.id.my_card_package_iv, "field 'myCardPackageIv'");
    target.myCardPackageIv = finder.castView(view, R.id.my_card_package_iv, "field 'myCardPackageIv'");
    view = finder.findRequiredView(source, R.id.my_card_package_tv, "field 'myCardPackageTv'");
    target.myCardPackageTv = finder.castView(view, R.id.my_card_package_tv, "field 'myCardPackageTv'");
    view = finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv'");
    target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
    view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv'");
    target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
    view = finder.findRequiredView(source, R.id.invite_iv, "field 'inviteIv'");
    target.inviteIv = finder.castView(view, R.id.invite_iv, "field 'inviteIv'");
    view = finder.findRequiredView(source, R.id.invite_tv, "field 'inviteTv'");
    target.inviteTv = finder.castView(view, R.id.invite_tv, "field 'inviteTv'");
    view = finder.findRequiredView(source, R.id.country_iv, "field 'countryIv'");
    target.countryIv = finder.castView(view, R.id.country_iv, "field 'countryIv'");
    view = finder.findRequiredView(source, R.id.country_tv, "field 'countryTv'");
    target.countryTv = finder.castView(view, R.id.country_tv, "field 'countryTv'");
    view = finder.findRequiredView(source, R.id.setting_iv, "field 'settingIv'");
    target.settingIv = finder.castView(view, R.id.setting_iv, "field 'settingIv'");
    view = finder.findRequiredView(source, R.id.setting_tv, "field 'settingTv'");
    target.settingTv = finder.castView(view, R.id.setting_tv, "field 'settingTv'");
    view = finder.findRequiredView(source, R.id.contact_us_iv, "field 'contactUsIv'");
    target.contactUsIv = finder.castView(view, R.id.contact_us_iv, "field 'contactUsIv'");
    view = finder.findRequiredView(source, R.id.contact_us_tv, "field 'contactUsTv'");
    target.contactUsTv = finder.castView(view, R.id.contact_us_tv, "field 'contactUsTv'");
    view = finder.findRequiredView(source, R.id.protocal_iv, "field 'protocalIv'");
    target.protocalIv = finder.castView(view, R.id.protocal_iv, "field 'protocalIv'");
    view = finder.findRequiredView(source, R.id.protocal_tv, "field 'protocalTv'");
    target.protocalTv = finder.castView(view, R.id.protocal_tv, "field 'protocalTv'");
    view = finder.findRequiredView(source, R.id.about_iv, "field 'aboutIv'");
    target.aboutIv = finder.castView(view, R.id.about_iv, "field 'aboutIv'");
    view = finder.findRequiredView(source, R.id.about_tv, "field 'aboutTv'");
    target.aboutTv = finder.castView(view, R.id.about_tv, "field 'aboutTv'");
  }

  /**
   * Nulls every field that bind assigned, 37 in all, so the fragment drops its references to the
   * destroyed view tree. The click listeners are not removed and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.member_back = null;
    target.signedIv = null;
    target.newMessageIv = null;
    target.messageIv = null;
    target.goStoreRl = null;
    target.collectionRl = null;
    target.inviteRl = null;
    target.countryRl = null;
    target.settingRl = null;
    target.contactUsRl = null;
    target.protocalRl = null;
    target.aboutRl = null;
    target.registIv = null;
    target.portraitIv = null;
    target.myGlodRl = null;
    target.myCardPackageRl = null;
    target.nickTv = null;
    target.goStoreIv = null;
    target.goStoreTv = null;
    target.myGlodIv = null;
    target.myGlodTv = null;
    target.myCardPackageIv = null;
    target.myCardPackageTv = null;
    target.collectionIv = null;
    target.collectionTv = null;
    target.inviteIv = null;
    target.inviteTv = null;
    target.countryIv = null;
    target.countryTv = null;
    target.settingIv = null;
    target.settingTv = null;
    target.contactUsIv = null;
    target.contactUsTv = null;
    target.protocalIv = null;
    target.protocalTv = null;
    target.aboutIv = null;
    target.aboutTv = null;
  }
}
