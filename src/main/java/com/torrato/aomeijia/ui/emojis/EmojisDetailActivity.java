/*
 * Shows one emoticon set: it binds views, sets up the grid adapter and a draggable bottom panel,
 * then fetches the set named in the launching intent and fills texts, grid, three recommendations
 * and a large preview. Tapping a grid item swaps the preview and title to that expression and
 * retargets favorite and share through the shared collectionType, collectionID and isMFavorite
 * fields. The panel is placed by hand with View.layout between two bounds measured after the first
 * layout, follows drags on the pull bar and animates to one bound on release. Favorite add and
 * delete calls update the icon and flag on success.
 */
package com.torrato.aomeijia.ui.emojis;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisDetailAdapter;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.lgoin.bean.PortraitBean;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

/**
 * Fields annotated with Bind are filled by the generated binder in onCreate and set to null again
 * in onDestroy, so code that can run after destroy has to check them first.
 */
public class EmojisDetailActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.bottom_hot_tv)
    TextView bottomHotTv;
    @Bind(R.id.main_photo_iv)
    ImageView mainPhotoIv;
    @Bind(R.id.botoom_title_tv)
    TextView botoomTitleTv;
    @Bind(R.id.bottom_sign_tv)
    TextView bottomSignTv;
    @Bind(R.id.bottom_hot_ll)
    LinearLayout bottomHotLl;
    @Bind(R.id.bottom_content_tv)
    TextView bottomContentTv;
    @Bind(R.id.bottom_iamge_one_iv)
    SimpleDraweeView bottomIamgeOneIv;
    @Bind(R.id.bottom_iamge_two_iv)
    SimpleDraweeView bottomIamgeTwoIv;
    @Bind(R.id.bottom_iamge_three_iv)
    SimpleDraweeView bottomIamgeThreeIv;
    @Bind(R.id.pull_up_ll)
    CardView pullUpLl;
    @Bind(R.id.bottom_main_ll)
    LinearLayout bottomMainLl;
    @Bind(R.id.gridview_gv)
    GridView gridviewGv;
    @Bind(R.id.top_back_main_photo_iv)
    SimpleDraweeView topBackMainPhotoIv;
    @Bind(R.id.top_back_main_photo_rl)
    RelativeLayout topBackMainPhotoRl;
    @Bind(R.id.bottom_main_rl)
    RelativeLayout bottomMainRl;
    @Bind(R.id.nav_back_iv)
    ImageView navBackIv;
    @Bind(R.id.nav_share_iv)
    ImageView navShareIv;
    @Bind(R.id.nav_collection_iv)
    ImageView navCollectionIv;
    @Bind(R.id.top_back_rl)
    RelativeLayout topBackRl;
    @Bind(R.id.bottom_image_one_name_tv)
    TextView bottomImageOneNameTv;
    @Bind(R.id.bottom_image_two_name_tv)
    TextView bottomImageTwoNameTv;
    @Bind(R.id.bottom_image_three_name_tv)
    TextView bottomImageThreeNameTv;
    // 手势触摸的移动X坐标
    private float moveX;
    // 手势触摸的移动Y坐标
    private float moveY;
    // 上一次触摸的X坐标
    private float lastX;
    // 上一次触摸的Y坐标
    private float lastY;
    //手势触摸的位移坐标
    private float distanceX;
    private float distanceY;
    @Bind(R.id.botom_flag_ll)
    LinearLayout botomFlagLl;
    private GestureDetector gestureDetector;
    /**
     * Id of the set, read from the intent; it is 0 when the extra is absent.
     */
    private int emotionId;
    private EmojisDetailAdapter emojisDetailAdapter;
    /**
     * -1 means no expression was requested. In that case setData shows the set's small cover and
     * selects no grid item.
     */
    private int expressionId = -1;
    private EmoticonModel emoticonModel;
    /**
     * These three are filled inside the post in test() and stay 0 until it runs.
     */
    private int bottomMainLlMeasuredHeight;
    private int pullUpLlMeasuredHeight;
    private int mainPhotoIvMeasuredWidth;
    /**
     * Stays true until the first panel animation reaches its target. animation3 then clears the
     * topMargin set in test() and flips this flag, and nothing sets it back to true.
     */
    private boolean isInit = true;
    @Bind(R.id.empty_view)
    View emptyView;
    /**
     * 1 means the current target (the set or the last clicked expression) is a favorite; onClick
     * uses it to choose between delete and add.
     */
    private int isMFavorite;
    /**
     * The last clicked expression, used as the share payload once collectionType is no longer
     * "emoticon".
     */
    private ExpressionModel mExpressionModel;
    private ArrayList<PortraitBean> modle;
    /**
     * Holds the same clicked expression; the favorite callbacks write the new flag into this model
     * object.
     */
    private ExpressionModel curChickExpressionModel;

    /**
     * Collapsed top of the panel: its measured bottom minus the pull bar height. For example, a
     * bottom of 1000 and a bar of 80 give 920, which keeps the bar's height above the original
     * bottom edge.
     */
    private int bottomMainLlBottom;
    /**
     * Height used for every manual layout() of the panel; it is taken from bottomMainRl, not from
     * bottomMainLl.
     */
    private int bottomMainLlHeight;
    /**
     * Expanded top of the panel: its top as first laid out.
     */
    private int bottomMainLlTop;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_emojis_series);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and initData because both read the bound fields.
        // initView also creates the adapter that setData fills when the data arrives.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so that share flows started through
        // UmengShareUtils receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void initData() {
        Intent intent = getIntent();
        // Without this extra, expressionId falls back to -1, the "nothing requested" value that
        // setData checks.
        emotionId = intent.getIntExtra("emotionId", 0);
        expressionId = intent.getIntExtra("expressionId", -1);
        loadData(emotionId);
        // Favorite and share start out targeting the whole set; a grid click later switches them
        // to one expression.
        collectionType = "emoticon";
        collectionID = emotionId;
    }

    private void loadData(int emotionId) {

        // The key belongs to whichever member DatasStore reports as current at load time.
        String key = DatasStore.getCurMember().key;
        MemberModel memberModel = new MemberModel();
        memberModel.emoticon_info(key, emotionId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // After onDestroy has run ButterKnife.unbind, emptyView is null, so a response
                // that arrives after the screen is gone returns here without touching any views.
                if (emptyView == null) {
                    return;
                }
                // The empty view is hidden even when setData returns early for an empty expression
                // list.
                emoticonModel = (EmoticonModel) o;
                setData();
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                // On failure, emptyView stays visible and only the server's error text is shown.
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });

    }

    private void setData() {
        // An absent or empty expression list returns before anything is filled, leaving the
        // favorite icon, grid and texts at their layout defaults.
        ArrayList<ExpressionModel> expression = emoticonModel.expression;
        if (expression == null || expression.size() < 1) {
            return;
        }

        isMFavorite = emoticonModel.isMFavorite;
        if (emoticonModel.isMFavorite == 1) {

            navCollectionIv.setImageResource(R.drawable.goods_enshrine_focus);
        } else {
            navCollectionIv.setImageResource(R.drawable.goods_enshrine_normal);
        }

        emojisDetailAdapter.setmDate(expression);
        gridviewGv.setAdapter(emojisDetailAdapter);

        Glide.with(this).load(emoticonModel.emoticon_covers).into(mainPhotoIv);
        titleTv.setText(emoticonModel.emoticon_name);
        descTv.setText(emoticonModel.emoticon_desc);

        botoomTitleTv.setText(emoticonModel.emoticon_name);
        bottomContentTv.setText(emoticonModel.emoticon_desc);
        bottomHotTv.setText("#" + emoticonModel.emoticon_tag + "#");

        //推荐图片
        ArrayList<ExpressionModel> expression_recommend = emoticonModel.expression_recommend;
        // Recommendations appear only when the server sends at least three; with two, none of the
        // three slots is filled. A null entry skips only its own slot.
        if (expression_recommend != null && expression_recommend.size() >= 3) {
            ExpressionModel expressionModel1 = expression_recommend.get(0);
            ExpressionModel expressionModel2 = expression_recommend.get(1);
            ExpressionModel expressionModel3 = expression_recommend.get(2);
            if (expressionModel1 != null) {
                String expression_images = expressionModel1.expression_images;
                // The GIF check is by file suffix. A URL ending in ".gif" goes through Fresco with
                // a 105dp square resize and autoplay, so it animates; anything else, including an
                // empty value, goes to Glide.
                if (!TextUtils.isEmpty(expression_images) && expression_images.endsWith(".gif")) {
                    ImageRequest imageRequestGIF = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(expression_images))
                            .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105)))
                            .build();
                    PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequestGIF)
                            .setOldController(bottomIamgeOneIv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true).build();
                    bottomIamgeOneIv.setController(pipelineDraweeController);
                } else {
                    Glide.with(this).load(expression_images).into(bottomIamgeOneIv);
                }
                bottomImageOneNameTv.setText(expressionModel1.expression_name);
            }


            if (expressionModel2 != null) {
                String expression_images = expressionModel2.expression_images;
                if (!TextUtils.isEmpty(expression_images) && expression_images.endsWith(".gif")) {
                    ImageRequest imageRequestGIF = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(expression_images))
                            .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105)))
                            .build();
                    PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequestGIF)
                            .setOldController(bottomIamgeTwoIv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true).build();
                    bottomIamgeTwoIv.setController(pipelineDraweeController);
                } else {
                    Glide.with(this).load(expression_images).into(bottomIamgeTwoIv);
                }
                bottomImageTwoNameTv.setText(expressionModel2.expression_name);
            }
            if (expressionModel3 != null) {
                String expression_images = expressionModel3.expression_images;
                if (!TextUtils.isEmpty(expression_images) && expression_images.endsWith(".gif")) {
                    ImageRequest imageRequestGIF = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(expression_images))
                            .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105)))
                            .build();
                    PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequestGIF)
                            .setOldController(bottomIamgeThreeIv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true).build();
                    bottomIamgeThreeIv.setController(pipelineDraweeController);
                } else {
                    Glide.with(this).load(expression_images).into(bottomIamgeThreeIv);
                }
                bottomImageThreeNameTv.setText(expressionModel3.expression_name);
            }
        }

        // The loop scans the whole list without breaking, so with duplicate ids the last match
        // sets the preview and the selection. With no match, the preview is left unset and nothing
        // is selected.
        if (expressionId != -1) {
            for (int i = 0; i < expression.size(); i++) {
                ExpressionModel expressionModel = expression.get(i);
                if (expressionId == expressionModel.expression_id) {
                    String expression_images = expression.get(i).expression_images;
                    if (!TextUtils.isEmpty(expression_images) && expression_images.endsWith(".gif")) {
                        ImageRequest imageRequestGIF = ImageRequestBuilder
                                .newBuilderWithSource(Uri.parse(expression_images))
                                .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105)))
                                .build();
                        PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequestGIF)
                                .setOldController(topBackMainPhotoIv.getController())
                                .setControllerListener(new BaseControllerListener<ImageInfo>())
                                .setAutoPlayAnimations(true).build();
                        topBackMainPhotoIv.setController(pipelineDraweeController);
                    } else {
                        Glide.with(this).load(expression_images).into(topBackMainPhotoIv);
                    }
                    // Marks the requested item in the adapter, which the grid received a few lines
                    // above.
                    emojisDetailAdapter.setSelectedPosition(i);
                }
            }
        } else {
            // No expression was requested, so the preview shows the set's small cover. It animates
            // through Fresco when it ends with ".gif"; otherwise it goes through setImageURI,
            // which receives null when the cover is null.
            String small_covers = emoticonModel.small_covers;
            if (!TextUtils.isEmpty(small_covers) && small_covers.endsWith(".gif")) {
                PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setUri(small_covers)
                        .setOldController(topBackMainPhotoIv.getController())
                        .setAutoPlayAnimations(true).build();
                topBackMainPhotoIv.setController(pipelineDraweeController);
            } else {
                topBackMainPhotoIv.setImageURI(small_covers == null ? null : Uri.parse(small_covers));
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initView() {

        // The empty view stays shown until the first successful load hides it.
        emptyView.setVisibility(View.VISIBLE);
        emojisDetailAdapter = new EmojisDetailAdapter(this);
        // Handles drags on the pull bar. The listener returns true for every event, so the bar
        // consumes the whole gesture.
        pullUpLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Uses raw screen coordinates, so moving the panel under the finger does
                        // not shift the reference point.
                        lastX = motionEvent.getRawX();
                        lastY = motionEvent.getRawY();
                        distanceY = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Only the last ACTION_MOVE step counts, not the whole drag: a final step
                        // from y=500 to y=530 gives 30, which is over 20, so the panel collapses.
                        // Anything else expands it, including an upward or slow drag. distanceY is
                        // reset on ACTION_DOWN, so a tap with no move expands the panel.
                        if (distanceY > 20) {
                            // Collapse: slide the panel from where the finger left it down to the
                            // collapsed top, hide the preview container and grow the main photo
                            // from half to full width.
                            animation3(bottomMainLl, bottomMainLl.getTop(), bottomMainLlBottom);
                            topBackMainPhotoRl.setVisibility(View.GONE);
                            mainPhotoIv.setVisibility(View.VISIBLE);
                            animation2(mainPhotoIv, mainPhotoIvMeasuredWidth / 2, mainPhotoIvMeasuredWidth);

                        } else {
                            // Expand: slide the panel up to the expanded top, show the preview and
                            // shrink the main photo to half width, where animation2 hides it.
                            animation3(bottomMainLl, bottomMainLl.getTop(), bottomMainLlTop);
                            topBackMainPhotoRl.setVisibility(View.VISIBLE);
                            animation2(mainPhotoIv, mainPhotoIvMeasuredWidth, mainPhotoIvMeasuredWidth / 2);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = motionEvent.getRawX();
                        moveY = motionEvent.getRawY();
                        // Deltas are per event because lastX and lastY advance after each move;
                        // for example, moves at y=500, 510 and 530 give 10, then 20.
                        distanceX = moveX - lastX;
                        distanceY = moveY - lastY;
                        // The panel follows the finger only while its top lies inside
                        // bottomMainLlTop..bottomMainLlBottom, and the two checks below clamp the
                        // new top onto the nearer bound. For example, with an expanded top of 200,
                        // a move of -150 from 300 gives 150, which is clamped to 200.
                        if (bottomMainLl.getTop() >= bottomMainLlTop && bottomMainLl.getTop() <= bottomMainLlBottom) {
                            bottomMainLl.layout(bottomMainLl.getLeft(), bottomMainLl.getTop() + (int) distanceY, bottomMainLl.getRight(), bottomMainLl.getTop() + (int) distanceY + bottomMainLlHeight);
                            if (bottomMainLl.getTop() < bottomMainLlTop) {
                                bottomMainLl.layout(bottomMainLl.getLeft(), bottomMainLlTop, bottomMainLl.getRight(), bottomMainLlTop + bottomMainLlHeight);
                            }
                            if (bottomMainLl.getTop() > bottomMainLlBottom) {
                                bottomMainLl.layout(bottomMainLl.getLeft(), bottomMainLlBottom, bottomMainLl.getRight(), bottomMainLlBottom + bottomMainLlHeight);
                            }

                        }
                        lastX = moveX;
                        lastY = moveY;

                        break;
                    default:
                        break;
                }


                return true;
            }
        });

        emojisDetailAdapter.setOnItemClickListense(new EmojisDetailAdapter.ItemClickListense() {
            @Override
            public void click(ExpressionModel expressionModel) {
                // Same suffix rule as setData: ".gif" plays through Fresco, and any other value,
                // including null, goes to setImageURI.
                String expression_images = expressionModel.expression_images;

                if (!TextUtils.isEmpty(expression_images) && expression_images.endsWith(".gif")) {
                    PipelineDraweeController pipelineDraweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(expression_images)
                            .setOldController(topBackMainPhotoIv.getController())
                            .setAutoPlayAnimations(true).build();
                    topBackMainPhotoIv.setController(pipelineDraweeController);
                } else {
                    topBackMainPhotoIv.setImageURI(expression_images == null ? null : Uri.parse(expression_images));
                }

                // The header now shows the expression's tag in the description line, where the
                // set's description was.
                titleTv.setText(expressionModel.expression_name);
                descTv.setText(expressionModel.expression_tag);

                // From here on, favorite and share target this expression. collectionType keeps
                // this value for the rest of the screen's life because nothing sets it back to
                // "emoticon".
                collectionType = "expresstion";
                mExpressionModel = expressionModel;
                collectionID = expressionModel.expression_id;
                isMFavorite = expressionModel.isMFavorite;
                curChickExpressionModel = expressionModel;

                if (isMFavorite == 1) {
                    navCollectionIv.setImageResource(R.drawable.goods_enshrine_focus);
                } else {
                    navCollectionIv.setImageResource(R.drawable.goods_enshrine_normal);
                }

            }
        });
        // The panel bounds can only be read once the views have sizes, so test() defers that work.
        test();

    }


    private void test() {

        // Posting to the grid runs this later on the UI thread, after the views have been measured
        // and laid out, so getTop, getHeight and getMeasuredWidth return real sizes instead of 0.
        gridviewGv.post(new Runnable() {
            @Override
            public void run() {

                bottomMainLlTop = bottomMainLl.getTop();
                int pullUpLlHeight = pullUpLl.getHeight();
                int bottom = bottomMainLl.getBottom();
                int width = bottomMainLl.getWidth();

                bottomMainLlBottom = bottom-pullUpLlHeight;
                bottomMainLlHeight = bottomMainRl.getHeight();


                //网格高度去除底部移动条的高度
                ViewGroup.LayoutParams layoutParams1 = gridviewGv.getLayoutParams();
                layoutParams1.width = width;
                // The grid fills the panel minus the pull bar; for example, a panel 1000 tall with
                // an 80 bar gives a grid 920 tall.
                layoutParams1.height = bottomMainLl.getHeight() - pullUpLlHeight;
                gridviewGv.setLayoutParams(layoutParams1);

                bottomMainLlMeasuredHeight = bottomMainLl.getHeight();
                pullUpLlMeasuredHeight = pullUpLl.getHeight();
                mainPhotoIvMeasuredWidth = mainPhotoIv.getMeasuredWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomMainLl.getLayoutParams();
                // This margin equals bottomMainLlBottom when the panel's top is 0, so the next
                // layout pass keeps the panel collapsed. The layout() call below moves it there at
                // once, without waiting for that pass.
                layoutParams.topMargin = bottomMainLlMeasuredHeight - pullUpLlMeasuredHeight;
                bottomMainLl.setLayoutParams(layoutParams);
                bottomMainLl.layout(bottomMainLl.getLeft(), bottomMainLlBottom, bottomMainLl.getRight(), bottomMainLlBottom + bottomMainLlHeight);

            }
        });


    }

    /**
     * One handler serves all the listed views. Only back, favorite and share act; every other id
     * falls through to default.
     */
    @OnClick({R.id.botoom_title_tv, R.id.bottom_iamge_one_iv, R.id.bottom_iamge_two_iv, R.id.bottom_iamge_three_iv, R.id.nav_back_iv, R.id.nav_collection_iv, R.id.nav_share_iv, R.id.main_photo_iv, R.id.bottom_content_tv, R.id.pull_up_ll, R.id.bottom_sign_tv, R.id.title_tv, R.id.bottom_hot_ll})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.nav_back_iv:
                finish();
                break;
            case R.id.nav_collection_iv:
                // isMFavorite reflects the current target, so the same icon toggles either the set
                // or the last clicked expression.
                if (isMFavorite == 1) {
                    collectionDel(collectionType, collectionID);
                } else {
                    collection(collectionType, collectionID);
                }
                break;
            case R.id.nav_share_iv:
                if ("emoticon".equals(collectionType)) {
                    if (emoticonModel != null) {
                        UmengShareUtils umengShareUtils = new UmengShareUtils(this);
                        umengShareUtils.share(emoticonModel);
                    }
                } else {
                    if (mExpressionModel != null) {
                        UmengShareUtils umengShareUtils = new UmengShareUtils(this);
                        umengShareUtils.share(mExpressionModel);
                    }
                }
                break;
            default:
                break;
        }
    }

    private String collectionType;
    private int collectionID;

    /**
     * Leaves expressionId out, so the screen opens on the set's cover with no grid item selected.
     */
    public static void jumpActivity(Context context, int emotionId) {
        Intent intent = new Intent();
        intent.setClass(context, EmojisDetailActivity.class);
        intent.putExtra("emotionId", emotionId);
        context.startActivity(intent);
    }

    public static void jumpActivity(Context context, int emotionId, int expressionId) {
        Intent intent = new Intent();
        intent.setClass(context, EmojisDetailActivity.class);
        intent.putExtra("emotionId", emotionId);
        intent.putExtra("expressionId", expressionId);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields; the success handler in loadData checks emptyView so that a late
        // response does not touch these nulls.
        ButterKnife.unbind(this);
    }


    /**
     * Returns true for every event, so each touch that reaches the activity is reported as
     * handled; no case changes any state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float y = pullUpLl.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }


        return true;
    }


    /**
     * Animates the view's topMargin over 500 ms. temp is in dp and converted with DpUtil.dip2px,
     * while to is used as pixels, so animation(v, 0, 920) runs from 0 to 920 px. The LayoutParams
     * type is chosen by the parent: RelativeLayout, otherwise LinearLayout.
     */
    public void animation(final View view, int temp, final int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", new int[]{DpUtil.dip2px(temp), to}).setDuration(500);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int cVal = (Integer) animation.getAnimatedValue();
                ViewParent parent = view.getParent();
                if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }


    /**
     * Animates the view's width over 200 ms. With a 600 px photo, expanding runs 600 to 300 and
     * collapsing runs 300 to 600.
     */
    public void animation2(final View view, int from, final int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", new int[]{from, to}).setDuration(200);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int cVal = (Integer) animation.getAnimatedValue();

                // Hides the photo only when a shrink to half width completes; a grow leaves
                // visibility as the caller set it.
                if (cVal == to && to == mainPhotoIvMeasuredWidth / 2) {
                    mainPhotoIv.setVisibility(View.INVISIBLE);
                }
                ViewParent parent = view.getParent();
                if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = cVal;
                    view.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.width = cVal;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Moves the view with layout() over 100 ms, keeping its height at bottomMainLlHeight on every
     * frame.
     */
    public void animation3(final View view, int from, final int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", new int[]{from, to}).setDuration(100);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int cVal = (Integer) animation.getAnimatedValue();

                view.layout(view.getLeft(), cVal, view.getRight(), cVal + bottomMainLlHeight);
                // At the end of the first animation that reaches its target, the collapsed
                // topMargin from test() is cleared to 0. After that, isInit stays false, so this
                // runs only once.
                if (cVal == to  && isInit) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomMainLl.getLayoutParams();
                    layoutParams.topMargin = 0;
                    bottomMainLl.setLayoutParams(layoutParams);
                    isInit = false;
                }

            }
        });

    }

    /**
     * Members whose istourist is 0 or 2 get a dialog asking them to bind a phone number, whose
     * confirm button opens BindingAccountActivity. Anyone else sends the add request for the given
     * type and id.
     */
    public void collection(String type, int id) {
        MemberModel curMember = DatasStore.getCurMember();
        if (curMember.istourist == 0 || 2 == curMember.istourist) {
            new CustomDialog(this).setMessage("您还未绑定手机号").setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BindingAccountActivity.jumpActivity(mContext);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            MemberModel memberModel = new MemberModel();
            memberModel.member_collection_add(DatasStore.getCurMember().key, type, id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object o) {
                    ToastUtil.showToast("收藏成功");
                    // Success updates the icon, the activity flag and the clicked expression's
                    // flag together, so the next icon tap sends a delete. Failure only shows the
                    // server's message.
                    navCollectionIv.setImageResource(R.drawable.goods_enshrine_focus);
                    if (curChickExpressionModel != null) {
                        curChickExpressionModel.isMFavorite = 1;
                    }
                    isMFavorite = 1;
                }

                @Override
                public void failed(ResultsModel rm) {
                    ToastUtil.showToast(rm.getErrorMsg());
                }
            });
        }
    }

    /**
     * Sends the delete request with no tourist check. The id goes as a string and comes before the
     * type, the reverse of the add call's argument order.
     */
    public void collectionDel(String type, int id) {
        MemberModel memberModel = new MemberModel();
        memberModel.member_collection_del(DatasStore.getCurMember().key, "" + id, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                // Mirrors the add success: the icon, the activity flag and the clicked
                // expression's flag all go to 0.
                ToastUtil.showToast("取消收藏");
                navCollectionIv.setImageResource(R.drawable.goods_enshrine_normal);
                if (curChickExpressionModel != null) {
                    curChickExpressionModel.isMFavorite = 0;
                }

                isMFavorite = 0;
            }

            @Override
            public void failed(ResultsModel rm) {
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }


    /**
     * A scroll handler that toggles the panel between topMargin 0 and the collapsed offset with
     * animation(). The branch is chosen by the sign of e2's y, not by the scroll distance, and
     * each branch acts only when the margin already equals its starting value.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // The collapsed offset is the panel height minus the bar height; for example, 1000 -
            // 80 = 920.
            int distance = bottomMainLlMeasuredHeight - pullUpLlMeasuredHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomMainLl.getLayoutParams();
            int topMargin = layoutParams.topMargin;

            float y = e2.getY();
            float y1 = e1.getY();
            if (y > 0) {
                if (topMargin == 0) {
                    animation(bottomMainLl, 0, distance);
                    mainPhotoIv.setVisibility(View.VISIBLE);
                    topBackMainPhotoRl.setVisibility(View.GONE);
                }
            } else {
                if (topMargin == distance || topMargin == distance) {
                    animation(bottomMainLl, distance, 0);
                    mainPhotoIv.setVisibility(View.GONE);
                    topBackMainPhotoRl.setVisibility(View.VISIBLE);
                }
            }
            // Returns the superclass result, so the scroll is not reported as consumed.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
