/*
 * Shows a list of cards loaded from the server and lets the user filter it by country through a
 * popup. onActivityCreated loads the unfiltered list (country 0), and each popup choice calls
 * initData again with a country id from 1 to 7, or 0 to clear the filter. Each load replaces the
 * list and its adapter. The fragment shares one PopupWindow between the filter button, the popup's
 * own click handler and onDestroy, and it dims the host window while that popup is open.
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
import com.torrato.aomeijia.ui.castle.adapter.MonsterLvAdapter;
import com.torrato.aomeijia.ui.castle.horizontalListView.MyListView;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;

import java.util.ArrayList;

public class MonsterFragment extends BaseFragment {

    @Bind(R.id.filterRightIv)
    ImageView filterRightIv;
    @Bind(R.id.filterRightTv)
    TextView filterRightTv;
    @Bind(R.id.filterRightRl)
    RelativeLayout filterRightRl;
    @Bind(R.id.classNameTv)
    TextView classNameTv;

    @Bind(R.id.cardLv)
    MyListView cardLv;
    /**
     * Computed once in getItemWidth and kept on the fragment, but nothing else in this fragment
     * reads it.
     */
    private int itemWidth;
    /**
     * Holds a placeholder from onActivityCreated until the first tap on the filter; after that it
     * holds the latest popup, replaced on every tap, so the calls to dismiss always have an
     * object.
     */
    private PopupWindow mPopupWindow;

    private MonsterLvAdapter mAdapter;
    private MemberModel memberModel;
    private String key;
    /**
     * Replaced on each successful load with the list the server returned; it is never merged with
     * earlier results.
     */
    private ArrayList<MaterialModel> meterial = new ArrayList<MaterialModel>();

    /**
     * Looked up again from each newly inflated popup view; they point at the icons of the latest
     * popup only.
     */
    private ImageView monster_Iv1, monster_Iv2, monster_Iv3, monster_Iv4, monster_Iv5, monster_Iv6, monster_Iv7, monsterclearIv;
    @Bind(R.id.emptyViewIv)
    ImageView emptyViewIv;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castle_monster);
    }

    /**
     * The steps run in this order because the views are already bound in onCreateView: width
     * first, then a placeholder popup, the fixed label, then the first load with country 0,
     * meaning no filter.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getItemWidth();
        mPopupWindow = new PopupWindow();
        initView();
        initData(0);
    }

    private void initView() {
        classNameTv.setText("战士");
    }

    /**
     * country_id is 0 for all countries or 1 to 7 for one country; every call starts a new
     * request, and nothing cancels an earlier one that is still running.
     */
    private void initData(int country_id) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Without a login the request below is not sent; the login screen opens instead.
        if (DatasStore.isLogin())
            key = DatasStore.getCurMember().key;
        else {
            ToastUtil.showToast("请先登录后在回到此页面!");

            LoginActivity.jumpActivity(mActivity);
            return;
        }

        // The login key, the fixed type "monster", the country and a 0 are sent together; StartOp
        // shows a loading indicator that both successful and failed hide again.
        memberModel.castle_home(key, "monster", country_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data1) {
                // The reply is cast to CastleHomeModel; a new adapter is built each time rather
                // than updating the old one.
                meterial = ((CastleHomeModel) data1).meterial;
                mAdapter = new MonsterLvAdapter(mActivity, meterial);
                cardLv.setAdapter(mAdapter);
                // When the returned list is empty, the list view shows emptyViewIv in its place.
                cardLv.setEmptyView(emptyViewIv);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the list keeps its previous contents and only the server's error
                // message appears.
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Takes the screen width, converts it with DpUtil.px2dip, subtracts 70 and splits the rest
     * into four; for example, a width of 360 gives (360 - 70) / 4 = 72, since integer division
     * drops the .5.
     */
    public void getItemWidth() {
        WindowManager wm = getActivity().getWindowManager();
        int popupWidth = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        itemWidth = (popupWidth - 70) / 4;
    }

    /**
     * Sets the alpha of the whole host window: 0.6 dims it while the popup is open and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity whenever a popup closes, whether by a choice, by an outside
     * touch or by being replaced.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Shared by all eight popup icons; it tells them apart by view id.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.monster_Iv1:
                    initData(1);
                    // The country name is wrapped in <u> tags, so the button shows it underlined
                    // and hides the filter icon in its place.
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
                // Clearing reloads with country 0 and brings back the plain filter icon.
                case R.id.monsterclearIv:
                    initData(0);
                    filterRightIv.setVisibility(View.VISIBLE);
                    filterRightTv.setVisibility(View.GONE);
                    break;
            }
            // Runs after every case, so any icon closes the popup and, through its dismiss
            // listener, undims the window.
            mPopupWindow.dismiss();
        }
    };

    /**
     * Each tap inflates a fresh popup layout and wires its icons to leftOnClickListener before the
     * popup is shown.
     */
    @OnClick({R.id.filterRightRl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterRightRl:
                // Country filter popup shown below the filter button
                View popupViewRight = getLayoutInflater().inflate(R.layout.layout_weapons_popupwindow_right, null);
                monster_Iv1 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv1);
                monster_Iv2 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv2);
                monster_Iv3 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv3);
                monster_Iv4 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv4);
                monster_Iv5 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv5);
                monster_Iv6 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv6);
                monster_Iv7 = (ImageView) popupViewRight.findViewById(R.id.monster_Iv7);
                monsterclearIv = (ImageView) popupViewRight.findViewById(R.id.monsterclearIv);
                monster_Iv1.setOnClickListener(leftOnClickListener);
                monster_Iv2.setOnClickListener(leftOnClickListener);
                monster_Iv3.setOnClickListener(leftOnClickListener);
                monster_Iv4.setOnClickListener(leftOnClickListener);
                monster_Iv5.setOnClickListener(leftOnClickListener);
                monster_Iv6.setOnClickListener(leftOnClickListener);
                monster_Iv7.setOnClickListener(leftOnClickListener);
                monsterclearIv.setOnClickListener(leftOnClickListener);
                // Dismissing the old popup runs its listener, which resets the alpha to 1 before
                // it is dimmed again below.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // The last argument makes the popup focusable, so it takes touches and key events
                // while open.
                mPopupWindow = new PopupWindow(popupViewRight, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                // An empty BitmapDrawable gives the popup a background; some platform levels only
                // close a popup on an outside touch when it has one.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f);
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                // The popup opens under the filter button and is moved up by 5 dp, so it overlaps
                // the button slightly.
                mPopupWindow.showAsDropDown(v, 0, DpUtil.dip2px(-5));
                break;

        }

    }

    /**
     * Closes whichever popup the field holds when the fragment is destroyed, so none is left on
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPopupWindow.dismiss();
    }
}
