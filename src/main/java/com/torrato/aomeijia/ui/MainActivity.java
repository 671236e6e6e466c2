/*
 * Hosts the main screen: a toolbar, a bottom bar, a content container of tab fragments and a
 * navigation drawer. Pages are 1-based and come from the EXTRA_PAGE extra at creation and on each
 * new intent. selectPage looks up the page's fragment by tag, creates it once, and shows it while
 * hiding the container's other fragments. EventBus events and the static infotwo flag steer it to
 * the 微漫 cartoon page or to the castle fragment, which shares the container. On each resume, a
 * logged-in member's unread count is fetched into the drawer.
 */
package com.torrato.aomeijia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.system.UpdateManager;
import com.torrato.aomeijia.ui.aoman.AoManFragment;
import com.torrato.aomeijia.ui.castle.CastleFragment;
import com.torrato.aomeijia.ui.domyself.DoMyselfFragment;
import com.torrato.aomeijia.ui.expression.ExpressionFragment;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.HomeFragment;
import com.torrato.aomeijia.ui.recommended.activity.MessageActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyDownloadActivity;
import com.torrato.aomeijia.ui.recommended.activity.PersonalInformationActivity;
import com.torrato.aomeijia.ui.recommended.activity.SettingActivity;
import com.torrato.aomeijia.ui.recommended.adapter.NAVClassifyAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.listener.BackHandledInterface;
import com.torrato.aomeijia.ui.recommended.model.EventToActivityTypeModel;
import com.torrato.aomeijia.ui.recommended.model.NAVClassifyModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a toolbar, the four tabs that {@link TrackToolView} names (推荐, 微漫, 表情, 自定义, tagged "1".."4"),
 * the bottom bar that switches them, and a drawer that opens the member's screens.
 */
public class MainActivity extends AppCompatActivity implements BackHandledInterface {
    /**
     * Extra holding the 1-based page to show; when it is missing, onCreate uses page 1 and
     * onNewIntent keeps the current page.
     */
    public static final String EXTRA_PAGE = "page";

    /** Screen size in pixels, set in onCreate; many screens size banners and grids from it. */
    public static int mSrceenWidth;
    public static int mSrceenHeight;
    /** Set by "查看更多": on its next resume MainActivity shows the 微漫 tab on its cartoon page. */
    public static boolean infotwo;

    public View toolbar;
    public TrackToolView mianBar;

    /**
     * Last 1-based page passed to selectPage; the castle does not change it, and onBackPressed and
     * onNewIntent read it.
     */
    private int curPage;
    /**
     * A single listener, replaced by each setOnMyTouchListener4 call, that sees every finger-up on
     * the screen before the views do.
     */
    private OnMyTouchListener onMyTouchListener4;
    /**
     * Null until createPage builds page 1 or a fragment passes itself to setSelectedFragment; the
     * guide and the back key use it only when it is set.
     */
    private HomeFragment homeFragment;
    private DrawerLayout drawer;
    /**
     * The drawer's rows; their order gives the positions openNavigation switches on and the index
     * 3 that showUnread rewrites.
     */
    private final List<NAVClassifyModel> navItems = new ArrayList<>();
    private NAVClassifyAdapter navAdapter;

    public interface OnMyTouchListener {
        void onMyTouchUp(MotionEvent ev);
    }

    /** Posted when virtual goods were exchanged: the castle is shown. */
    public static class ExchangeToCastle {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mSrceenWidth = dm.widthPixels;
        mSrceenHeight = dm.heightPixels;
        toolbar = findViewById(R.id.toolbar);
        drawer = (DrawerLayout) findViewById(R.id.main_drawer);
        Toolbar bar = (Toolbar) toolbar;
        bar.setTitle(R.string.app_name);
        bar.setNavigationIcon(R.drawable.nav_menu);
        bar.setNavigationContentDescription("菜单");
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // The drawer list and navAdapter must exist before onResume, because showUnread writes
        // into them.
        initNavigation();
        mianBar = (TrackToolView) findViewById(R.id.main_bar);
        mianBar.setItemSelectListener(new TrackToolView.OnselectItemListener() {
            @Override
            public void selectItem(int index) {
                // The bar counts from 0 and pages from 1, so tapping the first item selects page
                // 1.
                selectPage(index + 1);
            }
        });
        // mianBar is found first because showPage moves it; for example, an extra of 3 selects bar
        // index 2 and the ExpressionFragment.
        showPage(getIntent().getIntExtra(EXTRA_PAGE, 1));
        EventBus.getDefault().register(this);
        UpdateManager.checkUpdate(this);
    }

    /** The home page's first-use guide: its target is shown, and the guide once that is laid out. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Without a homeFragment, for instance after a launch straight onto another page, no guide
        // is shown.
        if (homeFragment != null && DatasStore.isisFirstInHome()) {
            View target = findViewById(R.id.iv_guide);
            target.setVisibility(View.VISIBLE);
            target.post(new Runnable() {
                @Override
                public void run() {
                    homeFragment.showGuideView();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // An intent without the extra falls back to curPage, so it re-shows the page already
        // selected.
        showPage(intent.getIntExtra(EXTRA_PAGE, curPage));
    }

    /** Selects page (1-based) both in the bottom bar and in the content. */
    private void showPage(int page) {
        mianBar.setCurrentSelectNoCallBack(page - 1);
        selectPage(page);
    }

    /**
     * Shows the tab fragment tagged String.valueOf(page) (1-based), adding it on first use and hiding the others.
     * The toolbar belongs to the 推荐 tab.
     */
    public void selectPage(int page) {
        // A fragment already under this tag is reused, so each tab is built once and keeps its
        // state while hidden.
        Fragment f = getSupportFragmentManager().findFragmentByTag(String.valueOf(page));
        show(String.valueOf(page), f != null ? f : createPage(page));
        curPage = page;
        toolbar.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
    }

    /** Shows fragment under tag in the content area, hiding the other fragments there. */
    private void show(String tag, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            // Only fragments in main_content are hidden, which includes the castle; fragments
            // placed elsewhere are left as they are.
            if (f != fragment && f.getId() == R.id.main_content) {
                ft.hide(f);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_content, fragment, tag);
        }
        // Runs synchronously, so a caller such as showCartoons finds the fragment by tag right
        // afterwards. It is also allowed after the state was saved, in which case the change may
        // be lost on restore.
        ft.commitNowAllowingStateLoss();
    }

    private Fragment createPage(int page) {
        switch (page) {
            case 2:
                return new AoManFragment();
            case 3:
                return new ExpressionFragment();
            case 4:
                return new DoMyselfFragment();
            default:
                // Every page other than 2, 3 and 4 gets a new HomeFragment, which becomes
                // homeFragment and is tagged with that page number.
                setSelectedFragment(new HomeFragment());
                return homeFragment;
        }
    }

    @Override
    public void setSelectedFragment(HomeFragment backHandedFragment) {
        homeFragment = backHandedFragment;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the home fragment may consume it only on page 1, and
        // otherwise the default back handling runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (curPage != 1 || homeFragment == null || !homeFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (infotwo) {
            infotwo = false;
            showCartoons();
        }
        // Runs on every resume, so the count is refreshed after returning from MessageActivity or
        // from logging in.
        showUnread();
    }

    /** The member's unread messages, replies and likes, counted on the drawer's 消息中心 row. */
    private void showUnread() {
        // A guest makes no request, and the row keeps its last label.
        if (!DatasStore.isLogin()) {
            return;
        }
        new MemberModel().sns_noread_message(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                int sum = ((MemberModel) data).message_sum;
                // For example, a message_sum of 5 gives 消息中心(5), while 0 gives the plain label;
                // index 3 is the 消息中心 row added in initNavigation.
                navItems.set(3, new NAVClassifyModel(sum > 0 ? "消息中心(" + sum + ")" : "消息中心", R.drawable.nav_message));
                navAdapter.notifyItemChanged(3);
            }

            @Override
            public void failed(ResultsModel rm) {
            }
        });
    }

    /** "查看更多": the 微漫 tab on its cartoon page (type 3). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToActivityType(EventToActivityTypeModel event) {
        // Only type 3 is handled here; other types are ignored.
        if (event.getType() == 3) {
            showCartoons();
        }
    }

    private void showCartoons() {
        selectPage(2);
        // Bar index 1 is page 2, which keeps the bar in step with the content.
        mianBar.setCurrentSelect(1);
        AoManFragment aoManFragment = (AoManFragment) getSupportFragmentManager().findFragmentByTag("2");
        // A fragment that has no binding yet cannot turn its pager, so the static flag is left for
        // AoManFragment to read.
        if (aoManFragment != null && aoManFragment.binding != null) {
            aoManFragment.binding.aomanPager.setCurrentItem(1);
        } else {
            AoManFragment.isGoCartoon = true;
        }
    }

    /** The drawer's list: the member's own screens, each opened by its row. */
    private void initNavigation() {
        // Positions follow this order: 0 personal info, 1 collection, 2 downloads, 3 messages, 4
        // settings, 5 share.
        List<NAVClassifyModel> items = navItems;
        items.add(new NAVClassifyModel("个人信息", R.drawable.nav_personal));
        items.add(new NAVClassifyModel("我的收藏", R.drawable.nav_collection));
        items.add(new NAVClassifyModel("我的下载", R.drawable.nav_download));
        items.add(new NAVClassifyModel("消息中心", R.drawable.nav_message));
        items.add(new NAVClassifyModel("设置", R.drawable.nav_setting));
        items.add(new NAVClassifyModel("分享APP", R.drawable.nav_share));
        NAVClassifyAdapter adapter = navAdapter = new NAVClassifyAdapter(items, this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                drawer.closeDrawer(GravityCompat.START);
                openNavigation(position);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.main_nav);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Personal info, collections and messages are a member's: a guest is sent to log in first. */
    void openNavigation(int position) {
        Class<?> target;
        switch (position) {
            case 0:
                target = PersonalInformationActivity.class;
                break;
            case 1:
                target = MyCollectionActivity.class;
                break;
            case 2:
                target = MyDownloadActivity.class;
                break;
            case 3:
                target = MessageActivity.class;
                break;
            case 4:
                target = SettingActivity.class;
                break;
            default:
                // Position 5, and any other position, shares the app and opens no screen.
                new UmengShareUtils(this).share();
                return;
        }
        // Downloads and settings open for guests; for example, a guest tapping 我的收藏 (position 1)
        // gets LoginActivity instead.
        if (position != 2 && position != 4 && !DatasStore.isLogin()) {
            target = LoginActivity.class;
        }
        startActivity(new Intent(this, target));
    }

    /**
     * Shows the castle of the older version on its sub-tab: 1 monster, 2 weapon, 3 equipment, 4 mount, 5 card.
     */
    public void junmpCastleFrament(int tab) {
        // Stored in CastleFragment's static field before the castle is shown, for it to pick the
        // sub-tab.
        CastleFragment.isHomeFragmentJump = tab;
        showCastle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeToCastle(ExchangeToCastle event) {
        showCastle();
    }

    private void showCastle() {
        // The castle is tagged castle rather than with a page number, shares main_content with the
        // tabs, and leaves curPage and the bottom bar unchanged.
        Fragment f = getSupportFragmentManager().findFragmentByTag("castle");
        show("castle", f != null ? f : new CastleFragment());
        toolbar.setVisibility(View.GONE);
    }

    /** Restarts MainActivity on page (1-based), above any screen left in the task. */
    public static void goBack(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        // With CLEAR_TOP and SINGLE_TOP, a running MainActivity finishes the screens above it and
        // receives the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void setOnMyTouchListener4(OnMyTouchListener listener) {
        onMyTouchListener4 = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-up is reported; the event still goes on to the views, and the return
        // value is the normal one.
        if (ev.getAction() == MotionEvent.ACTION_UP && onMyTouchListener4 != null) {
            onMyTouchListener4.onMyTouchUp(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
