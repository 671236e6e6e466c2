/*
 * Binds the views of one row of the collected-expression list to the fields of
 * CollectionExpressionAdapter's ViewHolder, then releases them. bind looks up each of the twelve
 * views by resource id in the row, casts it to the field's type and stores it on the holder.
 * unbind sets the same twelve fields back to null. ButterKnife.bind in the holder's constructor
 * reaches this class by its name, so every field is filled before getView first touches the
 * holder.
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

public class CollectionExpressionAdapter$ViewHolder$$ViewBinder<T extends com.torrato.aomeijia.ui.mine.adapter.CollectionExpressionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the row layout,
    // and the quoted field name is what the error message reports.
    view = finder.findRequiredView(source, R.id.check_edit_iv, "field 'checkEditIv'");
    // castView checks the found view against the field's declared type, so changing a view's class
    // in the layout shows up here as an error that names the field.
    target.checkEditIv = (ImageView) finder.castView(view, R.id.check_edit_iv, "field 'checkEditIv'");
    view = finder.findRequiredView(source, R.id.check_edit_rl, "field 'checkEditRl'");
    target.checkEditRl = (RelativeLayout) finder.castView(view, R.id.check_edit_rl, "field 'checkEditRl'");
    view = finder.findRequiredView(source, R.id.main_img_iv, "field 'mainImgIv'");
    target.mainImgIv = (ImageView) finder.castView(view, R.id.main_img_iv, "field 'mainImgIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.format_tv, "field 'formatTv'");
    target.formatTv = (TextView) finder.castView(view, R.id.format_tv, "field 'formatTv'");
    view = finder.findRequiredView(source, R.id.emoji_package_tv, "field 'emojiPackageTv'");
    target.emojiPackageTv = (TextView) finder.castView(view, R.id.emoji_package_tv, "field 'emojiPackageTv'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.share_rl, "field 'shareRl'");
    target.shareRl = (RelativeLayout) finder.castView(view, R.id.share_rl, "field 'shareRl'");
    view = finder.findRequiredView(source, R.id.del_rl, "field 'delRl'");
    target.delRl = (RelativeLayout) finder.castView(view, R.id.del_rl, "field 'delRl'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = (LinearLayout) finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.swip_sl, "field 'swipSl'");
    target.swipSl = (SwipeLayout) finder.castView(view, R.id.swip_sl, "field 'swipSl'");
    // bottom_view is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets, so a field added to the holder must be added to
    // both methods.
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
