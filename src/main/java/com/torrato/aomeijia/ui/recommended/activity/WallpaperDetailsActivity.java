/*
 * Shows one or more wallpapers in a swipeable pager and lets a signed-in user like, favorite,
 * comment on, share, download or open a reward dialog for the wallpaper on screen. Launch extras
 * pick the mode: a non-empty type fetches one wallpaper from the server, an empty type takes a
 * list from the data extra, and from decides whether the pager is built from the server result or
 * from the wallpaperModelList extra. The current wallpaper is kept in modelList, which the page
 * listener, the server callback and the popup menu each overwrite, and the like, favorite,
 * download and reward actions read it at tap time. The popup menu assigns the like checkbox and
 * favorite icon fields, so setCollectionImg and the like callbacks depend on the menu having been
 * built first.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.ImageShowActivity;
import foundation.glide.GlideUtil;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 壁纸详情页
 */


public class WallpaperDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_look_more)
    TextView tv_look_more;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Id of the wallpaper to show; -1 when the launch intent lacks it, in which case onCreate
     * stops before any view setup.
     */
    int wallpaper_id;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.layout_title)
    RelativeLayout layout_title;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Favorite icon inside the popup menu; null until the menu is first built, which is why
     * setCollectionImg checks it.
     */
    ImageView iv_collection;
    /**
     * Like checkbox inside the popup menu; assigned in onCreatePopupView, so it is only usable
     * after the menu has been shown once.
     */
    private CheckBox cbZan;
    @BindView(R.id.iv_more_left)
    ImageView iv_more_left;
    @BindView(R.id.iv_more_right)
    ImageView iv_more_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    SimpleCustomPop mQuickCustomPopup;
    /**
     * One ImageView per entry of wallpaperModelList, index for index; the adapter takes its page
     * count from this list and its image URLs from the model list, so both must be rebuilt
     * together.
     */
    List<ImageView> photoViewList = new ArrayList<>();
    /**
     * The wallpaper currently acted on; set by the server response, by page changes and when the
     * popup menu is built, and null until one of those runs.
     */
    WallpaperModel modelList;
    /**
     * Models behind the pager pages; replaced wholesale in onCreate when from is not 0, and
     * reduced to the single fetched wallpaper when from is 0.
     */
    private ArrayList<WallpaperModel> wallpaperModelList;
    private Boolean isDissmissView = false;

    ImageViewAdapter imageViewAdapter;
    RewardDialog dialog;
    /**
     * A from of 0 means single-wallpaper mode with a look-more link and no arrows; position is the
     * index of the page shown, starting from the position extra.
     */
    private int from, position;
    /**
     * Empty means the list arrives in the data extra and the more button and bottom bar are
     * hidden; non-empty triggers a server fetch of wallpaper_id.
     */
    private String type;

    // 收藏
    Boolean isCollection = false;

    //点赞
    Boolean isPraise = false;
    /**
     * Item type sent with favorite requests; fixed to 1 in onCreate.
     */
    int fav_type;
    /**
     * Id sent with like and favorite requests, copied from modelList.wallpaper_id.
     */
    int fav_id;


    /**
     * Starts the screen with only type, wallpaper_id and from; extras it does not set fall back to
     * their defaults in onCreate, so position is 0 and the pager opens on its first page.
     */
    public static void showWallpaperDetails(Context context, String type, int wallpaper_id, int from) {
        Intent intent = new Intent(context, WallpaperDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("wallpaper_id", wallpaper_id);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_wallpaper_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first because both branches below depend on type and from.
        type = getIntent().getStringExtra("type");
        from = getIntent().getIntExtra("from", -1);
        wallpaper_id = getIntent().getIntExtra("wallpaper_id", -1);
        // Without a valid id the method returns here, so no adapter is set and modelList stays
        // null.
        if (wallpaper_id == -1) return;
        position = getIntent().getIntExtra("position", 0);
        fav_type = 1;
        wallpaperModelList = new ArrayList<>();

        // Empty type: copy the serialized list from the data extra, create one blank ImageView per
        // wallpaper and show the first wallpaper's name as the title.
        if (TextUtils.isEmpty(type)) {
            ArrayList<WallpaperModel> wallpaperModels = (ArrayList<WallpaperModel>) getIntent().getSerializableExtra("data");
            if (wallpaperModels != null) {
                wallpaperModelList.addAll(wallpaperModels);
                for (int i = 0; i < wallpaperModelList.size(); i++) {
                    ImageView photoView = new ImageView(WallpaperDetailsActivity.this);
                    photoViewList.add(photoView);
                }
                if (imageViewAdapter != null) {
                    imageViewAdapter.notifyDataSetChanged();
                }
                if (tv_title != null && wallpaperModelList.size() > 0) {
                    tv_title.setText(wallpaperModelList.get(0).wallpaper_name);
                }
            }
            tv_look_more.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
        } else {
            // Non-empty type: the fetch is asynchronous, so its result arrives in netData's
            // callback after onCreate returns.
            netData();
            tv_look_more.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
        }
        // Runs after the type branch, so for tv_look_more the from value wins: it is visible only
        // when from is 0.
        if (from == 0) {
            tv_look_more.setVisibility(View.VISIBLE);
            iv_more_left.setVisibility(View.GONE);
            iv_more_right.setVisibility(View.GONE);
        } else {
            tv_look_more.setVisibility(View.GONE);
            // Any other from value replaces the list built above with the wallpaperModelList extra
            // and builds the pager from it at once; this extra must be present, since
            // initWallpaperImage iterates it.
            wallpaperModelList = (ArrayList<WallpaperModel>) getIntent().getSerializableExtra("wallpaperModelList");
            initWallpaperImage(wallpaperModelList);
        }
    }

    /**
     * Creates a fresh adapter and one ImageView per model, so photoViewList and the model list
     * have equal sizes before the adapter first asks for its count. Called from onCreate and again
     * from the server callback when from is 0.
     */
    private void initWallpaperImage(ArrayList<WallpaperModel> wallpaperModelList) {
        imageViewAdapter = new ImageViewAdapter();
        photoViewList.clear();
        for (int i = 0; i < wallpaperModelList.size(); i++) {
            ImageView photoView = new ImageView(WallpaperDetailsActivity.this);
            photoViewList.add(photoView);
        }
        viewpager.setAdapter(imageViewAdapter);
        // The listener reads the list passed to this method, not the field; in both callers they
        // are the same object.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position, title and modelList pointing at the visible page, so the menu,
                // download and reward act on what the user sees. Swiping from page 0 to page 2,
                // for example, sets position to 2 and modelList to the third model.
                position = i;
                if (tv_title != null) {
                    tv_title.setText(wallpaperModelList.get(position).wallpaper_name);
                }
                modelList = wallpaperModelList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The title is set here directly because setCurrentItem only notifies the listener when
        // the page actually changes, so a starting page of 0 would not get its title from the
        // listener.
        if (wallpaperModelList.size() > 0) {
            if (tv_title != null) {
                tv_title.setText(wallpaperModelList.get(position).wallpaper_name);
            }
            viewpager.setCurrentItem(position);
        }

    }

    //查询单张壁纸
    private void netData() {
        // Asks the server for wallpaper_id on behalf of the current member, whose id is sent as a
        // string; a loading indicator covers the request.
        new WallpaperModel().wallpaper_one(wallpaper_id, DatasStore.getCurMember().member_id + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                modelList = (WallpaperModel) o;
                if (modelList != null) {
                    // In single-wallpaper mode the list becomes exactly the fetched model and the
                    // pager is rebuilt with one page; other modes keep the list they were launched
                    // with.
                    if (from == 0) {
                        if (wallpaperModelList != null) {
                            wallpaperModelList.clear();
                            wallpaperModelList.add(modelList);
                            initWallpaperImage(wallpaperModelList);
                        }
                    }

                    // Seeds the like and favorite state from the server flags, where 1 means set
                    // and any other value means not set.
                    fav_id = modelList.wallpaper_id;
                    if (modelList.is_snslike == 1) {
                        isPraise = true;
                    } else {
                        isPraise = false;
                    }
                    if (modelList.is_favorites == 1) {
                        isCollection = true;
                    } else {
                        isCollection = false;
                    }
                }
            }

            @Override
            public void failed(ResultsModel error) {
                // On failure the indicator shows the server's error message and no pager is built
                // from this request.
                hideLoading(error.getErrorMsg());
            }
        });
    }

    @OnClick(R.id.iv_more)
    void onSelectType() {
        // With a non-empty type the menu needs the fetched model, so taps before netData succeeds
        // do nothing.
        if (!TextUtils.isEmpty(type) && modelList == null) {
            return;
        }
        mQuickCustomPopup = new SimpleCustomPop(this);
        mQuickCustomPopup
                .anchorView(iv_more)
                .offset(-6, 0)
                .gravity(Gravity.BOTTOM)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();

        // The more icon turns red while the menu is open and returns to gray in the dismiss
        // listener below.
        iv_more.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.more_red));

        mQuickCustomPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                iv_more.setImageDrawable(ContextCompat.getDrawable(WallpaperDetailsActivity.this, R.drawable.more_gray));
            }
        });
    }

    /**
     * Serves the prebuilt ImageViews by index and loads each page's image when the pager asks for
     * it; views are reused rather than created per call.
     */
    class ImageViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView photoView = photoViewList.get(position);
            photoView.setClickable(true);

            Log.d(TAG, "instantiateItem: --------->" + wallpaperModelList.get(position).wallpaper_images);

            // Loads the URL with the IMG_H style suffix appended, the same variant the second
            // download option saves.
            GlideUtil.getInstance().loadImage(WallpaperDetailsActivity.this, photoView,
                    wallpaperModelList.get(position).wallpaper_images + "?x-oss-process=style/IMG_H", false);

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-screen viewer with all page views and the plain image URLs,
                    // starting at this page's own index captured in instantiateItem rather than
                    // the activity's position field.
                    ImageShowActivity.startImageActivity(WallpaperDetailsActivity.this, photoViewList, getImages(wallpaperModelList), position);
                }
            });
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in photoViewList, so a later instantiateItem for
            // the same index adds the same ImageView back.
            ImageView photoView = photoViewList.get(position);
            container.removeView(photoView);
        }
    }

    /**
     * @Description : 显示更多操作的popWindow
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

        private FrameLayout layout_praise;
        private FrameLayout layout_like;
        private FrameLayout layout_comment;
        private FrameLayout layout_share;
        private RelativeLayout layout_pop;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // Besides building the menu, this assigns the activity's iv_collection and cbZan
            // fields, which the like and favorite callbacks update later.
            View inflate = View.inflate(mContext, R.layout.pop_layout_wallpaper, null);
            layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_pop = (RelativeLayout) inflate.findViewById(R.id.layout_pop);
            iv_collection = (ImageView) inflate.findViewById(R.id.iv_collection);

            cbZan = (CheckBox) inflate.findViewById(R.id.cb_zan);
            //如果传的类型为空则使用壁纸列表数据
            if (TextUtils.isEmpty(type)) {
                // A position of -1 falls back to the first wallpaper; otherwise modelList becomes
                // the entry for the visible page.
                if (position == -1) {
                    modelList = wallpaperModelList.get(0);
                } else {
                    modelList = wallpaperModelList.get(position);
                }
                fav_id = modelList.wallpaper_id;
                if (modelList.is_snslike == 1) {
                    isPraise = true;
                } else {
                    isPraise = false;
                }
                if (modelList.is_favorites == 1) {
                    isCollection = true;
                } else {
                    isCollection = false;
                }
            }
            // Runs in both modes, so the menu reflects modelList as it is now; with a non-empty
            // type that is the fetched or last selected wallpaper.
            fav_id = modelList.wallpaper_id;
            if (modelList.is_favorites == 1) {
                isCollection = true;
            } else {
                isCollection = false;
            }
            if (modelList.is_snslike == 1) {
                isPraise = true;
            } else {
                isPraise = false;
            }
            // The checkbox only mirrors state: it is made non-clickable, and its check changes
            // only in goSetZan once the server answers.
            cbZan.setChecked(modelList.is_snslike == 1);
            setCollectionImg();
            cbZan.setClickable(false);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {


            layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // goSetZan does its own login check, so none is needed here.
                    goSetZan();
                }
            });
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty member key counts as signed out and sends the user to login instead
                    // of favoriting.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(mContext);
                    } else {
                        //点击收藏
                        goCollection(fav_id, fav_type);
                    }
                }
            });

            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signed-in users with at least one wallpaper open the comment list for the
                    // wallpaper at position, with wallpaper_type 1 and -1 treated as 0; the menu
                    // content is hidden in every outcome except the empty-list toast.
                    if (DatasStore.isLogin()) {
                        if (wallpaperModelList.size() <= 0) {
                            ToastUtil.showToast("没有壁纸！");
                            return;
                        }
                        if (position == -1) {
                            position = 0;
                        }
                        Intent intent = new Intent(WallpaperDetailsActivity.this, CommentListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("wallpaper_id", wallpaperModelList.get(position).wallpaper_id);
                        bundle.putInt("wallpaper_type", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        UIHelper.startActivity(mContext, LoginActivity.class);
                    }
                    layout_pop.setVisibility(View.GONE);
                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the wallpaper at position, treating -1 as 0; with an empty or null
                    // list nothing happens and the menu stays open.
                    if (position == -1) {
                        position = 0;
                    }
                    if (wallpaperModelList != null && wallpaperModelList.size() > 0) {
                        mQuickCustomPopup.dismiss();
                        new UmengShareUtils(WallpaperDetailsActivity.this).share(wallpaperModelList.get(position));
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end calls use the same page name so the analytics SDK can pair them into
        // one visit.
        MobclickAgent.onPageStart("壁纸详情");
        MobclickAgent.onResume(WallpaperDetailsActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("壁纸详情");
        MobclickAgent.onPause(WallpaperDetailsActivity.this);
    }

    /**
     * Built once on first use and reused; its handlers read modelList when tapped, so they save
     * whichever wallpaper is current at that moment.
     */
    Dialog downLoadDialog;

    /**
     * 显示下载壁纸的对话框
     */
    private void showDownLoadDialog() {
        if (downLoadDialog == null) {
            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            downLoadDialog.setContentView(view);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.ll_one);
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option one saves the IMG_P style variant. The file name is the wallpaper id
                    // followed directly by the current milliseconds, e.g. id 42 at 123456 ms gives
                    // 42123456, so each save gets a time-based name.
                    ToolUtils.savePicture(WallpaperDetailsActivity.this, modelList.wallpaper_id + "" + System.currentTimeMillis(), modelList.wallpaper_images + "?x-oss-process=style/IMG_P", modelList.wallpaper_id + "", modelList.wallpaper_name, "1", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Option two saves the IMG_H style variant, matching what the pager displays.
                    ToolUtils.savePicture(WallpaperDetailsActivity.this, modelList.wallpaper_id + "" + System.currentTimeMillis(), modelList.wallpaper_images + "?x-oss-process=style/IMG_H", modelList.wallpaper_id + "", modelList.wallpaper_name, "1", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuffer sb = new StringBuffer();
                    // Option three saves the URL without any style suffix.
                    ToolUtils.savePicture(WallpaperDetailsActivity.this, modelList.wallpaper_id + "" + System.currentTimeMillis(), modelList.wallpaper_images, modelList.wallpaper_id + "", modelList.wallpaper_name, "1", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadDialog.dismiss();
                }
            });

        }
        downLoadDialog.show();

    }

    /**
     * 设置收藏状态
     */
    private void setCollectionImg() {
        // Skipped until the popup has created the icon.
        if (iv_collection != null) {
            if (isCollection) {
                iv_collection.setImageResource(R.drawable.like_fuul_red);
            } else {
                iv_collection.setImageResource(R.drawable.like_gray);
            }
        }
    }

    private void goSetZan() {
        // Whether to remove or add a like is decided by the model's flag, not by isPraise.
        boolean is_snslike = modelList.is_snslike == 1;

        // Signed-out users go to login and the checkbox is reset to the unchanged state.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            cbZan.setChecked(is_snslike);
            return;
        }
        if (is_snslike) {
            // Removing a like: on success the flag is cleared on modelList and, in list mode, on
            // the list entry at position so a menu rebuilt for that page shows it; on failure the
            // flag is restored to 1.
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, fav_id, 1, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading((String) o);
                    isPraise = false;
                    modelList.is_snslike = 0;
                    cbZan.setChecked(false);
                    if (TextUtils.isEmpty(type)) {
                        if (position == -1) {
                            position = 0;
                        }
                        wallpaperModelList.get(position).is_snslike = 0;
                    }
                }

                @Override
                public void failed(ResultsModel error) {
                    hideLoading(error.getErrorMsg().toString());
                    isPraise = true;
                    modelList.is_snslike = 1;
                }
            });

        } else {
            // Adding a like follows the removal path in reverse, with failure resetting the flag
            // and the checkbox to unliked.
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, fav_id, 1, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading((String) o);
                    isPraise = true;
                    modelList.is_snslike = 1;
                    cbZan.setChecked(true);
                    if (TextUtils.isEmpty(type)) {
                        if (position == -1) {
                            position = 0;
                        }
                        wallpaperModelList.get(position).is_snslike = 1;
                    }
                }

                @Override
                public void failed(ResultsModel error) {
                    hideLoading(error.getErrorMsg().toString());
                    isPraise = false;
                    modelList.is_snslike = 0;
                    cbZan.setChecked(false);
                }
            });

        }
    }

    /**
     * 收藏
     */
    private void goCollection(int recommended_id, int fav_type) {
        // The branch is chosen by isCollection, which netData or the menu set from is_favorites.
        if (isCollection) {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", recommended_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                // On success the favorite flag and icon are cleared and, in list mode, copied to
                // the list entry; failure restores isCollection to true and redraws the icon.
                @Override
                public void successful(Object o) {
                    hideLoading((String) o);
                    isCollection = false;
                    modelList.is_favorites = 0;
                    setCollectionImg();
                    if (TextUtils.isEmpty(type)) {
                        if (position == -1) {
                            position = 0;
                        }
                        wallpaperModelList.get(position).is_favorites = 0;
                    }
                }

                @Override
                public void failed(ResultsModel error) {
                    hideLoading(error.getErrorMsg());
                    isCollection = true;
                    setCollectionImg();
                }
            });
        } else {
            // Adding shows a custom toast layout instead of the server message, and on failure
            // resets isCollection to false and redraws the icon.
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, recommended_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    ToastUtil.showCustomToast(WallpaperDetailsActivity.this, R.layout.toast_like);
                    isCollection = true;
                    modelList.is_favorites = 1;
                    setCollectionImg();

                    if (TextUtils.isEmpty(type)) {
                        if (position == -1) {
                            position = 0;
                        }
                        wallpaperModelList.get(position).is_favorites = 1;
                    }

                }

                @Override
                public void failed(ResultsModel error) {
                    hideLoading(error.getErrorMsg());
                    isCollection = false;
                    setCollectionImg();
                }
            });
        }
    }

    @OnClick(R.id.tv_download)
    void onDownWallpaper() {
        // Needs a loaded model and a non-empty member key; without a model the tap does nothing,
        // without a key it opens login.
        if (modelList != null) {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(WallpaperDetailsActivity.this);
            } else {
                showDownLoadDialog();
            }
        }
    }

    @OnClick(R.id.tv_look_more)
    void lookMore() {
        // Opens the wallpaper list screen; the link is visible only when from is 0.
        Intent intent = new Intent(this, WallpaperActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.layout_title)
    void toReward() {
        if (modelList != null) {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(WallpaperDetailsActivity.this);
            } else {
                // A new dialog, which shows itself, is created on each tap for the current
                // wallpaper.
                dialog = new RewardDialog(this, modelList.wallpaper_id, 1);
            }
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    @OnClick(R.id.iv_more_left)
    void onLeft() {
        // Arrows step one page and show a toast at either end instead of wrapping; they are hidden
        // when from is 0.
        if (viewpager.getCurrentItem() == 0) {
            ToastUtil.showToast("已经是第一张");
        } else
            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
    }

    @OnClick(R.id.iv_more_right)
    void onRight() {
        // The last index is photoViewList.size() - 1, so 5 pages end at index 4.
        if (viewpager.getCurrentItem() == photoViewList.size() - 1) {

            ToastUtil.showToast("已经是最后一张");
        } else
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
    }

    /**
     * Returns plain image URLs in page order, so index i in the viewer matches page i.
     */
    private ArrayList<String> getImages(List<WallpaperModel> wallpaperModelList) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < wallpaperModelList.size(); i++) {
            images.add(wallpaperModelList.get(i).wallpaper_images);
        }
        return images;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share library, which needs them to complete its
        // share flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
