/*
 * Binds favorite items into rows that show a name and a picture, playing animated GIFs through
 * Fresco and loading other images through GlideUtil. The model's visibility flag reveals a check
 * area. Tapping it flips the model's checked flag and updates the tick icon, then the listener's
 * check() is called so the owner can react to the new selection.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class ExpressionAdapter extends BaseRecyclerAdapter<FavoritesModel> {
    /**
     * Typed as the listener interface nested in BooksAdapter; only its check() callback is used
     * here.
     */
    private BooksAdapter.CheckedChangeListener checkedChangeListener;
    private Context context;

    public ExpressionAdapter(List<FavoritesModel> mData, Context context) {
        super(mData, R.layout.item_expression, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final FavoritesModel favoritesModel, final ViewHolder holder) {
        if (favoritesModel.isVisibility()) {
            holder.setVisibility(R.id.layout_checked, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.layout_checked, View.GONE);
        }

        // The tick follows the model's checked flag on every bind, so a recycled row never keeps a
        // previous item's tick.
        if (favoritesModel.isChecked()) {
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }

        holder.setOnClickListener(R.id.layout_checked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is mutated directly, so the selection persists across scrolling
                // without notifying the adapter.
                if (favoritesModel.isChecked()) {
                    favoritesModel.setChecked(false);
                    holder.setVisibility(R.id.iv_selected_img, View.GONE);
                } else {
                    favoritesModel.setChecked(true);
                    holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.check();
                }
            }
        });
        // Only a non-empty URL ending in ".gif" goes to Fresco; empty or null URLs and all other
        // endings use the Glide path.
        if (!TextUtils.isEmpty(favoritesModel.homeItemModel.item_image)) {
            if (favoritesModel.homeItemModel.item_image.endsWith(".gif")) {
                holder.setVisibility(R.id.civ_expression_c, View.VISIBLE);
                // Passing the view's current controller as the old one lets Fresco reuse it when
                // the row is recycled, and auto-play starts the animation once it has loaded.
                holder.setVisibility(R.id.iv_img, View.GONE);

                //设置Fresco加载图片的相关属性
                PipelineDraweeController mDraweeController =
                        (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setUri(favoritesModel.homeItemModel.item_image)//设置uri
                                .setOldController(((SimpleDraweeView) holder.bind(R.id.civ_expression_c)).getController())
                                .setAutoPlayAnimations(true)
                                .build();
                ((SimpleDraweeView) holder.bind(R.id.civ_expression_c)).setController(mDraweeController);
            } else {
                holder.setVisibility(R.id.civ_expression_c, View.GONE);
                holder.setVisibility(R.id.iv_img, View.VISIBLE);
                GlideUtil.getInstance().loadImage(context, holder.bind(R.id.iv_img), favoritesModel.homeItemModel.item_image, true);
            }
        } else {
            // GlideUtil receives the empty or null URL as is, with the same true flag used for
            // non-GIF images.
            holder.setVisibility(R.id.civ_expression_c, View.GONE);
            holder.setVisibility(R.id.iv_img, View.VISIBLE);
            GlideUtil.getInstance().loadImage(context, holder.bind(R.id.iv_img), favoritesModel.homeItemModel.item_image, true);
        }


        holder.setText(R.id.tv_name, favoritesModel.homeItemModel.item_name);
    }

    public void setCheckedChangeListener(BooksAdapter.CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Declares only check(); these rows bind no delete action.
     */
    public interface CheckedChangeListener {
        void check();
    }
}
