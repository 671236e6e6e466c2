package com.torrato.aomeijia.ui.mine.mengde.mvp;

import android.content.Context;

/**
 * What every presenter's view offers: a loading state and its context.
 */
public interface DefaultMVPView {
    void startLoading();

    void endLoading();

    Context getContext();
}
