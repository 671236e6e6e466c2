package com.torrato.aomeijia.ui.domyself;

import android.graphics.Typeface;

/**
 * A font to write with: type 1 is a built-in typeface, any other type a font file at filePath.
 */
public class MyFontTypeFace {
    public int type;
    public Typeface typeface;
    public String filePath;
}
