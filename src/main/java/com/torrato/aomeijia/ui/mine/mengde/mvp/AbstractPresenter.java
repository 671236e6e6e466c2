package com.torrato.aomeijia.ui.mine.mengde.mvp;

/**
 * A presenter working for one view at a time: attached when the screen starts, detached when it
 * ends.
 */
public abstract class AbstractPresenter<V extends DefaultMVPView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
