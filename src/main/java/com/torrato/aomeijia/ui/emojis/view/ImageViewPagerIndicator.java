package com.torrato.aomeijia.ui.emojis.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.model.CountryModel;
import com.torrato.aomeijia.ui.domyself.ViewPagerIndicator;

import java.util.ArrayList;

/**
 * {@link ViewPagerIndicator} with one country button picture per tab, over the pages of a banner.
 */
public class ImageViewPagerIndicator extends ViewPagerIndicator {

    public ImageViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per country, showing its button picture. */
    public void setTabItemTitles(ArrayList<CountryModel> countries) {
        // Empty icon tabs first, then each gets its country's picture.
        setTabItemTitles(new int[countries.size()]);
        for (int i = 0; i < getChildCount(); i++) {
            Glide.with(getContext()).load(countries.get(i).country_button_img).into((ImageView) getChildAt(i));
        }
    }

    /** Follows the pager inside banner (or banner itself when it is one) and turns it to position. */
    public void setViewPager(ViewGroup banner, int position) {
        ViewPager pager = findPager(banner);
        if (pager != null) {
            setViewPager(pager, position);
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
