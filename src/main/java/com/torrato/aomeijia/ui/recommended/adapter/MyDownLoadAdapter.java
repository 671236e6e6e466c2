/*
 * Binds locally stored downloads into list rows, loading covers from files on the device. For
 * video entries it also sets up an inline GSY video player that opens fullscreen when the video
 * area is tapped. Each bind picks the cover source from the entry's type and configures the player
 * and its callbacks for type "2". It then applies the selection-mode rules: the visibility flag
 * swaps the delete icon for a check area, and check toggles and delete taps reach the owner
 * through CheckedChangeListener.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.bean.DownLoad;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.SampleListener;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;
import foundation.log.LogUtils;

import java.io.File;
import java.util.List;

public class MyDownLoadAdapter extends BaseRecyclerAdapter<DownLoad> {


    /**
     * Passed to each player as its play tag.
     */
    private static final String TAG = "MyDownLoadAdapter";
    private CheckedChangeListener checkedChangeListener;
    private Context context;
    /**
     * Replaced with a fresh ImageView on each video bind, so each player gets its own thumbnail
     * view.
     */
    private ImageView imageView;

    public MyDownLoadAdapter(List<DownLoad> mData, Context context) {
        super(mData, R.layout.item_download, context);
        this.context = context;
        imageView = new ImageView(context);
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void onBind(final int position, final DownLoad downLoad, final ViewHolder holder) {
        // The stored download time string is shown as is, after a fixed label.
        holder.setText(R.id.tv_time, "下载时间" + downLoad.getDownloadtime());
        // Type "3" stores several local paths joined by commas and shows the first; the length
        // check matters because a string of only commas, such as ",,", splits to an empty array.
        if (TextUtils.equals("3", downLoad.getType())) {
            String[] arrays = downLoad.getImageurl().split(",");
            if (arrays.length > 0) {
                Glide.with(context).load(new File(arrays[0]))
                        .crossFade().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.<ImageView>bind(R.id.iv_img));
            }
        } else {
            // All other types hold a single local path, loaded from disk with a cross-fade.
            Glide.with(context).load(new File(downLoad.getImageurl()))
                    .crossFade().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.<ImageView>bind(R.id.iv_img));
        }

        holder.setText(R.id.tv_name, downLoad.getTitle());

        // Only type "2" gets the video layout, cover and player; other types show the image and
        // hide the video layout.
        if (TextUtils.equals("2", downLoad.getType())) {
            holder.setVisibility(R.id.layout_video, View.VISIBLE);

            holder.setVisibility(R.id.down_video_item_player1, View.GONE);
            holder.setVisibility(R.id.down_video_item_player, View.VISIBLE);
            holder.setVisibility(R.id.player_video_small, View.VISIBLE);
            //增加封面
            ImageView gsyVideoPlayer = holder.bind(R.id.down_video_item_player);
            FrameLayout frameLayout = holder.bind(R.id.layout_video);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadCornerImage(context, gsyVideoPlayer, downLoad.getImageurl());
            GlideUtil.getInstance().loadCornerImage(context, imageView, downLoad.getImageurl());
            final StandardGSYVideoPlayer videoPlayer = holder.bind(R.id.down_video_item_player1);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadCornerImage(context, imageView, downLoad.getImageurl());
            // A view can belong to only one parent in Android, so any parent is removed before the
            // view is handed to setThumbImageView.
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) (imageView.getParent());
                vp.removeView(imageView);
            }
            //是否可以滑动调整
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setBaseNetStatus(DatasStore.getVideoReadState());

            videoPlayer.setThumbImageView(imageView);

            //设置播放地址
            String url = downLoad.getVideourl();
            videoPlayer.setUp(url, true, null, downLoad.getTitle());

            //隐藏标题和返回按键
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // The fullscreen button gets the landscape fullscreen handler but is then hidden, so
            // fullscreen is reached by tapping the video layout instead.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    resolveFullBtn(videoPlayer);
                }
            });
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);

            //设置是否根据视频属性自动旋转
            videoPlayer.setRotateViewAuto(true);

            //全屏时锁定横屏
            videoPlayer.setLockLand(true);

            //设置播放控件显示tag
            videoPlayer.setPlayTag(TAG);

            //全屏动画
            videoPlayer.setShowFullAnimation(true);


            videoPlayer.setNeedLockFull(true);

            // Together with the play tag, the bound position marks which list row this player
            // belongs to.
            videoPlayer.setPlayPosition(position);


            videoPlayer.setStandardVideoAllCallBack(new SampleListener() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    // Playback is unmuted when prepared inline; if the player is already
                    // fullscreen this step is skipped.
                    if (!videoPlayer.isIfCurrentIsFullscreen()) {
                        GSYVideoManager.instance().setNeedMute(false);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    super.onQuitFullscreen(url, objects);
                    LogUtils.d("download", "onQuitFullscreen--------------------");
                    // Leaving fullscreen pauses the video, so it does not keep playing in the row.
                    videoPlayer.onVideoPause();
                    GSYVideoManager.instance().setNeedMute(false);
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    super.onEnterFullscreen(url, objects);
                    LogUtils.d("download", "onEnterFullscreen--------------------");
                    GSYVideoManager.instance().setNeedMute(false);

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    LogUtils.d("download", "onAutoComplete--------------------");


                }

            });

            // Tapping anywhere on the video layout opens the player fullscreen.
            holder.setOnClickListener(R.id.layout_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resolveFullBtn(videoPlayer);
                }
            });

        } else {
            holder.setVisibility(R.id.iv_img, View.VISIBLE);
            holder.setVisibility(R.id.layout_video, View.GONE);
        }


        // In selection mode the check area replaces the delete icon; outside it only the delete
        // icon shows.
        if (downLoad.isVisibility()) {
            holder.setVisibility(R.id.layout_checked, View.VISIBLE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        } else {
            holder.setVisibility(R.id.layout_checked, View.GONE);
            holder.setVisibility(R.id.iv_delete, View.VISIBLE);
        }

        if (downLoad.isChecked()) {
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }

        holder.setOnClickListener(R.id.layout_checked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked flag is kept on the model, so it survives rebinding; the tick is
                // updated directly rather than through a rebind.
                if (downLoad.isChecked()) {
                    downLoad.setChecked(false);
                    holder.setVisibility(R.id.iv_selected_img, View.GONE);
                } else {
                    downLoad.setChecked(true);
                    holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.check();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkedChangeListener != null) {
                    // Passes the position captured when this row was bound.
                    checkedChangeListener.delete(position);
                }
            }
        });

    }

    /**
     * Opens this player in window fullscreen using the adapter's context; both the fullscreen
     * button and the video layout tap route here.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    public interface CheckedChangeListener {
        void check();

        void delete(int position);
    }
}
