/*
 * Binds favorited wallpapers into item_wallpaper rows that carry an optional selection overlay.
 * isVisibility() on each FavoritesModel shows the checkbox area and isChecked() shows the tick. A
 * tap on the area flips checked, updates the tick in place and notifies the registered listener.
 * The thumbnail is loaded directly with Glide from a URL that ImageUtil builds, with a placeholder
 * and full disk caching.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

public class WallpaperAdapter extends BaseRecyclerAdapter<FavoritesModel> {
    private Context context;

    private BooksAdapter.CheckedChangeListener checkedChangeListener;

    public WallpaperAdapter(List<FavoritesModel> mData, Context context) {
        super(mData, R.layout.item_wallpaper, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final FavoritesModel favoritesModel, final ViewHolder holder) {
        // The checkbox area appears only while the model's visibility flag is true; otherwise it
        // is GONE and takes no space.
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
                // The model keeps the new state, so a recycled row that rebinds later shows the
                // right tick without notifyDataSetChanged.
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

        // item_image goes through ImageUtil.getNormalImageUrlO before loading, and test_img_bizhi
        // shows until the download finishes.
        Glide.with(context)
                .load(ImageUtil.getNormalImageUrlO(favoritesModel.homeItemModel.item_image)) // 图片地址
                .placeholder(R.drawable.test_img_bizhi)  // 图片下载完成之前的占位符图片
                .priority(Priority.NORMAL) // 设置优先级，默认为NORMAL，可不进行设置
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 硬盘缓存，防止图片重复加载
                .into((ImageView) holder.bind(R.id.iv_img));

        // The name comes from homeItemModel, which, like the image source, must be non-null.
        holder.setText(R.id.tv_name, favoritesModel.homeItemModel.item_name);
    }

    public void setCheckedChangeListener(BooksAdapter.CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public interface CheckedChangeListener {
        void check();
    }
}
