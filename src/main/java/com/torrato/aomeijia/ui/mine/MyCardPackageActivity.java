/*
 * Shows the member's card bag as a stack: a draggable top card over a static copy, with a count
 * label. The bag's image and count come from my_cardbag. Dragging the top card until it lies fully
 * inside the frame view calls open_cardbag; otherwise the card snaps back to its bounds saved
 * after first layout. Either open path hands the returned MaterialModel list to a
 * CardPackagePopWindow shown at the bottom. compose then puts the card back and lowers the shown
 * count, while the open-all button uses open_cardbag_all and hides the stack.
 */
package com.torrato.aomeijia.ui.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CardBagModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.view.CardPackagePopWindow;

import java.util.ArrayList;

public class MyCardPackageActivity extends BaseActivity {
    @Bind(R.id.card_package_num_tv)
    TextView cardPackageNumTv;
    @Bind(R.id.card_package_image_top_iv)
    ImageView cardPackageImageTopIv;
    @Bind(R.id.card_package_image_iv)
    ImageView cardPackageImageIv;
    @Bind(R.id.card_package_frame_tv)
    TextView cardPackageFrameTv;
    @Bind(R.id.card_package_open_all_tv)
    TextView cardPackageOpenAllTv;

    /**
     * The raw screen coordinates of the previous touch event; each ACTION_MOVE measures its delta
     * from these, then overwrites them.
     */
    private float lastX;
    private float lastY;
    private float moveX;
    private float moveY;
    private float distanceX;
    private float distanceY;
    /**
     * The top card's bounds captured once after first layout; both the snap-back and compose
     * restore the card to exactly these.
     */
    private int cardPackageImageTopIvTop;
    private int cardPackageImageTopIvLeft;
    private int cardPackageImageTopIvRight;
    private int cardPackageImageTopIvBottom;
    private int cardPackageImageTopIvWidth;
    private int cardPackageImageTopIvHeight;

    /**
     * Allocated once in initView and refilled on every finger release by getGlobalVisibleRect.
     */
    private Rect frameRect;
    private Rect imageRect;

    private MemberModel memberModel;
    private CardBagModel cardBagModel;


    private GridView pop_list_lv;
    private CardPackagePopWindow popupWindow;
    /**
     * Holds the latest open result, which compose passes to the popup.
     */
    private ArrayList<MaterialModel> cardModels;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_card_package);
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCardPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        registerBack();
        setTitle("我的卡包");
        initView();
        initData();
    }

    private void initData() {
        loadCardPackage();
    }

    private void loadCardPackage() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Every request on this screen is keyed by the current member's key from DatasStore.
        String key = DatasStore.getCurMember().key;
        memberModel.my_cardbag(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object msg) {
                hideLoading();
                // successful delivers a CardBagModel for this call, which setCardData then draws.
                cardBagModel = (CardBagModel) msg;
                setCardData();
            }

            @Override
            public void failed(ResultsModel err) {
                hideLoading();
                ToastUtil.showToast(err.getErrorMsg());
            }
        });

    }

    private void setCardData() {
        if (cardBagModel != null) {
            Glide.with(this).load(cardBagModel.images).into(cardPackageImageTopIv);
            // Shows the count with an "x" prefix, e.g. num 3 shows "x3"; compose lowers this label
            // after each open.
            cardPackageNumTv.setText("x" + cardBagModel.num);
        }
    }

    private void initView() {
        frameRect = new Rect();
        imageRect = new Rect();
        // Posting defers the reads until the view has been laid out, so getTop and the others
        // return real positions rather than 0. The lower copy is then laid out on the same bounds
        // so it sits exactly under the top card.
        cardPackageImageTopIv.post(new Runnable() {
            @Override
            public void run() {
                cardPackageImageTopIvTop = cardPackageImageTopIv.getTop();
                cardPackageImageTopIvLeft = cardPackageImageTopIv.getLeft();
                cardPackageImageTopIvRight = cardPackageImageTopIv.getRight();
                cardPackageImageTopIvBottom = cardPackageImageTopIv.getBottom();

                cardPackageImageTopIvWidth = cardPackageImageTopIv.getWidth();
                cardPackageImageTopIvHeight = cardPackageImageTopIv.getHeight();
                cardPackageImageIv.layout(cardPackageImageTopIvLeft, cardPackageImageTopIvTop, cardPackageImageTopIvRight, cardPackageImageTopIvBottom);
            }
        });
        cardPackageImageTopIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getAction is not masked, so secondary-pointer events match no case and are
                // ignored.
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Revealing the copy underneath keeps a card visible in the stack while
                        // the top one is dragged away.
                        cardPackageImageIv.setVisibility(View.VISIBLE);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        // Deltas are incremental: lastX 100 and moveX 130 give distanceX 30, so
                        // the card shifts 30 px right. lastX then becomes 130 for the next move.
                        distanceX = moveX - lastX;
                        distanceY = moveY - lastY;
                        cardPackageImageTopIv.layout(cardPackageImageTopIv.getLeft() + (int) distanceX, cardPackageImageTopIv.getTop() + (int) distanceY, cardPackageImageTopIv.getRight() + (int) distanceX, cardPackageImageTopIv.getBottom() + (int) distanceY);
                        lastX = moveX;
                        lastY = moveY;
                        break;
                    case MotionEvent.ACTION_UP:
                        cardPackageImageIv.setVisibility(View.INVISIBLE);
                        // contains needs the whole image rect inside the frame rect, so partial
                        // overlap snaps back. For example, frame (0,0,500,500) and image
                        // (100,100,400,600) are not contained.
                        cardPackageFrameTv.getGlobalVisibleRect(frameRect);
                        cardPackageImageTopIv.getGlobalVisibleRect(imageRect);
                        boolean isContains = frameRect.contains(imageRect);
                        if (isContains) {
                            loadCardInfo();
                        } else {
                            cardPackageImageTopIv.layout(cardPackageImageTopIvLeft, cardPackageImageTopIvTop, cardPackageImageTopIvRight, cardPackageImageTopIvBottom);
                        }
                        break;
                }

                // Returning false leaves the event to the view's own onTouchEvent as well.
                return false;
            }
        });

        // The popup is created up front so compose can call setmData on it as soon as a request
        // returns.
        getPopupWindow();

    }

    /**
     * Unlike loadCardPackage, no loading indicator is shown; on success compose(false) shows the
     * popup and lowers the count by one.
     */
    private void loadCardInfo() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.open_cardbag(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object msg) {
                cardModels = (ArrayList<MaterialModel>) msg;
                compose(false);
            }

            @Override
            public void failed(ResultsModel err) {
                ToastUtil.showToast(err.getErrorMsg());
            }
        });

    }

    /**
     * With isAll true, the whole stack is hidden and the popup gets a footer before the list is
     * shown.
     */
    private void compose(boolean isAll) {
        if (isAll) {
            cardPackageNumTv.setVisibility(View.INVISIBLE);
            cardPackageImageIv.setVisibility(View.INVISIBLE);
            cardPackageImageTopIv.setVisibility(View.INVISIBLE);
            popupWindow.setShowFooter(true);
        }
        // Data is set before showPop, which dismisses the existing window through getPopupWindow
        // and then shows it again.
        popupWindow.setmData(cardModels);
        showPop();
        // Puts the dragged card back on its saved bounds after a successful drop.
        cardPackageImageTopIv.layout(cardPackageImageTopIvLeft, cardPackageImageTopIvTop, cardPackageImageTopIvRight, cardPackageImageTopIvBottom);
        if (cardBagModel == null) {
            return;
        }
        // The check uses the count before the decrement: num 1 hides the stack and the label
        // becomes "x0", while num 3 keeps it visible and shows "x2".
        if (cardBagModel.num <= 1) {
            cardPackageNumTv.setVisibility(View.INVISIBLE);
            cardPackageImageIv.setVisibility(View.INVISIBLE);
            cardPackageImageTopIv.setVisibility(View.INVISIBLE);
        }
        cardPackageNumTv.setText("x" + --cardBagModel.num);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the popup before the activity is destroyed avoids leaving its window attached
        // to a finished activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * 在300毫秒内将view的mTop属性从start变到to
     */
    public void animation3(final View view, int start, int to, int tstart, int tto) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "mTop", start, to).setDuration(300);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int tempTop = (Integer) animation.getAnimatedValue();
            }
        });
    }

    /**
     * The first call creates the popup; later calls dismiss the existing instance so showPop can
     * show it again at the bottom.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            popupWindow = new CardPackagePopWindow(this);
        }
    }

    private void showPop() {
        getPopupWindow();
        // Anchored to _contentView with Gravity.BOTTOM and zero offsets, so the popup sits at the
        // bottom of the window.
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.card_package_open_all_tv)
    public void onClick() {
        loadAllCardInfo();
    }

    /**
     * On success, compose(true) hides the stack, adds the popup footer and shows every returned
     * material.
     */
    private void loadAllCardInfo() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.open_cardbag_all(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object msg) {
                cardModels = (ArrayList<MaterialModel>) msg;
                compose(true);
            }

            @Override
            public void failed(ResultsModel err) {
                ToastUtil.showToast(err.getErrorMsg());
            }
        });
    }
}
