package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.model.CountryModel;

/**
 * One page of the emoticon screen's country banner: the country's banner picture. The newer
 * screens' {@link com.torrato.aomeijia.ui.expression.CountryImageHolderView} shows adverts on the
 * foundation banner instead.
 */
public class CountryImageHolderView implements Holder<CountryModel> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, CountryModel data) {
        Glide.with(context).load(data.country_banner_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
