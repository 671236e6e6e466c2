/*
 * Shows a swipeable pager of cartoon images taken from the list passed in the launching intent,
 * opening at the position stored there. The pager, the two arrow buttons and the per-page zoom
 * gestures all move curPos and cartoonModel together, and every action reads the cartoon it acts
 * on from cartoonModel at the moment it runs. A "more" popup gives like, favorite, comment, share
 * and download actions. Like and favorite changes go to the server, and on success the cartoon is
 * fetched again and its list entry is replaced. The screen also reports page start and end to
 * Umeng analytics and passes activity results on to the Umeng share API.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityCartoonListDetailNewBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.CartoonListModel;
import com.torrato.aomeijia.ui.aoman.fragment.CartoonsThirdFragmentNew;
import com.torrato.aomeijia.ui.aoman.utils.RewardDialog;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.helper.UIHelper;
import foundation.toast.ToastUtil;
import foundation.zoom.PhotoView;
import foundation.zoom.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * Screen-level clicks arrive in onClick and are dispatched by view id; the page views themselves
 * are built by PvAdapter.
 */
public class CartoonListDetailNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreateContentView; onPostInject and every later method use it, so they depend
     * on that inflation having run first.
     */
    ActivityCartoonListDetailNewBinding binding;
    /**
     * The cartoon on the visible page. Page selection, the arrow buttons and getCartoon (only when
     * its response is for the page still shown) reassign it.
     */
    CartoonModel cartoonModel;
    /**
     * Cached reward dialog; dialogCartoonId holds, as a string, the cartoon_id it was built for,
     * so onClick can compare the two.
     */
    RewardDialog dialog;
    String dialogCartoonId;

    /**
     * Read from the intent: holds the cartoon list, the starting positon, and the filter, sort and
     * page values that getDatas sends back to the server.
     */
    CartoonListModel cartoonListModel;
    /**
     * Index into cartoonListModel.list; it must stay within 0..size-1 because every
     * list.get(curPos) depends on it.
     */
    int curPos;

    private PvAdapter pvAdapter;

    /**
     * Reference width and height. The matrix listener compares the displayed image rectangle
     * against them, and the tap listener uses them as the focal point when it resets zoom.
     */
    float recfW;
    float recfH;

    /**
     * Mirrors the last value passed to setViewsGone.
     */
    boolean isGone;
    boolean isFrist = true;

    /**
     * The extra key here must match the key onPostInject reads; the model travels as a
     * Serializable extra.
     */
    public static void into(Activity mActivity, CartoonListModel cartoonModel) {
        Intent intent = new Intent(mActivity, CartoonListDetailNewActivity.class);
        intent.putExtra("CartoonListModel", cartoonModel);
        mActivity.startActivity(intent);

    }


    /**
     * Runs after the binding exists. positon must index into the list, because list.get runs
     * before the null check; a null entry gives a toast and finish() before any view setup.
     */
    @Override
    protected void onPostInject() {
        super.onPostInject();
        cartoonListModel = (CartoonListModel) getIntent().getSerializableExtra("CartoonListModel");
        curPos = cartoonListModel.positon;
        cartoonModel = cartoonListModel.list.get(curPos);
        if (cartoonModel == null) {
            showToast("未获取到该漫画~");
            finish();
            return;
        }
        // The flag is cleared as soon as the guide is shown, so the guide appears only on the
        // first visit to this screen.
        if (DatasStore.isFirstInCartoonDetail()) {
            showGuideView();
            DatasStore.setIsFirstInCartoonDetail(false);
        }
        binding.tvTitle.setText(cartoonModel.cartoon_name);
        pvAdapter = new PvAdapter();
        // The listener is registered before setAdapter and setCurrentItem. Jumping to a nonzero
        // start then fires onPageSelected, and for position 0 the fields already hold the right
        // values.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curPos = position;
                cartoonModel = cartoonListModel.list.get(curPos);
                binding.tvTitle.setText(cartoonListModel.list.get(curPos).cartoon_name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.viewPager.setAdapter(pvAdapter);
        // Called after setAdapter, because without an adapter the pager has no pages to select.
        binding.viewPager.setCurrentItem(curPos);
    }

    /**
     * onPageEnd and onPause must pair with onPageStart and onResume in onResume, using the same
     * page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("漫画详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("漫画详情");
        MobclickAgent.onResume(this);
    }

    /**
     * Hides or shows the title bar, the bottom bar and both arrow buttons together, so the image
     * can fill the screen while zoomed.
     */
    private void setViewsGone(boolean gone) {
        isGone = gone;
        binding.rlTitle.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.llBottom.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.ivGoLeft.setVisibility(gone ? View.GONE : View.VISIBLE);
        binding.ivGoRight.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests the list again with the saved filters and page, replaces the list, and rebuilds the
     * adapter. It then reselects curPos, which must still fall inside the new list.
     */
    private void getDatas() {
        new CartoonModel().cartoon_list(cartoonListModel.curTcId, cartoonListModel.curTcTagId, cartoonListModel.searchStr, cartoonListModel.curPaiXu, cartoonListModel.page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void successful(Object data) {
                // The callback data is expected to be an ArrayList<CartoonModel>; any other type
                // throws ClassCastException here.
                ArrayList<CartoonModel> modelList = (ArrayList<CartoonModel>) data;
                cartoonListModel.list = modelList;
                pvAdapter = new PvAdapter();
                binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        curPos = position;
                        cartoonModel = cartoonListModel.list.get(curPos);
                        binding.tvTitle.setText(cartoonListModel.list.get(curPos).cartoon_name);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Setting a new adapter resets the pager, so setCurrentItem restores the page the
                // user was on.
                binding.viewPager.setAdapter(pvAdapter);
                binding.viewPager.setCurrentItem(curPos);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading(rm.getErrorMsg().toString());
            }
        });
    }


    /**
     * Keeps the guide returned by createGuide.
     */
    Guide guide = null;

    /**
     * Builds an overlay that highlights the pager, blocks touches outside it, and shows a hand
     * image above a two-line hint.
     */
    public void showGuideView() {
        // 准备引导层参数
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(binding.viewPager)
                .setFullingViewId(R.id.civ_cartoon)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                // Vertical layout: the hand image is added before the text, so it sits above the
                // hint.
                LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);
                TextView textView = new TextView(inflater.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("双指向外滑动\n" + "进入大图展示模式");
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

            @Override
            public int getXOffset() {
                // The offsets are one sixth of the screen size stored on MainActivity. For
                // example, a width of 1080 gives an x offset of 180.
                return MainActivity.mSrceenWidth / 6;
            }

            @Override
            public int getYOffset() {
                return MainActivity.mSrceenHeight / 6;
            }
        });

        // 创建引导层
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }


    /**
     * Fetches one cartoon fresh and writes it back into the list. pos is captured before the
     * request, so a late response goes to the slot it was requested for.
     */
    private void getCartoon() {
        final int pos = curPos;
        new CartoonModel().cartoon_one(cartoonModel.cartoon_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                CartoonModel fresh = (CartoonModel) data;
                // If the user has swiped away meanwhile, only the list slot is updated. Example:
                // requested on page 3, now on page 4; list[3] gets the fresh data and cartoonModel
                // stays item 4.
                if (pos == curPos) {
                    cartoonModel = fresh;
                }
                ImageUtil.getImageUrl(fresh.cartoon_image);
                // Replacing the entry means that returning to this page, or opening the popup
                // again, reads the updated is_favorites and is_snslike flags.
                cartoonListModel.list.set(pos, fresh);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading(rm.getErrorMsg().toString());
            }
        });
    }


    @Override
    protected View onCreateContentView() {
        // Inflated with attachToRoot false, so _containerLayout only supplies layout params; the
        // base class attaches the returned root.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cartoon_list_detail_new, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dashang:
                if (DatasStore.isLogin()) {
                    // The dialog keeps the cartoon_id it was built with. Later taps re-show that
                    // same instance unless the page now shows another cartoon.
                    if (dialog == null || !String.valueOf(cartoonModel.cartoon_id).equals(dialogCartoonId)) {
                        dialog = new RewardDialog(this, cartoonModel.cartoon_id, 5);
                        dialogCartoonId = String.valueOf(cartoonModel.cartoon_id);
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
            case R.id.iv_go_left:
                // Index 0 is the first page; tapping left there only shows a toast and leaves
                // curPos unchanged.
                if (curPos <= 0) {
                    showToast("已经是第一张啦~~");
                    return;
                }
                // The fields are updated before setCurrentItem; onPageSelected then sets the same
                // values again, which does no harm.
                curPos -= 1;
                cartoonModel = cartoonListModel.list.get(curPos);
                binding.viewPager.setCurrentItem(curPos);
                break;
            case R.id.iv_go_right:
                // With 10 items the last index is 9, so a right tap at curPos 9 stops here with a
                // toast.
                if (curPos >= (cartoonListModel.list.size() - 1)) {
                    showToast("已经是尽头啦~~");
                    return;
                }
                curPos += 1;
                cartoonModel = cartoonListModel.list.get(curPos);
                binding.viewPager.setCurrentItem(curPos);
                break;
            case R.id.tv_more:
                // 跳转到更多详情
                Bundle bundle = new Bundle();
                // Only book_id is filled in; BookIntroduceActivity receives this model under the
                // key "BookModel".
                BookModel bookModel = new BookModel();
                bookModel.book_id = cartoonModel.book_id;
                bundle.putSerializable("BookModel", bookModel);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
        }
    }

    /**
     * A null bundle is allowed and simply starts the activity with no extras.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Replaced on every showMorePop; the share and download handlers dismiss the popup through
     * this field.
     */
    MorPopWindow mMorePopWindow;

    /**
     * A new popup each time rebuilds the checkboxes from the current cartoonModel. It appears
     * below ivMore, shifted 6 left, with no animation and no dimming.
     */
    private void showMorePop() {
        mMorePopWindow = new MorPopWindow(this);
        mMorePopWindow.anchorView(binding.ivMore).offset(-6, 0).gravity(Gravity.BOTTOM).showAnim(null).dismissAnim(null).dimEnabled(false).show();
    }

    /**
     * Built once and then reused. Its click handlers read cartoonModel only when clicked, so a
     * reused dialog saves the cartoon now shown.
     */
    Dialog downLoadDialog;
    /**
     * Assigned when the popup view is created; goSetLike uses it to undo the check when a request
     * fails or login is missing.
     */
    private CheckBox cbLike;

    private void showDownLoadDialog() {
        if (downLoadDialog == null) {
            downLoadDialog = ToolUtils.getDialog(this, Gravity.BOTTOM);
            View view = getLayoutInflater().inflate(R.layout.dialog_download, null);
            downLoadDialog.setContentView(view);
            LinearLayout one = (LinearLayout) view.findViewById(R.id.ll_one);
            one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailNewActivity.this, R.layout.toast_down);
                    // The three options differ only in the URL suffix, with the third using the
                    // bare image URL. The file name joins the cartoon_id with the current
                    // milliseconds, e.g. id 42 at millis 123 gives "42123", so each save gets a
                    // name based on its time.
                    ToolUtils.savePicture(CartoonListDetailNewActivity.this, "" + cartoonModel.cartoon_id + System.currentTimeMillis(), cartoonModel.cartoon_image + "?x-oss-process=style/IMG_P", cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout two = (LinearLayout) view.findViewById(R.id.ll_two);
            two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailNewActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonListDetailNewActivity.this, "" + cartoonModel.cartoon_id + System.currentTimeMillis(), cartoonModel.cartoon_image + "?x-oss-process=style/IMG_H", cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
                    downLoadDialog.dismiss();
                }
            });
            LinearLayout three = (LinearLayout) view.findViewById(R.id.ll_three);
            three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCustomToast(CartoonListDetailNewActivity.this, R.layout.toast_down);
                    ToolUtils.savePicture(CartoonListDetailNewActivity.this, "" + cartoonModel.cartoon_id + System.currentTimeMillis(), cartoonModel.cartoon_image, cartoonModel.cartoon_id + "", cartoonModel.cartoon_name, "5", "");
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
     * Assigned in MorPopWindow.onCreatePopupView, like cbLike.
     */
    private CheckBox cbZan;

    /**
     * isChecked is the new checkbox state: false removes the like, true adds it. Without a login
     * key it opens login and reverts the box; a failed request also reverts it. A success sets
     * CartoonsThirdFragmentNew's static isRefresh flag and fetches the cartoon again.
     */
    private void goSetZan(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            // The box has already flipped on the press, so it is set back to match the unchanged
            // server state.
            cbZan.setChecked(!isChecked);
        } else {
            if (isChecked == false) {
                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading((String) data);
                        // Static flag on CartoonsThirdFragmentNew, set after every successful like
                        // or favorite change.
                        CartoonsThirdFragmentNew.isRefresh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel rm) {
                        hideLoading(rm.getErrorMsg().toString());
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
                        CartoonsThirdFragmentNew.isRefresh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel rm) {
                        hideLoading(rm.getErrorMsg().toString());
                        cbZan.setChecked(!isChecked);
                    }
                });
            }
        }
    }

    /**
     * Reloads only the current cartoon through getCartoon, not the whole list.
     */
    public void goRefresh() {
        getCartoon();
    }

    /**
     * Same flow as goSetZan, but for favorites. Removal passes an extra "0" argument, and a
     * successful add shows a custom toast instead of the server message.
     */
    private void goSetLike(final boolean isChecked) {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
            cbLike.setChecked(!isChecked);
        } else {
            if (isChecked == false) {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", cartoonModel.cartoon_id, 5, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading((String) data);
                        CartoonsThirdFragmentNew.isRefresh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel rm) {
                        hideLoading(rm.getErrorMsg().toString());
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
                        ToastUtil.showCustomToast(CartoonListDetailNewActivity.this, R.layout.toast_like);
                        hideLoading();
                        CartoonsThirdFragmentNew.isRefresh = true;
                        goRefresh();
                    }

                    @Override
                    public void failed(ResultsModel rm) {
                        hideLoading(rm.getErrorMsg().toString());
                        cbLike.setChecked(!isChecked);
                    }
                });
            }
        }

    }

    /**
     * Popup holding the like, favorite, comment, share and download actions for the current
     * cartoon; it writes its checkboxes into the activity fields cbLike and cbZan.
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

            // A flag value of 1 means checked; any other value leaves the box unchecked. This runs
            // before the listeners are attached, so it sends no request.
            cbLike.setChecked(cartoonModel.is_favorites == 1);
            cbZan.setChecked(cartoonModel.is_snslike == 1);

            layout_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            layout_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            cbLike.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a user press reaches the server. Programmatic setChecked calls, such as
                    // the reverts in goSetLike and goSetZan, are not pressed and are ignored.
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

        /**
         * Comment and download need a login key and open login otherwise; share runs without one.
         */
        @Override
        public void setUiBeforShow() {
            layout_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(CartoonListDetailNewActivity.this);
                    } else {
                        CommentListActivity.into(CartoonListDetailNewActivity.this, cartoonModel, null, CommentListActivity.FROM_CARTOON);
                    }
                }
            });
            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UmengShareUtils(CartoonListDetailNewActivity.this).share(cartoonModel);
                    // mMorePopWindow is this popup, because showMorePop assigns the field before
                    // calling show.
                    if (mMorePopWindow.isShowing()) {
                        mMorePopWindow.dismiss();
                    }
                }
            });
            layout_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                        LoginActivity.jumpActivity(CartoonListDetailNewActivity.this);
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
     * One page per list entry; every call reads cartoonListModel.list as it is then, so a replaced
     * list is picked up after setAdapter.
     */
    public class PvAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows the list size, so an empty list gives a pager with no pages.
            return cartoonListModel.list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A new view is inflated for every page; this adapter does not recycle views.
            View view = View.inflate(mContext, R.layout.item_cartoonbook_viewpager, null);

            final PhotoView pv = (PhotoView) view.findViewById(R.id.civ_cartoon);
            // Loads the styled image URL, with placeholder and error drawables, and caches it on
            // disk.
            Glide.with(CartoonListDetailNewActivity.this)
                    .load(cartoonListModel.list.get(position).cartoon_image + "?x-oss-process=style/IMG_P")
                    .placeholder(R.drawable.text_img_manhua)
                    .error(R.drawable.default_img)
                    .crossFade()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(pv);

            pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A single tap zooms back to scale 1 around (recfW, recfH) and shows the
                    // hidden bars again.
                    pv.zoomTo(1f, recfW, recfH);
                    setViewsGone(false);
                }
            });
            pv.setOnPhotoDoubleTapListener(new PhotoViewAttacher.OnPhotoDoubleTapListener() {
                @Override
                public void onDoubleTap(View view, float v, float v1) {

                }
            });
            pv.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rectF) {
                    // The bars stay visible while the image is smaller than or equal to the
                    // reference size in either dimension, and hide only when it is larger in both.
                    if (rectF.width() < recfW || rectF.height() < recfH) {
                        setViewsGone(false);
                    } else if (rectF.width() == recfW || rectF.height() == recfH) {
                        setViewsGone(false);
                    } else {
                        setViewsGone(true);
                    }
                    // Checked last, so at scale 1 the bars are shown whatever the size comparison
                    // decided.
                    if (pv.getScale() == 1f) {
                        setViewsGone(false);
                    }
                }
            });
            // The same view is added and returned, because isViewFromObject matches a page to its
            // key by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added when the pager drops it.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Share flows return through activity results, so they are forwarded to UMShareAPI after the
     * base class handles them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果交给友盟分享处理
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
