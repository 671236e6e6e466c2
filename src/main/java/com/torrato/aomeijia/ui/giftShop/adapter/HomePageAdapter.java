package com.torrato.aomeijia.ui.giftShop.adapter;

import android.view.View;

import com.torrato.aomeijia.ui.castle.adapter.CardTabAdapter;

import java.util.ArrayList;

/**
 * The shop home's pages, one given view per page, as {@link CardTabAdapter}. The screen now shows
 * its banner with a ConvenientBanner and only keeps a field of this type.
 */
public class HomePageAdapter extends CardTabAdapter {

    public HomePageAdapter(ArrayList<View> views) {
        super(views);
    }
}
