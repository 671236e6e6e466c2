/*
 * Drives a home screen made of a banner, a collapsible emoticon row, a picture-book carousel with
 * favourite and share actions, and a set of castle shortcuts. onActivityCreated wires listeners in
 * initView, then initData requests the home page for the current member. Its success callback
 * stores the HomeModel and fills the banner, emoticons and books in that order, and the same
 * request reruns on each pull-to-refresh. Section state lives in the showExpression and showBook
 * flags, which onClick flips together with visibilities, while MyHandler finishes a load by
 * switching the book section after a short delay. All clicks go through onClick, which dispatches
 * by view id to other activities or to MainActivity's castle jump with a numeric code.
 */
package com.torrato.aomeijia.ui.home;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ScreenUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.AdvModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.HomeModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.emojis.NewEmojisDetailActivity;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.home.adapter.BookAdapter;
import com.torrato.aomeijia.ui.home.adapter.LocalImageHolderView;
import com.torrato.aomeijia.ui.home.view.MyCarouselLayoutManager;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.pictureBook.PicuterBookIntroduce;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself so one onClick serves every view registered in initView and
 * the init helpers.
 */
public class HomeNotOnlineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.viewpage_vp)
    ConvenientBanner viewpage_vp;

    @Bind(R.id.expression_bn_iv)
    ImageView expression_bn_iv;
    @Bind(R.id.book_bn_iv)
    ImageView book_bn_iv;
    @Bind(R.id.castle_bn_iv)
    ImageView castle_bn_iv;
    @Bind(R.id.expression_bn_rl)
    RelativeLayout expression_bn_rl;
    @Bind(R.id.book_bn_rl)
    RelativeLayout book_bn_rl;  //书本
    @Bind(R.id.castle_bn_rl)
    RelativeLayout castle_bn_rl;
    @Bind(R.id.expression_bottom_ll)
    LinearLayout expression_bottom_ll;//底部表情布局
    @Bind(R.id.book_first_content_tv)
    TextView book_first_content_tv; //文字内容
    @Bind(R.id.book_first_iv)
    ImageView book_first_iv;
    @Bind(R.id.book_first_title_tv)
    TextView book_first_title_tv;   //绘本的标题
    @Bind(R.id.book_first_rl)
    RelativeLayout book_first_rl;
    @Bind(R.id.book_rl)
    RelativeLayout book_rl;
    @Bind(R.id.book_title_tv)
    TextView book_title_tv;   //绘本的标题
    @Bind(R.id.book_content_tv)
    TextView book_content_tv; //文字内容
    @Bind(R.id.book_share_iv)
    ImageView book_share_iv;
    @Bind(R.id.book_collection_iv)
    ImageView book_collection_iv;


    @Bind(R.id.castle_card_first_iv)
    ImageView castle_card_first_iv;
    @Bind(R.id.castle_card_iv)
    ImageView castle_card_iv;
    @Bind(R.id.castle_equiment_iv)
    ImageView castle_equiment_iv;
    @Bind(R.id.castle_equipment_first_iv)
    ImageView castle_equipment_first_iv;//装备
    @Bind(R.id.castle_first_rl)
    RelativeLayout castle_first_rl;//召唤的按钮布局
    @Bind(R.id.castle_rl)
    RelativeLayout castle_rl;
    @Bind(R.id.castle_horse_first_iv)
    ImageView castle_horse_first_iv;//坐骑
    @Bind(R.id.castle_horse_iv)
    ImageView castle_horse_iv;

    @Bind(R.id.castle_weapon_first_iv)
    ImageView castle_weapon_first_iv;
    @Bind(R.id.castle_weapon_iv)
    ImageView castle_weapon_iv;   //武器

    @Bind(R.id.castle_monster_first_iv)
    ImageView castle_monster_first_iv;  //妖灵
    @Bind(R.id.castle_monster_iv)
    ImageView castle_monster_iv;

    @Bind(R.id.expression_top_iv)
    ImageView expression_top_iv; //表情包照片
    @Bind(R.id.expression_bottom__one_iv)
    SimpleDraweeView expression_bottom__one_iv;
    @Bind(R.id.expression_bottom__three_iv)
    SimpleDraweeView expression_bottom__three_iv;
    @Bind(R.id.expression_bottom__two_iv)
    SimpleDraweeView expression_bottom__two_iv;

    @Bind(R.id.book_rv)
    RecyclerView book_rv;

    @Bind(R.id.castle_back_rl)
    RelativeLayout castle_back_rl;

    @Bind(R.id.castle_back_iv)
    ImageView castle_back_iv;

    @Bind(R.id.gift_bn_iv)
    ImageView gift_bn_iv;//礼物商城

    @Bind(R.id.castleIv)
    ImageView castleIv;

    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;//返回顶部

    /**
     * Read before flipping: while true, the next expression_bn_rl click hides the bottom row;
     * while false, it shows the row and animates it.
     */
    boolean showExpression = true;
    /**
     * While false, each load ends on the carousel view book_rl, and a book_bn_rl click switches to
     * book_first_rl and sets this flag true. While true, loads leave book_first_rl in place and a
     * click switches back.
     */
    boolean showBook = false;
    boolean showCastle = false;

    /**
     * Null until the first successful load; onClick checks it before emoticon jumps, and a failed
     * refresh keeps the previous value.
     */
    HomeModel homeModel;
    BookAdapter bookAdapter;
    /**
     * Holds the same object as the carousel's list, so setting isMFavorite on it after a favourite
     * change is still seen when the carousel returns to that book. Null until a non-empty book
     * list arrives.
     */
    PictureBookModel currentPictureBookModel;
    /**
     * Cast from mActivity as the last step of onActivityCreated; share and castle clicks call
     * through it, so the host must be a MainActivity.
     */
    MainActivity mainActivity;

    /**
     * Replaced on every load that has books and registered on that load's new layout manager.
     */
    CarouselLayoutManager.OnCenterItemSelectionListener onCenterItemSelectionListener;//中间项选中的监听
    /**
     * One instance for the fragment's life, so setBooksData can remove it before adding it and
     * keep exactly one copy on book_rv across refreshes.
     */
    private final CenterScrollListener centerScrollListener = new CenterScrollListener();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_homenotonline);
    }

    /**
     * Listeners are wired before the first request starts, so pull-to-refresh and clicks work as
     * soon as the view shows. mainActivity is set after both calls, so only code that runs later,
     * such as click handling, can use it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        mainActivity = (MainActivity) mActivity;
    }

    /**
     * Requests the home page with the current member's key and serves both the first load and
     * every pull-to-refresh. The book section's final layout, and when the loading indicator
     * disappears, both depend on showBook at the moment each callback runs.
     */
    private void initData() {
        new MemberModel().home_page(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在加载");
                // With showBook false, the book section shows book_first_rl while loading;
                // MyHandler switches it to book_rl after the data has been set.
                if (!showBook) {
                    book_bn_iv.setImageResource(R.drawable.home_angle_bottom_up);
                    book_first_rl.setVisibility(View.VISIBLE);
                    book_rl.setVisibility(View.GONE);
                }
            }

            @Override
            public void successful(Object o) {
                // The result must carry banner, emoticon and book data, because the three setters
                // read its fields without null checks. They run in this order, so the banner is
                // set before any emoticon image is requested.
                homeModel = (HomeModel) o;
                setBannerData();
                setEmjosData();
                setBooksData();
                // With showBook false, the loading indicator stays up until MyHandler runs 100 ms
                // later and switches to the carousel; otherwise it is hidden here.
                if (!showBook) {
                    mHander.sendEmptyMessageDelayed(0, 100);
                } else {
                    hideLoading();
                }
                // Ends the pull-to-refresh indicator; this also runs after the first load, which
                // no pull started.
                scrollView.onRefreshComplete();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Handles the layout the same way as success so the section does not stay on
                // book_first_rl. homeModel and all shown data keep their previous values, and the
                // server's message appears as a toast.
                if (!showBook) {
                    mHander.sendEmptyMessageDelayed(0, 100);
                } else {
                    hideLoading();
                }
                scrollView.onRefreshComplete();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 设置表情包的数据
     */
    private void setEmjosData() {
        //首页最大的一个表情包
        Glide.with(getActivity()).load(homeModel.emoticon_big.emoticon_covers).into(expression_top_iv);

        //处理第一个
        String url1 = homeModel.emoticon_small_1.expression_images;
        // Only URLs ending exactly in lowercase .gif go through Fresco, which plays the animation
        // and decodes at 105 dp square. Anything else, including an empty URL or one ending in
        // .GIF, goes to Glide. Passing the view's old controller lets Fresco reuse it on each
        // refresh instead of starting from nothing.
        if (!TextUtils.isEmpty(url1) && url1.endsWith(".gif")) {
            // 1. 创建ImageRequest
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url1))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))) // resize
                    .build(); // build a request
            // 2. 创建DraweeController
            PipelineDraweeController draweeController =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(expression_bottom__one_iv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true) // 自动播放gif动画
                            .build();
            // 3. 为SimpleDraweeView设置DraweeController
            expression_bottom__one_iv.setController(draweeController);
        } else {
            // This Glide request is scoped to the fragment, whereas the large cover above is
            // scoped to the activity.
            Glide.with(this).load(url1).into(expression_bottom__one_iv);
        }

        //处理第二个
        String url2 = homeModel.emoticon_small_2.expression_images;
        // Same rule as the first slot, applied to expression_bottom__two_iv.
        if (!TextUtils.isEmpty(url2) && url2.endsWith(".gif")) {
            // 1. 创建ImageRequest
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url2))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))) // resize
                    .build(); // build a request
            // 2. 创建DraweeController
            PipelineDraweeController draweeController =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(expression_bottom__two_iv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true) // 自动播放gif动画
                            .build();
            // 3. 为SimpleDraweeView设置DraweeController
            expression_bottom__two_iv.setController(draweeController);
        } else {
            Glide.with(this).load(url2).into(expression_bottom__two_iv);
        }

        //处理第三个
        String url3 = homeModel.emoticon_small_3.expression_images;
        // Same rule for the third slot; each slot keeps its own controller.
        if (!TextUtils.isEmpty(url3) && url3.endsWith(".gif")) {// 1. 创建ImageRequest
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url3))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))) // resize
                    .build(); // build a request
            // 2. 创建DraweeController
            PipelineDraweeController draweeController =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(expression_bottom__three_iv.getController())
                            .setControllerListener(new BaseControllerListener<ImageInfo>())
                            .setAutoPlayAnimations(true) // 自动播放gif动画
                            .build();
            // 3. 为SimpleDraweeView设置DraweeController
            expression_bottom__three_iv.setController(draweeController);
        } else {
            Glide.with(this).load(url3).into(expression_bottom__three_iv);
        }
    }

    /**
     * 设置绘本的数据
     */
    private void setBooksData() {
        // Expects picture_book with a list. An empty list leaves the book section as it was.
        // Otherwise the first entry becomes the current book before the carousel reports any
        // centre change.
        PictureBookModel bookModel = homeModel.picture_book;
        // list must be non-null, since picture_book and its list are read without a check.
        final ArrayList<PictureBookModel> list = bookModel.list;
        if (list.isEmpty()) {
            return;
        }

        // Seeds the current book so favourite and share work before any swipe. The first view's
        // cover, title and text are set only here, while the carousel listener updates only the
        // second view's title, text and icon.
        currentPictureBookModel = list.get(0);
        int isMFavorite = currentPictureBookModel.isMFavorite;

        // Any value other than 1, such as 0, shows the normal icon.
        if (isMFavorite == 1) {
            book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
        } else {
            book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
        }
        book_first_content_tv.setText(currentPictureBookModel.pb_desc);
        book_first_title_tv.setText(currentPictureBookModel.pb_name);
        book_title_tv.setText(currentPictureBookModel.pb_name);
        book_content_tv.setText(currentPictureBookModel.pb_desc);
        Glide.with(mActivity).load(currentPictureBookModel.pb_covers).transform(new GlideRoundTransform(mActivity, 12)).into(book_first_iv);
        // adapterPosition indexes the same list that is handed to the adapter below, so each
        // centred item maps to its model. A later load builds a new listener over its own list.
        onCenterItemSelectionListener = new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
                currentPictureBookModel = list.get(adapterPosition);
                int mFavorite = currentPictureBookModel.isMFavorite;
                if (mFavorite == 1) {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
                } else {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
                }
                book_title_tv.setText(currentPictureBookModel.pb_name);
                book_content_tv.setText(currentPictureBookModel.pb_desc);
            }
        };
        final MyCarouselLayoutManager layoutManager = new MyCarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        layoutManager.setSpeedRatio(0.6);
        layoutManager.setPostLayoutListener(new CarouselLayoutManager.PostLayoutListener() {
            @Override
            public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
                // Shrinks items as they move away from centre. For diff 0, atan(1) is π/4, so v is
                // 0.5 and scale is the fourth root of 1, which is 1. For diff 1, atan(2)≈1.107
                // gives v≈0.295 and scale≈0.877. As the diff grows, both v and scale approach 0.
                double v = 2 * -StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) / Math.PI + 1;
                final float newPivotY;
                final float newPivotX;
                final float scale = (float) Math.sqrt(Math.sqrt(2 * v));

                if (CarouselLayoutManager.VERTICAL == orientation) {
                    newPivotX = 0;
                    newPivotY = child.getMeasuredHeight() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
                } else {
                    newPivotY = 0;
                    // The offset grows with how much the item shrank and takes the sign of the
                    // diff. For example, a 300 px wide item at scale 0.877 gets about
                    // 300×0.123/2≈18 px, positive for a positive diff and negative for a negative
                    // one.
                    newPivotX = child.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
                }
                return new ItemTransformation(scale, scale, newPivotX, newPivotY);
            }
        });
        // Each load installs a fresh layout manager and adapter that replace the previous ones, so
        // the carousel position from before a refresh is not kept.
        book_rv.setLayoutManager(layoutManager);
        bookAdapter = new BookAdapter(getContext(), null);
        bookAdapter.setmData(list);
        book_rv.setAdapter(bookAdapter);
        book_rv.setHasFixedSize(true);
        // Removing first keeps a single copy of the shared scroll listener on book_rv when this
        // code runs again on refresh.
        book_rv.removeOnScrollListener(centerScrollListener);
        book_rv.addOnScrollListener(centerScrollListener);
        layoutManager.addOnItemSelectionListener(onCenterItemSelectionListener);
    }

    /**
     * 设置banner的数据
     */
    private void setBannerData() {
        // Passed straight to the banner, and every load calls setPages again with the new list.
        // The factory returns a new LocalImageHolderView on each call.
        ArrayList<AdvModel> advSpring = homeModel.adv_spring;
        viewpage_vp.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, advSpring)
                .setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs the
     * fragment; messages sent by the load callbacks are handled there.
     */
    private MyHandler mHander = new MyHandler();

    private void initView() {
        gift_bn_iv.setOnClickListener(this);
        initEmojis();
        initBooks();
        initCastle();
        // Each pull reruns the whole initData request, including showLoading and the book layout
        // switch.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
        to_top_iv.setOnClickListener(this);
        // Checks the scroll offset on every touch event. Returning false leaves the event to the
        // scroll view, so scrolling itself is unaffected.
        scrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int scrollY = scrollView.getRefreshableView().getScrollY();
                // Offsets 0 to 399 hide the back-to-top button and 400 or more show it: at 399 it
                // is invisible, at 400 visible. A negative offset fails the lower bound and also
                // shows it.
                if (400 > scrollY && scrollY >= 0) {
                    to_top_iv.setVisibility(View.INVISIBLE);
                } else {
                    to_top_iv.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        book_collection_iv.setOnClickListener(this);
        book_share_iv.setOnClickListener(this);
        // 750 and 400 give the banner a 15:8 shape at full screen width.
        initSize(viewpage_vp, 750, 400, -1);
    }

    /**
     * 规定 View 的大小
     *
     * @param v
     * @param wRatio 宽的比例
     * @param hRatio 高的比例
     */
    private void initSize(final View v, final int wRatio, final int hRatio, final int specifyWidth) {

        v.post(new Runnable() {

            @Override
            public void run() {
                int tempWidth;
                int screenWidth;

                screenWidth = ScreenUtil.getScreenWidth();
                tempWidth = specifyWidth;
                if (tempWidth == -1) {
                    tempWidth = screenWidth;
                }
                ViewGroup.LayoutParams para = v.getLayoutParams();
                para.width = tempWidth;
                para.height = (int) (screenWidth / ((float) wRatio / hRatio));
                v.setLayoutParams(para);
            }
        });
    }

    //书本状态的的初始化
    private void initBooks() {
        // Both views route to onClick: the cover opens the book's introduction and the header
        // toggles the section.
        book_first_iv.setOnClickListener(this);
        book_bn_rl.setOnClickListener(this);
    }

    //表情包的初始化
    private void initEmojis() {
        expression_top_iv.setOnClickListener(this);
        expression_bottom__one_iv.setOnClickListener(this);
        expression_bottom__two_iv.setOnClickListener(this);
        expression_bottom__three_iv.setOnClickListener(this);
        expression_bn_rl.setOnClickListener(this);

    }

    //城堡初始化
    private void initCastle() {
        // onClick maps the first and second icon of each kind to the same castle code.
        castle_bn_rl.setOnClickListener(this);
        castle_monster_first_iv.setOnClickListener(this);
        castle_weapon_first_iv.setOnClickListener(this);
        castle_equipment_first_iv.setOnClickListener(this);
        castle_horse_first_iv.setOnClickListener(this);
        castle_card_first_iv.setOnClickListener(this);
        castle_monster_iv.setOnClickListener(this);
        castle_weapon_iv.setOnClickListener(this);
        castle_equiment_iv.setOnClickListener(this);
        castle_horse_iv.setOnClickListener(this);
        castle_card_iv.setOnClickListener(this);
        castleIv.setOnClickListener(this);
    }

    /**
     * 收藏
     */
    private void collection() {
        MemberModel memberModel = DatasStore.getCurMember();
        if (memberModel.istourist == 0 || 2 == memberModel.istourist) {    //请先绑定手机号码
            new CustomDialog(mActivity).setMessage("您还未绑定手机号").setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    BindingAccountActivity.jumpActivity(mActivity);
                    dialogInterface.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            // Arguments here are key, type, id, while the removal call below takes key, id, type,
            // so the two calls are not interchangeable.
            new MemberModel().member_collection_add(memberModel.key, "book", currentPictureBookModel.pb_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object o) {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
                    currentPictureBookModel.isMFavorite = 1;
                    ToastUtil.showToast("收藏成功");
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }

    }


    /**
     * Removes the current book from favourites without the phone-binding check; pb_id becomes a
     * string by concatenation. On success the icon and the model's flag go back to the normal
     * state.
     */
    private void collectionCancel() {
        new MemberModel().member_collection_del(DatasStore.getCurMember().key, currentPictureBookModel.pb_id + "", "book", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                hideLoading();
            }

            @Override
            public void successful(Object o) {
                book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
                currentPictureBookModel.isMFavorite = 0;
                hideLoading();
                ToastUtil.showToast("取消收藏");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Ignores msg.what, so any message performs the switch. It leaves showBook untouched, which
     * matches the false state in which the loads send the message.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            book_bn_iv.setImageResource(R.drawable.home_angle_bottom);
            book_first_rl.setVisibility(View.GONE);
            book_rl.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    /**
     * 底部弹出
     *
     * @param view
     */
    private void showBottom(View view) {
        // Plays tanslate_top_to_down on the view each time the emoticon row is shown; hiding the
        // row has no animation.
        Animation bottom = AnimationUtils.loadAnimation(mActivity, R.anim.tanslate_top_to_down);
        view.startAnimation(bottom);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id that has no case here does nothing.
        switch (v.getId()) {
            case R.id.to_top_iv:
                // Posted to the scroll view's queue, so the jump runs after pending work. The
                // button is hidden as soon as the runnable runs, because the touch listener
                // updates it only on the next touch.
                scrollView.getRefreshableView().post(new Runnable() {

                    @Override
                    public void run() {
                        to_top_iv.setVisibility(View.INVISIBLE);
                        scrollView.getRefreshableView().fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                break;
            case R.id.expression_bn_rl:
                if (showExpression) {
                    expression_bn_iv.setImageResource(R.drawable.home_angle_bottom);
                    expression_bottom_ll.setVisibility(View.GONE);
                } else {
                    expression_bn_iv.setImageResource(R.drawable.home_angle_bottom_up);
                    expression_bottom_ll.setVisibility(View.VISIBLE);
                    showBottom(expression_bottom_ll);
                }
                showExpression = !showExpression;
                break;
            case R.id.expression_top_iv:
                // Guards against taps before the first successful load, or when the server leaves
                // this emoticon out.
                if (homeModel != null && homeModel.emoticon_big != null) {
                    NewEmojisDetailActivity.jumpActivity(mActivity, homeModel.emoticon_big.emoticon_id);
                }
                break;
            case R.id.expression_bottom__one_iv:
                if (homeModel != null && homeModel.emoticon_small_1 != null) {
                    NewEmojisDetailActivity.jumpActivity(mActivity, homeModel.emoticon_small_1.emoticon_id);
                }
                break;
            case R.id.expression_bottom__two_iv:
                if (homeModel != null && homeModel.emoticon_small_2 != null) {
                    NewEmojisDetailActivity.jumpActivity(mActivity, homeModel.emoticon_small_2.emoticon_id);
                }
                break;
            case R.id.expression_bottom__three_iv:
                if (homeModel != null && homeModel.emoticon_small_3 != null) {
                    NewEmojisDetailActivity.jumpActivity(mActivity, homeModel.emoticon_small_3.emoticon_id);
                }
                break;
            // Mirrors the switch made at load time: with showBook true a click selects the
            // carousel view book_rl, otherwise the first view, and the flag flips afterwards.
            case R.id.book_bn_rl:
                if (showBook) {
                    book_bn_iv.setImageResource(R.drawable.home_angle_bottom);
                    book_first_rl.setVisibility(View.GONE);
                    book_rl.setVisibility(View.VISIBLE);
                } else {
                    book_bn_iv.setImageResource(R.drawable.home_angle_bottom_up);
                    book_first_rl.setVisibility(View.VISIBLE);
                    book_rl.setVisibility(View.GONE);
                }
                showBook = !showBook;
                break;
            case R.id.book_first_iv:
                if (currentPictureBookModel != null) {
                    PicuterBookIntroduce.jumpActivity(mActivity, currentPictureBookModel.pb_id);
                }
                break;
            case R.id.book_collection_iv:
                if (currentPictureBookModel == null) {
                    break;
                }
                // The current book's isMFavorite picks the action: 1 removes the favourite, and
                // any other value adds it.
                if (currentPictureBookModel.isMFavorite == 1) {
                    collectionCancel();
                } else {
                    collection();
                }
                break;
            case R.id.book_share_iv:
                UmengShareUtils shareUtils = new UmengShareUtils(mainActivity);
                shareUtils.share(currentPictureBookModel);
                break;
            case R.id.castleIv:
                // castleIv opens the castle with code 1, the same code as the monster icons.
                mainActivity.junmpCastleFrament(1);
                break;

            // Codes by kind: monster 1, weapon 2, equipment 3, horse 4, card 5; both icons of each
            // kind share one code.
            case R.id.castle_monster_first_iv:   //妖灵召唤
            case R.id.castle_monster_iv:
                mainActivity.junmpCastleFrament(1);
                break;

            case R.id.castle_equipment_first_iv:    //装备召唤
            case R.id.castle_equiment_iv:
                mainActivity.junmpCastleFrament(3);
                break;
            case R.id.castle_weapon_first_iv:    //武器召唤
            case R.id.castle_weapon_iv:
                mainActivity.junmpCastleFrament(2);
                break;
            case R.id.castle_horse_first_iv:    //坐骑召唤
            case R.id.castle_horse_iv:
                mainActivity.junmpCastleFrament(4);
                break;
            case R.id.castle_card_first_iv:
            case R.id.castle_card_iv:
                mainActivity.junmpCastleFrament(5);
                break;

            case R.id.gift_bn_iv:    //礼物商城
                GiftShopActivity.jumpActivity(getContext());
                break;
        }
    }
}
