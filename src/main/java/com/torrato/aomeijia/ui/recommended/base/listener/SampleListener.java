/*
 * Each callback writes its event name and url to the info log under one tag and ignores the extra
 * objects, so a subclass that overrides one event still logs the rest.
 */
package com.torrato.aomeijia.ui.recommended.base.listener;

import android.util.Log;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * A video player callback that only logs each event; screens extend it and override what they
 * need.
 */
public class SampleListener implements StandardVideoAllCallBack {

    /**
     * The single tag for all five log lines, used to filter them in the log.
     */
    private static final String TAG = "SampleListener";

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.i(TAG, "onPrepared " + url);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i(TAG, "onClickStartError " + url);
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.i(TAG, "onAutoComplete " + url);
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i(TAG, "onEnterFullscreen " + url);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        Log.i(TAG, "onQuitFullscreen " + url);
    }
}
