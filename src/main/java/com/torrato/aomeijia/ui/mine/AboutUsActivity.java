/*
 * Opens the shared web-view screen on the about-us address under its title, passing both through
 * the base class's URL and title extras.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.torrato.aomeijia.AppContancts;

import foundation.base.activity.SimpleWebviewActivity;

/**
 * The "about us" page of the help site.
 */
public class AboutUsActivity extends SimpleWebviewActivity {

    public static void jumpActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra(EXTRA_URL, AppContancts.MEMBER_ABOUTUS);
        intent.putExtra(EXTRA_TITLE, "关于我们");
        context.startActivity(intent);
    }
}
