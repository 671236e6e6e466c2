package com.torrato.aomeijia.ui.mine.adapter;

import android.content.Context;

/**
 * The country screen's name of {@link com.torrato.aomeijia.ui.lgoin.adapter.CountryMapPageAdapter}.
 */
public class CountryMapPageAdapter extends com.torrato.aomeijia.ui.lgoin.adapter.CountryMapPageAdapter {

    public CountryMapPageAdapter(Context context) {
        super(context);
    }
}
