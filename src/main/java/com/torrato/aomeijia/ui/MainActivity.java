package com.torrato.aomeijia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.castle.CastleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: a toolbar, the four tabs that {@link TrackToolView} names (推荐, 微漫, 表情, 自定义, tagged "1".."4")
 * and the bottom bar that switches them.
 */
public class MainActivity extends AppCompatActivity {
    public static final String EXTRA_PAGE = "page";

    /** Screen size in pixels, set in onCreate; many screens size banners and grids from it. */
    public static int mSrceenWidth;
    public static int mSrceenHeight;
    /** Set by "查看更多": on its next resume MainActivity shows the 微漫 tab on its cartoon page. */
    public static boolean infotwo;

    public View toolbar;
    public TrackToolView mianBar;

    private int curPage;
    private OnMyTouchListener onMyTouchListener4;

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
        mianBar = (TrackToolView) findViewById(R.id.main_bar);
        mianBar.setItemSelectListener(new TrackToolView.OnselectItemListener() {
            @Override
            public void selectItem(int index) {
                selectPage(index + 1);
            }
        });
        showPage(getIntent().getIntExtra(EXTRA_PAGE, 1));
        EventBus.getDefault().register(this);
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
            if (f != fragment && f.getId() == R.id.main_content) {
                ft.hide(f);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_content, fragment, tag);
        }
        ft.commitNowAllowingStateLoss();
    }

    private Fragment createPage(int page) {
        switch (page) {
            default:
                return new Fragment();
        }
    }

    /**
     * Shows the castle of the older version on its sub-tab: 1 monster, 2 weapon, 3 equipment, 4 mount, 5 card.
     */
    public void junmpCastleFrament(int tab) {
        CastleFragment.isHomeFragmentJump = tab;
        showCastle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeToCastle(ExchangeToCastle event) {
        showCastle();
    }

    private void showCastle() {
        Fragment f = getSupportFragmentManager().findFragmentByTag("castle");
        show("castle", f != null ? f : new CastleFragment());
        toolbar.setVisibility(View.GONE);
    }

    /** Restarts MainActivity on page (1-based), above any screen left in the task. */
    public static void goBack(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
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
        if (ev.getAction() == MotionEvent.ACTION_UP && onMyTouchListener4 != null) {
            onMyTouchListener4.onMyTouchUp(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
