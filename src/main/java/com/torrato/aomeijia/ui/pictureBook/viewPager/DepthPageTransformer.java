package com.torrato.aomeijia.ui.pictureBook.viewPager;

/**
 * The older reader's name of {@link com.torrato.aomeijia.ui.aoman.DepthPageTransformer}.
 */
public class DepthPageTransformer extends com.torrato.aomeijia.ui.aoman.DepthPageTransformer {
}
