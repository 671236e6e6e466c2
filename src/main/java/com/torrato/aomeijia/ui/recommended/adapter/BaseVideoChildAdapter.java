/*
 * Binds rows of a video list. Each VideoModel fills the row's title, counts and praise and
 * favorite icons, and a flag stored on the model drives an expandable "more" panel. Taps on
 * praise, favorite and share go to an optional OpearItemListener. Each row's
 * StandardGSYVideoPlayer gets a Glide-loaded thumbnail, the model's url, this adapter's play tag
 * and the row position. The player callbacks clear the mute flag on the shared GSYVideoManager
 * instance. Because the expanded state lives in the model, a full notifyDataSetChanged redraws
 * every row from it.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.SampleListener;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

public class BaseVideoChildAdapter extends BaseRecyclerAdapter<VideoModel> {
    /**
     * Used as the play tag for every player bound here; together with the play position it marks
     * which row's player is the active one.
     */
    private static final String TAG="BaseVideoChildAdapter";
    private ImageView imageView;
    private Context context;
    /**
     * Optional. While it is null, taps on praise, favorite and share do nothing.
     */
    private OpearItemListener opearItemListener;
    Boolean isMore=false;

    public BaseVideoChildAdapter(List<VideoModel> mData, Context context) {
        super(mData, R.layout.item_base_video_child, context);
        this.context=context;
        imageView = new ImageView(context);

    }

    @Override
    public void onBind(final int position, final VideoModel videoModel, ViewHolder holder) {
        holder.setText(R.id.tv_title,videoModel.video_name);
        final ImageView mIvPrize=(ImageView)holder.bind(R.id.iv_praise);
        final ImageView mIvLike=(ImageView)holder.bind(R.id.iv_like);
        TextView praisenum=(TextView)holder.bind(R.id.tv_praise);
        // Concatenating with "" builds a String, so the count is shown as text.
        praisenum.setText(""+videoModel.video_likes);
        TextView favnum=(TextView)holder.bind(R.id.tv_like);
        favnum.setText(""+videoModel.video_favorites);
        TextView sharenum=(TextView)holder.bind(R.id.tv_share);
        sharenum.setText(""+videoModel.video_share);

        // Any flag value other than 0 selects the red icon. For example, is_snslike = 1 gives
        // zan_red and is_favorites = 0 gives like_gray.
        mIvPrize.setImageResource(videoModel.is_snslike==0?R.drawable.zan_gray:R.drawable.zan_red);
        mIvLike.setImageResource(videoModel.is_favorites==0?R.drawable.like_gray:R.drawable.like_fuul_red);
        holder.setText(R.id.tv_browse_num,""+videoModel.video_browsers);
        holder.setText(R.id.tv_comment_num,""+videoModel.video_evaluations);


        //设置更多
        if (videoModel.getMore()){
            holder.setVisibility(R.id.layout_more,View.VISIBLE);
        }else {
            holder.setVisibility(R.id.layout_more,View.GONE);
        }
        // Flips the model's flag and then rebinds every row; the visibility check above reads the
        // flag back, so the panel opens or closes on that redraw.
        holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoModel.getMore()){
                    videoModel.setMore(false);
                }else {
                    videoModel.setMore(true);
                }
                notifyDataSetChanged();
            }
        });
        // The listener gets the position captured at bind time, not a position looked up at click
        // time.
        holder.setOnClickListener(R.id.iv_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opearItemListener!=null){
                    opearItemListener.opearPraise(videoModel,position);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opearItemListener!=null){
                    opearItemListener.opearLike(videoModel,position);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opearItemListener!=null){
                    opearItemListener.shape(videoModel);
                }
            }
        });
        // A new thumbnail view is built and loaded on every bind of the row.
        final StandardGSYVideoPlayer gsyVideoPlayer =(StandardGSYVideoPlayer)holder.bind(R.id.video_item_player);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width is the screen width held in MainActivity.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth,MainActivity.mSrceenWidth*0));
        Glide.with(context)
                .load(videoModel.video_images)
                .dontAnimate()
                .into(imageView);
        // Each bound row gets its own thumbnail view. A view can have only one parent,
        // so it is detached from any previous parent before this player adopts it.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }
        gsyVideoPlayer.setIsTouchWiget(false);
        // The network-related setting is read from DatasStore on each bind, so a change there
        // applies to rows bound afterwards.
        gsyVideoPlayer.setBaseNetStatus(DatasStore.getVideoReadState());
        gsyVideoPlayer.setThumbImageView(imageView);
        //增加title
        String url =videoModel.video_url_true;
        // The title is passed to setUp, but the two lines after it hide the title text and the
        // back button in the list row.
        gsyVideoPlayer.setUp(url, true, null,videoModel.video_name);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
//设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
//是否自动旋转
        gsyVideoPlayer.setRotateViewAuto(true);
//全屏时锁定横屏
        gsyVideoPlayer.setLockLand(true);
//设置自定义tag
        gsyVideoPlayer.setPlayTag(TAG);
//是否显示全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
//全屏时显示锁屏按钮
        gsyVideoPlayer.setNeedLockFull(true);

        // The row position is recorded on the player alongside the tag set above.
        gsyVideoPlayer.setPlayPosition(position);
        // The mute flag lives on the shared GSYVideoManager singleton, so these callbacks affect
        // the current playback. Preparing clears it only outside fullscreen, while entering or
        // leaving fullscreen always clears it.
        gsyVideoPlayer.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.instance().setNeedMute(false);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                GSYVideoManager.instance().setNeedMute(false);

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);

                GSYVideoManager.instance().setNeedMute(false);
            }
        });
    }
    /**
     * Opens the given row's player in window fullscreen, with both boolean options passed as true.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {

        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);

    }
    public void setOpearItemListener(OpearItemListener opearItemListener) {
        this.opearItemListener = opearItemListener;
    }

    /**
     * Callbacks for the row actions: praise and favorite get the model and its bind-time position,
     * and share gets only the model.
     */
    public interface OpearItemListener{
        void opearPraise(VideoModel VideoModel, int position);
        void opearLike(VideoModel VideoModel, int position);
        void shape(VideoModel VideoModel);
    }
}
