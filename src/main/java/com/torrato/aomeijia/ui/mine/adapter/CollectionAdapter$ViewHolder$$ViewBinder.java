/*
 * Binds each view field of a CollectionAdapter.ViewHolder to the view with the matching id inside
 * a collection row, using ButterKnife's Finder, and clears those fields again on unbind.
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

/**
 * The type parameter lets the same binder fill a ViewHolder or any subclass of it.
 */
public class CollectionAdapter$ViewHolder$$ViewBinder<T extends CollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_edit_iv, "field 'checkEditIv'");
    // castView converts the found View to the field's declared type, such as ImageView or
    // SwipeLayout.
    target.checkEditIv = finder.castView(view, R.id.check_edit_iv, "field 'checkEditIv'");
    view = finder.findRequiredView(source, R.id.check_edit_rl, "field 'checkEditRl'");
    target.checkEditRl = finder.castView(view, R.id.check_edit_rl, "field 'checkEditRl'");
    view = finder.findRequiredView(source, R.id.main_img_iv, "field 'mainImgIv'");
    target.mainImgIv = finder.castView(view, R.id.main_img_iv, "field 'mainImgIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'");
    target.descTv = finder.castView(view, R.id.desc_tv, "field 'descTv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.share_rl, "field 'shareRl'");
    target.shareRl = finder.castView(view, R.id.share_rl, "field 'shareRl'");
    view = finder.findRequiredView(source, R.id.del_rl, "field 'delRl'");
    target.delRl = finder.castView(view, R.id.del_rl, "field 'delRl'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.swip_sl, "field 'swipSl'");
    target.swipSl = finder.castView(view, R.id.swip_sl, "field 'swipSl'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    // bottom_view is declared as a plain View, so the found view is stored directly without a
    // cast.
    target.bottom_view = view;
  }

  @Override
  public void unbind(T target) {
    // Sets every field bound above back to null, so the holder no longer refers to the row's
    // views.
    target.checkEditIv = null;
    target.checkEditRl = null;
    target.mainImgIv = null;
    target.nameTv = null;
    target.descTv = null;
    target.stateTv = null;
    target.mainLl = null;
    target.shareRl = null;
    target.delRl = null;
    target.deleteButton = null;
    target.swipSl = null;
    target.bottom_view = null;
  }
}
