/*
 * Immutable record of a horizontal and vertical scale plus a horizontal and vertical translation,
 * all four fixed once by the constructor.
 */
package com.torrato.aomeijia.ui.home;

public class ItemTransformation {
    public final float mScaleX;
    public final float mScaleY;
    public final float mTranslationX;
    public final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
