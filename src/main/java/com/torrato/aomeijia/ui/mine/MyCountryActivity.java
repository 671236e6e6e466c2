/*
 * Shows a screen of countries with two paged views kept on the same page, a title bar, and a
 * content panel the user can drag up and down by a handle. On creation it binds views, wires
 * listeners and asks MemberModel for the current member's country list. The reply fills the tab
 * titles and both pager adapters, then opens both pagers at the member's country. Drags on
 * scrollBarRl move mainContent directly with layout(), and on release animation3 snaps it to its
 * measured top or bottom; main_main_ll stays hidden from the start of the drag until a snap to the
 * top ends. goNext opens a full-screen popup that can start PortraitSettigActivity.
 */
package com.torrato.aomeijia.ui.mine;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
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
import com.torrato.aomeijia.ui.login.PortraitSettigActivity;
import com.torrato.aomeijia.ui.lgoin.view.ViewPagerIndicator;
import com.torrato.aomeijia.ui.mine.adapter.CountryMapPageAdapter;
import com.torrato.aomeijia.ui.mine.adapter.MyCountryPageAdapter;

import java.util.ArrayList;

public class MyCountryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Null when no popup exists; the popup's buttons dismiss it and set this back to null, so the
     * next showPop builds a fresh one.
     */
    private PopupWindow popupWindow;
    /**
     * Raw screen coordinates of the previous touch event in a drag on scrollBarRl; each MOVE step
     * measures its distance from them.
     */
    private float lastX;
    private float lastY;
    private float moveX;
    private float moveY;
    private float distanceX;
    /**
     * Keeps the delta of the last MOVE step after the finger lifts, and ACTION_UP uses its sign to
     * pick the snap direction.
     */
    private float distanceY;
    private GestureDetector gestureDetector;
    private MyCountryPageAdapter cityPageAdapter;
    private MemberModel memberModel;

    /**
     * Country list from the server with any leading world entry removed; an index into it is a
     * page index in both pagers.
     */
    private ArrayList<CountryModel> countryBeens;
    private CountryMapPageAdapter countryMapPageAdapter;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_mycountry);
    }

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
    private int mLastMotionX;
    private int mLastMotionY;
    /**
     * Position and height of mainContent after its first layout; the drag keeps the panel's top
     * between mainContentTop and mainContentBottom.
     */
    private int mainContentTop;
    private int mainContentBottom;
    private int mainContentHeight;
    private boolean toBottom = false;
    /**
     * Set on release when snapping up, and animation3 reveals main_main_ll only in that case.
     */
    private boolean isTitleGone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        text();
    }

    private void text() {

    }

    private void initView() {
        // The right text is set up as a next step with this as its listener, but the later GONE
        // call leaves it hidden. navBarBack is routed to onClick, whose tittle_back_iv case
        // finishes the activity.
        navBarRighttext.setVisibility(View.VISIBLE);
        navBarRighttext.setText("下一步");
        navBarRighttext.setOnClickListener(this);
        navBarTitle.setVisibility(View.VISIBLE);
        navBarRighttext.setVisibility(View.GONE);
        navBarTitle.setText("国家介绍");
        navBarBack.setVisibility(View.VISIBLE);
        navBarBack.setOnClickListener(this);

        //设置底部指示器下一个viewPage
        indicatorVi.setViewPager(contentVp,0);
        //手势触发listener
        gestureDetector = new GestureDetector(this,new MyGestureListener());
        // The adapters start empty and are attached to the pagers only after initData's reply has
        // set their data.
        cityPageAdapter = new MyCountryPageAdapter(this);
        countryMapPageAdapter = new CountryMapPageAdapter(this);

        // Posting defers the read until after layout, because before layout getTop, getBottom and
        // getHeight return 0.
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
                //true호출한 request는 ViewGroup의 onInterceptTouchEvent()를 거치지 않고 바로 자신이 반응한다.
                scrollBarRl.getParent().requestDisallowInterceptTouchEvent(true);
                int action = event.getAction();
                switch (action){
                    // DOWN starts a drag: it records the start point and hides main_main_ll until
                    // a snap to the top ends.
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        main_main_ll.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = event.getRawX();
                        moveY = event.getRawY();
                        distanceX = moveX - lastX;
                        distanceY = moveY - lastY;
                        // The panel moves by the vertical delta only while its top is inside the
                        // range, and is then clamped back into it. Example: mainContentTop 200 and
                        // height 1000 give mainContentBottom 1200, so a top of 1180 moved by 50
                        // would be 1230 and is laid out again at 1200.
                        if (mainContent.getTop()>= mainContentTop&&mainContent.getTop()<= mainContentBottom ) {
                            mainContent.layout(mainContent.getLeft(), mainContent.getTop() + (int) distanceY, mainContent.getRight(), mainContent.getTop() + (int) distanceY + mainContentHeight);
                            if (mainContent.getTop() < mainContentTop) {
                                mainContent.layout(mainContent.getLeft(), mainContentTop, mainContent.getRight(), mainContentTop + mainContentHeight);
                            }
                            if (mainContent.getTop() > mainContentBottom) {
                                mainContent.layout(mainContent.getLeft(), mainContentBottom, mainContent.getRight(), mainContentBottom + mainContentHeight);
                            }
                        }
                        lastX = moveX;
                        lastY = moveY;
                        break;
                    // The direction comes only from the last MOVE step. A final step downward
                    // (positive) snaps the panel to mainContentBottom; anything else, zero
                    // included, snaps it to mainContentTop and sets isTitleGone.
                    case MotionEvent.ACTION_UP:
                        if (distanceY>0){
                            isTitleGone = false;
                            animation3(mainContent,mainContent.getTop(), mainContentBottom);
                        }else {
                            isTitleGone = true;
                            animation3(mainContent,mainContent.getTop(), mainContentTop );
                        }
                        break;
                }
                // Returning true consumes every event, so scrollBarRl's own click handling does
                // not run from these touches.
                return true;
            }
        });

        // Selecting a map page moves contentVp to the same index. Together with the indicator
        // listener below, which moves the map pager, either pager keeps the other on the same
        // country.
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
                contryMapVp.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        initData();

    }

    private void initData() {

        // The model is created once and reused if initData runs again.
        if (memberModel==null){
            memberModel = new MemberModel();
        }
        // The request key is read from the stored current member, so DatasStore must already hold
        // one.
        String key = DatasStore.getCurMember().key;

        memberModel.country(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("加载中...");

            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // ButterKnife.unbind in onDestroy nulls the bound fields. A null worldIv therefore
                // means the reply came after the screen was destroyed, and nothing is updated.
                if (worldIv == null) {
                    return;
                }
                // The cast relies on the model passing an ArrayList of CountryModel for this call.
                countryBeens = (ArrayList<CountryModel>) o;
                // A leading entry with country_id 99 supplies the world image shown in worldIv.
                if (countryBeens.size()>0&&99==countryBeens.get(0).country_id){
                    CountryModel cm  = countryBeens.get(0);
                    Glide.with(MyCountryActivity.this).load(cm.country_img).into(worldIv);
                }
                ArrayList<String> strings = new ArrayList<>();

                // The first entry is removed only when it is the world entry (country_id 99).
                // Example: [99, A, B] gives tabs and pages A, B.
                if (countryBeens.size()>0&&99==countryBeens.get(0).country_id) {
                    countryBeens.remove(0);
                }

                for (CountryModel countryModel:
                     countryBeens) {
                    strings.add(countryModel.country_name);
                }
                // Titles, the data of both adapters and the adapters themselves all come from the
                // same list, so tab i, map page i and content page i are the same country.
                indicatorVi.setTabItemTitles(strings);
                cityPageAdapter.setData(countryBeens);
                countryMapPageAdapter.setData(countryBeens);
                contryMapVp.setAdapter(countryMapPageAdapter);
                contentVp.setAdapter(cityPageAdapter);
                // The member's country_id is matched against the list to find the page index.
                // ViewPager clamps values past the last page.
                contryMapVp.setCurrentItem(indexOfCountry(DatasStore.getCurMember().country_id));
                contentVp.setCurrentItem(indexOfCountry(DatasStore.getCurMember().country_id));
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());

            }
        });

    }

    /**
     * Of the six annotated ids only to_top_iv has a case here. tittle_back_iv and title_next_tv
     * arrive through the listeners set in initView.
     */
    @OnClick({R.id.scroll_bar_rl, R.id.indicator_vi, R.id.to_top_iv, R.id.nav_bar_back, R.id.nav_bar_righttext, R.id.country_map_iv})
    @Override
    public void onClick(View v) {
        int screenHeight = ScreenUtil.getScreenHeight();
        switch (v.getId()) {
            case R.id.to_top_iv:
                // Slides mainContent's top margin from the screen height down to 0, so the panel
                // rises into place.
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
     * Animates view's top margin from start to to over 500 ms, with both values given in dp and
     * converted to pixels. The values reach the view only through the update listener below, which
     * also shows main_main_ll on the last frame.
     */
    public void animation(final View view, int start, final  int to){
        final ObjectAnimator anim= ObjectAnimator.ofInt(view, "sl", DpUtil.dip2px(start), DpUtil.dip2px(to)).setDuration(500);
        anim.start();

        // mainContent is made visible as soon as the animation begins, whatever view is passed in.
        mainContent.setVisibility(View.VISIBLE);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (Integer) animation.getAnimatedValue();
                ViewParent parent = view.getParent();
                // The else branch casts to CoordinatorLayout.LayoutParams, so view's parent must
                // be a RelativeLayout or a CoordinatorLayout.
                if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }else {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.topMargin = cVal;
                    view.setLayoutParams(layoutParams);
                }
                // main_main_ll is shown when the animated value reaches to; with the to of 0 that
                // onClick passes, this happens when cVal is 0 on the final frame.
                if (cVal==to){
                    main_main_ll.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Linear search for the page index of a country id; it must run after the reply has set
     * countryBeens. Example: ids [3, 7, 12] with countryId 7 give 1, and with no match the id
     * itself is returned, so 5 gives 5.
     */
    private int indexOfCountry(int countryId) {
        for (int i = 0; i < countryBeens.size(); i++) {
            if (countryBeens.get(i).country_id == countryId) {
                return i;
            }
        }
        return countryId;
    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyCountryActivity.class);
        context.startActivity(intent);
    }


    /**
     * Turns any scroll into a 0-to-screenHeight top-margin animation of mainContent, and acts only
     * on events passed to gestureDetector.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            int screenHeight = ScreenUtil.getScreenHeight();
            animation(mainContent,0,screenHeight);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    protected void goNext() {
        showPop();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes, because a PopupWindow still showing on
        // a destroyed activity leaks its window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        // Unbinding after super nulls the view fields, which the server callback checks before it
        // touches any view.
        ButterKnife.unbind(this);
    }

    private void showPop(){
        getPopupWindow();
        // _contentView anchors the popup to this window; with full-screen size, gravity BOTTOM and
        // zero offsets, it covers the screen.
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the popup from pop_dialog: confiem_tv opens PortraitSettigActivity, and cancel_tv
     * only closes the popup. Both dismiss the popup and null the field when it is showing, so the
     * next showPop creates a new window instead of reshowing this one. The last constructor
     * argument makes the popup focusable, so it takes key and touch input.
     */
    protected void initPopuptWindow() {
        // 获取popUp窗口视图,popWindow_view即popup窗口的视图,R.layout.pop_dialog定义的布局
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_dialog, null, false);
        View confiem_tv = popupWindow_view.findViewById(R.id.confiem_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);

        confiem_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PortraitSettigActivity.jumpActivity(MyCountryActivity.this);
                if (popupWindow != null && popupWindow.isShowing()) {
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
        // 创建popupWindow对象
        popupWindow = new PopupWindow(popupWindow_view, CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * 准备popupWindow：已有则先关闭，没有则新建
     */
    private void getPopupWindow() {
        // 有旧的则关闭
        if (null != popupWindow) {
            // An existing popup is only dismissed and kept, so showPop then shows the same window
            // again.
            popupWindow.dismiss();
        } else {
            // 没有则创建popupWindow
            initPopuptWindow();
        }

    }

    /**
     * Moves view by laying it out directly, from top start to top to in pixels over 200 ms, and
     * keeps mainContentHeight as its height. Unlike animation, it changes no layout params, and it
     * reveals main_main_ll on the final frame only when isTitleGone is set.
     */
    public void animation3(final View view, int start, final  int to){
        final ObjectAnimator anim= ObjectAnimator.ofInt(view, "sl", start, to).setDuration(200);
        anim.start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int cVal = (Integer) animation.getAnimatedValue();
                view.layout(view.getLeft(), cVal, view.getRight(), mainContentHeight+cVal);
                if (isTitleGone){
                    if (cVal==to){
                        main_main_ll.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }



}
