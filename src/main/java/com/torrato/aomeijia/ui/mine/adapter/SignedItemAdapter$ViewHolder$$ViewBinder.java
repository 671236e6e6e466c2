/*
 * Fills the three view fields of SignedItemAdapter.ViewHolder by id through ButterKnife's finder,
 * and clears them again in unbind.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

public class SignedItemAdapter$ViewHolder$$ViewBinder<T extends SignedItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // Each view is looked up, then cast to its field type; the quoted field name goes into the
      // error ButterKnife raises if the id is missing or the view has the wrong type.
      View view = (View)finder.findRequiredView(source, R.id.bgRl, "field \'bgRl\'");
      target.bgRl = (RelativeLayout)finder.castView(view, R.id.bgRl, "field \'bgRl\'");
      view = (View)finder.findRequiredView(source, R.id.image_iv, "field \'imageIv\'");
      target.imageIv = (ImageView)finder.castView(view, R.id.image_iv, "field \'imageIv\'");
      view = (View)finder.findRequiredView(source, R.id.number_tv, "field \'numberTv\'");
      target.numberTv = (TextView)finder.castView(view, R.id.number_tv, "field \'numberTv\'");
   }

   @Override
   public void unbind(T target) {
      // Dropping the references lets the item views be released once the holder is unbound.
      target.bgRl = null;
      target.imageIv = null;
      target.numberTv = null;
   }
}
