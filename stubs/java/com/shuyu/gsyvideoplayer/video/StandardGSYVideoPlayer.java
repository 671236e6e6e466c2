// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: shows the thumbnail with a title, a back and
// a fullscreen button; no video is rendered. Fullscreen is a state the callbacks hear about. The start
// button keeps to the net setting (2 = Wi-Fi only): off Wi-Fi it tells the user and does not start.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private final FrameLayout mThumb;
    private final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mFullscreen;
    private final ImageView mStart;
    private int mNetStatus = 1;
    private String mUrl;
    private StandardVideoAllCallBack mCallBack;
    private boolean mIfCurrentIsFullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int button = (int) (40 * getResources().getDisplayMetrics().density);
        mThumb = new FrameLayout(context);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBack = new ImageView(context);
        mBack.setImageResource(android.R.drawable.ic_menu_revert);
        mBack.setContentDescription("返回");
        addView(mBack, new LayoutParams(button, button, Gravity.TOP | Gravity.START));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, button, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = button;
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitle, titleParams);
        mFullscreen = new ImageView(context);
        mFullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreen.setContentDescription("全屏");
        addView(mFullscreen, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        mStart = new ImageView(context);
        mStart.setImageResource(android.R.drawable.ic_media_play);
        mStart.setContentDescription("播放");
        addView(mStart, new LayoutParams(button, button, Gravity.CENTER));
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkInfo net = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (mNetStatus == 2 && (net == null || net.getType() != ConnectivityManager.TYPE_WIFI)) {
                    Toast.makeText(getContext(), "当前不是WIFI网络，已设置仅WIFI播放", Toast.LENGTH_SHORT).show();
                } else if (mCallBack != null) {
                    // Clicking start only calls onPrepared with the title. Nothing is loaded or
                    // played, whereas the library fires onPrepared once the media is ready.
                    mCallBack.onPrepared(mUrl, mTitle.getText());
                }
            }
        });
    }

    public ImageView getStartButton() {
        return mStart;
    }

    /**
     * cacheWithPlay and cachePath are ignored here. The library uses them to cache the video while
     * it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mTitle.setText(title);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public void setThumbImageView(View view) {
        mThumb.removeAllViews();
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        mThumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public ImageView getBackButton() {
        return mBack;
    }

    public ImageView getFullscreenButton() {
        return mFullscreen;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mCallBack = callBack;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        enterFullscreen(this);
        if (mCallBack != null) {
            mCallBack.onEnterFullscreen(mUrl, mTitle.getText());
        }
    }

    @Override
    protected void onQuitFullscreen() {
        mIfCurrentIsFullscreen = false;
        if (mCallBack != null) {
            mCallBack.onQuitFullscreen(mUrl, mTitle.getText());
        }
    }

    /** Nothing plays, so there is nothing to pause. */
    public void onVideoPause() {
    }

    /**
     * This setter and the ones down to setPlayPosition ignore their value. The library keeps these
     * values for touch gestures, rotation, fullscreen locking and animation, and list tags.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    public void setPlayTag(String playTag) {
    }

    public void setPlayPosition(int playPosition) {
    }

    /** 1 plays on any network, 2 on Wi-Fi only (DatasStore.getVideoReadState). */
    public void setBaseNetStatus(int netStatus) {
        mNetStatus = netStatus;
    }
}
