/*
 * Shows one player bound from its layout and gives it the path and title from the launch intent.
 * Playback is tied to the screen's lifecycle: the shared video manager pauses and resumes with the
 * screen, and all videos are released when the screen is destroyed.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;

import foundation.base.activity.BaseActivity;

/**
 * 播放本地视频: plays a downloaded video file; the player's back button closes the screen.
 */
public class LocalVideoShowActivity extends BaseActivity {
    @BindView(R.id.land_video)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_local_video_show);
    }

    /**
     * path is the local file of the video, name its title; read back under "data" and "name".
     */
    public static void launch(Context context, String path, String name) {
        Intent intent = new Intent(context, LocalVideoShowActivity.class);
        intent.putExtra("data", path);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false turns off cache-while-playing, which a file already on disk does not need; path
        // and title are null if launch was not used to start the screen.
        videoPlayer.setUp(getIntent().getStringExtra("data"), false, getIntent().getStringExtra("name"));
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager is shared by all players, so without this call the video would keep playing
        // while the screen is paused.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the library holds, not only this one.
        GSYVideoPlayer.releaseAllVideos();
    }
}
