package com.torrato.aomeijia.ui.byself.utils;

/**
 * The older editor's name of {@link com.torrato.aomeijia.ui.domyself.ImageUtil}.
 */
public class ImageUtil extends com.torrato.aomeijia.ui.domyself.ImageUtil {
}
