/*
 * Builds a home screen that loads one payload from the network into homeModel and shows it under
 * an auto-scrolling ad banner. Category 0 uses a linear list, and categories 1 to 3 use a
 * two-column grid. A three-button circular menu switches category. selectType reads the chosen
 * type from floatingActionModelList and restyles the header, then addFloating rebuilds the menu
 * entries and calls refreshHomeData, which refills the lists the adapters read and swaps which
 * RecyclerView is visible. Banner and grid taps are routed by numeric type codes to detail
 * screens. Video playback, a rating prompt and EventBus registration follow the fragment lifecycle
 * from onActivityCreated through onDetach.
 */
package com.torrato.aomeijia.ui.recommended;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomeCodeModel;
import com.torrato.aomeijia.model.aimeijianew.HomeModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.model.aimeijianew.RecommendModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.AoManFragment;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.InterlocutionActivity;
import com.torrato.aomeijia.ui.recommended.activity.TodayRecommendActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.HomeAdapter;
import com.torrato.aomeijia.ui.recommended.adapter.HomeOtherAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.DensityUtil;
import com.torrato.aomeijia.ui.recommended.base.util.DiaLogBuider;
import com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration;
import com.torrato.aomeijia.ui.recommended.model.EventFloatModel;
import com.torrato.aomeijia.ui.recommended.model.FloatingActionModel;
import com.torrato.aomeijia.ui.recommended.view.BannerLayout;
import com.torrato.aomeijia.ui.recommended.view.RecyclingUnlimitedPagerAdapter;
import com.torrato.aomeijia.ui.recommended.view.ViewHolder;
import com.torrato.aomeijia.ui.recommended.view.circularFlaoting.FloatingActionMenu;
import com.torrato.aomeijia.ui.recommended.view.circularFlaoting.SubActionButton;
import com.torrato.aomeijia.ui.recommended.view.stickyScroller.StickyScrollView;
import com.torrato.aomeijia.ui.recommended.view.stickyScroller.StickyScrollViewCallbacks;
import com.torrato.aomeijia.ui.recommended.view.stickyScroller.StickyScrollViewGlobalLayoutListener;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseWebViewActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.other_recyclerview)
    RecyclerView other_recyclerview;
    @BindView(R.id.super_swipe)
    SuperSwipeRefreshLayout super_swipe;
    @BindView(R.id.layout_banner)
    BannerLayout layout_banner;
    @BindView(R.id.layout_select_type)
    View layout_select_type;
    @BindView(R.id.layout_bg)
    FrameLayout layout_bg;
    @BindView(R.id.layout_bg1)
    FrameLayout layout_bg1;
    @BindView(R.id.sticky_scroller)
    StickyScrollView sticky_scroller;
    @BindView(R.id.iv_img_type)
    ImageView iv_img_type;
    @BindView(R.id.tv_select_title)
    TextView tv_select_title;
    @BindView(R.id.layout_sticky)
    RelativeLayout layout_sticky;
    @BindView(R.id.v_placeholder)
    View v_placeholder;
    /**
     * Created in initSticky from the sticky header, its placeholder and the scroller.
     */
    StickyScrollViewCallbacks mCallbacks;
    /**
     * Banner adapter over advModelList. refreshData notifies it on every data refresh, whatever
     * the category.
     */
    RecyclingUnlimitedPagerAdapter unlimitedPagerAdapter;
    /**
     * Backing list for the banner. netData clears and refills it in place and never reassigns it,
     * so the list object handed to the banner adapter at setup stays the one that changes.
     */
    List<AdvModel> advModelList = new ArrayList<>();
    @BindView(R.id.iv_guide)
    ImageView mIvGuide;
    /**
     * Adapter for category 0, built in initRecyclerView over homePageModelList.
     */
    HomeAdapter homeAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Adapter for categories 1 to 3, built over homeCodeModelList. refreshData sets its type
     * before notifying, and the click handler branches on that type.
     */
    HomeOtherAdapter homeOtherAdapter;
    /**
     * Items shown for category 0. Like the other lists handed to adapters, it is only cleared and
     * refilled, never reassigned.
     */
    List<HomePageModel> homePageModelList = new ArrayList<>();
    /**
     * Items shown for categories 1 to 3. The grid click handler also indexes into it with the
     * adapter position.
     */
    List<HomeCodeModel> homeCodeModelList = new ArrayList<>();
    /**
     * Latest successful payload. It stays null until the first load succeeds, and until then
     * refreshHomeData does nothing.
     */
    HomeModel homeModel;
    /**
     * Stays -1 until the banner reports a page selection. Banner click handlers use it only as a
     * flag: they fall back to the first ad while it is still -1.
     */
    private int bannerPosition = -1;
    Guide guide;
    /**
     * Updated on every scroll of the category 0 list. The handler compares the playing video's
     * position against this range.
     */
    int lastVisibleItem;
    int firstVisibleItem;
    MainActivity mainActivity = null;
    /**
     * Current category, 0 to 3. refreshData uses it to pick the adapter, and selectType changes
     * it.
     */
    private int select_type = 0;
    FloatingActionMenu itemMenu;
    /**
     * Always three entries after addFloating runs for a known type. Entry i holds the icon for
     * sub-button i and the category that button switches to.
     */
    List<FloatingActionModel> floatingActionModelList = new ArrayList<>();
    /**
     * Three ImageViews created once in initCircularFloation and used as the menu's sub-button
     * content. addFloating only changes their images.
     */
    List<ImageView> floatingViewList = new ArrayList<>();
    DiaLogBuider commentDiaLogBuider;
    /**
     * Set by netCommentData when the server asks for a rating. It stays null until then, and the
     * dialog's button checks for that.
     */
    String comment_url;

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.home_layout);
    }

    /**
     * Loads the home payload with a loading indicator. On success it stores the payload, refills
     * the full list and the banner list, and re-applies the current category. It then either
     * refreshes in place or switches category as the server asks. On failure it hides the loading
     * indicator with the server's message. Runs from onActivityCreated, pull-to-refresh and
     * HomeAdapter's netNotify callback.
     */
    private void netData() {
        new HomePageModel().home(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // The indicator is hidden before the null check, so a null payload does not leave
                // it showing.
                hideLoading();
                HomeModel model = (HomeModel) data;
                if (model != null) {
                    homeModel = model;
                    if (homeModel.all != null) {
                        homePageModelList.clear();
                        homePageModelList.addAll(homeModel.all);
                    }
                    // Only the banner list is refilled here. The banner adapter learns of it when
                    // refreshData runs inside refreshHomeData or the branch below.
                    if (homeModel.adv != null) {
                        advModelList.clear();
                        advModelList.addAll(homeModel.adv);
                    }
                    // Runs before the home_recommend branch, so the lists and visible RecyclerView
                    // already match the current category when the payload arrives.
                    refreshHomeData(select_type);
                    if (homeModel.home_recommend <= 1) {
                        refreshData();
                    } else {
                        // home_recommend - 1 is an index into floatingActionModelList, not a type.
                        // The menu is first rebuilt for type 0, so it holds types 3, 2, 1 and
                        // home_recommend 2 picks index 1 and selects type 2. A value of 1 or less
                        // keeps the current type and only refreshes.
                        addFloating(0);
                        // A value of 3 picks index 2 of the type-0 menu, which selects type 1.
                        // selectType then rebuilds the menu for that type.
                        selectType(homeModel.home_recommend - 1);
                    }

                }
            }

            @Override
            public void failed(ResultsModel errorModel) {
                // Reads getErrorMsg directly, so this handler needs a non-null error model.
                hideLoading(errorModel.getErrorMsg());
            }
        });
    }

    /**
     * Notifies only the adapter that matches select_type. The grid adapter gets its type first so
     * it renders that category, and the banner is refreshed every time.
     */
    private void refreshData() {

        if (select_type == 0) {
            homeAdapter.notifyDataSetChanged();
        } else {
            homeOtherAdapter.setType(select_type);
            homeOtherAdapter.notifyDataSetChanged();
        }
        unlimitedPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the banner, both lists and the menu are built before netData, because its
     * success path calls refreshData and selectType. Those touch all three adapters and the menu's
     * lists, which are null or empty before the init calls.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        initBanner();
        initRecyclerView();
        initOtherRecyclerView();
        initCircularFloation();
        initSticky();
        initSwipeRefresh();
        netData();
        // The stored flag is cleared at once, so each time it is set the prompt is tried once. The
        // dialog itself appears only if the server later answers with sys_is_eva equal to 1.
        if (DatasStore.isShowComment()) {
            initCommentDialog();
            DatasStore.setShowComment(false);
        }
        // EventBus register throws if this subscriber is already registered, so a second
        // onActivityCreated on the same instance is guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Shows a dimmed overlay that highlights mIvGuide and adds a hand image with a tip text.
     * Dismissing the overlay hides mIvGuide, so the guide cannot be opened from that icon again.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mIvGuide)
                .setFullingViewId(R.id.iv_guide)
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
                // After this the guide icon no longer takes space or clicks.
                mIvGuide.setVisibility(View.GONE);
            }
        });
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                LinearLayout ll = new LinearLayout(inflater.getContext());
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(param);
                TextView textView = new TextView(inflater.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setText("点击详情按钮\n查看更多内容");
                textView.setTextColor(inflater.getContext().getResources().getColor(R.color.album_White));
                textView.setTextSize(20);
                ImageView imageView = new ImageView(inflater.getContext());
                imageView.setImageResource(R.drawable.hand_tips);
                ll.removeAllViews();
                ll.addView(imageView);
                ll.addView(textView);
                // Setting a listener makes the layout clickable, so taps on the tip are consumed
                // here and do nothing.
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
                // Offsets are a quarter of the screen size read from MainActivity's static fields.
                // A width of 1080 gives an X offset of 270.
                return MainActivity.mSrceenWidth / 4;
            }

            @Override
            public int getYOffset() {
                return MainActivity.mSrceenHeight / 4;
            }
        });
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Builds the rating dialog and then asks the server whether to show it. Cancel dismisses it.
     * The other button opens comment_url in a web view, or shows a toast when no URL has arrived.
     */
    private void initCommentDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_home_comment, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_to_comment = (TextView) view.findViewById(R.id.tv_to_comment);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDiaLogBuider.setDismiss();
            }
        });
        tv_to_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or null until netCommentData succeeds with sys_is_eva equal to 1.
                if (!TextUtils.isEmpty(comment_url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mUrl", comment_url);
                    goActivity(BaseWebViewActivity.class, bundle);
                } else {
                    ToastUtil.showToast("评价地址有误");
                }
            }
        });
         // Must be assigned before netCommentData runs, because its success callback calls setShow
         // on this builder.
         commentDiaLogBuider = new DiaLogBuider(mActivity)
                .setContentView(view)
                .setFullScreen()
                .setGrvier(Gravity.CENTER);
        netCommentData();
    }

    /**
     * Shows the dialog and stores the URL only when sys_is_eva is 1. Any other value, and any
     * failure, leaves the dialog hidden and the URL unset. The response is cast to MemberModel and
     * read directly.
     */
    private void netCommentData() {
        new MemberModel().sys_evaluate(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                MemberModel modelList = (MemberModel) o;
                if (modelList.sys_is_eva == 1) {
                    commentDiaLogBuider.setShow();
                    comment_url = modelList.sys_eva_url;
                }
            }

            @Override
            public void failed(ResultsModel errorModel) {

            }
        });
    }

    /**
     * The spinner is stopped right after the reload starts, not when it finishes. Progress during
     * the request comes from netData's own loading indicator.
     */
    private void initSwipeRefresh() {
        super_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                netData();
                super_swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Sets up the grid for categories 1 to 3: two columns, vertical scrolling turned off in the
     * layout manager, and spacing of 16dp converted to pixels. Taps are routed by the adapter's
     * type, then by each item's code_type.
     */
    private void initOtherRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        other_recyclerview.setLayoutManager(gridLayoutManager);
        other_recyclerview.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(getActivity(), 16), 0, true));
        homeOtherAdapter = new HomeOtherAdapter(homeCodeModelList, mActivity);
        homeOtherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The item's trace detail goes through JSON so one object can be read back as
                // whichever model this branch needs: BookModel, CartoonModel, ExpressionModel or
                // ExpressionDiyModel.
                String datas = ThtGosn.genGson().toJson(homeCodeModelList.get(position).sns_trace_detail);
                // Branches on the type the adapter was last given in refreshData, which is the
                // category the grid is showing.
                switch (homeOtherAdapter.getType()) {
                    case 1:
                        // code_type is a string here. Values other than these three are ignored,
                        // so tapping such an item does nothing.
                        switch (homeCodeModelList.get(position).code_type) {
                            case "3"://绘本
                                BookModel bookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                                bundle.putSerializable("BookModel", bookModel);
                                goActivity(BookIntroduceActivity.class, bundle);
                                break;
                            case "4"://绘本阅读
                                {
                                    BookModel bookModel1 = ThtGosn.genGson().fromJson(datas, BookModel.class);
                                    // Fetches the full book before opening the reader. It reads
                                    // member_id straight from the current member, so a logged-in
                                    // member is required.
                                    new BookModel().book_one(bookModel1.book_id
                                            , DatasStore.getCurMember().member_id
                                            , new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                        }

                                        @Override
                                        public void successful(Object data) {
                                            BookModel bookModel = (BookModel) data;
                                            MonographModel monogModel = new MonographModel();
                                            monogModel.bookModel = bookModel;
                                            // The trace detail's page number is 1-based and the
                                            // reader position is 0-based, so page 3 opens at
                                            // position 2.
                                            monogModel.position = bookModel1.book_image_page - 1;
                                            PictureBookReadActivity.into(mActivity, monogModel);
                                        }

                                        @Override
                                        public void failed(ResultsModel errorModel) {
                                        }
                                    });
                                }
                                break;
                            case "5"://卡通
                                CartoonModel cartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                                bundle.putSerializable("CartoonModel", cartoonModel);
                                goActivity(CartoonDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 2:
                        // Integer.parseInt throws NumberFormatException if code_type is not
                        // numeric. Code 7 opens a single expression. Any other code opens the set
                        // introduction, and only the emoticon id is copied into the new
                        // EmoticonModel.
                        int code_type = Integer.parseInt(homeCodeModelList.get(position).code_type);
                        ExpressionModel expressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                        if (code_type == 7) {
                            bundle.putSerializable("ExpressionModel", expressionModel);
                            goActivity(ExpressionDetailAcitivity.class, bundle);
                        } else {
                            EmoticonModel emoticonModel=new EmoticonModel();
                            emoticonModel.emoticon_id = expressionModel.emoticon_id;
                            bundle.putSerializable("EmoticonModel", emoticonModel);
                            ExpressionsIntroduceActivity.into(getActivity(), emoticonModel);
                        }
                        break;
                    case 3:
                        ExpressionDiyModel expressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                        // Only the diy id is passed, as an int extra under extra_ed_id.
                        bundle.putInt("extra_ed_id", expressionDiyModel.ed_id);
                        goActivity(CustomEmojisActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        other_recyclerview.setAdapter(homeOtherAdapter);

    }

    /**
     * The same callbacks object is registered with the scroller and, through the listener wrapper,
     * with the scroller's global layout notifications.
     */
    private void initSticky() {
        mCallbacks = new StickyScrollViewCallbacks(layout_sticky, v_placeholder, sticky_scroller);
        sticky_scroller.addCallbacks(mCallbacks);
        sticky_scroller.getViewTreeObserver().addOnGlobalLayoutListener(
                new StickyScrollViewGlobalLayoutListener(mCallbacks));
    }

    /**
     * Creates the three sub-button views and sets their icons for the current category. It then
     * builds a menu spanning 90 to 180 degrees attached to the category header. Button i calls
     * selectType(i), so the category it picks depends on the menu list at tap time. Opening the
     * menu shows two backdrop layers, and closing it hides them.
     */
    private void initCircularFloation() {
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(mActivity);
        floatingViewList.clear();
        // Exactly three views: addFloating fills three model entries for each known type, and its
        // icon loop indexes the models by view index.
        for (int i = 0; i < 3; i++) {
            ImageView rlIcon = new ImageView(getActivity());
            floatingViewList.add(rlIcon);
        }
        // Runs before the menu is built so the sub-buttons get icons. Its refreshHomeData call
        // does nothing while homeModel is still null.
        addFloating(select_type);
        itemMenu = new FloatingActionMenu.Builder(mActivity)
                .setStartAngle(90)
                .setEndAngle(180)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.radius_medium))
                .addSubActionView(rLSubBuilder.setContentView(floatingViewList.get(0)).build())
                .addSubActionView(rLSubBuilder.setContentView(floatingViewList.get(1)).build())
                .addSubActionView(rLSubBuilder.setContentView(floatingViewList.get(2)).build())
                .attachTo(layout_select_type)
                .build();
        floatingViewList.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType(0);
                itemMenu.close(true);
            }
        });
        floatingViewList.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType(1);
                itemMenu.close(true);
            }
        });
        floatingViewList.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectType(2);
                itemMenu.close(true);
            }
        });

        itemMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                layout_bg.setVisibility(View.VISIBLE);
                layout_bg1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                layout_bg.setVisibility(View.GONE);
                layout_bg1.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Closes the menu and hides both backdrops when the fragment stops being visible. The null
     * check covers calls made before onActivityCreated has built the menu.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (itemMenu != null) {
            itemMenu.close(true);
            layout_bg.setVisibility(View.GONE);
            layout_bg1.setVisibility(View.GONE);
        }
    }

    /**
     * position indexes the current menu list; it is not a category. On category 0 the list is 3,
     * 2, 1, so tapping button 0 selects category 3 and sets the blue bulb header. addFloating(3)
     * then rebuilds the list as 2, 1, 0. position must be 0 to 2 while the list is full, or get
     * throws IndexOutOfBoundsException.
     */
    private void selectType(int position) {
        select_type = floatingActionModelList.get(position).getTpye();
        switch (select_type) {
            case 0:
                iv_img_type.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_all_white));
                layout_select_type.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_5dp_red_bg));
                tv_select_title.setText("蒙德兰推荐");
                break;
            case 1:
                iv_img_type.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_recommend_white));
                layout_select_type.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_5dp_orange_bg));
                tv_select_title.setText("微漫推荐");
                break;
            case 2:
                iv_img_type.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_expression_white));
                layout_select_type.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_5dp_green_bg));
                tv_select_title.setText("表情推荐");
                break;
            case 3:
                iv_img_type.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_bulb_white));
                layout_select_type.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.radius_5dp_blue_bg));
                tv_select_title.setText("自定义推荐");
                break;
            default:
                break;
        }
        // Refills the data and menu for the new category after the header is restyled. The menu
        // then never offers the category that is showing.
        addFloating(select_type);
    }

    /**
     * The parameter shadows the field of the same name. It refreshes the data for the given
     * category, then lists the other three categories in the order 3, 2, 1, 0 with the current one
     * left out, and copies their icons onto the sub-button views. Only types 0 to 3 fill the list,
     * and the icon loop needs one entry per view.
     */
    private void addFloating(int select_type) {
        floatingActionModelList.clear();
        refreshHomeData(select_type);
        switch (select_type) {
            case 0:
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_bulb, 3));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_expression, 2));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_recommend, 1));
                break;
            case 1:
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_bulb, 3));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_expression, 2));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_all, 0));
                break;
            case 2:
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_bulb, 3));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_recommend, 1));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_all, 0));
                break;
            case 3:
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_expression, 2));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_recommend, 1));
                floatingActionModelList.add(new FloatingActionModel(R.drawable.icon_all, 0));
                break;
            default:
                break;
        }
        for (int i = 0; i < floatingViewList.size(); i++) {
            floatingViewList.get(i).setImageResource(floatingActionModelList.get(i).getImg());
        }
    }

    /**
     * Empties both lists, then refills the one that matches the category and shows its
     * RecyclerView. If that part of the payload is null, the list stays empty and visibility is
     * left as it was. Does nothing until homeModel is set. Ends with refreshData.
     */
    private void refreshHomeData(int select_type) {
        if (homeModel != null) {
            homePageModelList.clear();
            homeCodeModelList.clear();
            switch (select_type) {
                case 0:
                    if (homeModel.all != null) {
                        homePageModelList.addAll(homeModel.all);
                        recyclerview.setVisibility(View.VISIBLE);
                        other_recyclerview.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (homeModel.book_list != null) {
                        homeCodeModelList.addAll(homeModel.book_list);
                        other_recyclerview.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (homeModel.expresstion_list != null) {
                        homeCodeModelList.addAll(homeModel.expresstion_list);
                        other_recyclerview.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (homeModel.expresstiondiy_list != null) {
                        homeCodeModelList.addAll(homeModel.expresstiondiy_list);
                        other_recyclerview.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            refreshData();
        }
    }

    /**
     * Records the selected banner page and binds each ad page. GIF URLs use an animated Fresco
     * view, and other images load through Glide with a placeholder.
     */
    private void initBanner() {
        layout_banner.setBannerItemListener(new BannerLayout.BannerItemListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                bannerPosition = position;
            }
        });
        unlimitedPagerAdapter = new RecyclingUnlimitedPagerAdapter<AdvModel>(
                layout_banner.getAutoScrollViewPager(),
                getActivity(),
                advModelList,
                R.layout.item_banner_imgae) {
            @Override
            protected void onBind(final int position, AdvModel data, ViewHolder holder) {
                ((SimpleDraweeView) holder.bind(R.id.img_gif)).setVisibility(View.GONE);
                ((ImageView) holder.bind(R.id.img)).setVisibility(View.GONE);
                // Both image views were hidden above so a recycled page starts clean. The check is
                // case-sensitive, so an upper-case extension takes the Glide path, and adv_image
                // must not be null.
                if (data.adv_image.endsWith("gif")) {
                    ((SimpleDraweeView) holder.bind(R.id.img_gif)).setVisibility(View.VISIBLE);
                    ((ImageView) holder.bind(R.id.img)).setVisibility(View.GONE);
                    // Passing the view's old controller lets Fresco reuse it when a page is
                    // rebound.
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrlA(data.adv_image))
                            .setOldController(((SimpleDraweeView) holder.bind(R.id.img_gif)).getController())
                            .setAutoPlayAnimations(true)
                            .build();
                    ((SimpleDraweeView) holder.bind(R.id.img_gif)).setController(controller);
                    ((SimpleDraweeView) holder.bind(R.id.img_gif)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the ad bound to this page, not bannerPosition. Before any page
                            // selection has been reported, every tap opens the first ad.
                            if (bannerPosition > -1) {
                                toActivity(advModelList.get(position));
                            } else if (advModelList.size() > 0) {
                                toActivity(advModelList.get(0));
                            }
                        }
                    });
                } else {
                    ((SimpleDraweeView) holder.bind(R.id.img_gif)).setVisibility(View.GONE);
                    ((ImageView) holder.bind(R.id.img)).setVisibility(View.VISIBLE);
                    // Cache strategy ALL keeps both the source and the transformed image on disk.
                    Glide.with((Activity) mActivity)
                            .load(ImageUtil.getNormalImageUrlA(data.adv_image))
                            .placeholder(R.drawable.test_img_binner)
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(((ImageView) holder.bind(R.id.img)));
                    ((ImageView) holder.bind(R.id.img)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bannerPosition > -1) {
                                toActivity(advModelList.get(position));
                            } else if (advModelList.size() > 0) {
                                toActivity(advModelList.get(0));
                            }
                        }
                    });
                }
            }
        };
        layout_banner.setAdapter(unlimitedPagerAdapter);//设置adapter
        layout_banner.showIndicator(true)//设置是否显示指示器
        ;
        layout_banner.startAutoScroll();//开启自动播放
    }

    /**
     * Opens the screen for an ad's adv_originaltype and usually passes adv_originalid as the
     * target's id. Unlisted types do nothing.
     */
    private void toActivity(AdvModel advModel) {
        Bundle bundle = new Bundle();
        switch (advModel.adv_originaltype) {
            case 1://壁纸
                WallpaperDetailsActivity.showWallpaperDetails(getActivity(), "2", advModel.adv_originalid, 0);
                break;
            case 2://视频
                goActivity(VideoActivity.class);
                break;
            case 3://绘本
                BookModel bookModel1 = new BookModel();
                bookModel1.book_id = advModel.adv_originalid;
                bundle.putSerializable("BookModel", bookModel1);
                goActivity(BookIntroduceActivity.class, bundle);
                break;
            // Runs only when the ad has trace detail. The book is fetched first, and the reader
            // opens at the 1-based page minus one.
            case 4://绘本阅读
                if (advModel.sns_trace_detail != null) {
                    String datas = ThtGosn.genGson().toJson(advModel.sns_trace_detail);
                    final RecommendModel recommendModel = ThtGosn.genGson().fromJson(datas, RecommendModel.class);
                    new BookModel().book_one(recommendModel.book_id
                            , DatasStore.getCurMember().member_id
                            , new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                        }

                        @Override
                        public void successful(Object data) {
                            BookModel bookModel = (BookModel) data;
                            MonographModel monogModel = new MonographModel();
                            monogModel.bookModel = bookModel;
                            monogModel.position = recommendModel.book_image_page - 1;
                            PictureBookReadActivity.into(mActivity, monogModel);
                        }

                        @Override
                        public void failed(ResultsModel errorModel) {
                        }
                    });
                }
                break;
            case 5://卡通
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.cartoon_id = advModel.adv_originalid;
                bundle.putSerializable("CartoonModel", cartoonModel);
                goActivity(CartoonDetailActivity.class, bundle);
                break;
            case 6:
                EmoticonModel emoticon = new EmoticonModel();
                emoticon.emoticon_id = advModel.adv_originalid;
                bundle.putSerializable("EmoticonModel", emoticon);
                goActivity(ExpressionsIntroduceActivity.class, bundle);
                break;
            case 7://单个表情
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id = advModel.adv_originalid;
                bundle.putSerializable("ExpressionModel", expressionModel);
                goActivity(ExpressionDetailAcitivity.class, bundle);
                break;
            case 8://自定义表情
                bundle.putInt("extra_ed_id", advModel.adv_originalid);
                goActivity(CustomEmojisActivity.class, bundle);
                break;
            case 9://一问一答
                goActivity(InterlocutionActivity.class);
                break;
            case 10:
                bundle.putString("cartoon_name", advModel.adv_title);
                bundle.putString("cartoon_img", advModel.adv_image);
                bundle.putInt("adv_originalid", advModel.adv_originalid);
                // book_id and cartoon_id are added only when trace detail exists. Otherwise the
                // target gets just the name, image and id.
                if (advModel.sns_trace_detail != null) {
                    bundle.putInt("book_id", advModel.sns_trace_detail.book_id);
                    bundle.putInt("cartoon_id", advModel.sns_trace_detail.book_image_id);
                }
                goActivity(TodayRecommendActivity.class, bundle);
                break;
            case 20:
                // Concatenating with an empty string turns any field value into text, and null
                // becomes the text null.
                bundle.putString("mUrl", advModel.adv_url_or_goodsid + "");
                goActivity(BaseWebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up the category 0 list with vertical scrolling turned off in its layout manager. The
     * adapter's netNotify callback reloads the whole page through netData. The scroll listener
     * stops any video from this list once its item leaves the visible range.
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerview.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter(homePageModelList, getActivity(),mActivity);
        homeAdapter.setHomeApdaterListener(new HomeAdapter.HomeApdaterListener() {
            @Override
            public void netNotify() {
                netData();
            }

        });
        recyclerview.setAdapter(homeAdapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position is treated as meaning no list video is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("HomeAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // In landscape the video is left running.
                        if (!mFull) {
                            GSYVideoPlayer.releaseAllVideos();
                            homeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }


    /**
     * True while the device is in landscape. onConfigurationChanged sets it, and the scroll
     * handler reads it.
     */
    boolean mFull;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;

        }
    }

    /**
     * A tap on the dim backdrop closes the menu. The state listener then hides both backdrop
     * layers.
     */
    @OnClick(R.id.layout_bg)
    void onCloseBg() {
        itemMenu.close(true);
    }

    /**
     * Returns what the video library reports for leaving its full-window mode, so the host can
     * tell whether this back press was used up.
     */
    public boolean onBackPressed() {
        return StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Glide's clearMemory must run on the main thread, so it and the gc request are
            // skipped on any other thread. Any exception is only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(getActivity()).clearMemory();//清理内存缓存  可以在UI主线程中进行
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        // Paired with onPageStart in onResume under the same page name, so the analytics page time
        // covers the visible period.
        MobclickAgent.onPageEnd("推荐界面");
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        MobclickAgent.onPageStart("推荐界面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player so no video keeps playing after the fragment is destroyed.
        GSYVideoPlayer.releaseAllVideos();
    }

    /**
     * Delivered on the main thread. When the menu is open, it hides the dim backdrop and closes
     * the menu without animation. The null checks cover events that arrive before the views and
     * menu exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(EventFloatModel message) {
        if (message != null) {
            if (itemMenu != null && itemMenu.isOpen()) {
                if (layout_bg != null) {
                    layout_bg.setVisibility(View.GONE);
                    itemMenu.close(false);

                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the target through the host activity. A null bundle starts it with no extras.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent pdfReadIntent = new Intent(mActivity, mClass);
        if (bundle != null) {
            pdfReadIntent.putExtras(bundle);
        }
        mActivity.startActivity(pdfReadIntent);
    }

    private void goActivity(Class<?> mClass) {
        Intent pdfReadIntent = new Intent(mActivity, mClass);
        mActivity.startActivity(pdfReadIntent);
    }

    /**
     * When cartoon detail returns RESULT_OK, this switches MainActivity to page 2, selects bottom
     * bar item 1 and hides the toolbar, each step guarded by a null check. It then moves
     * AoManFragment, found by tag "2", to its second tab. If that fragment is not found, it sets
     * the static isGoCartoon flag instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CartoonDetailActivity.REQUEST_CODE && Activity.RESULT_OK == resultCode) {
            ((MainActivity)mActivity).selectPage(2);
            if(((MainActivity) mActivity).mianBar!=null){
                ((MainActivity) mActivity).mianBar.setCurrentSelect(1);//选中位置
            }
            if(((MainActivity) mActivity).toolbar!=null) {
                ((MainActivity) mActivity).toolbar.setVisibility(View.GONE);
            }
            AoManFragment aoManFragment = (AoManFragment) ((MainActivity)mActivity).getSupportFragmentManager().findFragmentByTag("2");
            if (aoManFragment!=null){
                aoManFragment.binding.aomanPager.setCurrentItem(1);
            }else {
                AoManFragment.isGoCartoon = true;
            }
        }
    }
}
