package com.torrato.aomeijia.foundation.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** {@link foundation.util.StringUtil} under its older name, with the shop's price text and dates. */
public class StringUtil extends foundation.util.StringUtil {

    /**
     * A price in coins and money: the coin icon iconRes followed by gold, then "¥" and price with two
     * decimals. A part that is 0 is left out ("gold + ¥price" when both are set); with both 0 the price
     * shows as ¥0.00. iconRes 0 shows the coins without an icon.
     */
    public static CharSequence imageText(Context context, int gold, double price, int iconRes) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (gold > 0) {
            if (iconRes != 0) {
                Drawable icon = ContextCompat.getDrawable(context, iconRes);
                int size = DpUtil.dip2px(14);
                icon.setBounds(0, 0, size, size);
                text.append(" ");
                text.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.append(String.valueOf(gold));
        }
        if (price > 0 || gold <= 0) {
            if (text.length() > 0) {
                text.append(" + ");
            }
            text.append(String.format(Locale.US, "¥%.2f", price));
        }
        return text;
    }

    /** seconds (a Unix time, as the server sends it) written with the SimpleDateFormat pattern. */
    public static String formatTime(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
