/*
 * Shows one book's detail screen: the BookModel passed in the intent is replaced by a fresh copy
 * from the server, bound to the layout, and shown with a catalog tab and a comments tab. Each user
 * action (favorite and like checkboxes, comment box, reward, and the more popup with favorite,
 * share and download) first checks for a stored member key, then calls the server, then reloads
 * the book through goRefresh. The field bookModel and the favorite flag isMFavorite change with
 * every reload. Static isRefresh flags, on this class and on two list fragments, ask those screens
 * to reload on their next resume. Downloads build their image list from whatever the catalog
 * fragment has already loaded.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.google.gson.Gson;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityBookIntroduceBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.AoManPagerAdapter;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentNew;
import com.torrato.aomeijia.ui.aoman.fragment.BooksThirdFragmentRecommend;
import com.torrato.aomeijia.ui.aoman.fragment.CatalogFragment;
import com.torrato.aomeijia.ui.aoman.fragment.CommentInBookFragment;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.helper.UIHelper;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each add, delete, comment and reward call for this book passes the constant 3 right after the
 * book id.
 */
public class BookIntroduceActivity extends BaseActivity implements View.OnClickListener {

    ActivityBookIntroduceBinding binding;
    private FrameLayout layout_comment;
    private FrameLayout layout_like;
    private FrameLayout layout_praise;
    private FrameLayout layout_share;
    /**
     * Copied from bookModel.is_favorites on each successful getBook; the popup treats 1 as
     * favorited and any other value as not favorited.
     */
    private int isMFavorite;
    List<Fragment> fragments;

    AoManPagerAdapter mPagerAdapter;

    CommentInBookFragment commentInBookFragment;
    CatalogFragment catalogFragment;
    MorPopWindow mMorePopWindow;
    ImageView pbEnshrineIv, pbShareIv;
    /**
     * Starts as the intent extra and is replaced on every successful fetch, so views and listeners
     * must read the field again rather than keep an old reference.
     */
    public BookModel bookModel;
    private EditText commentEt;
    /**
     * Stays -1 when the activity was opened through the two-argument into; it is only used as the
     * payload of the notification posted by getBook2.
     */
    private int positionBook;
    RewardDialog dialog;
    /**
     * Other screens can set this to force a reload; onResume clears it before fetching, so each
     * request triggers one reload.
     */
    public static boolean isRefresh;//刷新

    /**
     * Opens the screen without a list position, so positionBook will be -1.
     */
    public static void into(Activity activity, BookModel bookModel) {
        Intent intent = new Intent(activity, BookIntroduceActivity.class);
        intent.putExtra("BookModel", bookModel);
        activity.startActivity(intent);
    }

    /**
     * Also passes the caller's list position, which getBook2 sends back in its notification.
     */
    public static void into(Activity activity, BookModel bookModel, int position) {
        Intent intent = new Intent(activity, BookIntroduceActivity.class);
        intent.putExtra("BookModel", bookModel);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("书刊详情");
        MobclickAgent.onPause(this);
        // The main-thread check is needed because Glide's clearMemory must run on the main thread;
        // any exception is printed and not rethrown, so pausing still finishes.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this).clearMemory();
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before getBook starts, so a second resume during the request does not
        // fetch again.
        if (isRefresh) {
            isRefresh = false;
            getBook();
        }
        MobclickAgent.onPageStart("书刊详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The first page is the catalog, which has no comment input; onPageSelected shows the bar
        // again on page 1.
        findViewById(R.id.comment_layout).setVisibility(View.GONE);
        bookModel = (BookModel) getIntent().getSerializableExtra("BookModel");
        positionBook = getIntent().getIntExtra("position", -1);

        // Without a book id no request can be built, so the screen closes at once.
        if (bookModel == null) {
            showToast("没有获取到相关书刊");
            finish();
            return;
        }

        // The tab order must match the fragments list below: index 0 is the catalog and index 1
        // the comments. onPageSelected, the iv_comment case and onActivityResult all depend on
        // index 1.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("目录"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("评论"));
        fragments = new ArrayList<>();
        commentInBookFragment = new CommentInBookFragment();
        catalogFragment = new CatalogFragment();
        fragments.add(catalogFragment);
        fragments.add(commentInBookFragment);
        mPagerAdapter = new AoManPagerAdapter(this.getSupportFragmentManager(), fragments, AoManPagerAdapter.FROM_BOOK_INTRODUCE);
        binding.viewPager.setAdapter(mPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        getBook();

        binding.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Code that calls setChecked, such as the reverts in goSetLike and goSetZan, also
                // fires this listener. Only a pressed button sends a request, so a revert cannot
                // start a second request.
                if (buttonView.isPressed()) {
                    goSetLike(isChecked);
                }
            }
        });

        binding.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    goSetZan(isChecked);
                }
            }
        });

        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goComment();
            }
        });
        commentEt = (EditText) findViewById(R.id.et_comment);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages other than 0 and 1 leave the comment bar as it is; the adapter holds only
                // these two.
                if (position == 0) {
                    findViewById(R.id.comment_layout).setVisibility(View.GONE);
                } else if (position == 1) {
                    findViewById(R.id.comment_layout).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An empty text shows a toast and sends nothing. With no member key the login screen opens and
     * the text is kept. Otherwise the comment is posted; on success the comments list reloads,
     * both list fragments are flagged, the input is cleared, ToolUtils.checkInput runs on it, and
     * the book is fetched again.
     */
    private void goComment() {
        String content = commentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("说点啥啊~");
        } else {
            if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                LoginActivity.jumpActivity(this);
            } else {
                new MessageModel().sns_comment_add(DatasStore.getCurMember().key, bookModel.book_id, 3, content, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        ResultsModel rm = (ResultsModel) o;
                        hideLoading(rm.getJsonDatas());
                        commentInBookFragment.goRefreshing();
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                        commentEt.setText("");
                        ToolUtils.checkInput(commentEt, BookIntroduceActivity.this);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                    }
                });
            }

        }

    }

    /**
     * Fetches the book by id for the current member. On success it replaces bookModel, rebinds the
     * layout, copies the favorite flag and reloads the cover with a fallback drawable. On failure
     * the old model stays and the error text is shown.
     */
    private void getBook() {
        new BookModel().book_one(bookModel.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                bookModel = (BookModel) o;
                binding.setBookModel(bookModel);
                isMFavorite = bookModel.is_favorites;

                ToolUtils.loadImageNomalOnskip(binding.civBook, bookModel.book_covers, R.drawable.text_img_manhua);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    /**
     * Same fetch as getBook, but nothing is rebound. It posts "notificAdapterChanges" with
     * positionBook and the new book_evaluations, so a list that listens can update its row at that
     * position.
     */
    private void getBook2() {
        new BookModel().book_one(bookModel.book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                bookModel = (BookModel) o;
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges", positionBook, bookModel.book_evaluations);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting defers the indicator change until the tab layout's queued work, such as its
        // layout pass, has run; ToolUtils.setIndicator gets 50 and 50.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ToolUtils.setIndicator(binding.tabLayout, 50, 50);
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        // attachToRoot is false, so the inflater does not add the view; the base activity places
        // the returned root into _containerLayout.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_book_introduce, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                UmengShareUtils util = new UmengShareUtils(this);
                util.share(bookModel);
                break;
            case R.id.tv_dashang:
                // The reward entry checks DatasStore.isLogin rather than the member key. The first
                // tap only builds the dialog; later taps reuse that same instance and call show.
                if (DatasStore.isLogin()) {
                    if (dialog == null) {
                        dialog = new RewardDialog(this, bookModel.book_id, 3);
                    } else {
                        dialog.show();
                    }
                } else {
                    UIHelper.startActivity(mContext, LoginActivity.class);
                }

                break;
            case R.id.iv_more:
                showMorePop();
                break;
            case R.id.iv_comment:
                // Selecting tab 1 pages the view pager to the comments fragment, which also makes
                // the comment bar visible.
                binding.tabLayout.getTabAt(1).select();
                break;
        }
    }

    private void showMorePop() {
        // A new popup is built on every tap, so its views, and the outer fields they are stored
        // in, are created again each time.
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(binding.ivMore).offset(-6, 0).gravity(Gravity.BOTTOM).showAnim(null).dismissAnim(null).dimEnabled(false).show();
    }

    /**
     * onCreatePopupView stores the popup's views in fields of the outer activity, and
     * setUiBeforShow then adds listeners to them. That order is required, because the listeners
     * read those fields. The favorite, share and download actions all work on the current
     * bookModel.
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {

        public MorPopWindow(Context context) {
            super(context);
        }


        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.pop_more_new_three, null);
            LinearLayout llContent = (LinearLayout) inflate.findViewById(R.id.ll_content);
            llContent.setBackgroundResource(R.drawable.pop_shot);

            pbEnshrineIv = (ImageView) inflate.findViewById(R.id.favorite_iv);
            pbShareIv = (ImageView) inflate.findViewById(R.id.share_iv);
            pbLikeIv = (ImageView) inflate.findViewById(R.id.like_iv);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_like.setPadding(20, 20, 20, 20);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_share.setPadding(20, 20, 20, 20);
            layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);
            layout_download.setPadding(20, 20, 20, 20);
            // The icon reflects isMFavorite at the moment the popup is built; collection and
            // collectionDel change it later without rebuilding the popup.
            if (isMFavorite == 1) {
                pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
            } else {
                pbEnshrineIv.setImageResource(R.drawable.like_gray);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The branch reads isMFavorite, which only changes once the reload started by
                    // goRefresh finishes. A second tap before then sends the same request again.
                    if (isMFavorite == 1) {
                        collectionDel();
                    } else {
                        collection();
                    }
                }
            });

            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengShareUtils util1 = new UmengShareUtils(BookIntroduceActivity.this);
                    util1.share(bookModel);
                    if (mMorePopWindow.isShowing()) {
                        mMorePopWindow.dismiss();
                    }
                }
            });

            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download needs a member key; without one the login screen opens and the
                    // popup stays open.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(BookIntroduceActivity.this);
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
     * Records the download on the server; all three callbacks are empty, so no loading indicator
     * or result feedback appears.
     */
    private void addDownload() {
        new DownloadModel().download_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {

            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    /**
     * Adds the book to favorites. On success it shows the like toast, reloads the book to update
     * isMFavorite, and switches the popup icon to the filled one.
     */
    public void collection() {

        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    ToastUtil.showCustomToast(BookIntroduceActivity.this, R.layout.toast_like);
                    hideLoading();
                    goRefresh();
                    pbEnshrineIv.setImageResource(R.drawable.like_fuul_red);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Removes the favorite, passing "0" before the book id. The success value is cast to String
     * and shown through hideLoading.
     */
    public void collectionDel() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading((String) o);
                    ToastUtil.showToast("已取消");
                    goRefresh();
                    pbEnshrineIv.setImageResource(R.drawable.like_gray);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        }
    }

    /**
     * Built once on the first request and reused after that, so the click handlers below are
     * attached only once.
     */
    Dialog downLoadDialog;

    private void showDownLoadDialog() {
        if (downLoadDialog == null) {

            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);

            downLoadDialog.setContentView(view);

            LinearLayout one = (LinearLayout) view.findViewById(R.id.ll_one);
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(BookIntroduceActivity.this, R.layout.toast_down);
                    // Builds a comma-separated list: the cover with the IMG_P style, then each
                    // catalog page with IMG_P. Example: cover c and pages p1, p2 give
                    // "c?x-oss-process=style/IMG_P,p1?x-oss-process=style/IMG_P,p2?x-oss-process=style/IMG_P,"
                    // before the last comma is removed.
                    StringBuffer sb = new StringBuffer();

                    if (catalogFragment.modelList != null) {
                        sb.append(bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");
                        for (int i = 0; i < catalogFragment.modelList.size(); i++) {
                            sb.append(catalogFragment.modelList.get(i).book_image + "?x-oss-process=style/IMG_P").append(",");
                        }
                    }

                    // If the catalog list is still null, nothing is saved and no download is
                    // recorded, but the toast has already shown and the dialog still closes.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        // Adding the current time in milliseconds to the book name gives each
                        // download of the same book its own name; the catalog list goes along as
                        // JSON.
                        ToolUtils.savePicture(BookIntroduceActivity.this, bookModel.book_name + System.currentTimeMillis(), sb.toString(), bookModel.book_id + "", bookModel.book_name, "3", new Gson().toJson(catalogFragment.modelList));
                        addDownload();
                    }
                    downLoadDialog.dismiss();
                }
            });

            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(BookIntroduceActivity.this, R.layout.toast_down);
                    StringBuffer sb = new StringBuffer();

                    if (catalogFragment.modelList != null) {
                        sb.append(bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");

                        for (int i = 0; i < catalogFragment.modelList.size(); i++) {
                            // Same as the first option, except each page uses the IMG_H style; the
                            // cover keeps IMG_P.
                            sb.append(catalogFragment.modelList.get(i).book_image + "?x-oss-process=style/IMG_H").append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        ToolUtils.savePicture(BookIntroduceActivity.this, bookModel.book_name + System.currentTimeMillis(), sb.toString(), bookModel.book_id + "", bookModel.book_name, "3", new Gson().toJson(catalogFragment.modelList));
                        addDownload();
                    }
                    downLoadDialog.dismiss();
                }
            });


            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(BookIntroduceActivity.this, R.layout.toast_down);
                    StringBuffer sb = new StringBuffer();

                    if (catalogFragment.modelList != null) {
                        sb.append(bookModel.book_covers + "?x-oss-process=style/IMG_P").append(",");
                        for (int i = 0; i < catalogFragment.modelList.size(); i++) {
                            // Pages are added without a style suffix here, while the cover still
                            // gets IMG_P.
                            sb.append(catalogFragment.modelList.get(i).book_image).append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.deleteCharAt(sb.length() - 1);
                        ToolUtils.savePicture(BookIntroduceActivity.this, bookModel.book_name + System.currentTimeMillis(), sb.toString(), bookModel.book_id + "", bookModel.book_name, "3", new Gson().toJson(catalogFragment.modelList));
                        addDownload();
                    }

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
     * Assigned each time the popup is built, in onCreatePopupView.
     */
    ImageView pbLikeIv;
    private FrameLayout layout_download;

    //点赞
    private void goSetZan(final boolean isChecked) {
        // The checkbox has already flipped before this runs, so without a member key it is set
        // back; isPressed keeps that revert from calling back in here.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbZan.setChecked(!isChecked);
        } else {
            // isChecked is the new state: false removes the like and true adds it. Either way a
            // failure sets the box back to its old state, and success reloads the book and flags
            // both list fragments.
            if (!isChecked) {

                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefresh();
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });

            } else {
                new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefresh();
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    //收藏
    private void goSetLike(final boolean isChecked) {
        // Same pattern as goSetZan, but through the favorites calls that the popup's favorite
        // action also uses, so both entries change the same server state.
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            binding.cbLike.setChecked(!isChecked);
        } else {
            if (!isChecked) {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading((String) o);
                        goRefresh();
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });

            } else {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, bookModel.book_id, 3, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        ToastUtil.showCustomToast(BookIntroduceActivity.this, R.layout.toast_like);
                        hideLoading();
                        goRefresh();
                        BooksThirdFragmentNew.isRefresh = true;
                        BooksThirdFragmentRecommend.isRefresh = true;
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                        binding.cbLike.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Every change made on this screen ends here, so the bound model and isMFavorite catch up with
     * the server.
     */
    public void goRefresh() {
        getBook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code 223 reloads the comments, MonographDetailsActivity.REQUEST_CODE switches to the
        // comments tab, and any other result goes to UMShareAPI so the share flow can receive its
        // callback.
        if (requestCode == 223 && resultCode == Activity.RESULT_OK) {
            commentInBookFragment.goRefreshing();
        } else if (requestCode == MonographDetailsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            binding.tabLayout.getTabAt(1).select();
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

}
