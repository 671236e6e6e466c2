/*
 * Binds home feed rows for a RecyclerView: each HomePageModel carries a type letter, A to F, that
 * picks one of six sections in the shared item_home layout, and onBind hides them all before
 * filling the chosen one from the model's home_code list. Tiles load images through Glide, or
 * through Fresco with animation autoplay when the URL ends in "gif", and tiles whose rec_id is 1
 * get a badge plus a countdown run by countTimeView. Taps go through toActivity, which picks a
 * screen from the tile's code_type, or through the two goActivity overloads for plain screen
 * starts. Type D rows also host a GSY video player. showGuideView lays a highlight overlay whose
 * Guide is kept in a field so row clicks can dismiss it, and countdown ends are reported to the
 * optional HomeApdaterListener.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.TodayRecommendActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.SampleListener;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;
import com.torrato.aomeijia.ui.recommended.view.countDownTime.CountdownView;
import com.torrato.aomeijia.ui.recommended.view.countDownTime.DynamicConfig;

import foundation.glide.GlideUtil;

import java.util.List;

/**
 * Every row uses the single R.layout.item_home layout, so row types differ only in which section
 * is made visible and filled, not in the inflated view tree.
 */
public class HomeAdapter extends BaseRecyclerAdapter<HomePageModel> {

    public static final String TAG = "HomeAdapter";

    /**
     * Optional; it is read only when a countdown finishes and is null-checked there, so leaving it
     * unset just means countdown ends go unreported.
     */
    private HomeApdaterListener homeApdaterListener;
    /**
     * Counts calls to showGuideView.
     */
    private int showTimes = 0;
    private int showGuide = 0;
    /**
     * Holds the Guide created by the latest showGuideView call and stays null until then. The
     * click handlers in onBind and the overlay's own view dismiss through this field, so only the
     * most recent guide is reachable from here.
     */
    Guide guide;
    int test;
    /**
     * Used to build every Intent, to open wallpaper details and to start the full-screen player,
     * so it needs to be a context that can start activities directly.
     */
    private  Context context;
    /**
     * Used only to open CartoonDetailActivity from toActivity.
     */
    private   Activity  activity;

    /**
     * context and activity are kept for starting screens and for the card reader. Each video row
     * gets its own cover ImageView in onBind.
     */
    public HomeAdapter(List<HomePageModel> mData, Context mContext, Activity activity) {
        // The data list, the row layout and the context go to the base adapter; the mContext read
        // throughout onBind is the base class's field, not the local context field.
        super(mData, R.layout.item_home, mContext);
        context = mContext;
        this.activity=activity;
        imageView = new ImageView(mContext);
    }

    /**
     * Can be called at any time; a countdown that ends later reads the field when it fires, so it
     * reports to whichever listener is set at that moment.
     */
    public void setHomeApdaterListener(HomeApdaterListener homeApdaterListener) {
        this.homeApdaterListener = homeApdaterListener;
    }

    @Override
    public void onBind(int position, HomePageModel homePageModel, ViewHolder holder) {
        // Rows are recycled across types, so all six sections and the guide strip are hidden
        // first; without this a holder last used for, say, type E would keep showing its tiles
        // under a new type A row.
        holder.setVisibility(R.id.layout_type_a, View.GONE);
        holder.setVisibility(R.id.layout_type_b, View.GONE);
        holder.setVisibility(R.id.layout_type_c, View.GONE);
        holder.setVisibility(R.id.layout_type_d, View.GONE);
        holder.setVisibility(R.id.layout_type_e, View.GONE);
        holder.setVisibility(R.id.layout_type_f, View.GONE);
        holder.setVisibility(R.id.layout_guide, View.GONE);
        // A null home_type_name makes the string switch throw NullPointerException; a letter
        // outside A to F falls to default and leaves the row with every section hidden.
        switch (homePageModel.home_type_name) {
            // Type A shows two tiles, so home_code must hold at least two entries or get(1) throws
            // IndexOutOfBoundsException.
            case "A":
                holder.setVisibility(R.id.layout_type_a, View.VISIBLE);
                // The check is a case-sensitive suffix test on the URL, so "a.gif" goes to the
                // animated Fresco view while "a.GIF" or a GIF URL with a query string goes to the
                // plain Glide view; a null item_image throws here.
                if (homePageModel.home_code.get(0).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.a_iv_img_one)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_one_1)).setVisibility(View.VISIBLE);
                    // Passing the drawee's current controller to setOldController lets Fresco
                    // reuse it when the recycled view is rebound, and autoplay starts the
                    // animation as soon as it loads.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getHDImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.a_iv_img_one_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_one_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.a_iv_img_one)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_one_1)).setVisibility(View.GONE);
                    // Still images use the HD URL variant and are drawn with a corner radius of 5.
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.a_iv_img_one)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), 5);
                }
                holder.setText(R.id.a_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_name);
                if (homePageModel.home_code.get(1).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.a_iv_img_two)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_two_1)).setVisibility(View.VISIBLE);
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getHDImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.a_iv_img_two_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_two_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.a_iv_img_two)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.a_iv_img_two_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.a_iv_img_two)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image), 5);
                }
                holder.setText(R.id.a_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_name + "");
                // Each listener captures this row's model and passes the tile's index, so index 0
                // must go with the first click area and 1 with the second for toActivity to read
                // the matching home_code entry.
                holder.setOnClickListener(R.id.a_layout_click_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(0, homePageModel, homePageModel.home_code.get(0).code_type);
                    }
                });
                holder.setOnClickListener(R.id.a_layout_click_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(1, homePageModel, homePageModel.home_code.get(1).code_type);
                    }
                });

                // A rec_id of 1 marks a recommended tile and turns on its badge.
                if (homePageModel.home_code.get(0).homeItemModel.rec_id == 1) {
                    holder.setVisibility(R.id.b_iv_today_recommend_one, View.VISIBLE);
                }
                if (homePageModel.home_code.get(1).homeItemModel.rec_id == 1) {
                    holder.setVisibility(R.id.b_iv_today_recommend_two, View.VISIBLE);
                }
                break;

            // Type B also needs two entries; the first image is loaded without rounding and the
            // second with radius 5, both from the normal-size URL, and neither tile checks for
            // GIF.
            case "B":
                holder.setVisibility(R.id.layout_type_b, View.VISIBLE);
                GlideUtil.getInstance().loadImage(mContext, ((ImageView) holder.bind(R.id.b_iv_img_one)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), false);
                holder.setText(R.id.b_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_name);
                GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.b_iv_img_two)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image), 5);
                holder.setText(R.id.b_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_name + "");
                // Badges and countdown areas are reset to hidden before the rec_id checks, because
                // a recycled holder may still show them from an earlier recommended row.
                holder.setVisibility(R.id.b_iv_today_recommend_one, View.GONE);
                holder.setVisibility(R.id.b_iv_today_recommend_two, View.GONE);
                holder.setVisibility(R.id.b_layout_countdown_one, View.GONE);
                holder.setVisibility(R.id.b_layout_countdown_two, View.GONE);
                // A recommended tile swaps its caption from item_name to item_desc and starts a
                // countdown toward the item's end_time.
                if (homePageModel.home_code.get(0).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.b_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_desc);
                    holder.setVisibility(R.id.b_iv_today_recommend_one, View.VISIBLE);
                    holder.setVisibility(R.id.b_layout_countdown_one, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.b_cv_countdownview_one)), homePageModel.home_code.get(0).homeItemModel.start_time, homePageModel.home_code.get(0).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.b_cv_countdownview_one)).stop();
                    ((CountdownView) holder.bind(R.id.b_cv_countdownview_one)).allShowZero();
                }
                if (homePageModel.home_code.get(1).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.b_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.b_iv_today_recommend_two, View.VISIBLE);
                    holder.setVisibility(R.id.b_layout_countdown_two, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.b_cv_countdownview_two)), homePageModel.home_code.get(1).homeItemModel.start_time, homePageModel.home_code.get(1).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.b_cv_countdownview_two)).stop();
                    ((CountdownView) holder.bind(R.id.b_cv_countdownview_two)).allShowZero();
                }
                holder.setOnClickListener(R.id.b_layout_click_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(0, homePageModel, homePageModel.home_code.get(0).code_type);
                    }
                });
                holder.setOnClickListener(R.id.b_layout_click_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(1, homePageModel, homePageModel.home_code.get(1).code_type);
                    }
                });
                break;

            // Type C has a single tile, so only home_code.get(0) is read, and the whole section is
            // the click target.
            case "C":
                holder.setVisibility(R.id.layout_type_c, View.VISIBLE);
                if (homePageModel.home_code.get(0).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.c_iv_img_one)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.c_iv_img_one_1)).setVisibility(View.VISIBLE);
                    // This animated path passes item_image to Fresco as given, without the
                    // ImageUtil URL helpers used by the other sections.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(homePageModel.home_code.get(0).homeItemModel.item_image)
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.c_iv_img_one_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.c_iv_img_one_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.c_iv_img_one)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.c_iv_img_one_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadImage(mContext, ((ImageView) holder.bind(R.id.c_iv_img_one)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), false);
                }
                holder.setText(R.id.c_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_name);
                holder.setVisibility(R.id.c_iv_today_recommend_one, View.GONE);
                holder.setVisibility(R.id.c_layout_countdown_one, View.GONE);
                if (homePageModel.home_code.get(0).homeItemModel.rec_id == 1) {
                    holder.setVisibility(R.id.c_iv_today_recommend_one, View.VISIBLE);
                    holder.setVisibility(R.id.c_layout_countdown_one, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.c_cv_countdownview_one)), homePageModel.home_code.get(0).homeItemModel.start_time, homePageModel.home_code.get(0).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.c_cv_countdownview_one)).stop();
                    ((CountdownView) holder.bind(R.id.c_cv_countdownview_one)).allShowZero();
                }
                // The click area is the section container itself, unlike A, B, E and F, which use
                // separate per-tile click layouts.
                holder.setOnClickListener(R.id.layout_type_c, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(0, homePageModel, homePageModel.home_code.get(0).code_type);
                    }
                });
                break;

            // Type D reads only the first entry: code_type "2" shows the video player and "1"
            // shows a still image; any other value leaves both hidden, though the player below is
            // still configured.
            case "D":
                Log.d(TAG, "onBind: -------->" + position);
                holder.setVisibility(R.id.layout_type_d, View.VISIBLE);
                holder.setVisibility(R.id.video_item_player, View.GONE);
                holder.setVisibility(R.id.d_iv_img, View.GONE);
                // TextUtils.equals handles a null code_type by returning false, so null falls
                // through to the hidden state instead of throwing.
                if (TextUtils.equals("2", homePageModel.home_code.get(0).code_type)) {
                    holder.setVisibility(R.id.video_item_player, View.VISIBLE);
                } else {
                    if (TextUtils.equals("1", homePageModel.home_code.get(0).code_type)) {
                        holder.setVisibility(R.id.d_iv_img, View.VISIBLE);
                        String dImageUrl = ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image);
                        GlideUtil.getInstance().loadImage(mContext, ((ImageView) holder.bind(R.id.d_iv_img)), dImageUrl, false);
                    }
                }
                // tv_name is set for every row type once the switch has run, and it also gets the
                // shared click handler attached after the switch.
                holder.setText(R.id.tv_name, homePageModel.home_code.get(0).homeItemModel.item_name + "");
                // The player is bound and set up on every type D bind, even when code_type is "1"
                // and the player stays hidden.
                StandardGSYVideoPlayer gsyVideoPlayer = ((StandardGSYVideoPlayer) holder.bind(R.id.video_item_player));
                //增加封面
                ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image);
                ImageView imageView = new ImageView(mContext);
                GlideUtil.getInstance().loadImage(mContext, imageView, ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), false);
                // Each type "D" row gets its own cover ImageView. A View can have only one
                // parent, so it is detached from any previous parent before setThumbImageView
                // attaches it here; otherwise adding it would throw IllegalStateException.
                if (imageView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) imageView.getParent();
                    parent.removeView(imageView);
                }
                // Turns off the player's touch gestures while it sits inside the list.
                gsyVideoPlayer.setIsTouchWiget(false);
                // The player receives the video state that DatasStore keeps, read fresh on each
                // bind.
                gsyVideoPlayer.setBaseNetStatus(DatasStore.getVideoReadState());
                gsyVideoPlayer.setThumbImageView(imageView);
                String baseUrl = homePageModel.home_code.get(0).homeItemModel.item_video_url;
                //设置 url 和 缓存
                gsyVideoPlayer.setUp(baseUrl, true, null, homePageModel.home_code.get(0).homeItemModel.item_name);
                // Title and back button are hidden in the inline player, since the row shows the
                // item name in tv_name.
                gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                //设置全屏按键功能
                gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(gsyVideoPlayer);
                    }
                });
                // Auto-rotation, landscape lock, the full-screen animation and the full-screen
                // lock button all apply to the full-screen mode entered from this row.
                gsyVideoPlayer.setRotateViewAuto(true);
                gsyVideoPlayer.setLockLand(true);
                // The tag plus the adapter position form the key the shared GSYVideoManager uses
                // to tell which row's player owns current playback; the position comes from this
                // bind, so it matches the row only until the list changes.
                gsyVideoPlayer.setPlayTag("HomeAdapter");
                gsyVideoPlayer.setShowFullAnimation(true);
                gsyVideoPlayer.setNeedLockFull(true);
                gsyVideoPlayer.setPlayPosition(position);
                // Every callback clears the manager's mute flag, so sound plays both inline and in
                // full screen.
                gsyVideoPlayer.setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // onPrepared unmutes only for the inline player; when the player is
                        // already full screen the enter and quit full screen callbacks handle the
                        // flag instead.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen())
                            GSYVideoManager.instance().setNeedMute(false);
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

                // Tapping the still image opens wallpaper details with the same "2" and 0
                // arguments that toActivity passes for code_type "1".
                holder.setOnClickListener(R.id.d_iv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WallpaperDetailsActivity.showWallpaperDetails(mContext, "2",
                                homePageModel.home_code.get(0).homeItemModel.item_originalid, 0);
                    }
                });
                break;
            // Type E needs four entries. Tiles one and four always load through Glide from the
            // normal URL, while tiles two and three switch to Fresco for GIF URLs (normal URL) and
            // otherwise use Glide with the HD URL.
            case "E":
                holder.setVisibility(R.id.layout_type_e, View.VISIBLE);
                GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.e_iv_img_one)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), 5);
                if (homePageModel.home_code.get(1).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.e_iv_img_two)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_two_1)).setVisibility(View.VISIBLE);
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.e_iv_img_two_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_two_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.e_iv_img_two)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_two_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.e_iv_img_two)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image), 5);
                }
                if (homePageModel.home_code.get(2).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.e_iv_img_three)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_three_1)).setVisibility(View.VISIBLE);
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrl(homePageModel.home_code.get(2).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.e_iv_img_three_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_three_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.e_iv_img_three)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.e_iv_img_three_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.e_iv_img_three)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(2).homeItemModel.item_image), 5);
                }
                GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.e_iv_img_four)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(3).homeItemModel.item_image), 5);
                holder.setText(R.id.e_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_name + "");
                holder.setText(R.id.e_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_name + "");
                holder.setText(R.id.e_tv_name_three, homePageModel.home_code.get(2).homeItemModel.item_name + "");
                holder.setText(R.id.e_tv_name_four, homePageModel.home_code.get(3).homeItemModel.item_name + "");
                // All four badges and countdown areas start hidden so a recycled holder shows none
                // of the previous row's state.
                holder.setVisibility(R.id.e_iv_today_recommend_one, View.GONE);
                holder.setVisibility(R.id.e_iv_today_recommend_two, View.GONE);
                holder.setVisibility(R.id.e_iv_today_recommend_three, View.GONE);
                holder.setVisibility(R.id.e_iv_today_recommend_four, View.GONE);
                holder.setVisibility(R.id.e_layout_countdown_one, View.GONE);
                holder.setVisibility(R.id.e_layout_countdown_two, View.GONE);
                holder.setVisibility(R.id.e_layout_countdown_three, View.GONE);
                holder.setVisibility(R.id.e_layout_countdown_four, View.GONE);
                // Each of the four tiles repeats the type B rule: rec_id 1 shows item_desc, the
                // badge and a live countdown, and anything else stops and zeros that tile's timer.
                if (homePageModel.home_code.get(0).homeItemModel.rec_id == 1) {
                    holder.setVisibility(R.id.e_iv_today_recommend_one, View.VISIBLE);
                    holder.setVisibility(R.id.e_layout_countdown_one, View.VISIBLE);
                    holder.setText(R.id.e_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_desc + "");
                    countTimeView(((CountdownView) holder.bind(R.id.e_cv_countdownview_one)), homePageModel.home_code.get(0).homeItemModel.start_time, homePageModel.home_code.get(0).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_one)).stop();
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_one)).allShowZero();
                }
                if (homePageModel.home_code.get(1).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.e_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.e_iv_today_recommend_two, View.VISIBLE);
                    holder.setVisibility(R.id.e_layout_countdown_two, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.e_cv_countdownview_two)), homePageModel.home_code.get(1).homeItemModel.start_time, homePageModel.home_code.get(1).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_two)).stop();
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_two)).allShowZero();
                }
                if (homePageModel.home_code.get(2).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.e_tv_name_three, homePageModel.home_code.get(2).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.e_iv_today_recommend_three, View.VISIBLE);
                    holder.setVisibility(R.id.e_layout_countdown_three, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.e_cv_countdownview_three)), homePageModel.home_code.get(2).homeItemModel.start_time, homePageModel.home_code.get(2).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_three)).stop();
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_three)).allShowZero();
                }
                if (homePageModel.home_code.get(3).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.e_tv_name_four, homePageModel.home_code.get(3).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.e_iv_today_recommend_four, View.VISIBLE);
                    holder.setVisibility(R.id.e_layout_countdown_four, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.e_cv_countdownview_four)), homePageModel.home_code.get(3).homeItemModel.start_time, homePageModel.home_code.get(3).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_four)).stop();
                    ((CountdownView) holder.bind(R.id.e_cv_countdownview_four)).allShowZero();
                }
                // Indexes 0 to 3 must stay paired with click areas one to four so toActivity reads
                // the tile that was tapped.
                holder.setOnClickListener(R.id.e_layout_click_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(0, homePageModel, homePageModel.home_code.get(0).code_type);
                    }
                });
                holder.setOnClickListener(R.id.e_layout_click_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(1, homePageModel, homePageModel.home_code.get(1).code_type);
                    }
                });
                holder.setOnClickListener(R.id.e_layout_click_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(2, homePageModel, homePageModel.home_code.get(2).code_type);
                    }
                });
                holder.setOnClickListener(R.id.e_layout_click_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(3, homePageModel, homePageModel.home_code.get(3).code_type);
                    }
                });
                break;

            // Type F also needs four entries, but here tiles one and four may be GIF while tiles
            // two and three always load through Glide from the normal URL.
            case "F":
                holder.setVisibility(R.id.layout_type_f, View.VISIBLE);
                if (homePageModel.home_code.get(0).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.f_iv_img_one)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_one_1)).setVisibility(View.VISIBLE);
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.f_iv_img_one_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_one_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.f_iv_img_one)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_one_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.f_iv_img_one)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(0).homeItemModel.item_image), 5);
                }
                GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.f_iv_img_two)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(1).homeItemModel.item_image), 5);
                GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.f_iv_img_three)), ImageUtil.getNormalImageUrl(homePageModel.home_code.get(2).homeItemModel.item_image), 5);
                if (homePageModel.home_code.get(3).homeItemModel.item_image.endsWith("gif")) {
                    ((ImageView) holder.bind(R.id.f_iv_img_four)).setVisibility(View.GONE);
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_four_1)).setVisibility(View.VISIBLE);
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrl(homePageModel.home_code.get(3).homeItemModel.item_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.f_iv_img_four_1)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_four_1)).setController(controller);
                } else {
                    ((ImageView) holder.bind(R.id.f_iv_img_four)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) holder.bind(R.id.f_iv_img_four_1)).setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRadiusImage(mContext, ((ImageView) holder.bind(R.id.f_iv_img_four)), ImageUtil.getHDImageUrl(homePageModel.home_code.get(3).homeItemModel.item_image), 5);
                }
                holder.setText(R.id.f_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_name + "");
                holder.setText(R.id.f_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_name + "");
                holder.setText(R.id.f_tv_name_three, homePageModel.home_code.get(2).homeItemModel.item_name + "");
                holder.setText(R.id.f_tv_name_four, homePageModel.home_code.get(3).homeItemModel.item_name + "");
                // The reset-then-enable order matches type E: every badge and countdown is hidden
                // before the rec_id checks turn some back on.
                holder.setVisibility(R.id.f_iv_today_recommend_one, View.GONE);
                holder.setVisibility(R.id.f_iv_today_recommend_two, View.GONE);
                holder.setVisibility(R.id.f_iv_today_recommend_three, View.GONE);
                holder.setVisibility(R.id.f_iv_today_recommend_four, View.GONE);
                holder.setVisibility(R.id.f_layout_countdown_one, View.GONE);
                holder.setVisibility(R.id.f_layout_countdown_two, View.GONE);
                holder.setVisibility(R.id.f_layout_countdown_three, View.GONE);
                holder.setVisibility(R.id.f_layout_countdown_four, View.GONE);
                // Same recommended-tile rule as types B, C and E, applied to each of the four
                // tiles.
                if (homePageModel.home_code.get(0).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.f_tv_name_one, homePageModel.home_code.get(0).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.f_iv_today_recommend_one, View.VISIBLE);
                    holder.setVisibility(R.id.f_layout_countdown_one, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.f_cv_countdownview_one)), homePageModel.home_code.get(0).homeItemModel.start_time, homePageModel.home_code.get(0).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_one)).stop();
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_one)).allShowZero();
                }
                if (homePageModel.home_code.get(1).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.f_tv_name_two, homePageModel.home_code.get(1).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.f_iv_today_recommend_two, View.VISIBLE);
                    holder.setVisibility(R.id.f_layout_countdown_two, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.f_cv_countdownview_two)), homePageModel.home_code.get(1).homeItemModel.start_time, homePageModel.home_code.get(1).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_two)).stop();
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_two)).allShowZero();
                }
                if (homePageModel.home_code.get(2).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.f_tv_name_three, homePageModel.home_code.get(2).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.f_iv_today_recommend_three, View.VISIBLE);
                    holder.setVisibility(R.id.f_layout_countdown_three, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.f_cv_countdownview_three)), homePageModel.home_code.get(2).homeItemModel.start_time, homePageModel.home_code.get(2).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_three)).stop();
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_three)).allShowZero();
                }
                if (homePageModel.home_code.get(3).homeItemModel.rec_id == 1) {
                    holder.setText(R.id.f_tv_name_four, homePageModel.home_code.get(3).homeItemModel.item_desc + "");
                    holder.setVisibility(R.id.f_iv_today_recommend_four, View.VISIBLE);
                    holder.setVisibility(R.id.f_layout_countdown_four, View.VISIBLE);
                    countTimeView(((CountdownView) holder.bind(R.id.f_cv_countdownview_four)), homePageModel.home_code.get(3).homeItemModel.start_time, homePageModel.home_code.get(3).homeItemModel.end_time);
                } else {
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_four)).stop();
                    ((CountdownView) holder.bind(R.id.f_cv_countdownview_four)).allShowZero();
                }
                // Click wiring mirrors type E, passing each tile's index and code_type to
                // toActivity.
                holder.setOnClickListener(R.id.f_layout_click_one, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(0, homePageModel, homePageModel.home_code.get(0).code_type);
                    }
                });
                holder.setOnClickListener(R.id.f_layout_click_two, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(1, homePageModel, homePageModel.home_code.get(1).code_type);
                    }
                });
                holder.setOnClickListener(R.id.f_layout_click_three, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(2, homePageModel, homePageModel.home_code.get(2).code_type);
                    }
                });
                holder.setOnClickListener(R.id.f_layout_click_four, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(3, homePageModel, homePageModel.home_code.get(3).code_type);
                    }
                });
                break;
            // Unknown types bind nothing inside the switch, but the shared listeners below are
            // still attached.
            default:
                break;
        }
        // These listeners are attached for every row type after the switch, since the views live
        // in item_home whatever section is showing.
        holder.setOnClickListener(R.id.iv_player_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinding the whole list re-runs every row's player setup, image loads and
                // countdown starts, not just this row.
                notifyDataSetChanged();
            }
        });
        FrameLayout mLayoutVideMore = (FrameLayout) holder.bind(R.id.layout_video_more);
        ImageView iv_add = (ImageView) holder.bind(R.id.iv_add);
        // Navigation depends on the first entry's code_type: "2" opens the video list, "1" the
        // wallpaper list, and anything else opens nothing but still clears the guide. A row with
        // an empty home_code throws here on tap.
        holder.setOnClickListener(R.id.layout_video_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("2", homePageModel.home_code.get(0).code_type)) {
                    goActivity(VideoActivity.class);
                } else {
                    if (TextUtils.equals("1", homePageModel.home_code.get(0).code_type)) {
                        goActivity(WallpaperActivity.class);
                    }
                }
                holder.setVisibility(R.id.layout_guide, View.GONE);

                // Stores in DatasStore that the home guide has been handled, then dismisses the
                // overlay if showGuideView ever created one.
                DatasStore.setIsFirstInHome(false);
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
        // For code_type "2" the first entry's code_originalid must be a decimal integer: "15"
        // opens VideoDetailsActivity with video_id 15 and type "2", while null or non-numeric text
        // throws NumberFormatException inside the click.
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("2", homePageModel.home_code.get(0).code_type)) {
                    int id = Integer.parseInt(homePageModel.home_code.get(0).code_originalid);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putInt("video_id", id);
                    goActivity(VideoDetailsActivity.class, bundle);
                } else {
                    if (TextUtils.equals("1", homePageModel.home_code.get(0).code_type)) {
                        goActivity(WallpaperActivity.class);
                    }
                }
                holder.setVisibility(R.id.layout_guide, View.GONE);
                DatasStore.setIsFirstInHome(false);
                if (guide != null) {
                    guide.dismiss();
                }
            }
        });
    }

    /**
     * Cover view created with the adapter; type "D" rows each use their own in onBind.
     */
    private ImageView imageView;


    /**
     * end_time is read as whole seconds since the epoch and scaled by 1000 to milliseconds; the
     * remaining time is that value minus the current clock. Null or empty text zeros the view,
     * non-numeric text throws NumberFormatException, and start_time plays no part in the result.
     */
    private void countTimeView(final CountdownView countdownView, String start_time, String end_time) {

        if (TextUtils.isEmpty(end_time)) {
            countdownView.stop();
            countdownView.allShowZero();
        } else {
            Long endTime = 0L;
            // Example: an end_time 90000 seconds ahead becomes a remaining time of about
            // 90,000,000 ms, which is above the one-day threshold, so the day format is used.
            endTime = Long.parseLong(end_time) * 1000;
            Long nowTime = endTime - System.currentTimeMillis();
            // A deadline at or before now skips the timer and shows zeros at once.
            if (nowTime > 0) {
                DynamicConfig.Builder dynamicConfgBuilder = new DynamicConfig.Builder();

                // 24 * 60 * 60 * 1000 is 86,400,000 ms and fits in int; more than a day left shows
                // a day count with a "天" suffix, so 30 hours left reads as 1 day and 6 hours.
                if (nowTime > 24 * 60 * 60 * 1000) {
                    dynamicConfgBuilder.setTimeTextSize(10)
                            .setTimeTextColor(0xFF333333)
                            .setSuffixTextColor(0xFF333333)
                            .setSuffixTextSize(9)
                            .setSuffixDay("天")
                            .setSuffixMinute(":")
                            .setSuffixHour(":")
                            .setSuffixGravity(1)
                            .setShowDay(true)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                } else {
                    // Under a day, the day field is turned off and only hours, minutes and seconds
                    // show, with the suffix text one size larger than in the day format.
                    dynamicConfgBuilder.setTimeTextSize(10)
                            .setTimeTextColor(0xFF333333)
                            .setSuffixTextColor(0xFF333333)
                            .setSuffixTextSize(10)
                            .setSuffixMinute(":")
                            .setSuffixHour(":")
                            .setSuffixGravity(1)
                            .setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }
                // The display configuration is applied before start so the first frame already
                // uses the chosen format.
                countdownView.dynamicShow(dynamicConfgBuilder.build());
                countdownView.start(nowTime);
            } else {
                countdownView.stop();
                countdownView.allShowZero();
            }
        }

        // The end listener is installed on every path, including the empty and expired ones, and
        // replaces whatever listener a recycled view had; when a countdown ends it calls netNotify
        // if a listener is set.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                if (homeApdaterListener != null) {
                    homeApdaterListener.netNotify();
                }
            }
        });
    }


    /**
     * Builds the navigation for one tile: posi indexes home_code and type is that tile's
     * code_type. A recommended tile always opens the today-recommend screen whatever its type.
     */
    private void toActivity(int posi, HomePageModel homePageModel, String type) {
        Bundle bundle = new Bundle();
        if (homePageModel.home_code.get(posi).homeItemModel.rec_id == 1) {
            bundle.putString("cartoon_name", homePageModel.home_code.get(posi).homeItemModel.item_name);
            bundle.putString("cartoon_img", homePageModel.home_code.get(posi).homeItemModel.item_image);
            bundle.putString("cartoon_desc", homePageModel.home_code.get(posi).homeItemModel.item_desc);
            // The recommend screen gets the tile's name, image, description and three ids under
            // these fixed keys, so renaming a key here means changing the receiving screen too.
            bundle.putInt("adv_originalid", homePageModel.home_code.get(posi).homeItemModel.item_originalid);
            bundle.putInt("book_id",homePageModel.home_code.get(posi).homeItemModel.book_id);
            bundle.putInt("cartoon_id", homePageModel.home_code.get(posi).homeItemModel.book_image_id);
            goActivity(TodayRecommendActivity.class, bundle);
        } else {
            // The tile's sns_trace_detail is turned into JSON with the app's Gson setup so each
            // case below can parse it back as the model its screen expects.
            String json = ThtGosn.genGson().toJson(homePageModel.home_code.get(posi).sns_trace_detail);
            // A null type makes the string switch throw NullPointerException, and a value outside
            // "1" to "8" matches no case, so the tap does nothing.
            switch (type) {
                case "1":
                    WallpaperDetailsActivity.showWallpaperDetails(context, "2",
                            homePageModel.home_code.get(posi).homeItemModel.item_originalid, 0);

                    break;
                case "2":
                    goActivity(VideoActivity.class);
                    break;
                case "3":
                    // The parsed BookModel travels as a Serializable extra under the "BookModel"
                    // key.
                    BookModel bookModel = ThtGosn.genGson().fromJson(json, BookModel.class);
                    bundle.putSerializable("BookModel", bookModel);
                    goActivity(BookIntroduceActivity.class, bundle);
                    break;
                case "4":
                    // Case "4" takes book_id and the page from the tile's detail, then asks the
                    // server for the full book for the current member; the reader opens only when
                    // that request succeeds. DatasStore.getCurMember() must be non-null here.
                    final BookModel bookModel1 = ThtGosn.genGson().fromJson(json, BookModel.class);
                    BookModel model = new BookModel();
                    model.book_one(bookModel1.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {

                        }

                        @Override
                        public void successful(Object resultInfo) {
                            BookModel bookModel = (BookModel) resultInfo;
                            MonographModel model1 = new MonographModel();
                            model1.bookModel = bookModel;
                            // The stored page number is one-based while the reader position is
                            // zero-based, so book_image_page 3 opens at position 2.
                            model1.position = bookModel1.book_image_page - 1;
                            // The base adapter's mContext is cast to Activity, so the adapter must
                            // be built with an Activity context or this callback throws
                            // ClassCastException.
                            PictureBookReadActivity.into((Activity) mContext, model1);
                        }

                        // StartOp and failed are empty, so a failed book request gives no feedback
                        // and opens no screen.
                        @Override
                        public void failed(ResultsModel resultsModel) {

                        }
                    });
                    break;
                case "5":
                    CartoonModel cartoonModel = ThtGosn.genGson().fromJson(json, CartoonModel.class);
                    // Cartoon details open from the activity field passed to the constructor
                    // rather than from a context.
                    CartoonDetailActivity.into(activity, cartoonModel);
                    break;
                case "6":
                    EmoticonModel emoticonModel = ThtGosn.genGson().fromJson(json, EmoticonModel.class);
                    bundle.putSerializable("EmoticonModel", emoticonModel);
                    goActivity(ExpressionsIntroduceActivity.class, bundle);
                    break;
                case "7":
                    ExpressionModel expressionModel = ThtGosn.genGson().fromJson(json, ExpressionModel.class);
                    bundle.putSerializable("ExpressionModel", expressionModel);
                    goActivity(ExpressionDetailAcitivity.class, bundle);
                    break;
                case "8":
                    // Only the DIY model's ed_id is passed on, under the key "extra_ed_id".
                    ExpressionDiyModel diyModel = ThtGosn.genGson().fromJson(json, ExpressionDiyModel.class);
                    bundle.putInt("extra_ed_id", diyModel.ed_id);
                    goActivity(CustomEmojisActivity.class, bundle);

                    break;
            }
        }
    }


    /**
     * The two true flags are GSY's hide-action-bar and hide-status-bar options for the full-screen
     * window.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * 跳转
     * 该方法带bundle数据进入界面
     *
     * @param mClass 带跳转的class
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {

        // A null bundle is allowed and simply adds no extras.
        Intent intent = new Intent(context, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);

    }

    /**
     * 跳转
     * 该方法不带bundle数据进入界面
     *
     * @param mClass 带跳转的class
     */
    private void goActivity(Class<?> mClass) {

        // No flags are added, so context must be one that can start an activity directly, as in
        // the bundle overload.
        Intent intent = new Intent(context, mClass);
        context.startActivity(intent);

    }

    /**
     * Implemented by the host to learn when a recommended tile's countdown reaches zero; the
     * adapter itself does nothing else at that point.
     */
    public interface HomeApdaterListener {
        void netNotify();
    }


    /**
     * Highlights target with a translucent overlay (alpha 150, highlight corner 20, padding 10).
     * The test value is handed to the builder as its fulling view id, and the built guide is saved
     * in the guide field before it is shown.
     */
    public void showGuideView(View target, int test) {
        // Counted on every call, whether or not the guide ends up visible.
        showTimes++;
        GuideBuilder builder = new GuideBuilder();
        // Outside touches are allowed and the target is not drawn over, so the highlighted view
        // stays visible through the dimmed overlay.
        builder.setTargetView(target)
                .setFullingViewId(test)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(true);
        // Both visibility callbacks are empty, so showing or dismissing the guide changes no
        // adapter state.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // The component's view is a full-size vertical layout holding an empty ImageView and a
        // white 20sp TextView that gets no text here; a tap anywhere on it dismisses the guide.
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);
                TextView textView = new TextView(inflater.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(inflater.getContext().getResources().getColor(R.color.album_White));
                textView.setTextSize(20);
                ImageView imageView = new ImageView(inflater.getContext());
                ll.removeAllViews();
                ll.addView(imageView);
                ll.addView(textView);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (guide != null) {
                            guide.dismiss();
                        }
                    }
                });
                return ll;
            }

            @Override
            public int getAnchor() {
                return 5;
            }

            @Override
            public int getFitPosition() {
                return 16;
            }

            // Offsets come from MainActivity's static screen size, which must be set before the
            // guide is shown; a width of 1080 gives an x offset of 270.
            @Override
            public int getXOffset() {
                return MainActivity.mSrceenWidth / 4;
            }

            @Override
            public int getYOffset() {
                return MainActivity.mSrceenHeight / 4;
            }
        });
        // The guide is stored before show so the overlay's click handler and the row listeners can
        // dismiss it.
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);

        // Shown on the base adapter's mContext cast to Activity, which again requires the adapter
        // to be built with an Activity context.
        guide.show((Activity) mContext);

    }
}
