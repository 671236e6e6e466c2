/*
 * Shows one cartoon from a list passed in the Intent, starting at the list's stored position, and
 * lets the user page left and right through that list. Each page change and each like or favorite
 * change calls getCartoon. getCartoon fetches the full cartoon, loads its image into the zoomable
 * view and installs listeners that hide the bars while the image is zoomed in. A popup menu offers
 * like, favorite, comment, share and download. Actions that need an account send the user to login
 * when the member key is empty. Paging must keep curPos, cartoonModel and the reward dialog in
 * step.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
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

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityCartoonListDetailBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.CartoonListModel;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.zoom.PhotoViewAttacher;

public class CartoonListDetailActivity extends BaseActivity implements View.OnClickListener {
    ActivityCartoonListDetailBinding binding;
    CartoonListModel cartoonListModel;
    CartoonModel cartoonModel;
    private CheckBox cbLike;
    private CheckBox cbZan;
    /**
     * Index into cartoonListModel.list of the cartoon on screen; paging keeps it between 0 and
     * size - 1, and getCartoon compares against it to drop stale replies.
     */
    int curPos;
    /**
     * Reward dialog built for the current cartoon_id; paging sets it back to null so the next tap
     * builds one for the new cartoon.
     */
    RewardDialog dialog;
    /**
     * Built on first use and then reused; its click handlers read cartoonModel at click time, so
     * they follow paging without being rebuilt.
     */
    Dialog downLoadDialog;
    Guide guide;
    /**
     * Set to false by the first matrix change that records recfW and recfH; nothing in this class
     * sets it back to true.
     */
    boolean isFrist = true;
    boolean isGone;
    MorPopWindow mMorePopWindow;
    /**
     * Width and height of the displayed image rect at the first matrix change; they serve as the
     * unzoomed baseline and as the focus point when a tap zooms back.
     */
    float recfH;
    float recfW;

    /**
     * Popup anchored under the more button; onCreatePopupView builds the view and the checkboxes,
     * and setUiBeforShow wires the row clicks.
     */
    class MorPopWindow extends BasePopup<MorPopWindow> {
        private FrameLayout layout_comment;
        private FrameLayout layout_download;
        private FrameLayout layout_like;
        private FrameLayout layout_praise;
        private FrameLayout layout_share;

        public MorPopWindow(Context context) {
            super(context);
        }

        public View onCreatePopupView() {
            View inflate = View.inflate(this.mContext, R.layout.pop_more, null);
            this.layout_praise = (FrameLayout) inflate.findViewById(R.id.layout_praise);
            this.layout_like = (FrameLayout) inflate.findViewById(R.id.layout_like);
            this.layout_comment = (FrameLayout) inflate.findViewById(R.id.layout_comment);
            this.layout_share = (FrameLayout) inflate.findViewById(R.id.layout_share);
            this.layout_download = (FrameLayout) inflate.findViewById(R.id.layout_download);
            // Stored on the activity so goSetLike and goSetZan can flip them back when login is
            // needed or a request fails.
            CartoonListDetailActivity.this.cbLike = (CheckBox) inflate.findViewById(R.id.cb_like);
            CartoonListDetailActivity.this.cbZan = (CheckBox) inflate.findViewById(R.id.cb_zan);
            // Only the value 1 shows as checked; any other value from the server leaves the box
            // unchecked.
            CartoonListDetailActivity.this.cbLike.setChecked(CartoonListDetailActivity.this.cartoonModel.is_favorites == 1);
            CartoonListDetailActivity.this.cbZan.setChecked(CartoonListDetailActivity.this.cartoonModel.is_snslike == 1);
            CartoonListDetailActivity.this.cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only touches by the user start a request. The programmatic
                    // setChecked(!isChecked) reverts in goSetLike and goSetZan happen while the
                    // box is not pressed, so they do not call back into the request methods.
                    if (buttonView.isPressed()) {
                        CartoonListDetailActivity.this.goSetLike(isChecked);
                    }
                }
            });
            CartoonListDetailActivity.this.cbZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        CartoonListDetailActivity.this.goSetZan(isChecked);
                    }
                }
            });
            return inflate;
        }

        /**
         * The praise and like rows have no listeners here; their checkboxes, wired in
         * onCreatePopupView, handle those taps. Comment opens the list and leaves the popup as it
         * is, while share and download dismiss it.
         */
        public void setUiBeforShow() {
            this.layout_comment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CommentListActivity.into(CartoonListDetailActivity.this, CartoonListDetailActivity.this.cartoonModel, null, CommentListActivity.FROM_CARTOON);
                }
            });
            this.layout_share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    new UmengShareUtils(CartoonListDetailActivity.this).share(CartoonListDetailActivity.this.cartoonModel);
                    if (CartoonListDetailActivity.this.mMorePopWindow.isShowing()) {
                        CartoonListDetailActivity.this.mMorePopWindow.dismiss();
                    }
                }
            });
            this.layout_download.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Download needs a non-empty member key; without one, login opens and the
                    // popup stays open.
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(CartoonListDetailActivity.this);
                        return;
                    }
                    CartoonListDetailActivity.this.showDownLoadDialog();
                    if (CartoonListDetailActivity.this.mMorePopWindow.isShowing()) {
                        CartoonListDetailActivity.this.mMorePopWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Passes the whole list model as a serializable extra under "CartoonListModel", the key
     * onPostInject reads back; its positon field picks the first cartoon shown.
     */
    public static void into(Activity mActivity, CartoonListModel cartoonListModel) {
        Intent intent = new Intent(mActivity, CartoonListDetailActivity.class);
        intent.putExtra("CartoonListModel", cartoonListModel);
        mActivity.startActivity(intent);
    }

    protected void onPostInject() {
        super.onPostInject();
        this.cartoonListModel = (CartoonListModel) getIntent().getSerializableExtra("CartoonListModel");
        this.curPos = this.cartoonListModel.positon;
        this.cartoonModel = this.cartoonListModel.list.get(this.curPos);
        // A null entry at the start index ends the activity before any request is sent.
        if (this.cartoonModel == null) {
            showToast("未获取到该漫画~");
            finish();
            return;
        }
        getCartoon();
        // The guide appears only while the stored flag is set, and the flag is cleared right
        // after, so later visits skip it.
        if (DatasStore.isFirstInCartoonDetail()) {
            showGuideView();
            DatasStore.setIsFirstInCartoonDetail(false);
        }
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE, so the title bar, bottom bar and both arrows are
     * always hidden or shown together.
     */
    private void setViewsGone(boolean isGone) {
        this.isGone = isGone;
        this.binding.rlTitle.setVisibility(isGone ? 8 : 0);
        this.binding.llBottom.setVisibility(isGone ? 8 : 0);
        this.binding.ivGoLeft.setVisibility(isGone ? 8 : 0);
        this.binding.ivGoRight.setVisibility(isGone ? 8 : 0);
    }

    /**
     * Highlights the cartoon view under a dimmed overlay and adds a tip made of a hand image and a
     * text line. The tip is offset by a quarter of the screen size from MainActivity; for example,
     * a 1080 x 1920 screen gives offsets of 270 and 480.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(this.binding.civCartoon).setFullingViewId(R.id.civ_cartoon).setAlpha(200).setHighTargetCorner(20).setHighTargetPadding(10).setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            public void onShown() {
            }

            public void onDismiss() {
            }
        });
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-1, -1);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);
                TextView textView = new TextView(inflater.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("双指向外滑动\n进入大图展示模式");
                textView.setTextColor(inflater.getContext().getResources().getColor(R.color.album_White));
                textView.setTextSize(20f);
                ImageView imageView = new ImageView(inflater.getContext());
                imageView.setImageResource(R.drawable.hand_tips2);
                ll.removeAllViews();
                ll.addView(imageView);
                ll.addView(textView);
                // The empty listener makes the tip layout clickable, so taps on it are consumed
                // there and do nothing.
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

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

            @Override
            public int getXOffset() {
                return MainActivity.mSrceenWidth / 4;
            }

            @Override
            public int getYOffset() {
                return MainActivity.mSrceenHeight / 4;
            }
        });
        this.guide = builder.createGuide();
        this.guide.setShouldCheckLocInWindow(true);
        this.guide.show(this);
    }

    /**
     * Sends the cartoon id with the current member id; on success it replaces cartoonModel with
     * the server copy, then loads the image, installs the tap and zoom listeners, and sets the
     * title.
     */
    private void getCartoon() {
        // Captured now so that the reply can be matched against the page still on screen.
        final int pos = this.curPos;
        new CartoonModel().cartoon_one(this.cartoonModel.cartoon_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            public void StartOp() {
                CartoonListDetailActivity.this.showLoading();
            }

            public void successful(Object data) {
                // A reply for a page that is no longer shown is dropped.
                if (pos != CartoonListDetailActivity.this.curPos) {
                    return;
                }
                CartoonListDetailActivity.this.cartoonModel = (CartoonModel) data;
                ImageUtil.getImageUrl(CartoonListDetailActivity.this.cartoonModel.cartoon_image);
                GlideUtil.getInstance().loadImage(CartoonListDetailActivity.this, CartoonListDetailActivity.this.binding.civCartoon, CartoonListDetailActivity.this.cartoonModel.cartoon_image, true);
                CartoonListDetailActivity.this.binding.civCartoon.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    public void onPhotoTap(View view, float x, float y) {
                        // A tap returns the image to scale 1, focused at (recfW, recfH), and shows
                        // the bars again.
                        CartoonListDetailActivity.this.binding.civCartoon.zoomTo(1.0f, CartoonListDetailActivity.this.recfW, CartoonListDetailActivity.this.recfH);
                        CartoonListDetailActivity.this.setViewsGone(false);
                    }
                });
                CartoonListDetailActivity.this.binding.civCartoon.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                    public void onMatrixChanged(RectF rect) {
                        // The first rect reported becomes the baseline for every later zoom check.
                        if (CartoonListDetailActivity.this.isFrist) {
                            CartoonListDetailActivity.this.isFrist = false;
                            CartoonListDetailActivity.this.recfW = rect.width();
                            CartoonListDetailActivity.this.recfH = rect.height();
                        }
                        // Bars stay visible unless both sides are strictly larger than the
                        // baseline. With a baseline of 1080 x 720, a rect of 1620 x 1080 hides
                        // them, while 1080 x 720 or 900 x 1080 shows them. A scale of exactly 1
                        // shows them in every case.
                        if (rect.width() < CartoonListDetailActivity.this.recfW || rect.height() < CartoonListDetailActivity.this.recfH) {
                            CartoonListDetailActivity.this.setViewsGone(false);
                        } else if (rect.width() == CartoonListDetailActivity.this.recfW || rect.height() == CartoonListDetailActivity.this.recfH) {
                            CartoonListDetailActivity.this.setViewsGone(false);
                        } else {
                            CartoonListDetailActivity.this.setViewsGone(true);
                        }
                        if (CartoonListDetailActivity.this.binding.civCartoon.getScale() == 1.0f) {
                            CartoonListDetailActivity.this.setViewsGone(false);
                        }
                    }
                });
                CartoonListDetailActivity.this.binding.tvTitle.setText(CartoonListDetailActivity.this.cartoonModel.cartoon_name);
                CartoonListDetailActivity.this.hideLoading();
            }

            public void failed(ResultsModel resultsModel) {
                // On failure the previous image, title and listeners stay as they were; only the
                // loading state ends with the error text.
                CartoonListDetailActivity.this.hideLoading(resultsModel.getErrorMsg().toString());
            }
        });
    }

    protected View onCreateContentView() {
        // Inflated into _containerLayout without attaching, and the root view is returned to the
        // base activity.
        this.binding = (ActivityCartoonListDetailBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cartoon__list_detail, this._containerLayout, false);
        return this.binding.getRoot();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_dashang:
                // The reward dialog needs a login. It is created once and the same instance is
                // reused on later taps until paging moves to another cartoon.
                if (DatasStore.isLogin()) {
                    // The first tap only constructs the dialog and returns without calling show
                    // here; later taps call show on the same instance.
                    if (this.dialog == null) {
                        this.dialog = new RewardDialog(this, this.cartoonModel.cartoon_id, 5);
                        return;
                    } else {
                        this.dialog.show();
                        return;
                    }
                }
                UIHelper.startActivity(this.mContext, LoginActivity.class);
                return;
            case R.id.iv_more:
                showMorePop();
                return;
            case R.id.iv_go_left:
                // With a list of 3, position 0 cannot go left and position 2 cannot go right;
                // those taps show a toast and leave the state unchanged.
                if (this.curPos > 0) {
                    this.curPos--;
                    // Cleared because the old dialog was built with the previous cartoon_id.
                    this.dialog = null;
                    // Set from the list right away, so popup actions taken before the reply
                    // arrives use the list entry's id.
                    this.cartoonModel = this.cartoonListModel.list.get(this.curPos);
                    goRefresh();
                    return;
                }
                showToast("已经是第一张啦~~");
                return;
        case R.id.iv_go_right:
                if (this.curPos < this.cartoonListModel.list.size() - 1) {
                    this.curPos++;
                    this.dialog = null;
                    this.cartoonModel = this.cartoonListModel.list.get(this.curPos);
                    goRefresh();
                    return;
                }
                showToast("已经是尽头啦~~");
                return;
            case R.id.tv_more:
                finish();
                return;
            default:
                return;
        }
    }

    private void showMorePop() {
        // A new popup is created on each open, so cbLike and cbZan are reassigned to the newest
        // popup's boxes, with their checked state taken from the current cartoonModel.
        this.mMorePopWindow = new MorPopWindow(this);
        ((MorPopWindow) ((MorPopWindow) this.mMorePopWindow.anchorView(this.binding.ivMore).offset(-6.0f, 0.0f).gravity(80).showAnim(null).dismissAnim(null)).dimEnabled(false)).show();
    }

    private void showDownLoadDialog() {
        if (this.downLoadDialog == null) {
            this.downLoadDialog = ToolUtils.getDialog(this, 80);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            this.downLoadDialog.setContentView(view);
            ((LinearLayout) view.findViewById(R.id.ll_one)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailActivity.this, R.layout.toast_down);
                    // The file name adds the current milliseconds, so repeated saves of one
                    // cartoon get distinct names. The appended x-oss-process parameter asks the
                    // image host to apply a named processing style before the file is returned.
                    ToolUtils.savePicture(CartoonListDetailActivity.this, CartoonListDetailActivity.this.cartoonModel.cartoon_name + System.currentTimeMillis(), CartoonListDetailActivity.this.cartoonModel.cartoon_image + "?x-oss-process=style/IMG_P", CartoonListDetailActivity.this.cartoonModel.cartoon_id + "", CartoonListDetailActivity.this.cartoonModel.cartoon_name, "5", "");
                    CartoonListDetailActivity.this.downLoadDialog.dismiss();
                }
            });
            ((LinearLayout) view.findViewById(R.id.ll_two)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonListDetailActivity.this, CartoonListDetailActivity.this.cartoonModel.cartoon_name + System.currentTimeMillis(), CartoonListDetailActivity.this.cartoonModel.cartoon_image + "?x-oss-process=style/IMG_H", CartoonListDetailActivity.this.cartoonModel.cartoon_id + "", CartoonListDetailActivity.this.cartoonModel.cartoon_name, "5", "");
                    CartoonListDetailActivity.this.downLoadDialog.dismiss();
                }
            });
            ((LinearLayout) view.findViewById(R.id.ll_three)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonListDetailActivity.this, CartoonListDetailActivity.this.cartoonModel.cartoon_name + System.currentTimeMillis(), CartoonListDetailActivity.this.cartoonModel.cartoon_image + "?x-oss-process=style/IMG_H", CartoonListDetailActivity.this.cartoonModel.cartoon_id + "", CartoonListDetailActivity.this.cartoonModel.cartoon_name, "5", "");
                    CartoonListDetailActivity.this.downLoadDialog.dismiss();
                }
            });
            ((LinearLayout) view.findViewById(R.id.ll_cancel)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cancel only dismisses the dialog; the same instance is shown again on the
                    // next download.
                    CartoonListDetailActivity.this.downLoadDialog.dismiss();
                }
            });
        }
        this.downLoadDialog.show();
    }

    /**
     * Without a member key, login opens and the box is flipped back. Otherwise unchecking sends a
     * delete and checking sends an add. Success shows the server's message text and re-fetches the
     * cartoon, and failure flips the box back to its earlier state.
     */
    private void goSetZan(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            this.cbZan.setChecked(!isChecked);
        } else if (!isChecked) {
            new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, this.cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                public void StartOp() {
                    CartoonListDetailActivity.this.showLoading();
                }

                public void successful(Object data) {
                    CartoonListDetailActivity.this.hideLoading((String) data);
                    CartoonListDetailActivity.this.goRefresh();
                }

                public void failed(ResultsModel resultsModel) {
                    CartoonListDetailActivity.this.hideLoading(resultsModel.getErrorMsg().toString());
                    CartoonListDetailActivity.this.cbZan.setChecked(!isChecked);
                }
            });
        } else {
            new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, this.cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                public void StartOp() {
                    CartoonListDetailActivity.this.showLoading();
                }

                public void successful(Object data) {
                    CartoonListDetailActivity.this.hideLoading((String) data);
                    CartoonListDetailActivity.this.goRefresh();
                }

                public void failed(ResultsModel resultsModel) {
                    CartoonListDetailActivity.this.hideLoading(resultsModel.getErrorMsg().toString());
                    CartoonListDetailActivity.this.cbZan.setChecked(!isChecked);
                }
            });
        }
    }

    /**
     * Re-fetches the current cartoon, so its is_favorites and is_snslike values are fresh the next
     * time the popup is built.
     */
    public void goRefresh() {
        getCartoon();
    }

    /**
     * Same flow as goSetZan, applied to favorites. A successful add shows a custom toast and no
     * message text, while a successful delete shows the message text returned by the server.
     */
    private void goSetLike(boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            this.cbLike.setChecked(!isChecked);
        } else if (!isChecked) {
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", this.cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                public void StartOp() {
                    CartoonListDetailActivity.this.showLoading();
                }

                public void successful(Object data) {
                    CartoonListDetailActivity.this.hideLoading((String) data);
                    CartoonListDetailActivity.this.goRefresh();
                }

                public void failed(ResultsModel resultsModel) {
                    CartoonListDetailActivity.this.hideLoading(resultsModel.getErrorMsg().toString());
                    CartoonListDetailActivity.this.cbLike.setChecked(!isChecked);
                }
            });
        } else {
            new FavoritesModel().favorites_add(DatasStore.getCurMember().key, this.cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                public void StartOp() {
                    CartoonListDetailActivity.this.showLoading();
                }

                public void successful(Object data) {
                    ToastUtil.showCustomToast(CartoonListDetailActivity.this, R.layout.toast_like);
                    CartoonListDetailActivity.this.hideLoading();
                    CartoonListDetailActivity.this.goRefresh();
                }

                public void failed(ResultsModel resultsModel) {
                    CartoonListDetailActivity.this.hideLoading(resultsModel.getErrorMsg().toString());
                    CartoonListDetailActivity.this.cbLike.setChecked(!isChecked);
                }
            });
        }
    }

    /**
     * Forwards every activity result to the share API so that share flows started from the popup
     * can finish.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
