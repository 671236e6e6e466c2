/*
 * Shows one video's detail page: the video is loaded by the id passed in the intent, played in an
 * embedded player that can go fullscreen by button or by rotation, and followed by a paged comment
 * list. netData fetches the video, and refreshData fills the views, the favourite state and the
 * player source before calling netCommentData. The page counter is shared by pull-to-refresh,
 * load-more, posting a comment and the rollback after an empty or failed page. Every like, unlike,
 * delete, favourite, post and download goes through a model callback (StartOp, successful, failed)
 * that shows or hides the loading indicator and patches local state instead of reloading
 * everything. The bottom comment bar commentLL is hidden while the player is fullscreen and shown
 * again on every path that returns to portrait.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.adapter.VideoCommentAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.SampleListener;
import com.torrato.aomeijia.ui.recommended.view.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate reads tvLookMore right after super.onCreate, so the bound views must already be set by
 * the time that call returns.
 */
public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.land_video)
    StandardGSYVideoPlayer land_video;
    @BindView(R.id.tv_video_name)
    TextView txt_video_name;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.tv_browse)
    TextView tv_browse;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.iv_praise)
    ImageView iv_praise;
    @BindView(R.id.layout_praise)
    LinearLayout mLayoutPraise;
    @BindView(R.id.comment_recyclerview)
    RecyclerView comment_recyclerview;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.comment_LL)
    LinearLayout commentLL;
    @BindView(R.id.tv_save_comment)
    TextView tvSaveComment;
    @BindView(R.id.et_comment_content)
    EditText et_comment_content;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    /**
     * These three icons are assigned only when the more popup inflates its view. goCollection
     * writes to pbEnshrineIv, so it depends on the popup having been opened first, and it is only
     * reachable from that popup.
     */
    ImageView pbEnshrineIv;
    ImageView pbLikeIv;
    ImageView pbShareIv;
    private OrientationUtils orientationUtils;
    /**
     * isPlay becomes true once the player reports it is prepared. isPause follows onPause and
     * onResume. Together they decide whether a rotation in onConfigurationChanged switches
     * fullscreen.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Read from the "video_id" extra, or -1 when absent. The same id is used for video_one, the
     * comment list and posting comments.
     */
    private int video_id;
    /**
     * Comment page number, starting at 1. It resets to 1 on top refresh and after posting, goes up
     * on bottom load, and goes back down when a later page comes back empty or fails.
     */
    private int page = 1;

    SuperSwipeRefreshLayout swipeLayoutVideoComm;
    /**
     * The adapter is built on this same list, so items are cleared, appended or removed in place
     * and then announced with notify calls.
     */
    List<SnsCommentModel> messageModelList = new ArrayList<>();
    VideoCommentAdapter videoCommentAdapter;
    VideoModel videoModel;
    Boolean isCollection = false;
    Boolean isPraise = false;

    MorPopWindow mMorePopWindow;
    RewardDialog dialog;
    /**
     * The "video_list" extra. A value of 1 hides the look-more button and makes that button finish
     * this screen instead of opening the video list.
     */
    private int video_list;
    ImageView imageView;
    /**
     * Holds isChecked from the most recent comment like or unlike tap. The failed callbacks set
     * the CheckBox to its inverse to undo that tap.
     */
    boolean checked;
    /**
     * 1 means the current user has favourited this video. It is seeded from is_favorites in
     * refreshData, flipped by goCollection on success, and read by the popup to pick its icon.
     */
    private int isMFavorite;
    int fav_id;
    int fav_type;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_video_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, video_id stays -1 and netData still requests that id.
        video_id = getIntent().getIntExtra("video_id", -1);
        video_list = getIntent().getIntExtra("video_list", -1);
        if (video_list == 1) {
            tvLookMore.setVisibility(View.GONE);
        }
        swipeLayoutVideoComm = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_layout);
        ToolUtils.setEmptyView(emptyView,"亲，这里目前没有任何评论哦！",R.drawable.default_img);
        // initVideo must run before netData because refreshData loads the thumbnail into imageView
        // and calls setUp on the player. initRecyclerView must also come first so the adapter
        // exists when comment results arrive.
        initVideo();
        initRecyclerView();
        netData();
    }
    private void initRecyclerView() {
        // BOTH enables pull-down refresh from the top and pull-up loading at the bottom.
        swipeLayoutVideoComm.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayoutVideoComm.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {//顶部刷新
                    // Resetting to page 1 makes netCommentData clear the list before adding
                    // results.
                    page = 1;
                    netCommentData();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {//上拉加载
                    // netCommentData appends this page and undoes the increment if the page is
                    // empty or the request fails.
                    page++;
                    netCommentData();
                }
            }
        });
        comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        videoCommentAdapter = new VideoCommentAdapter(messageModelList, this);
        comment_recyclerview.setAdapter(videoCommentAdapter);
        comment_recyclerview.setNestedScrollingEnabled(false);
        videoCommentAdapter.setVideoCommentListener(new VideoCommentAdapter.VideoCommentListener() {
            @Override
            public void onLikeAdd(int comment_id, final int position,boolean isChecked,final CheckBox checkBox) { // 点赞
                checked = isChecked;
                // The row's model, not the CheckBox, decides the action. Any is_snslike other than
                // 0 sends no request, so a tap on an already liked row changes nothing here.
                int is_snslike = messageModelList.get(position).is_snslike;
                if (is_snslike == 0){ //点过赞的，不用再点赞
                    new SnsLikeModel().sns_comment_like_add(DatasStore.getCurMember().key, comment_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            // The adapter's praise flag is raised when the request starts and
                            // lowered in both outcomes, so it stays up only while a request is in
                            // flight.
                            videoCommentAdapter.setPraise(true);
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading();
                            ToastUtil.showToast((String) data);
                            checkBox.setChecked(true);
                            videoCommentAdapter.setPraise(false);
                            // The count comes from the CheckBox text, which must be a plain
                            // integer or parseInt throws. For example, "12" becomes 13 and is
                            // stored back as the string "13" before the row is redrawn.
                            int likes = Integer.parseInt(checkBox.getText().toString());
                            messageModelList.get(position).is_snslike = 1;
                            likes ++;
                            messageModelList.get(position).comment_likes = likes+"";
                            videoCommentAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void failed(ResultsModel status) {
                            hideLoading();
                            ToastUtil.showToast(status.getErrorMsg());
                            checkBox.setChecked(!checked);
                            videoCommentAdapter.setPraise(false);
                        }
                    });
                }
            }

            @Override
            public void onLikeDel(int comment_id, final int position, boolean isChecked, final CheckBox checkBox) { //取消点赞
                // An empty member key means nobody is logged in, so the user is sent to login and
                // no request is made.
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(VideoDetailsActivity.this);
                } else {
                    checked = isChecked;
                    new SnsLikeModel().sns_comment_like_del(DatasStore.getCurMember().key, comment_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            videoCommentAdapter.setPraise(true);
                            showLoading();
                        }

                        @Override
                        public void successful(Object data) {
                            hideLoading();
                            ToastUtil.showToast((String) data);
                            videoCommentAdapter.setPraise(false);
                            messageModelList.get(position).is_snslike = 0;
                            // This mirrors onLikeAdd in reverse: a text of "13" is stored as "12"
                            // and is_snslike goes back to 0.
                            int likes = Integer.parseInt(checkBox.getText().toString());
                            likes --;
                            messageModelList.get(position).comment_likes = likes+"";
                            videoCommentAdapter.notifyItemChanged(position);
                        }

                        @Override
                        public void failed(ResultsModel status) {
                            hideLoading();
                            ToastUtil.showToast(status.getErrorMsg());
                            checkBox.setChecked(!checked);
                            videoCommentAdapter.setPraise(false);
                        }
                    });
                }
            }

            @Override
            public void onCommentDel(SnsCommentModel snsCommentModel, final int position) {
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    LoginActivity.jumpActivity(VideoDetailsActivity.this);
                } else {
                    // The comment is deleted only when its author's member id matches the current
                    // member. Any other comment opens FeedBackActivity instead, with type "2" and
                    // the comment id as strings.
                    if (snsCommentModel.comment_memberid == DatasStore.getCurMember().member_id) {
                        new MessageModel().sns_comment_del(DatasStore.getCurMember().key, snsCommentModel.comment_id, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object data) {
                                hideLoading((String) data);
                                // position is the adapter index captured when the row was tapped.
                                // The video's evaluation count drops by one, and if the list
                                // becomes empty the count text is cleared, so a count of 1 goes to
                                // 0 and shows as blank with the empty view visible.
                                messageModelList.remove(position);
                                videoModel.video_evaluations--;
                                tv_comment_num.setText("" + videoModel.video_evaluations);
                                if (messageModelList.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    tv_comment_num.setText("");
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                                videoCommentAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void failed(ResultsModel status) {
                                hideLoading(status.getErrorMsg().toString());
                            }
                        });

                    } else {
                        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                            LoginActivity.jumpActivity(VideoDetailsActivity.this);
                        } else {
                            Intent intent = new Intent(VideoDetailsActivity.this, FeedBackActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "2");
                            bundle.putString("comment_id", snsCommentModel.comment_id + "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    public void goRefreshing() {
    }

    private void initVideo() {
        // This view becomes the player's thumbnail, and refreshData later loads video_images into
        // it.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth,
                MainActivity.mSrceenWidth * 0));
        // The title and back button are hidden before the player is configured.
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, land_video);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoBuilder gsyVideoOption = new GSYVideoBuilder();
        // The URL and title are empty at this point. The real source is supplied later by setUp in
        // refreshData, and automatic rotation is off because orientationUtils handles it.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl("")
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Rotation-driven fullscreen in onConfigurationChanged only takes effect
                        // after this point.
                        isPlay = true;
                    }
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                    }
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                    }
                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);

                    }
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //列表返回样式
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns to portrait and restores the comment bar
                            // that the fullscreen button hid.
                            orientationUtils.backToProtVideo();
                            commentLL.setVisibility(View.VISIBLE);
                        }

                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                //配合下方的onConfigurationChanged
                if (orientationUtils != null) {
                    // While the player is locked, the rotation helper is disabled so turning the
                    // device does not change orientation. Unlocking enables it again.
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(land_video);

        land_video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                commentLL.setVisibility(View.GONE);
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                land_video.startWindowFullscreen(VideoDetailsActivity.this, true, true);
            }
        });
    }

    /**
     * 打赏功能
     */
    @OnClick(R.id.tv_reward)
    void toReward() {
        // Nothing happens until netData has loaded the video.
        if (videoModel != null) {
            if (DatasStore.isLogin()) {
                // The dialog is built on the first tap with this video's id and type 2 and kept in
                // dialog; later taps call show on that same instance.
                if (dialog == null) {
                    dialog = new RewardDialog(this, videoModel.video_id, 2);

                } else {
                    dialog.show();
                }
            } else {
                UIHelper.startActivity(mContext, LoginActivity.class);
            }
        }
    }

    /**
     * 发表评论
     */
    @OnClick(R.id.tv_save_comment)
    void onSaveComment() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            // TextUtils.isEmpty only checks length, so text made of spaces is still sent.
            if (TextUtils.isEmpty(et_comment_content.getText().toString())) {
                ToastUtil.showToast("评论内容不能为空");
            } else {
                new MessageModel().sns_comment_add(DatasStore.getCurMember().key, video_id, 2, et_comment_content.getText().toString(), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading();
                        // After a successful post the list reloads from page 1 so the new comment
                        // appears. The count shown is incremented locally rather than refetched.
                        page = 1;
                        netCommentData();
                        videoModel.video_evaluations++;
                        tv_comment_num.setText("" + videoModel.video_evaluations);
                        et_comment_content.setText("");
                    }

                    @Override
                    public void failed(ResultsModel status) {
                        hideLoading(status.getErrorMsg());
                    }
                });
            }

        }
    }

    /**
     * 点赞
     */
    @OnClick(R.id.layout_praise)
    void onPraise() {
        // Taps are ignored until the video has loaded, because goOnePraise reads videoModel.
        if (videoModel != null) {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(this);
            } else {
                goOnePraise();
            }
        }
    }

    private void goOnePraise() {
        // When is_snslike is 0 the like is added, otherwise it is removed. The same type value 2
        // is passed here as in the other video-scoped requests in this activity.
        if (videoModel.is_snslike == 0) {
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, videoModel.video_id, 2, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    isPraise = false;
                    // The new count is derived from the displayed text. For example, "7" becomes
                    // 8, is written back to the view and the model, and the icon turns red.
                    // Removing a like reverses this, so 8 goes to 7 with the grey icon.
                    int video_likes = Integer.parseInt(tv_praise.getText().toString());
                    video_likes ++;
                    tv_praise.setText(""+(video_likes));
                    videoModel.video_likes = video_likes;
                    videoModel.is_snslike = 1;
                    iv_praise.setImageResource(R.drawable.zan_red);
                    ToastUtil.showToast(data.toString());
                }

                @Override
                public void failed(ResultsModel status) {
                    hideLoading(status.getErrorMsg());
                    isPraise = true;
                }
            });
        } else {
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, videoModel.video_id, 2, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object data) {
                    hideLoading();
                    isPraise = true;
                    videoModel.is_snslike = 0;
                    int video_likes = Integer.parseInt(tv_praise.getText().toString());
                    video_likes --;
                    tv_praise.setText(""+(video_likes));
                    videoModel.video_likes = video_likes;
                    iv_praise.setImageResource(R.drawable.zan_gray);
                }

                @Override
                public void failed(ResultsModel status) {
                    hideLoading(status.getErrorMsg());
                    isPraise = false;
                }
            });
        }
    }
    /**
     * 收藏
     */
    private void goCollection(int fav_id, int fav_type) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            // A value of 1 sends a delete, with the "0" argument passed as is; anything else sends
            // an add. Only a successful reply flips isMFavorite and the popup icon.
            if (isMFavorite == 1) {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0",fav_id,fav_type, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading((String) data);
                        ToastUtil.showToast("已取消");
                        isMFavorite = 0;
                        pbEnshrineIv.setImageResource(R.drawable.like_gray);
                    }

                    @Override
                    public void failed(ResultsModel status) {
                        hideLoading();
                        ToastUtil.showToast(status.getErrorMsg());
                    }
                });
            } else {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, fav_id, fav_type, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        ToastUtil.showCustomToast(VideoDetailsActivity.this, R.layout.toast_like);
                        hideLoading();
                        isMFavorite = 1;
                        pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
                    }

                    @Override
                    public void failed(ResultsModel status) {
                        hideLoading();
                        ToastUtil.showToast(status.getErrorMsg());
                    }
                });
            }
        }
    }

    /*更多*/
    @OnClick(R.id.iv_more)
    void onMore() {
        showMorePop();
    }
    @OnClick(R.id.img_title_return)
    void onFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The helper is returned to portrait first. If the player was in window fullscreen,
        // backFromWindowFull returns true and consumes the back press, so the activity stays open.
        if (orientationUtils != null) {
            //先返回正常状态
            orientationUtils.backToProtVideo();
            commentLL.setVisibility(View.VISIBLE);
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;

        // The page-end call here and the page-start call in onResume use the same page name, so
        // the analytics calls pair up across each pause and resume.
        MobclickAgent.onPageEnd("视屏详情页");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;

        MobclickAgent.onPageStart("视屏详情页");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All players are released before the rotation helper drops its listener.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!land_video.isIfCurrentIsFullscreen()) {
                    land_video.startWindowFullscreen(this, true, true);
                    commentLL.setVisibility(View.GONE);
                }
            } else {
                commentLL.setVisibility(View.VISIBLE);
                //退出全屏，切换为竖屏
                if (land_video.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
    }

    /**
     * 隐藏视频顶部title
     */
    private void resolveNormalVideoUI() {
        land_video.getTitleTextView().setVisibility(View.GONE);
        land_video.getTitleTextView().setText("");
        land_video.getBackButton().setVisibility(View.GONE);
    }
    private void netData() {
        new VideoModel().video_one(video_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                // If the reply is null, videoModel stays null and the praise, reward and download
                // actions stay inert.
                videoModel = (VideoModel) data;
                if (videoModel != null) {
                    refreshData(videoModel);
                }
            }

            @Override
            public void failed(ResultsModel status) {
                ToastUtil.showToast(status.getStringDatas());
            }
        });
    }

    private void refreshData(VideoModel videoModel) {

        // The favourite target is recorded here so that the popup and goCollection act on this
        // video with type 2.
        fav_id = videoModel.video_id;
        isMFavorite = videoModel.is_favorites;
        fav_type = 2;

        GlideUtil.getInstance().loadImage(this, imageView, videoModel.video_images, false);
        land_video.setUp(videoModel.video_url_true, true, videoModel.video_name);

        expand_text_view.setText(""+videoModel.video_desc);
        tv_browse.setText(""+videoModel.video_browsers);
        tv_comment_num.setText(""+videoModel.video_evaluations);
        tv_praise.setText(""+videoModel.video_likes);
        // The icon and isPraise follow the server's is_snslike: 0 gives grey and false, and any
        // other value gives red and true.
        iv_praise.setImageResource(videoModel.is_snslike == 0 ? R.drawable.zan_gray : R.drawable.zan_red);
        if (videoModel.is_snslike == 0) {
            isPraise = false;
        } else {
            isPraise = true;
        }
        txt_video_name.setText(videoModel.video_name);

        // Comments are requested only after the video loads, so a failed video load leaves the
        // list empty.
        netCommentData();
    }

    private void netCommentData() {
        new MessageModel().sns_comment_list(DatasStore.getCurMember().member_id, video_id, 2, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object data) {
                hideLoading();
                ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) data;
                if (modelList != null) {
                    // Page 1 replaces the list, while later pages append to it. A null result
                    // leaves the current items untouched.
                    if (page == 1) {
                        messageModelList.clear();
                    }
                    messageModelList.addAll(modelList);
                    if (messageModelList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    videoCommentAdapter.notifyDataSetChanged();
                }
                if (swipeLayoutVideoComm != null) {
                    swipeLayoutVideoComm.setRefreshing(false);
                }
                // For example, if page 3 returns nothing, page falls back to 2, so the next
                // pull-up asks for page 3 again instead of skipping ahead.
                if ((modelList == null || modelList.size() == 0) && page > 1) {
                    page --;
                }
            }
            @Override
            public void failed(ResultsModel status) {
                hideLoading(status.getErrorMsg());
                if (swipeLayoutVideoComm != null) {
                    swipeLayoutVideoComm.setRefreshing(false);
                }
                // A failed load of a later page is rolled back the same way, while a failure on
                // page 1 keeps page at 1.
                if (page > 1) {
                    page --;
                }
            }
        });
    }

    /**
     * 显示 更多 面板
     */
    private void showMorePop() {
        // A fresh popup is built on every tap, so onCreatePopupView reassigns the icon fields and
        // reads isMFavorite each time.
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(iv_more)
                .offset(-4, 0)
                .gravity(Gravity.BOTTOM)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();
    }

    /**
     * 更多的弹出窗口
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {

        private FrameLayout layout_like;
        private FrameLayout layout_comment;
        private FrameLayout layout_share;
        private FrameLayout layout_download;
        private FrameLayout layout_praise;


        public MorPopWindow(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.pop_more_new_three, null);
            pbEnshrineIv = (ImageView) inflate.findViewById(R.id.favorite_iv);
            pbShareIv = (ImageView) inflate.findViewById(R.id.share_iv);
            pbLikeIv = (ImageView) inflate.findViewById(R.id.like_iv);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);
            //判断是否收藏
            if (isMFavorite == 1) {
                pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
            } else {
                pbEnshrineIv.setImageResource(R.drawable.like_gray);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            //收藏
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup stays open here, unlike share and download, so the icon change
                    // made by goCollection is visible.
                    goCollection(fav_id, fav_type);
                }
            });
            //分享
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UmengShareUtils(VideoDetailsActivity.this).share(videoModel);
                    mMorePopWindow.dismiss();
                }
            });
            //下载
            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoModel != null) {
                        // The file name appends the current time in milliseconds to the video
                        // name, so repeated downloads of the same video get distinct names. The
                        // download is then counted on the server, and the reply is ignored.
                        ToolUtils.savePicture(VideoDetailsActivity.this, videoModel.video_name+System.currentTimeMillis(),videoModel.video_images,""+videoModel.video_id,videoModel.video_name,"2",videoModel.video_url_true);
                        //下载统计
                        new DownloadModel().download_add(DatasStore.getCurMember().key, videoModel.video_id, 2, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                            }

                            @Override
                            public void successful(Object data) {
                            }

                            @Override
                            public void failed(ResultsModel status) {

                            }
                        });
                    }
                    // The popup closes even when the video has not loaded and nothing was saved.
                    mMorePopWindow.dismiss();
                }
            });

        }
    }
    @OnClick(R.id.tv_look_more)
    public void onViewClicked() {
        // When this screen was opened from the video list (video_list 1), the button simply
        // returns to it; otherwise it opens VideoActivity.
        if (video_list == 1) {
            finish();
        } else {
            VideoActivity.start(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share API so that share flows started from the popup can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
