/*
 * Builds a home screen from one pull-to-refresh list. The list header holds a rotating banner, a
 * collapsible emoticon panel, a picture-book section that switches between a single cover and a
 * carousel, and a castle panel of images. Rows below the header show hot goods, three per row.
 * onCreateView binds views, wires the header and its listeners, then requests home_page; on
 * success the HomeModel is stored and each set*Data method fills one section from it, and a
 * pull-down sends the same request again. Every header click goes through one onClick(View)
 * switch, which opens a detail screen, toggles a panel, or adds or removes the current book from
 * the collection.
 */
package com.torrato.aomeijia.ui.home;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ScreenUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.AdvModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.HomeModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.emojis.NewEmojisDetailActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.home.adapter.BookAdapter;
import com.torrato.aomeijia.ui.home.adapter.LocalImageHolderView;
import com.torrato.aomeijia.ui.home.adapter.StoreAdapter;
import com.torrato.aomeijia.ui.home.view.MyCarouselLayoutManager;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.pictureBook.PicuterBookIntroduce;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that every header view can register `this` and share the
 * single switch in onClick(View).
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set by the ViewBinder and nulled by ButterKnife.unbind in onDestroyView; the request
     * callbacks test it for null to detect a destroyed view.
     */
    @Bind(R.id.store_lv)
    PullToRefreshListView storeLv;
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    /**
     * Inflated without a parent in initHeaderView and added as the ListView header; every find*
     * field below is looked up inside it.
     */
    private View headerView;
    private ConvenientBanner viewpage_vp;
    private ImageView gift_bn_iv;
    private SimpleDraweeView expression_bottom__one_iv;
    private SimpleDraweeView expression_bottom__two_iv;
    private SimpleDraweeView expression_bottom__three_iv;
    private ImageView expression_top_iv;
    private ImageView expression_bn_iv;
    private LinearLayout expression_bottom_ll;
    private RelativeLayout expression_bn_rl;
    /**
     * Inner ListView of storeLv, used to attach the header and footer, to track scrolling and to
     * jump back to row 0.
     */
    private ListView refreshableView;
    private StoreAdapter storeAdapter;
    private RelativeLayout book_bn_rl;
    private ImageView book_bn_iv;
    private RelativeLayout book_first_rl;
    private ImageView book_first_iv;
    private TextView book_first_title_tv;
    private TextView book_first_content_tv;
    private RelativeLayout book_rl;
    private TextView book_title_tv;
    private TextView book_content_tv;
    private RecyclerView book_rv;
    private ImageView book_share_iv;
    private ImageView book_collection_iv;
    private RelativeLayout castle_bn_rl;
    private ImageView castle_bn_iv;
    private RelativeLayout castle_first_rl;
    private ImageView castle_monster_first_iv;
    private ImageView castle_weapon_first_iv;
    private ImageView castle_equipment_first_iv;
    private ImageView castle_horse_first_iv;
    private ImageView castle_card_first_iv;
    private RelativeLayout castle_rl;
    private ImageView castle_monster_iv;
    private ImageView castle_weapon_iv;
    private ImageView castle_equiment_iv;
    private ImageView castle_horse_iv;
    private ImageView castle_card_iv;
    private RelativeLayout castle_back_rl;
    private ImageView castle_back_iv;
    /**
     * Stays null until the first successful home_page response, which is why the emoticon click
     * cases check it before use.
     */
    private HomeModel homeModel;
    /**
     * True while the three small emoticons are shown; expression_bn_rl clicks flip it.
     */
    private boolean showExpression = false;
    /**
     * Once the first request starts, true means the single-cover book layout is visible and false
     * means the carousel is visible; each book_bn_rl click flips it.
     */
    private boolean showBook = false;
    private boolean showCastle = false;
    private BookAdapter bookAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which reads storeLv. initData comes after
        // initView because its callbacks write into the header views.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        initView();
        initData();
        mainActivity = (MainActivity) mActivity;
        return inflate;

    }

    private MainActivity mainActivity;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the banner's automatic page turn every 3000 ms while the fragment is in the
        // foreground; onStop halts it.
        viewpage_vp.startTurning(3000);
    }

    @Override
    public void onStop() {
        viewpage_vp.stopTurning();
        super.onStop();
    }

    /**
     * Sends the home_page request with the current member's key. It is called once on view
     * creation and again on every pull-down.
     */
    private void initData() {
        MemberModel memberModel = new MemberModel();
        String key = DatasStore.getCurMember().key;
        memberModel.home_page(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Before the first request this forces the single-cover book layout and sets
                // showBook to true. Later calls skip it, so a refresh keeps whichever book layout
                // the user chose.
                if (!showBook) {
                    book_bn_iv.setImageResource(R.drawable.home_angle_bottom_up);
                    book_first_rl.setVisibility(View.VISIBLE);
                    book_rl.setVisibility(View.GONE);
                    showBook = !showBook;
                }
            }

            @Override
            public void successful(Object responseObj) {
                // The response can arrive after onDestroyView has unbound the views; returning
                // here avoids writing into a destroyed layout.
                if (storeLv == null) {
                    return;
                }
                // Ends the pull-down spinner whether or not the data is used.
                storeLv.onRefreshComplete();
                homeModel = (HomeModel) responseObj;
                // Every set* method reads the freshly stored homeModel, so this assignment must
                // come first.
                setBannerData();
                setEmjosData();
                setBooksData();
                setCastleData();
                setGoodsData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (storeLv == null) {
                    return;
                }
                storeLv.onRefreshComplete();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void setGoodsData() {
        // Groups the hot goods list into three-item rows before giving it to the list adapter.
        ArrayList<GoodsModel> goods_list_to_firstpage_hot = homeModel.goods_list_to_firstpage_hot;
        List<ItemType> itemTypes = initItemType(goods_list_to_firstpage_hot);
        storeAdapter.setmDate(itemTypes);
    }

    private void setBannerData() {
        ArrayList<AdvModel> adv_spring = homeModel.adv_spring;
        // Each AdvModel becomes one page built by LocalImageHolderView. The two drawables are the
        // indicator's unselected and selected dots, centred horizontally.
        viewpage_vp.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, adv_spring)
                .setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    private void setCastleData() {
        // The *_big images fill the collapsed first castle layout; the others fill the full castle
        // layout and its background.
        Glide.with(mActivity).load(homeModel.index_equipment_img_big).into(castle_equipment_first_iv);
        Glide.with(mActivity).load(homeModel.index_card_img_big).into(castle_card_first_iv);
        Glide.with(mActivity).load(homeModel.index_monster_img_big).into(castle_monster_first_iv);
        Glide.with(mActivity).load(homeModel.index_weapons_img_big).into(castle_weapon_first_iv);
        Glide.with(mActivity).load(homeModel.index_mount_img_big).into(castle_horse_first_iv);

        Glide.with(mActivity).load(homeModel.index_monster_img).into(castle_monster_iv);
        Glide.with(mActivity).load(homeModel.index_mount_img).into(castle_horse_iv);
        Glide.with(mActivity).load(homeModel.index_weapons_img).into(castle_weapon_iv);
        Glide.with(mActivity).load(homeModel.index_card_img).into(castle_card_iv);
        Glide.with(mActivity).load(homeModel.index_equipment_img).into(castle_equiment_iv);
        Glide.with(mActivity).load(homeModel.index_castle_bg_img).into(castle_back_iv);
    }

    /**
     * Kept as fields so that the next refresh can remove the scroll listener attached by the
     * previous one.
     */
    private com.azoft.carousellayoutmanager.CarouselLayoutManager.OnCenterItemSelectionListener onCenterItemSelectionListener;
    private CenterScrollListener centerScrollListener;

    private void setBooksData() {
        PictureBookModel picture_book = homeModel.picture_book;
        // Final so the selection listener below can index into it when the centred item changes.
        final ArrayList<PictureBookModel> list = picture_book.list;
        // An empty picture_book.list leaves the book section as it was. get(0) throws on an empty list.
        if (list.isEmpty()) {
            return;
        }
        // The first book is current until the carousel reports another centred item. collection,
        // share and the cover click all act on this model.
        currentPictureBookModel = list.get(0);

        int isMFavorite = currentPictureBookModel.isMFavorite;
        // isMFavorite 1 shows the collected icon; any other value shows the normal icon.
        if (isMFavorite == 1) {
            book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
        } else {
            book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
        }

        book_first_content_tv.setText(currentPictureBookModel.pb_desc);
        book_first_title_tv.setText(currentPictureBookModel.pb_name);
        book_title_tv.setText(currentPictureBookModel.pb_name);
        book_content_tv.setText(currentPictureBookModel.pb_desc);
        // The cover in the single-cover layout is drawn with corners rounded by radius 12 through
        // GlideRoundTransform.
        Glide.with(mActivity).load(currentPictureBookModel.pb_covers)
                .transform(new GlideRoundTransform(mActivity, 12))
                .into(book_first_iv);
        // Whenever the carousel centres a new item, this listener makes that book current and
        // refreshes the collection icon, title and description of the carousel layout. The cover
        // view of the single-cover layout is left unchanged.
        onCenterItemSelectionListener = new com.azoft.carousellayoutmanager.CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(int adapterPosition) {
                currentPictureBookModel = list.get(adapterPosition);
                if (currentPictureBookModel.isMFavorite == 1) {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
                } else {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
                }
                book_title_tv.setText(currentPictureBookModel.pb_name);
                book_content_tv.setText(currentPictureBookModel.pb_desc);
            }
        };
        // A new layout manager is built on every refresh, so the selection listener added at the
        // end of this method is tied to this manager only.
        MyCarouselLayoutManager layoutManager = new MyCarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        layoutManager.setSpeedRatio(0.3);
        layoutManager.setPostLayoutListener(new CarouselLayoutManager.PostLayoutListener() {
            @Override
            public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
                // Scale falls from 1 at the centre towards 0 far from it. For a distance of 0,
                // atan(1) is π/4, giving -2·(π/4)/π + 1 = 0.5, doubled to 1, so scale is 1. For a
                // distance of 1, atan(2) ≈ 1.107 gives 0.295, doubled to 0.590, and two square
                // roots give about 0.877.
                final float scale = (float) Math.sqrt(Math.sqrt(2 * (-2 * StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1) / Math.PI + 1)));

                final float translateY;
                final float translateX;
                if (CarouselLayoutManager.VERTICAL == orientation) {
                    translateX = 0f;
                    final float translateYGeneral = child.getMeasuredHeight() * (1 - scale) / 2f;
                    translateY = Math.signum(itemPositionToCenterDiff) * translateYGeneral;
                } else {
                    // Moves the shrunken child towards the side its position lies on by half the
                    // width it lost, so items close up. A 200 px wide child at scale 0.877 moves
                    // about 12.3 px.
                    final float translateXGeneral = child.getMeasuredWidth() * (1 - scale) / 2f;
                    translateX = Math.signum(itemPositionToCenterDiff) * translateXGeneral;
                    translateY = 0f;
                }
                return new ItemTransformation(scale, scale, translateX, translateY);
            }
        });
        book_rv.setLayoutManager(layoutManager);
        // The adapter is rebuilt with each refreshed book list; its data is supplied through
        // setmData rather than the constructor.
        bookAdapter = new BookAdapter(getContext(), null);
        bookAdapter.setmData(list);
        book_rv.setAdapter(bookAdapter);
        book_rv.setHasFixedSize(true);
        // Drops the listener added on the previous refresh before adding a new one, so repeated
        // refreshes leave only one CenterScrollListener on the RecyclerView.
        book_rv.removeOnScrollListener(centerScrollListener);
        centerScrollListener = new CenterScrollListener();
        book_rv.addOnScrollListener(centerScrollListener);
        layoutManager.addOnItemSelectionListener(onCenterItemSelectionListener);
    }

    private void setEmjosData() {
        // The large emoticon cover always loads through Glide. Each small image chooses its loader
        // by its URL below.
        Glide.with(getActivity())
                .load(homeModel.emoticon_big.emoticon_covers)
                .into(expression_top_iv);
        String expression_images_1 = homeModel.emoticon_small_1.expression_images;
        // Only a non-empty URL ending in lowercase ".gif" goes to Fresco, so "a.gif" animates
        // while "a.GIF" or an empty string falls through to Glide.
        if (!TextUtils.isEmpty(expression_images_1) && expression_images_1.endsWith(".gif")) {
            // Decodes the GIF at 105 dp square, which matches the small slot, instead of at full
            // size.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(expression_images_1))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))).build();
            // Passing the current controller lets Fresco reuse it on refresh, and auto-play starts
            // the animation once loaded.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(expression_bottom__one_iv.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>())
                    .setAutoPlayAnimations(true)
                    .build();
            expression_bottom__one_iv.setController(controller);
        } else {
            // SimpleDraweeView is an ImageView, so Glide can load static images into the same
            // view.
            Glide.with(this).load(expression_images_1).into(expression_bottom__one_iv);
        }
        String expression_images_2 = homeModel.emoticon_small_2.expression_images;
        if (!TextUtils.isEmpty(expression_images_2) && expression_images_2.endsWith(".gif")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(expression_images_2))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(expression_bottom__two_iv.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>())
                    .setAutoPlayAnimations(true)
                    .build();
            expression_bottom__two_iv.setController(controller);
        } else {
            Glide.with(this).load(expression_images_2).into(expression_bottom__two_iv);
        }
        String expression_images_3 = homeModel.emoticon_small_3.expression_images;
        if (!TextUtils.isEmpty(expression_images_3) && expression_images_3.endsWith(".gif")) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(expression_images_3))

                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105))).build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(expression_bottom__three_iv.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>())
                    .setAutoPlayAnimations(true)
                    .build();
            expression_bottom__three_iv.setController(controller);
        } else {
            Glide.with(this).load(expression_images_3).into(expression_bottom__three_iv);
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Nulls storeLv and toTopIv through the ViewBinder, which the request callbacks check.
        ButterKnife.unbind(this);
    }

    private void initView() {
        initHeaderView();
        // The header must be inflated and wired first because it is added as the first list header
        // here.
        refreshableView = storeLv.getRefreshableView();
        refreshableView.addHeaderView(headerView);
        // Inflated with a null parent, then attached below the goods rows as a list footer.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.footview_emojis_bottom, null);
        refreshableView.addFooterView(bottomView);

        storeAdapter = new StoreAdapter(getContext());
        storeLv.setAdapter(storeAdapter);
        // Only pull-down reloads; pull-up does nothing.
        storeLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        book_collection_iv.setOnClickListener(this);
        book_share_iv.setOnClickListener(this);
        // Sizes the banner to a 750:400 aspect ratio at full screen width.
        initSize(viewpage_vp, 750, 400, -1);
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Reads the banner's position in the window on every scroll and shows the to-top
                // button once the banner's top has moved more than 100 px above the window's top
                // edge; otherwise it hides the button.
                int[] loc = new int[2];
                viewpage_vp.getLocationInWindow(loc);
                if (loc[1] < -100) {
                    toTopIv.setVisibility(View.VISIBLE);
                } else {
                    toTopIv.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initSize(final View view, final int width, final int height, final int specifyWidth) {

        // Runs on a later main-thread pass, so the layout params read below belong to the view's
        // place in the header.
        view.post(new Runnable() {
            @Override
            public void run() {
                int specifyWidthCopy = specifyWidth;
                int screenWidth = ScreenUtil.getScreenWidth();
                // A specifyWidth of -1 means full screen width.
                if (specifyWidthCopy == -1) {
                    specifyWidthCopy = screenWidth;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = specifyWidthCopy;
                // Height is the screen width divided by width/height. With 750 and 400 the ratio
                // is 1.875, so a 1080 px screen gives a height of 576 px.
                float widthHeightScale = (float) width / (float) height;
                layoutParams.height = (int) (screenWidth / widthHeightScale);
                view.setLayoutParams(layoutParams);
            }
        });
    }

    private void initHeaderView() {
        // All section init methods below search this header view, so it must be inflated before
        // them.
        headerView = View.inflate(mActivity, R.layout.item_home_header, null);

        viewpage_vp = (ConvenientBanner) headerView.findViewById(R.id.viewpage_vp);
        gift_bn_iv = (ImageView) headerView.findViewById(R.id.gift_bn_iv);
        gift_bn_iv.setOnClickListener(this);
        initBanner();
        initEmojis();
        initBooks();
        initCastle();
    }

    private void initBanner() {
    }

    private void initCastle() {
        castle_first_rl = (RelativeLayout) headerView.findViewById(R.id.castle_first_rl);
        castle_rl = (RelativeLayout) headerView.findViewById(R.id.castle_rl);
        castle_bn_iv = (ImageView) headerView.findViewById(R.id.castle_bn_iv);
        castle_bn_rl = (RelativeLayout) headerView.findViewById(R.id.castle_bn_rl);
        castle_card_first_iv = (ImageView) headerView.findViewById(R.id.castle_card_first_iv);
        castle_card_iv = (ImageView) headerView.findViewById(R.id.castle_card_iv);
        castle_equiment_iv = (ImageView) headerView.findViewById(R.id.castle_equiment_iv);
        castle_equipment_first_iv = (ImageView) headerView.findViewById(R.id.castle_equipment_first_iv);
        castle_horse_first_iv = (ImageView) headerView.findViewById(R.id.castle_horse_first_iv);
        castle_horse_iv = (ImageView) headerView.findViewById(R.id.castle_horse_iv);
        castle_weapon_first_iv = (ImageView) headerView.findViewById(R.id.castle_weapon_first_iv);
        castle_weapon_iv = (ImageView) headerView.findViewById(R.id.castle_weapon_iv);
        castle_monster_first_iv = (ImageView) headerView.findViewById(R.id.castle_monster_first_iv);
        castle_monster_iv = (ImageView) headerView.findViewById(R.id.castle_monster_iv);
        castle_back_rl = (RelativeLayout) headerView.findViewById(R.id.castle_back_rl);
        castle_back_iv = (ImageView) headerView.findViewById(R.id.castle_back_iv);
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
    }

    private void initBooks() {
        book_bn_iv = (ImageView) headerView.findViewById(R.id.book_bn_iv);
        book_bn_rl = (RelativeLayout) headerView.findViewById(R.id.book_bn_rl);
        book_first_content_tv = (TextView) headerView.findViewById(R.id.book_first_content_tv);
        book_first_iv = (ImageView) headerView.findViewById(R.id.book_first_iv);
        book_first_title_tv = (TextView) headerView.findViewById(R.id.book_first_title_tv);
        book_first_rl = (RelativeLayout) headerView.findViewById(R.id.book_first_rl);
        book_rl = (RelativeLayout) headerView.findViewById(R.id.book_rl);
        book_title_tv = (TextView) headerView.findViewById(R.id.book_title_tv);
        book_rv = (RecyclerView) headerView.findViewById(R.id.book_rv);
        book_content_tv = (TextView) headerView.findViewById(R.id.book_content_tv);
        book_share_iv = (ImageView) headerView.findViewById(R.id.book_share_iv);
        book_collection_iv = (ImageView) headerView.findViewById(R.id.book_collection_iv);
        book_first_iv.setOnClickListener(this);
        book_bn_rl.setOnClickListener(this);
    }

    private void initEmojis() {
        expression_bn_iv = (ImageView) headerView.findViewById(R.id.expression_bn_iv);
        expression_bn_rl = (RelativeLayout) headerView.findViewById(R.id.expression_bn_rl);
        expression_bottom_ll = (LinearLayout) headerView.findViewById(R.id.expression_bottom_ll);
        expression_top_iv = (ImageView) headerView.findViewById(R.id.expression_top_iv);
        expression_bottom__one_iv = (SimpleDraweeView) headerView.findViewById(R.id.expression_bottom__one_iv);
        expression_bottom__three_iv = (SimpleDraweeView) headerView.findViewById(R.id.expression_bottom__three_iv);
        expression_bottom__two_iv = (SimpleDraweeView) headerView.findViewById(R.id.expression_bottom__two_iv);
        expression_top_iv.setOnClickListener(this);
        expression_bottom__one_iv.setOnClickListener(this);
        expression_bottom__two_iv.setOnClickListener(this);
        expression_bottom__three_iv.setOnClickListener(this);
        expression_bn_rl.setOnClickListener(this);
    }

    private PictureBookModel currentPictureBookModel;


    private void collection() {
        final MemberModel curMember = DatasStore.getCurMember();
        // Only members whose istourist is neither 0 nor 2 can add to the collection; for 0 or 2 a
        // dialog offers to open the account-binding screen.
        if (curMember.istourist != 0 && 2 != curMember.istourist) {

            MemberModel memberModel = new MemberModel();
            memberModel.member_collection_add(curMember.key, "book", currentPictureBookModel.pb_id, new BaseModel.BaseModelIB() {

                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object responseObj) {
                    book_collection_iv.setImageResource(R.drawable.pb_enshrine_focus);
                    // Setting 1 here makes the next tap on the collection icon run
                    // collectionCancel instead.
                    currentPictureBookModel.isMFavorite = 1;
                    ToastUtil.showToast("收藏成功");
                }

                @Override
                public void failed(ResultsModel resultsModel) {

                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });

        } else {
            // Both buttons dismiss the dialog; only the positive one opens BindingAccountActivity
            // first.
            new CustomDialog(mActivity)
                    .setMessage("您还未绑定手机号")
                    .setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BindingAccountActivity.jumpActivity(mActivity);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void collectionCancel() {
        MemberModel memberModel = new MemberModel();
        // The delete call takes pb_id as a string, so it is concatenated with an empty string; the
        // add call passes it unchanged.
        memberModel.member_collection_del(DatasStore.getCurMember().key
                , "" + currentPictureBookModel.pb_id
                , "book", new BaseModel.BaseModelIB() {

                    @Override
                    public void StartOp() {
                        // hideLoading runs in all three callbacks, so no loading state is left
                        // behind whichever path ends the request.
                        hideLoading();
                    }

                    @Override
                    public void successful(Object responseObj) {

                        book_collection_iv.setImageResource(R.drawable.pb_enshrine_normal);
                        // Back to 0, so the next tap on the icon calls collection again.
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

    @OnClick(R.id.to_top_iv)
    public void onClick() {
        // Selecting row 0 puts the header, and with it the banner, back at the top of the list.
        refreshableView.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expression_bn_rl:
                // Hides or shows the three small emoticons and swaps the arrow drawable. Only
                // opening plays the drop-down animation.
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
                // These checks prevent taps on the emoticon images before the first response has
                // filled homeModel.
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
                // Chooses add or remove from the flag, which each request's success path flips.
                if (currentPictureBookModel.isMFavorite == 1) {
                    collectionCancel();
                } else {
                    collection();
                }

                break;
            case R.id.book_share_iv:
                new UmengShareUtils(mainActivity).share(currentPictureBookModel);
                break;


            // The large and small image of each castle item lead to the same argument of
            // junmpCastleFrament: monster 1, weapon 2, equipment 3, horse 4, card 5.
            case R.id.castle_monster_first_iv:
            case R.id.castle_monster_iv:
                mainActivity.junmpCastleFrament(1);
                break;

            case R.id.castle_equipment_first_iv:
            case R.id.castle_equiment_iv:
                mainActivity.junmpCastleFrament(3);
                break;
            case R.id.castle_weapon_first_iv:
            case R.id.castle_weapon_iv:
                mainActivity.junmpCastleFrament(2);
                break;
            case R.id.castle_horse_first_iv:
            case R.id.castle_horse_iv:
                mainActivity.junmpCastleFrament(4);
                break;
            case R.id.castle_card_first_iv:
            case R.id.castle_card_iv:
                mainActivity.junmpCastleFrament(5);
                break;
            case R.id.gift_bn_iv:
                GiftShopActivity.jumpActivity(getContext());
                break;
        }
    }

    private void showBottom(View view) {
        // Plays the tanslate_top_to_down animation on a view that has just been made visible.
        Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.tanslate_top_to_down);
        view.startAnimation(animation);
    }

    /**
     * 把数据每三个一组放进一个 ItemType（左、中、右）
     */
    private List<ItemType> initItemType(List data) {
        // Returns an empty list for null or empty input. With 7 items, indices 0, 3 and 6 each
        // start a new row, giving 3 rows, and the last row holds only a left item.
        List<ItemType> itemTypes = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return itemTypes;
        }
        ItemType itemType = null;
        for (int i = 0; i < data.size(); i++) {
            // The remainder chooses the slot: 0 left, 1 mid, 2 right.
            int n = i % 3;
            switch (n) {
                case 0:
                    itemType = new ItemType();
                    itemType.setLeft(data.get(i));
                    itemTypes.add(itemType);
                    break;
                case 1:
                    // Index i%3 == 1 always follows an i%3 == 0 step, so itemType is already set
                    // here.
                    itemType.setMid(data.get(i));
                    break;
                case 2:
                    itemType.setRight(data.get(i));

                    break;
            }
        }
        return itemTypes;
    }


}
