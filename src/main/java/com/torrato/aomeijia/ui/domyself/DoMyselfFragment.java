/*
 * Shows a four-column grid of user-made expressions for one country, with an advert banner and a
 * country tab strip above it. getDatas fetches the countries and adverts, and setCoutry fills the
 * tabs and banner, selects the first country and calls goRefreshing. getList, the overridden list
 * hook, then requests pages for curCountryModel and appends them to expressionDiyModels. A long
 * press records the pressed item's size and position, sets isOn, redraws that row and shows a
 * GifPop above it. MainActivity's touch-up callback closes the popup and resets that state.
 */
package com.torrato.aomeijia.ui.domyself;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentDoMyselfBinding;
import com.torrato.aomeijia.databinding.ItemExpressionDiyInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.AdvModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.CountryModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.HomePageModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.aoman.fragment.WBaseFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.domyself.activity.SearchActivityInDiy;
import com.torrato.aomeijia.ui.expression.CountryImageHolderView;
import com.torrato.aomeijia.ui.expression.GifPop;
import com.torrato.aomeijia.ui.expression.ImageViewPagerIndicator;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.umeng.analytics.MobclickAgent;

import foundation.util.GridSpacingItemDecoration;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 自定义表情Fragment
 */
public class DoMyselfFragment extends WBaseFragment<ExpressionDiyModel, ItemExpressionDiyInFragmentBinding> {
    FragmentDoMyselfBinding binding;
    /**
     * Country and advert response from country_diy; null until the first successful load, and read
     * again by the tab and banner click handlers.
     */
    CountryModel cmList;
    ConvenientBanner banner;
    ImageViewPagerIndicator countryIndictor;
    /**
     * Country whose expressions getList requests; set to the first country after a load and
     * replaced on each tab click. getList sends nothing while it is null.
     */
    CountryModel curCountryModel;

    /**
     * Adapter position of the long-pressed item, or -1 when there is none; the touch-up handler
     * redraws that row and then resets this to -1.
     */
    int clickPostion = -1;
    /**
     * Position of the last long-pressed item, used by getCurPos as the base that a horizontal drag
     * is counted from.
     */
    int longPrePos = 0;
    /**
     * Bound into each cell by bindItemData and true from a long press until the next finger-up;
     * only rows redrawn through notifyItemChanged pick up a change.
     */
    boolean isOn;
    /**
     * Measured width and height of the last long-pressed item's root view; both stay 0 until the
     * first long press.
     */
    int itemWidth;
    int itemHeight;
    GifPop mGifPop;
    /**
     * Every item loaded so far for the current country; cleared when page 1 arrives and appended
     * to by later pages.
     */
    ArrayList<ExpressionDiyModel> expressionDiyModels = new ArrayList<>();


    /**
     * Inflates the layout and wires the grid, the two swipe layouts and the scroll, touch and
     * app-bar listeners. recyclerView, swipeLayout and emptyView are inherited fields that are
     * filled here.
     */
    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_do_myself, _containerLayout, false);
        recyclerView = binding.recycler;
        // Four columns; the spacing decoration below is given the same count, so both must change
        // together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        binding.refreshSwipe.setIsProceeConflict(true);
        // A pull on the outer refreshSwipe reloads countries and adverts, then the list, and
        // clears its own spinner at once instead of waiting for either request.
        binding.refreshSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
                goRefreshing();
                if (binding.refreshSwipe.isRefreshing()) {
                    binding.refreshSwipe.setRefreshing(false);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible child's top goes negative once the first row is partly
                // scrolled out, which disables the outer refresh so it can start only at the very
                // top. An empty grid counts as being at the top.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                binding.refreshSwipe.setEnabled(topRowVerticalPosition >= 0);

                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                gridLayoutManager.findLastVisibleItemPosition();
                gridLayoutManager.findFirstVisibleItemPosition();
                gridLayoutManager.getChildCount();
                gridLayoutManager.getItemCount();
            }
        });

        // Tracks the drag offset from the press point and turns it into a position with getCurPos;
        // returning false leaves every event to the grid's own scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float firstX;
            float firstY;
            float moveX;
            float moveY;
            int scrollPos;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        firstX = event.getX();
                        firstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getX() - firstX;
                        moveY = event.getY() - firstY;
                        scrollPos = getCurPos(moveX, moveY);
                        break;
                }
                return false;
            }
        });

        // Outer refresh is allowed only while the app bar is fully expanded (offset 0); any
        // collapse gives a negative offset. This listener and the scroll listener write the same
        // flag, so the last one to fire wins.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (binding.refreshSwipe != null) {
                    binding.refreshSwipe.setEnabled(verticalOffset >= 0);
                }
            }
        });
        setSwipeType(89);
        return binding.getRoot();
    }

    /**
     * Turns a horizontal drag into a position by adding the whole item widths moved, truncated
     * toward zero, to longPrePos. With itemWidth 200 and moveX -450, disX is -2, so a long press
     * at 10 gives 8. moveY is only printed. Before any long press itemWidth is 0, so the float
     * division gives infinity or NaN, and the cast turns that into Integer.MAX_VALUE,
     * Integer.MIN_VALUE or 0.
     */
    private int getCurPos(float moveX, float moveY) {
        System.out.println(moveX + "-------------------------------moveX");
        System.out.println(moveY + "-------------------------------moveY");
        System.out.println(itemWidth + "-------------------------------itemWidth");
        System.out.println(itemHeight + "-------------------------------itemHeight");
        int disX = (int) (moveX / itemWidth);
        System.out.println(disX + "-------------------------------disX");
        return (longPrePos + disX);

    }

    /**
     * Sets up the title bar, sizes the banner, creates the popup and starts the first load. It
     * reads binding, so it relies on onCreateContentView having run first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        setTitle("自定义表情");
        setRightImage(R.drawable.search_white);
        banner = binding.viewpageVp;
        countryIndictor = binding.indicatorVi;
        // The banner spans the screen width and is about 8/15 of it tall, so a 1080 px wide screen
        // gives roughly 576 px.
        banner.setLayoutParams(new LinearLayout.LayoutParams(MainActivity.mSrceenWidth, (int) (0.5333333333333333 * MainActivity.mSrceenWidth)));
        mGifPop = new GifPop(mActivity);
        getDatas();
        ((MainActivity) mActivity).setOnMyTouchListener4(new MainActivity.OnMyTouchListener() {
            @Override
            public void onMyTouchUp(MotionEvent ev) {
                // MainActivity forwards touch events here. On finger-up it closes the popup,
                // clears isOn and redraws the pressed row, so that cell is drawn without the "on"
                // state.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mGifPop.isShowing()) {
                            mGifPop.dismiss();
                        }
                        isOn = false;
                        // No adapter exists until a list has loaded, hence the null check.
                        if (getAdapter() != null) {
                            getAdapter().notifyItemChanged(clickPostion);
                        }
                        clickPostion = -1;
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls bracket the time this screen is visible in Umeng's page
        // statistics.
        MobclickAgent.onPageStart("自定义表情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("自定义表情");
    }

    /**
     * Every row uses the same layout, whatever its view type.
     */
    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_expression_diy_in_fragment;
    }

    /**
     * Binds one cell: the model, a still preview loaded from ed_images1, the shared isOn flag, and
     * a GIF badge chosen from the ending of ed_images.
     */
    @Override
    public void bindItemData(final ItemExpressionDiyInFragmentBinding itemExpressionDiyInFragmentBinding, final ExpressionDiyModel info, final int position) {
        itemExpressionDiyInFragmentBinding.setModel(info);
        ToolUtils.loadGifAsBitmap(itemExpressionDiyInFragmentBinding.civEmpression, info.ed_images1, R.drawable.test_img);
        itemExpressionDiyInFragmentBinding.setOn(isOn);

        // Only the ".gif" and ".GIF" endings show the badge, so a mixed-case ending such as ".Gif"
        // gets none. ed_images must not be null here.
        if (info.ed_images.endsWith(".gif") || info.ed_images.endsWith(".GIF")) {
            itemExpressionDiyInFragmentBinding.ivGif.setVisibility(View.VISIBLE);
        } else {
            itemExpressionDiyInFragmentBinding.ivGif.setVisibility(View.GONE);
        }

        // Records this cell's size and position for getCurPos, sets isOn, redraws only this row
        // and shows the popup above the image. Returning true consumes the long press, so the
        // plain click below does not also fire.
        itemExpressionDiyInFragmentBinding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemWidth = itemExpressionDiyInFragmentBinding.getRoot().getMeasuredWidth();
                itemHeight = itemExpressionDiyInFragmentBinding.getRoot().getMeasuredHeight();
                isOn = true;
                longPrePos = position;
                clickPostion = position;
                getAdapter().notifyItemChanged(clickPostion);
                mGifPop.setCurModel(info);
                mGifPop.anchorView(itemExpressionDiyInFragmentBinding.civEmpression)
                        .offset(0f, 0f)
                        .gravity(Gravity.TOP)
                        .showAnim(null)
                        .dismissAnim(null)
                        .dimEnabled(false)
                        .show();
                return true;
            }
        });

        // A plain tap opens CustomEmojisActivity for this item's ed_id.
        itemExpressionDiyInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomEmojisActivity.startActivity(mActivity, info.ed_id);
            }
        });

    }

    /**
     * Requests page `page` of the selected country's items for the current member. country_id is
     * captured so the callback can compare it with the selection at the time the reply arrives.
     */
    @Override
    public void getList() {
        if (curCountryModel != null) {
            final int country_id = curCountryModel.country_id;

            new ExpressionModel().emoticon_expressiondiy_list(page, DatasStore.getCurMember().member_id, "", country_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    // A response for a country that is no longer selected is dropped.
                    if (curCountryModel == null || curCountryModel.country_id != country_id) {
                        return;
                    }
                    ArrayList<ExpressionDiyModel> modelList = (ArrayList<ExpressionDiyModel>) o;
                    // Page 1 starts a new list, so the accumulated copy is reset before appending,
                    // while loadDatas receives only the new page.
                    if (page == 1)
                        expressionDiyModels.clear();
                    expressionDiyModels.addAll(modelList);
                    loadDatas(modelList);
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // A failure is reported to the base class as a failed load and shown as a
                    // toast, and the spinner is cleared in both outcomes.
                    loadMoreFailed();
                    showToast(resultsModel.getErrorMsg().toString());
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Opens the search screen with an empty query.
     */
    @Override
    protected void goNext() {
        SearchActivityInDiy.into(mActivity, "");
    }


    /**
     * Loads countries and banner adverts, showing the loading view while the request runs. A
     * successful, non-null reply rebuilds the tabs and banner. A failure only hides the loading
     * view, so the previous cmList stays in place.
     */
    private void getDatas() {
        new HomePageModel().country_diy(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                cmList = (CountryModel) o;
                hideLoading();
                if (cmList != null) {
                    setCoutry();
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    /**
     * Puts cmList.country into the tab strip, with six tabs visible at once, and cmList.adv_list
     * into the banner, which turns pages every 3000 ms. A tab click selects that country and
     * reloads, and a banner click opens the advert's target through goJump.
     */
    private void setCoutry() {
        countryIndictor.setVisibleTabCount(6);
        countryIndictor.setTabItemTitles(cmList.country);
        countryIndictor.setOnItemClickListener(new ImageViewPagerIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The index is read from the current cmList, which a later getDatas may have
                // replaced.
                if (cmList != null) {
                    curCountryModel = cmList.country.get(postion);
                    goRefreshing();
                }
            }
        });
        banner.startTurning(3000);
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes adv_list, the same list given to setPages below.
                AdvModel model = cmList.adv_list.get(position);
                goJump(model);
            }
        });
        banner.setPages(new CBViewHolderCreator<CountryImageHolderView>() {

            @Override
            public CountryImageHolderView createHolder() {
                return new CountryImageHolderView();
            }
        }, cmList.adv_list).setPageIndicator(new int[]{R.drawable.shape_point_white, R.drawable.shape_point_white_light}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // With at least one country, the first one is selected and loaded. With none,
        // curCountryModel keeps its earlier value and no list load starts here.
        if (cmList.country.size() > 0) {
            curCountryModel = cmList.country.get(0);
            goRefreshing();
        }
    }

    /**
     * Opens the screen that matches adv_originaltype, passing adv_originalid. Types 3 and 5
     * receive the id as a string, the others receive it as it is, and any type other than 3, 5, 6,
     * 7 or 8 does nothing.
     */
    private void goJump(AdvModel model) {
        switch (model.adv_originaltype) {

            case 3://表情书
                BookModel bookModel = new BookModel();
                bookModel.bc_id = String.valueOf(model.adv_originalid);
                BookIntroduceActivity.into(mActivity, bookModel);
                break;
            case 5://动漫
                CartoonModel cartoonModel = new CartoonModel();
                cartoonModel.tc_id = String.valueOf(model.adv_originalid);
                CartoonDetailActivity.into(mActivity, cartoonModel);
                break;
            case 6://表情小店
                EmoticonModel emoticonModel = new EmoticonModel();
                emoticonModel.emoticon_id = model.adv_originalid;
                ExpressionsIntroduceActivity.into(mActivity, emoticonModel);
                break;
            case 7://表情
                ExpressionModel expressionModel = new ExpressionModel();
                expressionModel.expression_id = model.adv_originalid;
                ExpressionDetailAcitivity.into(mActivity, expressionModel);
                break;
            case 8://自定义表情

                CustomEmojisActivity.startActivity(mActivity, model.adv_originalid);
                break;
        }
    }

}
