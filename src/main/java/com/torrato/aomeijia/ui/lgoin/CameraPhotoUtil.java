package com.torrato.aomeijia.ui.lgoin;

/**
 * The older screens' name of {@link com.torrato.aomeijia.ui.login.CameraPhotoUtil}.
 */
public class CameraPhotoUtil extends com.torrato.aomeijia.ui.login.CameraPhotoUtil {
}
