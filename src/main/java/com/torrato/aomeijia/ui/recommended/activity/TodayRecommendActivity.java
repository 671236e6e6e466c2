/*
 * Shows one recommended picture full-screen with pinch zoom, using the name, image URL,
 * description and ids passed in the launching intent. The value of cartoon_id picks the layout:
 * zero shows the text description, and any other value shows an album link and loads the book's
 * favorite and like state from the server. A popup opened from iv_more offers like, favorite,
 * comment, share and download, and its like and favorite buttons call server models whose
 * callbacks update isPraise and isCollection. That state is drawn onto the popup's cbZan and
 * iv_collection, which exist only once a popup has been built. Umeng page tracking runs in
 * onResume and onPause, and activity results go to the Umeng share API.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.model.EventToActivityTypeModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.zoom.PhotoView;
import foundation.zoom.PhotoViewAttacher;

import org.greenrobot.eventbus.EventBus;

/**
 * Zooming the image hides the header and footer so the picture fills the screen, and tapping it
 * returns to normal scale and shows them again.
 */
public class TodayRecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_img)
    PhotoView iv_img;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.desLL)
    LinearLayout desLL;
    @BindView(R.id.des_SV)
    NestedScrollView desSV;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.layout_bottom_describe)
    LinearLayout layout_bottom_describe;
    private int cartoon_id;
    private int book_id;


    /**
     * Replaced with a new instance on each tap of iv_more, so its listeners and views always
     * belong to the popup currently shown.
     */
    SimpleCustomPop mQuickCustomPopup;
    Boolean isCollection = false;//默认无收藏
    Boolean isPraise = false;//默认无点赞
    private BookModel bookModel;
    /**
     * Assigned only inside SimpleCustomPop.onCreatePopupView, so it stays null until the popup has
     * been built once; setCollectionImg checks for that.
     */
    ImageView iv_collection;
    private CheckBox cbZan;
    RewardDialog dialog;
    Dialog downLoadDialog;
    @BindView(R.id.tv_look_album)
    TextView tv_look_album;
    String cartoon_img;
    String cartoon_name;
    /**
     * Reference width and height for the displayed image: onMatrixChanged compares the current
     * rect against them, and the tap listener uses them as the focal point for zooming back to
     * scale 1.
     */
    float recfW;
    float recfH;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.today_head)
    RelativeLayout todayHead;
    @BindView(R.id.today_footer)
    LinearLayout todayFooter;

    int fav_id;//打赏 收藏(点赞）的Id
    int fav_type;//打赏 收藏(点赞）的Type
    private int adv_originalid;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_today_recommend);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every value is read once here from the intent; the ids default to -1 when an extra is
        // absent.
        cartoon_name = getIntent().getStringExtra("cartoon_name");
        cartoon_img = getIntent().getStringExtra("cartoon_img");

        String cartoon_desc = getIntent().getStringExtra("cartoon_desc");
        cartoon_id = getIntent().getIntExtra("cartoon_id", -1);
        book_id = getIntent().getIntExtra("book_id", -1);
        adv_originalid = getIntent().getIntExtra("adv_originalid", -1);
        // The book id becomes the target for reward, favorite, like, comment and album actions,
        // always with type 3.
        fav_id = book_id;
        fav_type = 3;
        // With no book_id nothing is loaded and no image listeners are attached, but the click
        // handlers stay bound, which is why they test fav_id against -1 again.
        if (fav_id == -1) {
            ToastUtil.showToast("接收数据有误！");
        } else {
            // Description mode: the book state is not fetched, so isCollection and isPraise keep
            // their false defaults for the popup.
            if (cartoon_id == 0) {
                desSV.setVisibility(View.VISIBLE);
                layout_bottom_describe.setVisibility(View.VISIBLE);
                tv_look_album.setVisibility(View.GONE);
                iv_more.setVisibility(View.GONE);
                if (TextUtils.isEmpty(cartoon_desc)) {
                    tv_desc.setText("");
                } else {
                    tv_desc.setText(cartoon_desc);
                }
            } else {
                desSV.setVisibility(View.GONE);
                tv_desc.setVisibility(View.GONE);
                layout_bottom_describe.setVisibility(View.GONE);
                tv_look_album.setVisibility(View.VISIBLE);
                // Fetches the book for the current member; the reply's is_favorites and is_snslike
                // flags map to true for any nonzero value and to false for zero.
                new BookModel().book_one(book_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object t) {
                        hideLoading();
                        bookModel = (BookModel) t;
                        if (bookModel.is_favorites == 0) {
                            isCollection = false;
                        } else {
                            isCollection = true;
                        }
                        if (bookModel.is_snslike == 0) {
                            isPraise = false;
                        } else {
                            isPraise = true;
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                    }
                });
            }

            // Loads the image with the IMG_P OSS processing style appended to the URL, and uses
            // the same drawable as placeholder and error image.
            ToolUtils.loadImageBigRencent(iv_img, cartoon_img + "?x-oss-process=style/IMG_P", R.drawable.text_img_manhua, R.drawable.text_img_manhua);

            iv_img.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rect) {
                    // Bars show if either side of the displayed rect is smaller than or equal to
                    // the reference size, and hide only when both sides are strictly larger; e.g.
                    // 1200x800 against 1000x700 hides them, 1200x600 shows them.
                    if (rect.width() < recfW || rect.height() < recfH) {
                        setViewsGone(false);
                    } else if (rect.width() == recfW || rect.height() == recfH) {
                        setViewsGone(false);
                    } else {
                        setViewsGone(true);
                    }
                    // Checked last so that at scale 1 the bars always show, whatever the rect
                    // comparison decided.
                    if (iv_img.getScale() == 1.0f) {
                        setViewsGone(false);
                    }
                }
            });
            iv_img.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Zooming back to 1.0 fires onMatrixChanged as well, and setViewsGone(false)
                    // keeps the bars shown in any case.
                    iv_img.zoomTo(1.0f, recfW, recfH);
                    setViewsGone(false);
                }
            });
        }
    }

    /**
     * Header and footer always change together; true hides both and false shows both.
     */
    private void setViewsGone(boolean isGone) {
        todayFooter.setVisibility(isGone ? View.GONE : View.VISIBLE);
        todayHead.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page view that onResume started under the same page name, so every resume is
        // paired with a pause.
        MobclickAgent.onPageEnd("今日推荐");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("今日推荐");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_more, R.id.tv_look_more, R.id.tv_look_album, R.id.tv_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // cbZan and iv_collection are reassigned when the new popup inflates its view, so
                // the next two lines copy the current like and favorite state onto that popup's
                // controls.
                mQuickCustomPopup = new SimpleCustomPop(this);
                mQuickCustomPopup
                        .anchorView(iv_more)
                        .offset(0, 0)
                        .gravity(Gravity.BOTTOM)
                        .showAnim(null)
                        .dismissAnim(null)
                        .dimEnabled(false)
                        .show();
                cbZan.setChecked(isPraise);
                setCollectionImg();
                break;
            case R.id.tv_look_more://查看更多
                // Sets a static flag on MainActivity and posts an EventToActivityTypeModel with
                // type 3 on the default EventBus before closing this screen.
                MainActivity.infotwo = true;
                EventBus.getDefault().post(new EventToActivityTypeModel(3));
                finish();
                break;
            case R.id.tv_look_album://查看专辑
                if (fav_id != -1) {
                    Bundle bundle = new Bundle();
                    // This local shadows the bookModel field and carries only book_id, which is
                    // all it passes to BookIntroduceActivity.
                    BookModel bookModel = new BookModel();
                    bookModel.book_id = fav_id;
                    bundle.putSerializable("BookModel", bookModel);
                    goActivity(BookIntroduceActivity.class, bundle);
                }
                break;
            case R.id.tv_reward:
                // Logged-in status comes from DatasStore.isLogin() here, while the popup actions
                // test for an empty member key instead.
                if (fav_id != -1) {
                    if (DatasStore.isLogin()) {
                        // The first tap only constructs the RewardDialog for this book with type
                        // 3; later taps reuse that instance and call show().
                        if (dialog == null) {
                            dialog = new RewardDialog(TodayRecommendActivity.this, fav_id, 3);
                        } else {
                            dialog.show();
                        }
                    } else {
                        UIHelper.startActivity(mContext, LoginActivity.class);
                    }
                }
                break;
        }
    }

    /**
     * isCollection picks the request: true removes the favorite and false adds it. Only a
     * successful reply flips the flag and redraws the icon, so on failure the state stays as it
     * was and just the error message is shown.
     */
    private void goCollection(int fav_id, int fav_type) {
        if (isCollection) {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "", fav_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object t) {
                    hideLoading(t.toString());
                    isCollection = false;
                    setCollectionImg();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        } else {
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, fav_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object t) {
                    ToastUtil.showCustomToast(TodayRecommendActivity.this, R.layout.toast_like);
                    hideLoading();
                    isCollection = true;
                    setCollectionImg();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * Skips drawing when no popup has been built yet; the flag is still kept and gets applied the
     * next time the popup opens.
     */
    private void setCollectionImg() {
        if (iv_collection != null) {
            if (isCollection) {
                iv_collection.setImageResource(R.drawable.like_fuul_red);
            } else {
                iv_collection.setImageResource(R.drawable.like_gray);
            }
        }
    }

    /**
     * 显示底部的下载弹窗
     */
    private void showDownLoadDialog() {
        // The dialog and its listeners are built only on the first call and reused afterwards. The
        // listeners read cartoon_img, cartoon_name and cartoon_id when clicked, not when they were
        // created.
        if (downLoadDialog == null) {
            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            downLoadDialog.setContentView(view);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.ll_one);
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("已添加到下载列表");
                    if (!TextUtils.isEmpty(cartoon_img)) {
                        // The file name is the cartoon name followed by the current millisecond
                        // count, so repeated saves of one image get distinct names; this option
                        // saves the IMG_P styled URL.
                        ToolUtils.savePicture(TodayRecommendActivity.this, cartoon_name + System.currentTimeMillis(), cartoon_img + "?x-oss-process=style/IMG_P", "" + cartoon_id, "今日推荐", "5", "");
                    }
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("已添加到下载列表");
                    if (!TextUtils.isEmpty(cartoon_img)) {
                        // Same as the first option but with the IMG_H OSS style on the URL.
                        ToolUtils.savePicture(TodayRecommendActivity.this, cartoon_name + System.currentTimeMillis(), cartoon_img + "?x-oss-process=style/IMG_H", "" + cartoon_id, "今日推荐", "5", "");
                    }
                    downLoadDialog.dismiss();

                }
            });
            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showToast("已添加到下载列表");
                    StringBuffer fileName = new StringBuffer();
                    if (!TextUtils.isEmpty(cartoon_img)) {
                        // Saves the plain URL with no OSS processing style appended.
                        ToolUtils.savePicture(TodayRecommendActivity.this, cartoon_name + System.currentTimeMillis(), cartoon_img, "" + cartoon_id, "今日推荐", "5", "");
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
     * 点赞 / 取消点赞
     */

    private void goSetZan(boolean isChecked) {
        // Callers pass the current isPraise, so true sends sns_like_del and false sends
        // sns_like_add. On success the flag flips and the checkbox is set to match; on failure
        // both stay unchanged.
        if (isChecked) {
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, fav_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object t) {
                    // The successful result is cast to String and shown as the hiding message, so
                    // the model must deliver a String here.
                    hideLoading((String) t);
                    isPraise = false;
                    cbZan.setChecked(isPraise);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        } else {
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, fav_id, fav_type, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object t) {
                    hideLoading((String) t);
                    isPraise = true;
                    cbZan.setChecked(isPraise);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }
            });
        }
    }

    private void goActivity(Class<?> class1, Bundle bundle) {
        Intent intent = new Intent(this, class1);
        // A null bundle is allowed and simply starts the activity with no extras.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    private void goActivity(Class<?> class1) {
        Intent intent = new Intent(this, class1);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share API so that share flows started from the popup
        // get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner popup that writes its checkbox and icon into the outer activity's fields, so the
     * activity's state callbacks can update whichever popup was built last.
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {
        private FrameLayout layout_comment, layout_share, layout_praise, layout_like, layout_download;

        @Override
        public View onCreatePopupView() {
            // Uses mContext for inflation; each view looked up here must be present in
            // pop_layout_recommend, or the later setOnClickListener calls fail.
            View inflate = View.inflate(mContext, R.layout.pop_layout_recommend, null);
            layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            iv_collection = ((ImageView) inflate.findViewById(R.id.iv_collection));
            cbZan = ((CheckBox) inflate.findViewById(R.id.cb_zan));
            layout_download = ((FrameLayout) inflate.findViewById(R.id.layout_download));

            return inflate;
        }

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public void setUiBeforShow() {
            // Like, favorite and download send users with an empty member key to LoginActivity
            // instead of calling the server.
            layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(mContext);
                    } else {
                        // Passes the current isPraise, which makes goSetZan remove an existing
                        // like or add a new one.
                        goSetZan(isPraise);
                    }
                }
            });
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(mContext);
                    } else {
                        goCollection(fav_id, fav_type);
                    }
                }
            });

            cbZan.setFocusable(false);
            iv_collection.setFocusable(false);
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TodayRecommendActivity.this, CommentListActivity.class);
                    Bundle bundle = new Bundle();
                    // The comment list gets the book id as wallpaper_id and always type 3,
                    // matching fav_type.
                    bundle.putInt("wallpaper_id", fav_id);
                    bundle.putInt("wallpaper_type", 3);
                    intent.putExtras(bundle);
                    TodayRecommendActivity.this.startActivity(intent);
                    mQuickCustomPopup.dismiss();
                }
            });
            //分享
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing uses cartoon_id rather than the book id, together with the name and
                    // image URL from the intent.
                    CartoonModel cartoonModel = new CartoonModel();
                    cartoonModel.cartoon_name = cartoon_name;
                    cartoonModel.cartoon_image = cartoon_img;
                    cartoonModel.cartoon_id = cartoon_id;
                    new UmengShareUtils(TodayRecommendActivity.this).share(cartoonModel);
                    mQuickCustomPopup.dismiss();
                }
            });
            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(mContext);
                    } else {
                        // The popup is dismissed only after login is confirmed; users sent to
                        // login come back to a still-open popup.
                        showDownLoadDialog();
                        mQuickCustomPopup.dismiss();
                    }
                }
            });
        }
    }
}
