/*
 * Shows a list of CountryModel entries as swipeable pages, each with a Glide-loaded image, a
 * description and one of two marker images reflecting isSelected. Tapping a page's image makes
 * that entry the only one with isSelected 1, tells the registered OnSelectedListenseing about an
 * entry that went from 0 to 1, and calls notifyDataSetChanged. That call and getItemPosition share
 * mChildCount so that the ViewPager drops and rebuilds its pages, which is how the markers on the
 * other pages get redrawn.
 */
package com.torrato.aomeijia.ui.lgoin.adapter;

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
 * 国家adpapter
 */

public class CityPageAdapter extends PagerAdapter {

    private Context mContext;
    private List<CountryModel> mData;

    /**
     * Number of upcoming getItemPosition calls that will still answer POSITION_NONE;
     * notifyDataSetChanged sets it to the page count.
     */
    private int mChildCount = 0;

    public CityPageAdapter(Context context) {
        this.mContext = context;
    }


    public List<CountryModel> getData() {
        return mData;
    }

    public void setData(List data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager has nothing to instantiate.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_coutrydetail, null);
        ImageView country_iv = (ImageView) view.findViewById(R.id.country_iv);
        final ImageView select_iv = (ImageView) view.findViewById(R.id.select_iv);
        final ImageView selected_iv = (ImageView) view.findViewById(R.id.selected_iv);
        TextView country_tv = (TextView) view.findViewById(R.id.country_tv);
        final CountryModel countryBean = mData.get(position);
        final String country_desc = countryBean.country_desc;
        Glide.with(mContext).load(countryBean.country_img).into(country_iv);
        // isSelected 0 shows select_iv; any other value shows selected_iv.
        if (countryBean.isSelected == 0) {
            select_iv.setVisibility(View.VISIBLE);
            selected_iv.setVisibility(View.GONE);
        } else {
            select_iv.setVisibility(View.GONE);
            selected_iv.setVisibility(View.VISIBLE);
        }

        country_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countryBean.isSelected == 0) {
                    select_iv.setVisibility(View.GONE);
                    selected_iv.setVisibility(View.VISIBLE);
                    countryBean.isSelected = 1;
                    // The listener is told only when the tapped entry goes from 0 to 1, not when
                    // an entry at 1 is tapped again.
                    if (onSelectedListenseing != null)
                        onSelectedListenseing.onSelected(countryBean);

                } else {
                    select_iv.setVisibility(View.VISIBLE);
                    selected_iv.setVisibility(View.GONE);
                    countryBean.isSelected = 0;
                }
                // Whichever branch ran above, this pass leaves the tapped entry at 1 and every
                // other entry at 0.
                for (int i = 0; i < mData.size(); i++) {
                    CountryModel countryModel = mData.get(i);
                    if (i == position)
                        countryModel.isSelected = 1;
                    else
                        countryModel.isSelected = 0;
                }
                // Pages other than the tapped one still show their old markers until the pager
                // rebuilds them.
                notifyDataSetChanged();
            }
        });
        country_tv.setText(country_desc);
        container.addView(view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each page the pager asks about after notifyDataSetChanged gets POSITION_NONE, so it is
        // destroyed and instantiated again from the current data; with 3 countries, the first 3
        // calls count mChildCount down from 3 to 0, and later calls fall back to the default
        // answer.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private OnSelectedListenseing onSelectedListenseing;

    public void setOnSelectedListenseing(OnSelectedListenseing onSelectedListenseing) {
        this.onSelectedListenseing = onSelectedListenseing;
    }

    public interface OnSelectedListenseing {
        void onSelected(CountryModel countryModel);
    }

}
