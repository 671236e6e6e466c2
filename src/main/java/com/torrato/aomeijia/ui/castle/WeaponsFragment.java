/*
 * Shows a grid of weapon material cards for the logged-in member and lets the user filter them by
 * one of seven countries through a dropdown popup. After the activity is created, the item width
 * is computed from the screen, then initData(0) requests the list through MemberModel.castle_home
 * and, on success, swaps in a new MountGvAdapter. Tapping the header opens a popup whose icons
 * call initData with ids 1 to 7, or 0 for the clear icon, update the header label and dismiss the
 * popup. While the popup is open the activity window is dimmed, and its dismiss listener restores
 * full opacity.
 */
package com.torrato.aomeijia.ui.castle;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.fragment.BaseFragment;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CastleHomeModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.castle.adapter.MountGvAdapter;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;

import java.util.ArrayList;

/**
 * 武器
 */

public class WeaponsFragment extends BaseFragment {
    @Bind(R.id.filterRightIv)
    ImageView filterRightIv;
    @Bind(R.id.filterRightTv)
    TextView filterRightTv;
    @Bind(R.id.filterRightRl)
    RelativeLayout filterRightRl;
    @Bind(R.id.cardLv)
    GridView cardGv;
    @Bind(R.id.classNameTv)
    TextView classNameTv;
    @Bind(R.id.emptyViewIv)
    ImageView emptyViewIv;

    /**
     * Holds the last list received; each successful request replaces it wholesale rather than
     * merging.
     */
    private ArrayList<MaterialModel> meterial = new ArrayList<>();
    /**
     * Card width in dp passed to each new adapter; getItemWidth sets it once, before the first
     * request.
     */
    private int itemWidth;
    private String key;
    private MemberModel memberModel;
    private MountGvAdapter mAdapter;
    /**
     * An empty popup is created in onActivityCreated so that onDestroy and the header tap can call
     * dismiss before any popup has been shown.
     */
    private PopupWindow mPopupWindow;
    private ImageView monster_Iv1, monster_Iv2, monster_Iv3, monster_Iv4, monster_Iv5, monster_Iv6, monster_Iv7, monsterclearIv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castle_weapons);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initData so that itemWidth is set when the first adapter is built.
        getItemWidth();
        mPopupWindow = new PopupWindow();
        initView();
        // 0 is the unfiltered request, the same id the clear icon sends.
        initData(0);
    }

    private void initView() {
        classNameTv.setText("武器");
    }

    /**
     * Each call, including a repeat of the same filter choice, sends a fresh request and rebuilds
     * the adapter on success; a failure only hides the loading indicator and leaves the previous
     * grid in place.
     */
    private void initData(int country_id) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Without a login the request below is not sent; the login screen opens instead.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(mActivity);
            return;
        }
        memberModel.castle_home(key, "weapons", country_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                meterial = ((CastleHomeModel) object).meterial;
                // A new adapter for each response, so the grid never keeps items from a previous
                // country filter.
                mAdapter = new MountGvAdapter(mActivity, meterial, itemWidth, 0);
                cardGv.setAdapter(mAdapter);
                emptyViewIv.setImageResource(R.drawable.empty_weapons);
                // With an empty meterial list, the grid hides itself and shows the weapons empty
                // image instead.
                cardGv.setEmptyView(emptyViewIv);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills the @Bind fields from the base class's view before onActivityCreated
        // calls initView and initData, which use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getItemWidth() {
        WindowManager wm = getActivity().getWindowManager();
        int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        // Takes the screen width in px converted to dp, subtracts 70 and splits the rest over four
        // columns; if px2dip gives 360, itemWidth is (360 - 70) / 4 = 72, with the .5 lost to
        // integer division.
        itemWidth = (width - 70) / 4;
    }

    @OnClick({R.id.filterRightRl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterRightRl:
                // A new popup view is inflated on every tap, so the icon fields always point at
                // the popup currently shown.
                View popupViewLeft = getLayoutInflater().inflate(R.layout.layout_weapons_popupwindow_right,
                        null);
                monster_Iv1 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv1);
                monster_Iv2 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv2);
                monster_Iv3 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv3);
                monster_Iv4 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv4);
                monster_Iv5 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv5);
                monster_Iv6 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv6);
                monster_Iv7 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv7);
                monsterclearIv = (ImageView) popupViewLeft.findViewById(R.id.monsterclearIv);
                monster_Iv1.setOnClickListener(leftOnClickListener);
                monster_Iv2.setOnClickListener(leftOnClickListener);
                monster_Iv3.setOnClickListener(leftOnClickListener);
                monster_Iv4.setOnClickListener(leftOnClickListener);
                monster_Iv5.setOnClickListener(leftOnClickListener);
                monster_Iv6.setOnClickListener(leftOnClickListener);
                monster_Iv7.setOnClickListener(leftOnClickListener);
                monsterclearIv.setOnClickListener(leftOnClickListener);
                // Dismissing the old popup first lets its dismiss listener restore alpha 1 before
                // the new dim to 0.6, not after it.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // The last argument makes the popup focusable, so touches outside it and the back
                // key go to the popup.
                mPopupWindow = new PopupWindow(popupViewLeft, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                // A background drawable, here with no bitmap, is set so that outside touches can
                // close the popup.
                BitmapDrawable dw = new BitmapDrawable(getResources(), (Bitmap) null);
                mPopupWindow.setBackgroundDrawable(dw);
                backgroundAlpha(0.6f);// 设置屏幕透明度
                // Every way the popup closes (an icon tap, an outside touch or onDestroy) passes
                // through this listener, which undoes the dim.
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                // The negative offset of 5 dp lifts the popup so it overlaps the bottom of the
                // header.
                mPopupWindow.showAsDropDown(v, 0, DpUtil.dip2px(-5));
                break;
        }
    }

    /**
     * Changes the alpha of the whole activity window, not only this fragment; 1 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 弹窗关闭时恢复屏幕透明度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Icons 1 to 7 each request their own country id and replace the header icon with that
            // country's name, underlined through the <u> tag; the clear icon requests 0 and brings
            // the icon back.
            switch (v.getId()) {
                case R.id.monster_Iv1:
                    // initData runs first; when no one is logged in it returns after opening the
                    // login screen, but the header label below still changes.
                    initData(1);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_1) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv2:
                    initData(2);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_2) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv3:
                    initData(3);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_3) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv4:
                    initData(4);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_4) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv5:
                    initData(5);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_5) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv6:
                    initData(6);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_6) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv7:
                    initData(7);
                    filterRightTv.setText(Html.fromHtml("<u>" +
                            getResources().getString(R.string.country_7) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monsterclearIv:
                    initData(0);
                    filterRightIv.setVisibility(View.VISIBLE);
                    filterRightTv.setVisibility(View.GONE);
                    break;
            }
            // Runs after every branch, so the popup always closes and poponDismissListener resets
            // the window alpha.
            mPopupWindow.dismiss();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any popup still showing so it does not outlive the fragment; the dismiss
        // listener also restores the window alpha.
        mPopupWindow.dismiss();
    }
}
