// Stand-in for GSYVideoPlayer's base player: a FrameLayout that renders nothing; it keeps only which
// player is in fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoPlayer extends FrameLayout {

    private static GSYVideoPlayer sFullscreenPlayer;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing plays; a player left in fullscreen is let go. */
    public static void releaseAllVideos() {
        sFullscreenPlayer = null;
    }

    /** Takes the fullscreen player back to its place; false when none is in fullscreen. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = sFullscreenPlayer;
        if (player == null) {
            return false;
        }
        sFullscreenPlayer = null;
        player.onQuitFullscreen();
        return true;
    }

    protected static void enterFullscreen(GSYVideoPlayer player) {
        sFullscreenPlayer = player;
    }

    protected abstract void onQuitFullscreen();
}
