/*
 * Shows the wallpapers of one category as image tiles with names. Each picture is loaded from
 * wallpaper_images with an OSS image-processing style appended as a query parameter.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

/**
 * 壁纸中的分类图片展示
 */
public class WallpaperClassChildAdapter extends BaseRecyclerAdapter<WallpaperModel> {
    private Context context;

    public WallpaperClassChildAdapter(List<WallpaperModel> mData, Context context) {
        super(mData, R.layout.item_wallpaper_class_child, context);
        this.context = context;
    }

    @Override
    public void onBind(int position, WallpaperModel wallpaperModel, ViewHolder holder) {
        // Both loads target iv_img: one through GlideUtil with rounded corners of radius 5 and the
        // IMG_OA style, and one through Glide with the IMG_PA style, no animation and a
        // placeholder. wallpaper_images is used as it stands, with only the style query appended.
        GlideUtil.getInstance().loadRadiusImage(context,(ImageView) holder.bind(R.id.iv_img), wallpaperModel.wallpaper_images + "?x-oss-process=style/IMG_OA", 5);
        Glide.with(context)
                .load(wallpaperModel.wallpaper_images + "?x-oss-process=style/IMG_PA")
                .dontAnimate()
                .placeholder(R.drawable.test_img_bizhi)
                .into((ImageView) holder.bind(R.id.iv_img));  // 显示图片的ImageView
        holder.setText(R.id.tv_name, wallpaperModel.wallpaper_name);
    }
}
