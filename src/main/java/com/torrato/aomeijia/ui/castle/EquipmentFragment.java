/*
 * Shows a grid of armour materials for the signed-in member, loaded from the server under the
 * "equipment" category, and lets the user narrow the grid to one of seven countries from a
 * drop-down popup. onActivityCreated computes the cell width, then loads with country 0, which is
 * also what the popup's clear button requests, so 0 means no filter. Each popup choice reloads
 * through initData with its country number and switches the header between an icon and the
 * underlined country name. While the popup shows, the host window is dimmed, and the popup's
 * dismiss listener restores full opacity.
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
 * 功能:铠甲
 */
public class EquipmentFragment extends BaseFragment {

    @Bind(R.id.cardLv)
    GridView cardGv;

    @Bind(R.id.filterRightIv)
    ImageView filterRightIv;

    @Bind(R.id.filterRightTv)
    TextView filterRightTv;

    @Bind(R.id.classNameTv)
    TextView classNameTv;

    @Bind(R.id.emptyViewIv)
    ImageView emptyViewIv;
    @Bind(R.id.filterRightRl)
    RelativeLayout filterRightRl;


    /**
     * Width in dp passed to each new MountGvAdapter; it must be set before the first load.
     */
    private int itemWidth;

    private MountGvAdapter mAdapter;

    /**
     * Replaced with the server's list on every successful load.
     */
    private ArrayList<MaterialModel> meterial = new ArrayList<>();
    private MemberModel memberModel;
    private PopupWindow mPopupWindow;


    /**
     * Member key, re-read from DatasStore on each load and sent with the request.
     */
    private String key;
    /**
     * These popup views are looked up again each time the popup is opened.
     */
    private ImageView monster_Iv1;
    private ImageView monster_Iv2;
    private ImageView monster_Iv3;
    private ImageView monster_Iv4;
    private ImageView monster_Iv5;
    private ImageView monster_Iv6;
    private ImageView monster_Iv7;
    private ImageView monsterclearIv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castle_weapons);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters: itemWidth is computed before initData because the adapter is built
        // from it. An empty PopupWindow is created so onDestroy has a window to dismiss even if
        // the filter is never opened.
        super.onActivityCreated(savedInstanceState);
        getItemWidth();
        mPopupWindow = new PopupWindow();
        initView();
        initData(0);
    }

    private void initView() {
        classNameTv.setText("盔甲");
    }

    /**
     * country_id is 0 for no filter, or 1 to 7 from the popup. A failed request only hides the
     * loading indicator, so the grid keeps whatever it showed before.
     */
    private void initData(int country_id) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // When not logged in, the method returns before any request or loading indicator, after a
        // toast and a jump to the login screen.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(mActivity);
            return;
        }
        // The fourth argument is fixed at 0. The callback's StartOp shows loading, and both
        // successful and failed hide it.
        memberModel.castle_home(key, "equipment", country_id, 0, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                meterial = ((CastleHomeModel) result).meterial;
                // A fresh adapter is built for every result rather than updating the old one.
                mAdapter = new MountGvAdapter(mActivity, meterial, itemWidth, 0);
                cardGv.setAdapter(mAdapter);
                emptyViewIv.setImageResource(R.drawable.empty_equipment);
                // The grid shows emptyViewIv in place of cells whenever the returned list is
                // empty.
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens right after the root view is created, so the annotated fields are set
        // before onActivityCreated uses classNameTv and cardGv.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Subtracts 70 from the screen width converted by DpUtil.px2dip and splits the rest into four
     * columns using integer division. For example, if px2dip returns 360, itemWidth is (360 - 70)
     * / 4 = 72, with the .5 truncated.
     */
    public void getItemWidth() {
        WindowManager wm = getActivity().getWindowManager();
        int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        itemWidth = (width - 70) / 4;
    }

    @OnClick({R.id.filterRightRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterRightRl:
                // The popup layout is inflated anew on every tap, so all eight listeners are
                // attached again each time.
                View popupViewLeft = getLayoutInflater().inflate(R.layout.layout_weapons_popupwindow_right, null);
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
                // The previous window is dismissed first; if it was a popup, its dismiss listener
                // restores alpha to 1 before the new 0.6 dim is applied.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // The popup is focusable, outside-touchable and given a non-null background
                // drawable, so tapping outside it or pressing back closes it.
                mPopupWindow = new PopupWindow(popupViewLeft, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f);
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                // Anchored below the tapped filterRightRl and shifted up by 5 dp converted to
                // pixels.
                mPopupWindow.showAsDropDown(view, 0, DpUtil.dip2px(-5.0f));
                break;
            default:
                break;
        }
    }

    /**
     * Maps each of the seven popup images to countries 1 to 7 and the clear image to 0. For
     * example, tapping monster_Iv3 reloads with country 3, shows the country_3 string underlined
     * in filterRightTv and hides filterRightIv; clear reverses that visibility.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.monster_Iv1:
                    initData(1);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_1) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv2:
                    initData(2);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_2) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv3:
                    initData(3);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_3) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv4:
                    initData(4);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_4) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv5:
                    initData(5);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_5) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv6:
                    initData(6);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_6) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv7:
                    initData(7);
                    filterRightTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_7) + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monsterclearIv:
                    initData(0);
                    filterRightIv.setVisibility(View.VISIBLE);
                    filterRightTv.setVisibility(View.GONE);
                    break;
            }
            // Runs for any tapped id, including one no case matches. Dismissing fires
            // poponDismissListener, which undoes the dimming.
            mPopupWindow.dismiss();
        }
    };

    /**
     * Writes the alpha into the activity window's attributes: 0.6 dims everything behind the
     * popup, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * As an inner class it reaches the enclosing fragment's backgroundAlpha, so every dismissal,
     * whether by choice, outside tap or back key, undims the window.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open popup so it does not stay on screen after the fragment is destroyed.
        mPopupWindow.dismiss();
    }

}
