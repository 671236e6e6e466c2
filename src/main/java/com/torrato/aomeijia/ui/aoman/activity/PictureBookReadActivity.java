/*
 * Shows a picture book page by page and lets the reader switch between a single-page pager and a
 * scrolling gallery, with one shared page index between them. The book arrives as a serialized
 * MonographModel in the launching Intent. When the book is not a local read and has no page
 * images, the pages are fetched first. Every path that builds the screen runs getScreenParameter,
 * initData and initView in that order. A seek bar, the pager and the gallery each write mPosition
 * and keep one another in step, and a floating preview and page label follow the bar. A popup
 * sends like, favorite, comment, share and download actions, and onPause stores reading progress
 * and flags other screens to refresh.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.google.gson.Gson;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.DepthPageTransformer;
import com.torrato.aomeijia.ui.aoman.GalleryView;
import com.torrato.aomeijia.ui.aoman.adapter.pbrVpAdapter;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentNew;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentRecommend;
import com.torrato.aomeijia.ui.aoman.fragment.CatalogFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.ListUtils;

import java.util.ArrayList;

public class PictureBookReadActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Request code used by into() when it starts this screen for a result.
     */
    public static int REQUEST_CODE = 0x37;

    @BindView(R.id.pbrGv)
    GalleryView pbrGv;
    @BindView(R.id.pagerText)
    TextView pagerText;
    @BindView(R.id.pbrBar)
    SeekBar pbrBar;
    @BindView(R.id.layout_pbr_header)
    RelativeLayout layoutPbrHeader;
    @BindView(R.id.layout_pbr_foot)
    RelativeLayout layoutPbrFoot;
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Read from the "type" extra, which only showLocalRead sets; launches through into or into2
     * get the default -1 and take the network branch in onCreate.
     */
    private int type;//1本地阅读

    /**
     * Holds the book and its page list; every setup, popup and download path reads from it.
     */
    private MonographModel monographModel;

    /**
     * Zero-based index of the current page, written by the pager, the gallery and the seek bar;
     * onStopTrackingTouch jumps to it and onPause saves it as reading progress.
     */
    private int mPosition;
    /**
     * Favorite and like states, where 1 means on and any other value means off. They are seeded
     * from bookModel and flipped in the server callbacks; the popup reads them to pick icons and
     * to choose between add and remove.
     */
    private int isMFavorite;
    private int isMLike;

    private int shareType = 0;//分享按钮控制
    /**
     * Passed with collectionID to the favorite and like methods from the popup; collectionID is
     * the book id that keys the progress records saved in onPause.
     */
    private String collectionType;
    private int collectionID;

    /**
     * Track width and top offset in pixels, set by getScreenParameter. The preview and page label
     * get leftMargin width * page / pageCount and topMargin height, so getScreenParameter must run
     * before initData places them.
     */
    private int width, height;

    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Not bound from the activity layout: MorPopWindow.onCreatePopupView looks them up in the
     * popup view, so they stay null until the more popup has been shown once.
     */
    ImageView pbEnshrineIv, pbShareIv, pbLikeIv;
    @BindView(R.id.pbMoreIv)
    ImageView pbMoreIv;
    @BindView(R.id.zoomIv)
    ImageView zoomIv;
    @BindView(R.id.pbiBackIv)
    ImageView pbiBackIv;
    @BindView(R.id.pbrShowTextIv)
    ImageView pbrShowTextIv;
    private boolean mBusy;

    /**
     * Single-page pager; while readModelFlag is true it is the visible view, otherwise pbrGv is.
     */
    @BindView(R.id.pbrVp)
    ViewPager pbrVp;
    @BindView(R.id.pbrTv)
    TextView pbrTv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_picuter_book_read);
    }

    /**
     * Launches the reader with an explicit type; passing 1 makes onCreate skip the network fetch
     * and hide the more button.
     */
    public static void showLocalRead(Context context, int type, MonographModel monographModel) {
        Intent intent = new Intent(context, PictureBookReadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("MonographModel", monographModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectionType = "book";
        // Every branch below dereferences the model, so the MonographModel extra is required.
        monographModel = (MonographModel) getIntent().getSerializableExtra("MonographModel");
        pbrShowTextIv.setImageResource(R.drawable.book_text_false);

        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {//local
            // Order matters: initData uses the width from getScreenParameter for the margins, and
            // initView passes the mPosition set by initData to the pager that initData gave an
            // adapter.
            getScreenParameter();
            initData();
            initView();
            pbMoreIv.setVisibility(View.GONE);
        } else {//网络图片
            // A non-local book whose page list is null or empty is loaded first; getDatas then
            // runs the same three setup steps when the pages arrive.
            if (monographModel.bookImagesModelList == null || monographModel.bookImagesModelList.size() == 0) {
                getDatas();
            } else {
                getScreenParameter();
                initData();
                initView();
            }
        }
    }

    /**
     * Requests the book's page images with the current member id and stores them in the model
     * before building the screen, because initData indexes into bookImagesModelList.
     */
    public void getDatas() {
        BookModel addressModel = new BookModel();
        addressModel.book_image_list(monographModel.bookModel.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object resultList) {
                ArrayList<BookImagesModel> modelList = (ArrayList<BookImagesModel>) resultList;

                monographModel.bookImagesModelList = modelList;
                getScreenParameter();
                initData();
                initView();
            }

            @Override
            public void failed(ResultsModel errorMsg) {
                // On failure the views are never set up, but mPosition and collectionID are still
                // copied from the model so that onPause saves progress under the right book.
                mPosition = monographModel.position;
                collectionID = monographModel.bookModel.book_id;
                ToastUtil.showToast(errorMsg.getErrorMsg().toString());
            }
        });
    }

    /**
     * Forwards results to the share SDK so that a share started from the popup can deliver its
     * callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Links the navigation sources: pager page changes and gallery scrolls both write mPosition
     * and move the seek bar, and the seek bar listener moves the active view when a drag ends.
     */
    private void initView() {
        // A selected zoom button stands for pager mode, matching the initial readModelFlag of
        // true.
        zoomIv.setSelected(true);

        pbrVp.setVisibility(View.VISIBLE);
        pbrVp.setCurrentItem(mPosition);
        pbrVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // setProgress runs onProgressChanged when the value changes, which refreshes the
            // preview, description and page label for the new page.
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                pbrBar.setProgress(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pbrVp.setPageTransformer(true, new DepthPageTransformer());


        pbrGv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll while the overlays are up switches to gallery mode, which also hides
                // the overlays.
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    changeZoom(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item is taken as the current page, so a page that is only
                // partly in view still counts until it scrolls fully away.
                mPosition = ((GalleryView.SupportLinearLayoutManager) pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
                pbrBar.setProgress(mPosition);
            }
        });
        pbrGv.setOnGestureListener(new GalleryView.OnGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    changeZoom(false);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap shows or hides the header, footer and page label together; showing
                // them also sets shareType to 1.
                mPosition = ((GalleryView.SupportLinearLayoutManager) pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
                if (layoutPbrHeader.getVisibility() == View.VISIBLE) {
                    layoutPbrHeader.setVisibility(View.GONE);
                    layoutPbrFoot.setVisibility(View.GONE);
                    pagerText.setVisibility(View.GONE);
                } else {
                    layoutPbrHeader.setVisibility(View.VISIBLE);
                    layoutPbrFoot.setVisibility(View.VISIBLE);
                    pagerText.setVisibility(View.VISIBLE);
                    shareType = 1;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap only shows the overlays and never hides them.
                layoutPbrHeader.setVisibility(View.VISIBLE);
                layoutPbrFoot.setVisibility(View.VISIBLE);
                pagerText.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // Attached after initData has already set the progress, so that earlier setProgress call
        // does not reach onProgressChanged.
        pbrBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Runs for user drags and for programmatic setProgress calls alike. The max equals the page
     * count, so a progress equal to the max is clamped to the last index: with 10 pages, progress
     * 10 gives index 9, the label "10/10" and a left margin of width * 9 / 10.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {//滚动时调用
        //获取当前进度条的值，并格式化显示的文字
        mPosition = progress < seekBar.getMax() ? progress : progress - 1;
        int curProgress = progress < seekBar.getMax() ? progress : progress - 1;
        // Loads the page image with a style suffix into the floating preview that shows during a
        // drag.
        Glide.with(this)
                .load(monographModel.bookImagesModelList.get(curProgress).book_image + "?x-oss-process=style/IMG_H")
                .diskCacheStrategy(DiskCacheStrategy.ALL)//改变缓存
                .into(imageView);

        ToolUtils.loadImageNomal1(imageView, monographModel.bookImagesModelList.get(curProgress).book_image, R.drawable.test_img);
        // Shows the description of the page under the thumb, even while the description panel is
        // hidden.
        pbrTv.setText(monographModel.bookImagesModelList.get(curProgress).book_image_desc);
        // Moves the preview along the track in proportion to the page index.
        initImage(width * curProgress / seekBar.getMax());

        // The label counts from one and shows the total page count.
        pagerText.setText((curProgress + 1) + "/" + seekBar.getMax());
        initTextView(width * curProgress / seekBar.getMax());
    }

    /**
     * The preview image is visible only while the thumb is being dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        imageView.setVisibility(View.GONE);

        // The jump happens only when the drag ends, and it goes to the pager or the gallery
        // depending on the active mode.
        if (readModelFlag) {//左右
            pbrVp.setCurrentItem(mPosition);
        } else {
            pbrGv.scrollToPosition(mPosition);
        }
    }

    /**
     * Places the preview at the given left offset and at the fixed top offset from
     * getScreenParameter; the cast needs the view's parent to be a RelativeLayout.
     */
    private void initImage(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.leftMargin = width;
        params.topMargin = height;
        imageView.setLayoutParams(params);
    }

    /**
     * Same placement as initImage, applied to the page label.
     */
    private void initTextView(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pagerText.getLayoutParams();
        params.leftMargin = width;
        params.topMargin = height;
        pagerText.setLayoutParams(params);
    }

    /**
     * Subtracts DpUtil.dip2px(130) from the display width and DpUtil.dip2px(180) from its height;
     * the results are used only for the preview and label margins.
     */
    public void getScreenParameter() {
        WindowManager wm = this.getWindowManager();
        //获取屏幕的宽高
        width = wm.getDefaultDisplay().getWidth() - DpUtil.dip2px(130);//左右边距
        height = wm.getDefaultDisplay().getHeight() - DpUtil.dip2px(180);//上下距离
    }

    /**
     * Copies the start page and book id from the model and fills in the title and the like and
     * favorite state. Only when there is at least one page does it set up the seek bar and both
     * adapters.
     */
    private void initData() {
        mPosition = monographModel.position;
        collectionID = monographModel.bookModel.book_id;

        // When the book name is null or empty the title comes from the first page's book_name,
        // which needs at least one page.
        if (monographModel.bookModel.book_name != null && monographModel.bookModel.book_name.length() > 0) {
            titleTv.setText(monographModel.bookModel.book_name);
        } else {
            titleTv.setText(monographModel.bookImagesModelList.get(0).book_name);
        }

        isMFavorite = monographModel.bookModel.is_favorites;
        isMLike = monographModel.bookModel.is_snslike;
        pbrShowTextIv.setImageResource(R.drawable.book_text_false);

        if (monographModel.bookImagesModelList.size() > 0) {
            pbrTv.setText("" + monographModel.bookImagesModelList.get(mPosition).book_image_desc);
            // The max is the page count, so progress can run from 0 to size, one step past the
            // last index; onProgressChanged maps the top value back to size - 1.
            pbrBar.setMax(monographModel.bookImagesModelList.size());
            // The listener is not attached yet, so the margins and label are set by hand just
            // below.
            pbrBar.setProgress(mPosition);

            initImage(width * mPosition / pbrBar.getMax());
            pagerText.setText((mPosition + 1) + "/" + pbrBar.getMax());
            initTextView(width * mPosition / pbrBar.getMax());

            // Both views get the same pages: the pager adapter receives the whole model and the
            // gallery adapter receives the page list.
            pbrVp.setAdapter(new pbrVpAdapter(this, monographModel));
            pbrVp.setPageTransformer(true, new DepthPageTransformer());
            pbrGv.setAdapter(new PbAdapter(this, monographModel.bookImagesModelList));
        }
    }

    /**
     * Whether the description panel pbrTv is open; changeZoom(false) resets it to closed.
     */
    private boolean textisShow = false;
    /**
     * True while the pager is the active view and false while the gallery is; only changeZoom sets
     * it.
     */
    private boolean readModelFlag = true;


    @OnClick({2131690326, 2131690328, 2131690329, 2131690323, 2131690322, 2131690330})
    public void onClick(View view) {
        // A clicked view with no matching case does nothing.
        switch (view.getId()) {
            case R.id.zoomIv:
                // Flips the mode: a selected button switches to the gallery and an unselected one
                // to the pager.
                changeZoom(zoomIv.isSelected() ? false : true);
                break;
            case R.id.pbrShowTextIv://显示文本
                // Opening the text also makes pbrTv scrollable so long descriptions fit in the
                // panel.
                textisShow = textisShow ? false : true;
                if (textisShow) {
                    pbrShowTextIv.setImageResource(R.drawable.book_text);
                    //设置可滚动
                    pbrTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                    pbrTv.setVisibility(View.VISIBLE);
                } else {
                    pbrShowTextIv.setImageResource(R.drawable.book_text_false);
                    pbrTv.setVisibility(View.GONE);
                }

                break;
            case R.id.pbiBackIv:
                goBack();
                break;
            case R.id.pbMoreIv:
                showMorePop();
                break;
        }
    }

    /**
     * Switches to pager mode (zoom true) or gallery mode (zoom false) and carries the current page
     * across. Pager mode shows the header and footer; gallery mode hides every overlay, the
     * preview and the description, and resets the text toggle.
     */
    private void changeZoom(boolean zoom) {
        zoomIv.setSelected(zoom);
        readModelFlag = zoom;
        if (zoom) {//放大
            // Starts from the first visible gallery item and moves on one page when that item is
            // mostly scrolled away.
            int curpage = ((GalleryView.SupportLinearLayoutManager) pbrGv.getLayoutManager()).findFirstVisibleItemPosition();
            int count = pbrGv.getChildCount();
            // With two children, the absolute on-screen y of the first is compared with half its
            // height. An 800 px child at y = -500 gives 500 - 400 = 100 > 0, so the next page is
            // used; at y = -300 it gives -100 and the first page is kept. This local height hides
            // the field of the same name.
            if (2 == count) {
                View v1 = pbrGv.getChildAt(0);
                int[] mianXY = new int[2];
                v1.getLocationOnScreen(mianXY);
                int height = Math.abs(0 - mianXY[1]) - (v1.getHeight() / 2);//高度一半
                if (height > 0) {
                    curpage++;
                }
            } else if (3 >= count) {
                curpage++;
            }

            pbrVp.setCurrentItem(curpage);

            layoutPbrHeader.setVisibility(View.VISIBLE);
            layoutPbrFoot.setVisibility(View.VISIBLE);
            pbrVp.setVisibility(View.VISIBLE);
            pbrGv.setVisibility(View.GONE);
            shareType = 0;
        } else {//横向浏览
            // The gallery scrolls to the pager's current item rather than to mPosition.
            int curpage = pbrVp.getCurrentItem();
            pbrGv.scrollToPosition(curpage);

            pbrShowTextIv.setImageResource(R.drawable.book_text_false);
            textisShow = false;

            layoutPbrHeader.setVisibility(View.GONE);
            layoutPbrFoot.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            pagerText.setVisibility(View.GONE);
            pbrVp.setVisibility(View.GONE);
            pbrTv.setVisibility(View.GONE);
            pbrGv.setVisibility(View.VISIBLE);

            shareType = 1;
        }
    }

    //收藏
    public void collection(String type, int collectionID) {
        // With no stored member key the user is sent to login and no request is made; the same
        // check guards the other server actions.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(PictureBookReadActivity.this);
            return;
        }
        DatasStore.getCurMember();
        FavoritesModel model = new FavoritesModel();
        // On success the popup's favorite icon is switched and isMFavorite becomes 1, so the next
        // tap on the favorite entry calls collectionDel.
        model.favorites_add(DatasStore.getCurMember().key, monographModel.bookModel.book_id,
                3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object resultList) {
                        ToastUtil.showCustomToast(PictureBookReadActivity.this, R.layout.toast_like);
                        hideLoading();
                        // Marks the book detail screen for reload because its favorite state
                        // changed.
                        BookIntroduceActivity.isRefresh = true;
                        pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
                        isMFavorite = 1;
                    }

                    @Override
                    public void failed(ResultsModel errorMsg) {
                        hideLoading(errorMsg.getErrorMsg().toString());
                    }
                });
    }

    //取消收藏
    public void collectionDel(String type, int collectionID) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(PictureBookReadActivity.this);
            return;
        }
        FavoritesModel model = new FavoritesModel();
        // On success isMFavorite becomes 0 and the icon reverts, so the next tap adds the favorite
        // again.
        model.favorites_del(DatasStore.getCurMember().key, "0", monographModel.bookModel.book_id,
                3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object resultList) {
                        hideLoading((String) resultList);
                        ToastUtil.showToast("已取消");
                        BookIntroduceActivity.isRefresh = true;
                        pbEnshrineIv.setImageResource(R.drawable.like_gray);
                        isMFavorite = 0;
                    }

                    @Override
                    public void failed(ResultsModel errorMsg) {
                        hideLoading(errorMsg.getErrorMsg().toString());
                    }
                });
    }

    /**
     * Runs on every pause, including when this screen opens login, comments or another activity.
     * It saves the page index, the page count when pages are loaded and the last-read book, then
     * marks the catalog and the two book list fragments for refresh.
     */
    @Override
    protected void onPause() {
        DatasStore.savePictureBookHistory(collectionID, mPosition);
        // The size is stored only for a non-empty page list, so a failed fetch writes no size.
        if (monographModel != null && !ListUtils.isEmpty(monographModel.bookImagesModelList)) {
            DatasStore.saveBookSize(collectionID, monographModel.bookImagesModelList.size());
        }
        DatasStore.saveLastBook(collectionID);
        //收藏刷新
        CatalogFragment.isRefresh = true;

        BooksThirdFragmentNew.isRefresh = true;//刷新

        BooksThirdFragmentRecommend.isRefresh = true;//刷新

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Starts the reader for a result with REQUEST_CODE and no type extra, so onCreate treats it as
     * a network read.
     */
    public static void into(Activity mActivity, MonographModel monographModel) {
        Intent intent = new Intent(mActivity, PictureBookReadActivity.class);
        intent.putExtra("MonographModel", monographModel);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as into but with no result expected, so any Context works.
     */
    public static void into2(Context context, MonographModel monographModel) {
        Intent intent = new Intent(context, PictureBookReadActivity.class);
        intent.putExtra("MonographModel", monographModel);
        context.startActivity(intent);
    }

    /**
     * Replaced on each showMorePop call; the popup's click handlers dismiss it through this field.
     */
    MorPopWindow mMorePopWindow;

    /**
     * 更多操作弹窗
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {
        /**
         * Entries of the more popup; setUiBeforShow attaches their listeners.
         */
        private FrameLayout layout_praise, layout_like, layout_comment, layout_share, layout_download;

        public MorPopWindow(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // Inflates the popup and puts its icon views into the activity fields so that later
            // server callbacks can update them, then picks the icons from isMFavorite and isMLike.
            View inflate = View.inflate(mContext, R.layout.pop_more_new, null);

            pbEnshrineIv = (ImageView) inflate.findViewById(R.id.favorite_iv);
            pbShareIv = (ImageView) inflate.findViewById(R.id.share_iv);
            pbLikeIv = (ImageView) inflate.findViewById(R.id.like_iv);
            layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);

            if (isMFavorite == 1) {
                pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
            } else {//未收藏
                pbEnshrineIv.setImageResource(R.drawable.like_gray);
            }
            if (isMLike == 1) {//已点赞
                pbLikeIv.setImageResource(R.drawable.zan_red1);
            } else {//未点赞
                pbLikeIv.setImageResource(R.drawable.recommend_praise);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            // Like and favorite change state on the server and leave the popup open so the icon
            // change stays visible; comment, share and download close it after acting.
            layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current state decides the request: 1 removes the like and any other
                    // value adds it.
                    if (isMLike == 1) {
                        goZanCancle(collectionType, collectionID);
                    } else {
                        goZan(collectionType, collectionID);
                    }
                }
            });
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same rule applies: 1 removes the favorite and any other value adds it.
                    if (isMFavorite == 1) {
                        collectionDel(collectionType, collectionID);
                    } else {
                        collection(collectionType, collectionID);
                    }
                }
            });
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(PictureBookReadActivity.this);
                    } else {
                        // Opens the comments for the page at mPosition, not for the whole book.
                        CommentListActivity.into(PictureBookReadActivity.this, monographModel.bookImagesModelList.get(mPosition), CommentListActivity.FROM_BOOK_PAGE);
                        if (mMorePopWindow.isShowing()) {
                            mMorePopWindow.dismiss();
                        }
                    }

                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the book model, not the current page, and needs no login.
                    new UmengShareUtils(PictureBookReadActivity.this).share(monographModel.bookModel);

                    if (mMorePopWindow.isShowing()) {
                        mMorePopWindow.dismiss();
                    }
                }
            });
            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked before the dialog opens, so every download option runs with
                    // a member key.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(PictureBookReadActivity.this);
                    } else {
                        showDownLoadDialog();
                        if (mMorePopWindow.isShowing()) {
                            mMorePopWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds a like for the book; on success isMLike becomes 1 and the popup icon changes, so the
     * next tap calls goZanCancle.
     */
    private void goZan(String collectionType, int collectionID) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(PictureBookReadActivity.this);
        } else {
            SnsLikeModel model = new SnsLikeModel();
            model.sns_like_add(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object resultList) {
                    hideLoading((String) resultList);
                    isMLike = 1;
                    BookIntroduceActivity.isRefresh = true;//刷新

                    pbLikeIv.setImageResource(R.drawable.zan_red1);
                }

                @Override
                public void failed(ResultsModel errorMsg) {
                    hideLoading(errorMsg.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Removes the like; on success isMLike becomes 0 and the popup icon reverts.
     */
    private void goZanCancle(String collectionType, int collectionID) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(PictureBookReadActivity.this);
        } else {
            SnsLikeModel model = new SnsLikeModel();
            model.sns_like_del(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object resultList) {
                    hideLoading((String) resultList);
                    isMLike = 0;
                    BookIntroduceActivity.isRefresh = true;//刷新
                    pbLikeIv.setImageResource(R.drawable.recommend_praise);
                }

                @Override
                public void failed(ResultsModel errorMsg) {
                    hideLoading(errorMsg.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Records the download on the server after the images are handed to savePicture; all its
     * callbacks are empty, so no result or loading indicator is shown.
     */
    private void addDownload() {
        DownloadModel model = new DownloadModel();
        model.download_add(DatasStore.getCurMember().key, monographModel.bookModel.book_id, 3, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object resultList) {

            }

            @Override
            public void failed(ResultsModel errorMsg) {
            }
        });
    }

    /**
     * Builds a new popup each time, so its icons reflect the current favorite and like state; it
     * hangs below the more button with no animation or dimming.
     */
    private void showMorePop() {
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(pbMoreIv)
                .offset(-6, 0)
                .gravity(Gravity.BOTTOM)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();
    }


    /**
     * Created on first use and reused; its handlers read monographModel when clicked.
     */
    Dialog downLoadDialog;

    /**
     * Offers three download options that differ only in how page URLs are styled, plus cancel.
     * Each option passes savePicture a comma-joined URL list, the book id and name, and the page
     * list as JSON, then records the download.
     */
    private void showDownLoadDialog() {

        if (downLoadDialog == null) {
            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            downLoadDialog.setContentView(view);

            LinearLayout ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
            ll_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(PictureBookReadActivity.this, R.layout.toast_down);

                    // Builds a comma-joined URL list: the cover with the IMG_P style first, then
                    // every page image. With cover c and pages a and b this gives c, a, b, each
                    // with its suffix, joined by commas.
                    StringBuffer sb = new StringBuffer();
                    if (monographModel.bookImagesModelList != null) {
                        //封面
                        sb.append(monographModel.bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");
                        //内容
                        for (int j = 0; j < monographModel.bookImagesModelList.size(); j++) {
                            sb.append(monographModel.bookImagesModelList.get(j).book_image + "?x-oss-process=style/IMG_P").append(",");
                        }
                    }
                    // With a null page list nothing is added, the string stays empty, and the
                    // dialog only closes.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        // Drops the trailing comma left by the last append.
                        sb.deleteCharAt(sb.length() - 1);
                        //下载
                        ToolUtils.savePicture(PictureBookReadActivity.this,
                                monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(),
                                monographModel.bookModel.book_id + "", monographModel.bookModel.book_name,
                                "3", new Gson().toJson(monographModel.bookImagesModelList));
                        addDownload();
                    }

                    downLoadDialog.dismiss();
                }
            });

            final LinearLayout ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
            ll_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(PictureBookReadActivity.this, R.layout.toast_down);

                    StringBuffer sb = new StringBuffer();
                    if (monographModel.bookImagesModelList != null) {
                        //封面
                        sb.append(monographModel.bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");
                        //内容
                        for (int j = 0; j < monographModel.bookImagesModelList.size(); j++) {
                            // This option gives the pages the IMG_H style; the cover keeps IMG_P.
                            sb.append(monographModel.bookImagesModelList.get(j).book_image + "?x-oss-process=style/IMG_H").append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        //下载
                        ToolUtils.savePicture(PictureBookReadActivity.this,
                                monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(),
                                monographModel.bookModel.book_id + "", monographModel.bookModel.book_name,
                                "3", new Gson().toJson(monographModel.bookImagesModelList));
                        addDownload();
                    }

                    downLoadDialog.dismiss();
                }
            });
            LinearLayout ll_three = (LinearLayout) view.findViewById(R.id.ll_three);
            ll_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(PictureBookReadActivity.this, R.layout.toast_down);

                    StringBuffer sb = new StringBuffer();
                    if (monographModel.bookImagesModelList != null) {
                        //封面
                        sb.append(monographModel.bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");
                        //内容
                        for (int j = 0; j < monographModel.bookImagesModelList.size(); j++) {
                            // This option adds the page URLs with no style suffix; the cover still
                            // gets IMG_P.
                            sb.append(monographModel.bookImagesModelList.get(j).book_image).append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        //下载
                        ToolUtils.savePicture(PictureBookReadActivity.this,
                                monographModel.bookModel.book_name + System.currentTimeMillis(), sb.toString(),
                                monographModel.bookModel.book_id + "", monographModel.bookModel.book_name,
                                "3", new Gson().toJson(monographModel.bookImagesModelList));
                        addDownload();
                    }

                    downLoadDialog.dismiss();
                }
            });
            LinearLayout ll_cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadDialog.dismiss();
                }
            });
        }
        // Shown on every call, whether it was just built or is being reused.
        downLoadDialog.show();
    }
}
