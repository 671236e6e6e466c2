/*
 * Shows a country picker. Once the member model returns the country list, the titles go to a tab
 * indicator and the same list goes to a map pager and a city pager, which are kept on the same
 * position. A draggable bar slides the content panel between its laid-out top and bottom edges and
 * snaps it on release with short animations. The country picked inside the city pager is held in
 * countryBean. The next button opens a confirm popup that submits that country, updates the stored
 * member and moves on to portrait setting.
 */
package com.torrato.aomeijia.ui.lgoin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ScreenUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CountryModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.lgoin.adapter.CityPageAdapter;
import com.torrato.aomeijia.ui.lgoin.adapter.CountryMapPageAdapter;
import com.torrato.aomeijia.ui.lgoin.view.ViewPagerIndicator;
import com.torrato.aomeijia.ui.login.PortraitSettigActivity;

import java.util.ArrayList;

/**
 * 国家选择页面
 */
public class SelectCountryActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.scroll_bar_rl)
    RelativeLayout scrollBarRl;
    @Bind(R.id.worldIv)
    ImageView worldIv;
    @Bind(R.id.indicator_vi)
    ViewPagerIndicator indicatorVi;
    @Bind(R.id.content_vp)
    ViewPager contentVp;
    @Bind(R.id.main_ll)
    LinearLayout main_ll;
    @Bind(R.id.main_main_ll)
    LinearLayout main_main_ll;
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    @Bind(R.id.country_map_iv)
    ImageView countryMapIv;
    @Bind(R.id.tittle_back_iv)
    ImageView navBarBack;
    @Bind(R.id.title_title_tv)
    TextView navBarTitle;
    @Bind(R.id.title_next_tv)
    TextView navBarRighttext;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.contry_map_vp)
    ViewPager contryMapVp;

    /**
     * Bounds of mainContent, captured once after the first layout. The drag and snap code treats
     * mainContentTop and mainContentBottom as the two resting positions of the panel's top edge.
     * All three are 0 until the posted runnable runs.
     */
    private int mainContentTop;
    private int mainContentBottom;
    private int mainContentHeight;
    // 上一次触摸时的X,Y坐标
    private int mLastMotionX;
    private int mLastMotionY;
    private CityPageAdapter cityPageAdapter;
    /**
     * Countries from the server with the world entry removed. Position i in both pagers and in the
     * indicator refers to element i.
     */
    private ArrayList<CountryModel> countryBeens;
    private MemberModel memberModel;
    /**
     * Country picked in the city pager, set through the adapter's selection callback. It stays
     * null until a pick is made, and while null the submit only shows a toast.
     */
    public CountryModel countryBean;
    private boolean toBottom = false;
    private GestureDetector gestureDetector;
    private CountryMapPageAdapter countryMapPageAdapter;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_select_country);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initView, which dereferences the bound views immediately.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        navBarRighttext.setVisibility(View.VISIBLE);
        navBarRighttext.setText("下一步");
        // The back and next views reach onClick through these listeners, where their ids
        // tittle_back_iv and title_next_tv select finish or the confirm popup.
        navBarRighttext.setOnClickListener(this);
        navBarTitle.setVisibility(View.VISIBLE);
        navBarTitle.setText("国家选择");
        navBarBack.setVisibility(View.VISIBLE);
        // Replaces the debounced listener the binder put on this view with a direct one.
        countryMapIv.setOnClickListener(this);
        navBarBack.setOnClickListener(this);
        // The indicator starts on page 0 of the city pager before that pager has an adapter; the
        // adapter is attached when the country list loads.
        indicatorVi.setViewPager(contentVp, 0);
        gestureDetector = new GestureDetector(this,new MyGestureListener());
        cityPageAdapter = new CityPageAdapter(this);
        countryMapPageAdapter = new CountryMapPageAdapter(this);
        // Posting defers the read until after layout, when getTop, getBottom and getHeight hold
        // real values.
        mainContent.post(new Runnable() {
            @Override
            public void run() {
                mainContentTop = mainContent.getTop();
                mainContentBottom = mainContent.getBottom();
                mainContentHeight = mainContent.getHeight();
            }
        });
        scrollBarRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Keeps ancestor views from intercepting the drag once it has started.
                scrollBarRl.getParent().requestDisallowInterceptTouchEvent(true);
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the starting raw screen point and hides main_main_ll for the
                        // whole drag; it reappears only when an upward snap finishes.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        main_main_ll.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        distanceX = moveX - lastX;
                        distanceY = moveY - lastY;
                        // The panel moves only while its top edge is within the resting range, and
                        // is then clamped. Example: with resting top 100 and bottom 900, a top at
                        // 880 dragged 40 px down becomes 920 and is pulled back to 900.
                        if (mainContent.getTop() >= mainContentTop && mainContent.getTop() <= mainContentBottom) {
                            mainContent.layout(mainContent.getLeft(), mainContent.getTop() + (int) distanceY, mainContent.getRight(), mainContent.getTop() + (int) distanceY + mainContentHeight);
                            if (mainContent.getTop() < mainContentTop) {
                                mainContent.layout(mainContent.getLeft(), mainContentTop, mainContent.getRight(), mainContentTop + mainContentHeight);
                            }
                            if (mainContent.getTop() > mainContentBottom) {
                                mainContent.layout(mainContent.getLeft(), mainContentBottom, mainContent.getRight(), mainContentBottom + mainContentHeight);
                            }
                        }
                        // Each delta is measured from the previous event, not from the down point,
                        // so distanceY holds only the last step.
                        lastX = moveX;
                        lastY = moveY;

                        break;

                    case MotionEvent.ACTION_UP:
                        // The direction of the last move step decides the snap. A downward step
                        // sends the panel to mainContentBottom; zero or an upward step sends it to
                        // mainContentTop. A tap with no move reuses the value left over from the
                        // previous drag.
                        if (distanceY > 0) {
                            isTitleGone = false;
                            animation3(mainContent, mainContent.getTop(), mainContentBottom);
                        } else {
                            isTitleGone = true;
                            animation3(mainContent, mainContent.getTop(), mainContentTop);
                        }
                        break;
                }
                // Returning true consumes the down event, which is what makes the bar receive the
                // following move and up events.
                return true;
            }
        });
        // Swiping the map pager moves the city pager to the same position.
        contryMapVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                contentVp.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicatorVi.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab change moves the map pager and loads that country's thumbnail into
                // countryMapIv. Here position indexes the trimmed country list.
                contryMapVp.setCurrentItem(position);
                Glide.with(getApplicationContext()).load(countryBeens.get(position).country_thumb_banner_img).into(countryMapIv);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cityPageAdapter.setOnSelectedListenseing(new CityPageAdapter.OnSelectedListenseing() {
            @Override
            public void onSelected(CountryModel countryBean) {
                // Stores the latest pick; the confirm action reads it.
                SelectCountryActivity.this.countryBean = countryBean;
            }
        });
        initData();
    }

    private void initData() {
        // The model is created lazily and later reused by the submit call.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.country(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("加载中...");
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Returns when unbind has already cleared the views, which means the response
                // arrived after the activity was destroyed.
                if (worldIv == null) {
                    return;
                }
                // The callback result is cast to a list of countries. When its first element has
                // country_id 99, that element supplies the world image.
                countryBeens = (ArrayList<CountryModel>) o;
                if (countryBeens.size() > 0){
                    if (99 == countryBeens.get(0).country_id ){
                        CountryModel cm = countryBeens.get(0);
                        Glide.with(SelectCountryActivity.this).load(cm.country_img).into(worldIv);
                    }
                }
                ArrayList<String> strings = new ArrayList<>();
                // The first entry is removed only when it is the world entry (country_id 99).
                // Titles, both adapters and all page positions index the remaining list.
                if (countryBeens.size() > 0 && 99 == countryBeens.get(0).country_id) {
                    countryBeens.remove(0);
                }
                for (CountryModel countryModel : countryBeens) {
                    strings.add(countryModel.country_name);
                }
                indicatorVi.setTabItemTitles(strings);
                cityPageAdapter.setData(countryBeens);
                countryMapPageAdapter.setData(countryBeens);
                // With an empty list no thumbnail is loaded, and both pagers get adapters holding
                // the empty list.
                if (countryBeens.size() > 0) {
                    Glide.with(getApplicationContext()).load(countryBeens.get(0).country_thumb_banner_img).into(countryMapIv);
                }
                // Adapters are attached only after their data has been set.
                contryMapVp.setAdapter(countryMapPageAdapter);
                contentVp.setAdapter(cityPageAdapter);
                contentVp.setCurrentItem(0);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Shared handler for both bound and directly assigned clicks. Only three ids act; any other id
     * falls through with no effect. For to_top_iv, the panel's top margin animates from the screen
     * height down to 0, with both ends passed through dip2px.
     */
    @Override
    @OnClick({R.id.scroll_bar_rl, R.id.indicator_vi, R.id.content_vp, R.id.to_top_iv, R.id.country_map_iv, R.id.nav_bar_back, R.id.nav_bar_righttext})
    public void onClick(View view) {
        int screenHeight = ScreenUtil.getScreenHeight();
        switch (view.getId()) {
            case R.id.to_top_iv:
                animation(mainContent, screenHeight, 0);
                break;
            case R.id.tittle_back_iv:
                finish();
                break;
            case R.id.title_next_tv:
                goNext();
                break;


        }
    }

    /**
     * Drag state for the bar's touch listener. It persists across the events of a gesture, and
     * distanceY is read again on release.
     */
    private float lastX, lastY;
    private float moveX;
    private float moveY;
    private float distanceX;
    private float distanceY;

    /**
     * Any scroll passed to this listener slides mainContent from 0 to the screen height, then
     * defers to the default handling.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int screenHeight = ScreenUtil.getScreenHeight();
            animation(mainContent,0,screenHeight);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Animates over 500 ms between the dip2px-converted start and target values. Each value is
     * written into the view's top margin through its parent's layout params: RelativeLayout
     * params, or otherwise CoordinatorLayout params. The view is made visible at the start, and
     * main_main_ll becomes visible when the animated value equals to.
     */
    public void animation(final View view, int start, final int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", DpUtil.dip2px(start), DpUtil.dip2px(to)).setDuration(500);
        anim.start();
        mainContent.setVisibility(View.VISIBLE);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (Integer) animation.getAnimatedValue();
                // 下面是根据vlaue自定义的动画
                ViewParent parent = view.getParent();
                if(parent instanceof RelativeLayout){
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }else{
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }
                if (cVal == to) {
                    main_main_ll.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Starts this screen from the given context with an explicit intent and no extras.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SelectCountryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The next-step action shows the confirmation popup instead of submitting immediately.
     */
    @Override
    protected void goNext() { //弹出确认PopupWindow
        showPop();
    }

    @Override
    protected void onDestroy() {
        // A popup that is still showing is dismissed before destruction so its window does not
        // outlive the activity. Unbinding afterwards clears the view fields that the server
        // callback checks.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }




    private PopupWindow popupWindow;
    /**
     * getPopupWindow ensures a popup exists; it is then shown at the bottom of the activity's
     * content view.
     */
    private void showPop() {
        getPopupWindow();
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the confirm popup from pop_dialog. It is full width and full height (-1 is
     * MATCH_PARENT) and focusable, so it takes the key and touch focus while shown.
     */
    protected void initPopuptWindow() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popupWindow_view = layoutInflater.inflate(R.layout.pop_dialog, null, false);
        View confiem_tv = popupWindow_view.findViewById(R.id.confiem_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);
        confiem_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm submits, then dismisses and drops the popup, even when no country is
                // picked; in that case the submit only shows a toast. The next showPop builds a
                // new popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    comitSelectedCountry();
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        popupWindow = new PopupWindow(popupWindow_view, -1, -1, true);
    }


    /**
     * Submits countryBean's id with the current member key. On success, the stored member gets the
     * new country_id, the portrait setting screen opens, and this screen finishes so going back
     * does not return here.
     */
    private void comitSelectedCountry() {
        if (countryBean == null) {
            ToastUtil.showToast("国家为必选项");
        } else {
            if (memberModel == null) {
                memberModel = new MemberModel();
            }
            String key = DatasStore.getCurMember().key;
            memberModel.select_country(key, countryBean.country_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    ToastUtil.showToast("选择成功");
                    // Rewrites the cached member so later screens see the chosen country without a
                    // reload.
                    MemberModel curMember = DatasStore.getCurMember();
                    curMember.country_id = countryBean.country_id;
                    DatasStore.setCurMember(curMember);
                    PortraitSettigActivity.jumpActivity(SelectCountryActivity.this); //跳转选择头像页面
                    finish();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
            });
        }
    }
    private void getPopupWindow() {
        // An existing popup is dismissed and then reused as is. A new one is built only when none
        // exists, either at first use or after confirm or cancel has cleared it.
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }
    /**
     * Set on release and true only when the panel snaps upward, which lets animation3 reveal
     * main_main_ll at the end.
     */
    private boolean isTitleGone = false;
    /**
     * Animates over 200 ms from start to to, in pixels, placing the view's top at each value with
     * layout while keeping the captured height. Example: from 640 to 100, the view ends spanning
     * 100 to 100 plus mainContentHeight. main_main_ll is shown only if isTitleGone is set when the
     * value reaches the target.
     */
    public void animation3(final View view, int start, final int to) {
        ObjectAnimator anim = ObjectAnimator.ofInt(view, "sl", start, to).setDuration(200);
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (Integer) animation.getAnimatedValue();
                // 下面是根据vlaue自定义的动画
                view.layout(view.getLeft(), cVal, view.getRight(), mainContentHeight + cVal);
                if (isTitleGone) {
                    if (cVal == to) {
                        main_main_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
