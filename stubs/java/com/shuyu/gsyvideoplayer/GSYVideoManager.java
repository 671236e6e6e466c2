// Stand-in for GSYVideoPlayer's shared player manager: there is no renderer, so nothing ever plays.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Nothing plays, so there is no sound to mute. */
    public void setNeedMute(boolean needMute) {
    }

    /** The list position of the playing player: none (-1), since nothing plays. */
    public int getPlayPosition() {
        return -1;
    }

    /** The tag of the playing player: none, since nothing plays. */
    public String getPlayTag() {
        return "";
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}
