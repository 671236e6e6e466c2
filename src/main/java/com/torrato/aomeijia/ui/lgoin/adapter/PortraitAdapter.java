package com.torrato.aomeijia.ui.lgoin.adapter;

import android.content.Context;

import java.util.List;

/**
 * The older profile screen's name of {@link com.torrato.aomeijia.ui.login.PortraitAdapter}: the
 * default avatars, after an "add picture" cell.
 */
public class PortraitAdapter extends com.torrato.aomeijia.ui.login.PortraitAdapter {

    public PortraitAdapter(Context context, List list) {
        super(context, list);
    }
}
