/*
 * Shows one cartoon image full screen with a title bar and a bottom bar, and lets the user zoom,
 * tip, like, favorite, comment on, share and download it. The activity is started for a result
 * with a serialized CartoonModel. On start it refetches the full record from the server, loads the
 * image and wires the zoom listeners. The first visit also shows a one-time pinch hint. The "more"
 * popup's checkboxes send like and favorite changes to the server and roll the box back on
 * failure. Each successful change refetches the record so the checked states follow the server.
 * Downloads go through a lazily built bottom dialog offering two processed styles or the raw
 * image.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppManager;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityCartoonDetailBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.InterlocutionActivity;
import com.torrato.aomeijia.ui.recommended.activity.MessageActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyDownloadActivity;
import com.torrato.aomeijia.ui.recommended.activity.TodayRecommendActivity;
import com.torrato.aomeijia.ui.recommended.model.EventToActivityTypeModel;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.zoom.PhotoViewAttacher;

import org.greenrobot.eventbus.EventBus;

public class CartoonDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed by both into overloads, so a caller can tell this screen's result apart
     * in its own onActivityResult.
     */
    public static final int REQUEST_CODE = 88;
    public static final int FROM_SEARCH = 231;
    /**
     * Stays -1 when the launching intent carries no "fromType" extra, which is the case for the
     * two-argument into.
     */
    private int fromType = -1;
    /**
     * Starts as the copy passed in the intent, where only cartoon_id is read before the fetch.
     * After each successful getCartoon it is replaced by the server's record, which the popup,
     * download and like calls then read.
     */
    CartoonModel cartoonModel;
    ActivityCartoonDetailBinding binding;
    private CheckBox cbLike;
    private CheckBox cbZan;
    /**
     * Holds the most recently shown popup; showMorePop builds a new one on every call.
     */
    MorPopWindow mMorePopWindow;//更多菜单
    /**
     * Reward dialog built on the first tip click and reused afterwards.
     */
    RewardDialog dialog;

    public static void into(Activity mActivity, CartoonModel cartoonModel) {
        Intent intent = new Intent(mActivity, CartoonDetailActivity.class);
        intent.putExtra("CartoonModel", cartoonModel);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same as the two-argument launcher but also records where the screen was opened from, for
     * example FROM_SEARCH.
     */
    public static void into(Activity mActivity, CartoonModel cartoonModel, int fromType) {
        Intent intent = new Intent(mActivity, CartoonDetailActivity.class);
        intent.putExtra("CartoonModel", cartoonModel);
        intent.putExtra("fromType", fromType);
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // A missing or wrong-typed extra leaves this null, and the screen closes at once because
        // every later step reads cartoon_id.
        cartoonModel = (CartoonModel) getIntent().getSerializableExtra("CartoonModel");
        if (cartoonModel == null) {
            showToast("未获取到该漫画~");
            finish();
        } else {
            fromType = getIntent().getIntExtra("fromType", -1);
            getCartoon();
            // The hint is shown before the flag is cleared, so it appears once per install unless
            // DatasStore resets the flag.
            if (DatasStore.isFirstInCartoonDetail()) {
                showGuideView();
                DatasStore.setIsFirstInCartoonDetail(false);
            }
        }
    }

    boolean isGone;

    /**
     * Hides or restores the title bar and the bottom bar together, giving an unobstructed view
     * while the image is zoomed in.
     */
    private void setViewsGone(boolean isGone) {
        this.isGone = isGone;
        binding.rlTitle.setVisibility(isGone ? View.GONE : View.VISIBLE);
        binding.llBottom.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    Guide guide;

    /**
     * Dims the screen with alpha 200 and cuts a rounded hole around the cartoon image. A hand icon
     * and a hint about pinching outward for the large view are placed next to it. Outside taps do
     * not close it.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.civCartoon)//设置要高亮的View
                .setFullingViewId(R.id.civ_cartoon)
                .setAlpha(200) //设置蒙层背景的透明度
                .setHighTargetCorner(20)//设置高亮布局的圆角大小
                .setHighTargetPadding(10) //设置高亮布局与挖空布局的间距
                .setOverlayTarget(false)//是否覆盖挖空布局
                .setOutsideTouchable(false);//点击外部是否可以关闭

        // Both lifecycle callbacks are left empty, so showing or dismissing the hint has no side
        // effects.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });//设置Guide周期回调
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                // Vertical container filling its parent, with the hand image placed above the
                // centered white hint text.
                LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);

                TextView textView = new TextView(inflater.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("双指向外滑动\n进入大图展示模式");
                textView.setTextColor(inflater.getContext().getResources().getColor(R.color.album_White));
                textView.setTextSize(20);

                ImageView imageView = new ImageView(inflater.getContext());
                imageView.setImageResource(R.drawable.hand_tips2);
                ll.removeAllViews();
                ll.addView(imageView);
                ll.addView(textView);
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

            // Offsets are a sixth of the screen size stored in MainActivity; for a 1080 by 1920
            // screen that is 180 and 320 pixels.
            @Override
            public int getXOffset() {
                return MainActivity.mSrceenWidth / 6;
            }

            @Override
            public int getYOffset() {
                return MainActivity.mSrceenHeight / 6;
            }
        });
// 创建引导
        guide = builder.createGuide();
        // Enables a location-in-window check on the target view before the hint is positioned.
        guide.setShouldCheckLocInWindow(true);
// 显示引导图
        guide.show(this);
    }


    /**
     * Fetches the cartoon for the current member and rebuilds the screen from the result. It runs
     * on start and again after every like or favorite change. Each run replaces the image, the
     * title and all three image listeners.
     */
    private void getCartoon() {
        new CartoonModel().cartoon_one(cartoonModel.cartoon_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                cartoonModel = (CartoonModel) data;
                // The final true is passed through to GlideUtil's loadImage; its meaning lies in
                // that helper.
                GlideUtil.getInstance().loadImage(CartoonDetailActivity.this, binding.civCartoon, ImageUtil.getImageUrl(cartoonModel.cartoon_image), true);
                binding.civCartoon.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        binding.civCartoon.zoomTo(1f, recfW, recfH);
                        setViewsGone(false);
                    }
                });
                // Registered with an empty body, so a double tap triggers nothing in this
                // activity.
                binding.civCartoon.setOnPhotoDoubleTapListener(new PhotoViewAttacher.OnPhotoDoubleTapListener() {
                    @Override
                    public void onDoubleTap(View view, float v, float v1) {

                    }
                });
                binding.civCartoon.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rectF) {
                        if (isFrist) {
                            isFrist = false;
                            recfW = rectF.width();//图片初始状态宽高
                            recfH = rectF.height();
                        }
                        if ((rectF.width() < recfW || rectF.height() < recfH)) {
                            setViewsGone(false);
                        } else if ((rectF.width() != recfW) && (rectF.height() != recfH)) {
                            setViewsGone(true);
                        } else {
                            setViewsGone(false);
                        }
                        if (binding.civCartoon.getScale() == 1.0F) {
                            setViewsGone(false);
                        }
                    }
                });

                binding.tvTitle.setText(cartoonModel.cartoon_name);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel info) {
                // Dismisses the loading state with the server's error message; cartoonModel keeps
                // its previous value.
                hideLoading(info.getErrorMsg().toString());
            }
        });
    }

    /**
     * Set to false after the first matrix callback and never set back, so a refresh keeps the size
     * recorded from the first load.
     */
    boolean isFrist = true;
    float recfW, recfH;

    @Override
    protected View onCreateContentView() {
        // Inflates through data binding into the base activity's container without attaching; the
        // base class attaches the returned root.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cartoon_detail, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Guests are sent to login. For members, the first click only constructs the dialog
            // with the cartoon id and 5, the same 5 passed to the like, favorite and download
            // calls. Later clicks show that same instance.
            case R.id.tv_dashang:
                if (DatasStore.isLogin()) {
                    if (dialog == null) {
                        dialog = new RewardDialog(this, cartoonModel.cartoon_id, 5);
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
            // Posts an event with type 3 and closes each listed screen still on the AppManager
            // stack. It then flags MainActivity through infotwo and finishes, returning the user
            // to the main screen.
            case R.id.tv_more:
                EventBus.getDefault().post(new EventToActivityTypeModel(3));
                if (AppManager.getAppManager().containsActivity(MyDownloadActivity.class)) {//包含
                    AppManager.getAppManager().finishActivity(MyDownloadActivity.class);
                }
                if (AppManager.getAppManager().containsActivity(MyCollectionActivity.class)) {
                    AppManager.getAppManager().finishActivity(MyCollectionActivity.class);
                }
                if (AppManager.getAppManager().containsActivity(CommentDetailActivity.class)) {
                    AppManager.getAppManager().finishActivity(CommentDetailActivity.class);
                }
                if (AppManager.getAppManager().containsActivity(TodayRecommendActivity.class)) {
                    AppManager.getAppManager().finishActivity(TodayRecommendActivity.class);
                }
                if (AppManager.getAppManager().containsActivity(InterlocutionActivity.class)) {
                    AppManager.getAppManager().finishActivity(InterlocutionActivity.class);
                }
                if (AppManager.getAppManager().containsActivity(MessageActivity.class)) {
                    AppManager.getAppManager().finishActivity(MessageActivity.class);
                }
                MainActivity.infotwo = true;
                finish();
                break;
        }
    }

    /**
     * Starts an activity in this task, copying extras only when a bundle is given.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Anchored below the more icon and nudged 6 to the left, with no show or dismiss animation and
     * no background dimming.
     */
    private void showMorePop() {
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(binding.ivMore)
                .offset(-6.0f, 0.0f)
                .gravity(Gravity.BOTTOM)
                .showAnim(null)
                .dismissAnim(null)
                .dimEnabled(false)
                .show();
    }

    Dialog downLoadDialog;

    /**
     * Built once and reused; the click handlers read cartoonModel when tapped, so they use the
     * record from the latest refresh.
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
                    ToastUtil.showCustomToast(CartoonDetailActivity.this, R.layout.toast_down);
                    // File name is the cartoon name plus the current millisecond time, so repeated
                    // saves of "Cat" give distinct names such as "Cat12345". The first two options
                    // add an OSS processing style to the image URL; the third saves the image
                    // unchanged.
                    ToolUtils.savePicture(CartoonDetailActivity.this, cartoonModel.cartoon_name + System.currentTimeMillis(), cartoonModel.cartoon_image + "?x-oss-process=style/IMG_P", cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonDetailActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonDetailActivity.this, cartoonModel.cartoon_name + System.currentTimeMillis(), cartoonModel.cartoon_image + "?x-oss-process=style/IMG_H", cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonDetailActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonDetailActivity.this, cartoonModel.cartoon_name + System.currentTimeMillis(), cartoonModel.cartoon_image, cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the sheet without saving.
                    downLoadDialog.dismiss();
                }
            });
        }
        downLoadDialog.show();
    }

    /**
     * Popup for the more icon that assigns the activity's cbLike and cbZan fields, so each new
     * popup points them at its own checkboxes.
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {

        private FrameLayout layout_praise;
        private FrameLayout layout_like;
        private FrameLayout layout_comment;
        private FrameLayout layout_share;
        private FrameLayout layout_download;

        public MorPopWindow(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            View inflate = View.inflate(mContext, R.layout.pop_more, null);
            layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);
            cbLike = (CheckBox) inflate.findViewById(R.id.cb_like);
            cbZan = (CheckBox) inflate.findViewById(R.id.cb_zan);
            // Only a server value of exactly 1 shows as checked; any other value shows as
            // unchecked.
            cbLike.setChecked(cartoonModel.is_favorites == 1);
            cbZan.setChecked(cartoonModel.is_snslike == 1);

            cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only changes made while the box is pressed reach the server. setChecked
                    // calls made while it is not pressed, such as the rollbacks in the request
                    // callbacks, change the box without sending another request.
                    if (buttonView.isPressed()) {
                        goSetLike(isChecked);
                    }
                }
            });
            cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        goSetZan(isChecked);
                    }
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Praise and like frames get empty handlers; the checkboxes inside them carry the
            // actual actions.
            layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the comment list for this cartoon with no extra item and the cartoon
                    // source type.
                    CommentListActivity.into(CartoonDetailActivity.this, cartoonModel, null, CommentListActivity.FROM_CARTOON);
                }
            });

            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the share and closes the popup only if it is still showing.
                    new UmengShareUtils(CartoonDetailActivity.this).share(cartoonModel);
                    if (mMorePopWindow.isShowing()) {
                        mMorePopWindow.dismiss();
                    }
                }
            });

            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty member key is treated as logged out: the user goes to login and the
                    // popup stays open.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {//未登录跳转登录
                        LoginActivity.jumpActivity(CartoonDetailActivity.this);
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
     * Adds or removes the like to match the box's new state, using the member key and type 5.
     * Logged-out users are sent to login and the box is flipped back.
     */
    private void goSetZan(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(CartoonDetailActivity.this);
            cbZan.setChecked(!isChecked);
        } else {
            if (!isChecked) {
                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        // The success payload is cast to String and shown as the message. The
                        // record is then refetched so is_snslike follows the server.
                        hideLoading((String) data);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel info) {
                        hideLoading(info.getErrorMsg().toString());
                        // Restores the box to its state before the tap; it is not pressed now, so
                        // no new request is sent.
                        cbZan.setChecked(!isChecked);
                    }
                });
            } else {
                new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading((String) data);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel info) {
                        hideLoading(info.getErrorMsg().toString());
                        cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Refetches the record; the title, the image and the image listeners are replaced along with
     * cartoonModel.
     */
    public void goRefresh() {
        getCartoon();
    }

    /**
     * Same flow as goSetZan for favorites. Removing passes "0" as an extra argument, and adding
     * shows a custom toast instead of the server's text.
     */
    private void goSetLike(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(CartoonDetailActivity.this);
            cbLike.setChecked(!isChecked);
        } else {
            if (!isChecked) {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading((String) data);
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel info) {
                        hideLoading(info.getErrorMsg().toString());
                        cbLike.setChecked(!isChecked);
                    }
                });
            } else {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        ToastUtil.showCustomToast(CartoonDetailActivity.this, R.layout.toast_like);
                        hideLoading();
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel info) {
                        hideLoading(info.getErrorMsg().toString());
                        cbLike.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK so share flows started from this screen
        // receive their outcome, besides the base handling above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
