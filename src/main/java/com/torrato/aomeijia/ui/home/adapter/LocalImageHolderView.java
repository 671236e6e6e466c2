/*
 * Builds one page of a ConvenientBanner for an AdvModel: createView makes and keeps a
 * centre-cropped image view, and UpdateUI loads adv_image into it.
 */
package com.torrato.aomeijia.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.model.AdvModel;

/**
 * One page of an advert banner: the advert's picture filling the page.
 */
public class LocalImageHolderView implements Holder<AdvModel> {
    /**
     * Created by createView and reused by UpdateUI, so UpdateUI depends on createView having been
     * called first on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdvModel data) {
        // Caches both the fetched data and the decoded image on disk, so pages the banner revisits
        // load without a new download.
        Glide.with(context).load(data.adv_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
