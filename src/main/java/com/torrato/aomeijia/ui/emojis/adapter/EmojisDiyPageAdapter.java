/*
 * Fills the shared country page adapter with the given countries, with each country's banner
 * picture as its page image.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;

import com.torrato.aomeijia.model.CountryModel;
import com.torrato.aomeijia.ui.lgoin.adapter.CountryMapPageAdapter;

import java.util.ArrayList;

/**
 * The DIY emoticon header's pages: one banner picture per country.
 */
public class EmojisDiyPageAdapter extends CountryMapPageAdapter {

    public EmojisDiyPageAdapter(Context context, ArrayList<CountryModel> countries) {
        super(context);
        setData(countries);
    }

    @Override
    protected String imageOf(CountryModel country) {
        // Each page shows the country's country_banner_img.
        return country.country_banner_img;
    }
}
