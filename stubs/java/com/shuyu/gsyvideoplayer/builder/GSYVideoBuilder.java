// Stand-in for GSYVideoPlayer's option builder: hands what the stand-in player shows over to it.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoBuilder {

    private View mThumbImageView;
    private String mUrl;
    private boolean mCacheWithPlay;
    private String mVideoTitle;
    private StandardVideoAllCallBack mCallBack;

    public GSYVideoBuilder setThumbImageView(View thumbImageView) {
        mThumbImageView = thumbImageView;
        return this;
    }

    /**
     * This setter and the next five drop their value, so build passes none of these options to the
     * player, while the library applies each of them.
     */
    public GSYVideoBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoBuilder setSeekRatio(float seekRatio) {
        return this;
    }

    public GSYVideoBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoBuilder setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    /** The stand-in player has no lock button, so the listener is never called. */
    public GSYVideoBuilder setLockClickListener(LockClickListener listener) {
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (mThumbImageView != null) {
            player.setThumbImageView(mThumbImageView);
        }
        player.setUp(mUrl, mCacheWithPlay, null, mVideoTitle);
        player.setStandardVideoAllCallBack(mCallBack);
    }
}
