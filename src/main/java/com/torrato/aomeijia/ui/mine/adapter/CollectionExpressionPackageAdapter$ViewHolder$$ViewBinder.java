/*
 * Fills the row holder's view fields from an inflated row layout and clears them again. bind looks
 * up each id inside source through the finder, then casts the found view to the type of the
 * matching holder field. unbind sets the same twelve fields back to null, so the holder stops
 * referencing the row's views. The holder's own constructor triggers bind, and unbind has to be
 * called separately.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.mine.view.SwipeLayout;

public class CollectionExpressionPackageAdapter$ViewHolder$$ViewBinder<T extends CollectionExpressionPackageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so ButterKnife raises an error naming the quoted field
   * description if an id is absent from the row layout. The same description labels the error when
   * the cast to the field's declared type fails, for example if swip_sl is not a SwipeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.check_edit_iv, "field 'checkEditIv'");
    target.checkEditIv = (ImageView) finder.castView(view, R.id.check_edit_iv, "field 'checkEditIv'");
    view = (View) finder.findRequiredView(source, R.id.check_edit_rl, "field 'checkEditRl'");
    target.checkEditRl = (RelativeLayout) finder.castView(view, R.id.check_edit_rl, "field 'checkEditRl'");
    view = (View) finder.findRequiredView(source, R.id.main_img_iv, "field 'mainImgIv'");
    target.mainImgIv = (ImageView) finder.castView(view, R.id.main_img_iv, "field 'mainImgIv'");
    view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.format_tv, "field 'formatTv'");
    target.formatTv = (TextView) finder.castView(view, R.id.format_tv, "field 'formatTv'");
    view = (View) finder.findRequiredView(source, R.id.emoji_package_tv, "field 'emojiPackageTv'");
    target.emojiPackageTv = (TextView) finder.castView(view, R.id.emoji_package_tv, "field 'emojiPackageTv'");
    view = (View) finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = (View) finder.findRequiredView(source, R.id.share_rl, "field 'shareRl'");
    target.shareRl = (RelativeLayout) finder.castView(view, R.id.share_rl, "field 'shareRl'");
    view = (View) finder.findRequiredView(source, R.id.del_rl, "field 'delRl'");
    target.delRl = (RelativeLayout) finder.castView(view, R.id.del_rl, "field 'delRl'");
    view = (View) finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = (LinearLayout) finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = (View) finder.findRequiredView(source, R.id.swip_sl, "field 'swipSl'");
    target.swipSl = (SwipeLayout) finder.castView(view, R.id.swip_sl, "field 'swipSl'");
    // bottom_view is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view = view;
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, leaving the holder with no
   * view references to keep the row alive.
   */
  @Override public void unbind(T target) {
    target.checkEditIv = null;
    target.checkEditRl = null;
    target.mainImgIv = null;
    target.nameTv = null;
    target.formatTv = null;
    target.emojiPackageTv = null;
    target.mainLl = null;
    target.shareRl = null;
    target.delRl = null;
    target.deleteButton = null;
    target.swipSl = null;
    target.bottom_view = null;
  }
}
