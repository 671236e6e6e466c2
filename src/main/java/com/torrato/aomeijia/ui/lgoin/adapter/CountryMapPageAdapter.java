package com.torrato.aomeijia.ui.lgoin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.model.CountryModel;

import java.util.ArrayList;

/**
 * One page per country showing its map picture; paged in step with the country pages below it.
 */
public class CountryMapPageAdapter extends PagerAdapter {
    protected final Context mContext;
    private ArrayList<CountryModel> mData;

    public CountryMapPageAdapter(Context context) {
        mContext = context;
    }

    /** Does not tell the pager; set it before setAdapter or call notifyDataSetChanged. */
    public void setData(ArrayList<CountryModel> data) {
        mData = data;
    }

    /** The picture a country's page shows. */
    protected String imageOf(CountryModel country) {
        return country.index_country_bg_img;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mContext);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(imageOf(mData.get(position))).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
