/*
 * Builds one ViewPager page per CountryModel in the data list, showing the country's image and
 * description with the selection icon hidden. instantiateItem inflates a new page every time, adds
 * it to the container and returns the view itself as the page key. isViewFromObject compares that
 * key by identity, and destroyItem removes it from the container. Tapping the image hands that
 * page's CountryModel to the registered listener, if one is set.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.CountryModel;

import java.util.List;

/**
 * 国家切卡
 */
public class MyCountryPageAdapter extends PagerAdapter {
    private Context mContext;
    private List mData;
    private OnSelectedListenseing onSelectedListenseing;


    public MyCountryPageAdapter(Context context) {
        mContext = context;
    }

    public List getData() {
        return mData;
    }

    /**
     * Does not call notifyDataSetChanged, so the pager picks up a new list only when the caller
     * notifies it.
     */
    public void setData(List data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData!=null?mData.size():0;
    }

    @Override
    public boolean isViewFromObject(View version, Object object) {
        return version == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_coutrydetail, null);
        ImageView country_iv = (ImageView)view.findViewById(R.id.country_iv);
        ImageView select_iv = (ImageView)view.findViewById(R.id.select_iv);
        select_iv.setVisibility(View.GONE);
        TextView country_tv = (TextView)view.findViewById(R.id.country_tv);

        // Entries are cast to CountryModel, so every element of the list must be one.
        final CountryModel countryBean = (CountryModel) mData.get(position);
        String country_desc = countryBean.country_desc;

        Glide.with(mContext).load(countryBean.country_img).into(country_iv);
        country_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectedListenseing!=null) {
                    onSelectedListenseing.onSelected(countryBean);
                }
            }
        });
        country_tv.setText(country_desc);
        container.addView(view);
        return view;
    }

    public void setOnSelectedListenseing(MyCountryPageAdapter.OnSelectedListenseing onSelectedListenseing) {
        this.onSelectedListenseing = onSelectedListenseing;
    }

    /**
     * Receives the CountryModel whose image was tapped.
     */
    public static interface  OnSelectedListenseing{
        public void onSelected(CountryModel useraAddressBean);
    }
}
