/*
 * Binds favorited video items into item_video rows that carry an optional selection overlay. Two
 * flags on each FavoritesModel drive it: isVisibility() shows or hides the checkbox area, and
 * isChecked() shows the tick image. Tapping the area flips the checked flag and updates the tick
 * at once, with no list refresh. It then calls the registered listener so the host can respond to
 * the change.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<FavoritesModel> {
    private Context context;
    /**
     * Optional; while it is null, taps change the selection without telling anyone.
     */
    private BooksAdapter.CheckedChangeListener checkedChangeListener;

    public VideoAdapter(List<FavoritesModel> mData, Context context) {
        super(mData, R.layout.item_video, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final FavoritesModel favoritesModel, final ViewHolder holder) {
        // layout_checked is shown only while isVisibility() is true; GONE also removes it from the
        // layout.
        if (favoritesModel.isVisibility()) {
            holder.setVisibility(R.id.layout_checked, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.layout_checked, View.GONE);
        }
        if (favoritesModel.isChecked()) {
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }
        holder.setOnClickListener(R.id.layout_checked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the view directly keeps this row in sync without a rebind, and the model
                // keeps the state so a later rebind shows the same tick.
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
        // Cover, name and description all come from homeItemModel, which must be non-null.
        GlideUtil.getInstance().loadImage(context, (ImageView) holder.bind(R.id.iv_img), favoritesModel.homeItemModel.item_image,false);
        holder.setText(R.id.tv_name, favoritesModel.homeItemModel.item_name);
        // A null item_desc is shown as an empty description.
        holder.setText(R.id.tv_content, favoritesModel.homeItemModel.item_desc == null ? "" : "" + favoritesModel.homeItemModel.item_desc);
    }
    public void setCheckedChangeListener(BooksAdapter.CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public interface CheckedChangeListener {
        void check();
    }
}
