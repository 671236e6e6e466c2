/*
 * Shows the castle mount cards in a grid and lets the user narrow them by country and by class
 * type through drop-down popups. onActivityCreated works out the column width, creates an empty
 * popup, loads data and wires the grid taps, in that order. initData sends the current country_id
 * and classID with the logged-in member's key, and on success swaps in a new adapter over the
 * returned list. Every popup (the two filters and the card detail) reuses the single mPopupWindow
 * field, dims the activity window to 0.6 while shown and restores full opacity on dismiss. Each
 * filter tap updates its field and header label, reloads, then closes the popup.
 */
package com.torrato.aomeijia.ui.castle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
 * 城堡坐骑fragment
 */
public class MountFragment extends BaseFragment {

    @Bind(R.id.filterRightIv)
    ImageView filterRightIv;
    @Bind(R.id.filterRightTv)
    TextView filterRightTv;
    @Bind(R.id.filterRightRl)
    RelativeLayout filterRightRl;
    @Bind(R.id.filterLeftRltIv)
    ImageView filterLeftRltIv;
    @Bind(R.id.filterLeftRltTv)
    TextView filterLeftRltTv;
    @Bind(R.id.filterLeftRl)
    RelativeLayout filterLeftRl;
    /**
     * Grid of mount cards; emptyViewIv becomes its empty view once the first successful load sets
     * an adapter.
     */
    @Bind(R.id.cardLv)
    GridView cardGv;


    @Bind(R.id.emptyViewIv)
    ImageView emptyViewIv;
    /**
     * Holds whichever popup is open now, and each new popup first dismisses the previous one.
     * onDestroy and the filter listeners call dismiss on it without a null check, which is why
     * onActivityCreated gives it an empty PopupWindow up front.
     */
    private PopupWindow mPopupWindow;
    //上方筛选弹出下拉按钮
    private ImageView jinIv;
    private ImageView yinIv;
    private ImageView tongIv;
    private ImageView tieIv;
    private ImageView clearIv;


    //左侧弹窗国家id，为0 表示全部不设筛选条件
    private int country_id = 0;
    private MountGvAdapter mAdapter;
    private MemberModel memberModel;

    /**
     * Member key sent with every castle_home request; set in initData only while a member is
     * logged in.
     */
    private String key;
    /**
     * Column width passed to each new MountGvAdapter; computed once in getItemWidth before the
     * first load.
     */
    private int itemWidth;
    //弹出悬浮窗的控件
    private RelativeLayout popupRl;
    private ImageView cardIv;
    private ImageView cardBackIv;
    private TextView cardNameTv;
    private TextView cardDecTv;
    private ImageView classTypeIv;
    //左侧弹窗icon
    private ImageView monster_Iv1;
    private ImageView monster_Iv2;
    private ImageView monster_Iv3;
    private ImageView monster_Iv4;
    private ImageView monster_Iv5;
    private ImageView monster_Iv6;
    private ImageView monster_Iv7;
    private ImageView monsterclearIv;

    //卡牌对应的icon
    private int[] classTypeImg = {0, R.drawable.bingqi, R.drawable.gongbing, R.drawable.zuoqi, R.drawable.fashi};
    //筛选的职业类型
    private int classID = 0;
    //数据源
    private ArrayList<MaterialModel> meterial = new ArrayList<>();


    /**
     * Supplies the layout whose ids the view binder looks up.
     */
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castle_mount);
    }

    /**
     * The width must be known before initData builds an adapter, and mPopupWindow needs an object
     * before any later dismiss call.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getItemWidth();
        mPopupWindow = new PopupWindow();
        initData();
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // On a card tap, inflates a fresh detail layout, fills it from the tapped MaterialModel
        // and centres it on screen; a null item leaves the screen unchanged.
        cardGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MaterialModel materialModel = (MaterialModel) mAdapter.getItem(position);
                if (materialModel != null) {
                    int class_id = materialModel.met_type;
                    // A new popup layout is inflated on every tap, so the popup view fields always
                    // point at the most recent one.
                    View popupView = getLayoutInflater().inflate(R.layout.layout_mount_popupwindow, null);
                    popupRl = (RelativeLayout) popupView.findViewById(R.id.popupRl);
                    cardIv = (ImageView) popupView.findViewById(R.id.cardIv);
                    cardBackIv = (ImageView) popupView.findViewById(R.id.cardBackIv);
                    cardNameTv = (TextView) popupView.findViewById(R.id.cardNameTv);
                    cardDecTv = (TextView) popupView.findViewById(R.id.cardDecTv);
                    classTypeIv = (ImageView) popupView.findViewById(R.id.classTypeIv);
                    Glide.with((Activity) mActivity).load(materialModel.country_mount_bg_img).into(cardBackIv);
                    Glide.with((Activity) mActivity).load(materialModel.met_quan_image).into(cardIv);
                    cardNameTv.setText(materialModel.met_name);
                    // met_type 1 to 4 picks the matching class icon; anything else, such as 0 or
                    // 7, uses index 0, which holds 0 rather than a drawable id.
                    classTypeIv.setImageResource(classTypeImg[(class_id > 0 && class_id <= 4) ? class_id : 0]);
                    cardDecTv.setText(materialModel.met_desc);
                    // Dismissing the old popup fires its listener, which resets alpha to 1 just
                    // before backgroundAlpha(0.6f) dims the window again below.
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    // The final true makes the popup focusable, so it takes key events such as
                    // back.
                    mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setTouchable(true);
                    mPopupWindow.setOutsideTouchable(true);
                    // A non-null background, even one wrapping no bitmap, lets outside touches
                    // dismiss the popup on older platform versions.
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    backgroundAlpha(0.6f);
                    // Every popup gets this listener, so the dimming is undone however the popup
                    // closes.
                    mPopupWindow.setOnDismissListener(new poponDismissListener());
                    mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    // The detail layout's root fills the width, so a tap on its see-through area
                    // also closes it.
                    popupRl.setOnClickListener(new View.OnClickListener() {//点击半透明的背景关闭popupWindow
                        @Override
                        public void onClick(View v) {
                            mPopupWindow.dismiss();
                        }
                    });

                }
            }
        });

    }

    /**
     * 请求网络 更新数据
     */
    private void initData() {
        // Created on the first load and reused for every later request.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Without a login there is no key, so the request is skipped, the grid keeps whatever
        // adapter it had, and the user is sent to LoginActivity.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(mActivity);
            return;
        }
        // The request carries the fixed type "mount" plus both filter values; the clear buttons
        // set each value back to 0.
        memberModel.castle_home(key, "mount", country_id, classID, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // The loading indicator is shown when the request starts, and both result
                // callbacks hide it.
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // The result replaces meterial, and a new adapter is built on every load instead
                // of updating the old one; classID is handed to it as well.
                CastleHomeModel mount = (CastleHomeModel) o;
                meterial = mount.meterial;
                mAdapter = new MountGvAdapter(mActivity, meterial, itemWidth, classID);
                cardGv.setAdapter(mAdapter);
                // When the adapter reports no items, the grid hides itself and shows emptyViewIv
                // instead.
                cardGv.setEmptyView(emptyViewIv);
                hideLoading();

            }

            // On failure only the spinner is hidden; the grid keeps the previous adapter and list.
            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();

            }
        });
    }

    /**
     * Binding runs on the root view the base class returns, so the fields are set before
     * onActivityCreated uses cardGv.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取列表每列item的宽度
     */

    public void getItemWidth() {
        // The screen width in pixels is converted to dp, 70 is taken off and the rest is split
        // into four columns with integer division; if px2dip gives 360, (360 - 70) / 4 = 72, with
        // the half dropped.
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int dip = (int) DpUtil.px2dip(width);
        this.itemWidth = (dip - 70) / 4;

    }

    /**
     * 筛选弹窗事件
     */
    @OnClick({R.id.filterRightRl, R.id.filterLeftRl})
    public void onClick(View view) {
        // Both cases follow the same steps: inflate the option layout, attach the shared option
        // listener to each icon, replace any open popup, then drop the new one below the tapped
        // header, raised by 5 dp so it overlaps the header's bottom edge.
        switch (view.getId()) {
            case R.id.filterRightRl:
                View popupViewRight = getLayoutInflater().inflate(R.layout.layout_mount_popupwindow_right, null);
                jinIv = (ImageView) popupViewRight.findViewById(R.id.jinIv);
                yinIv = (ImageView) popupViewRight.findViewById(R.id.yinIv);
                tongIv = (ImageView) popupViewRight.findViewById(R.id.tongIv);
                tieIv = (ImageView) popupViewRight.findViewById(R.id.tieIv);
                clearIv = (ImageView) popupViewRight.findViewById(R.id.clearIv);
                // All five icons share rightOnClickListener, which tells them apart by view id.
                jinIv.setOnClickListener(rightOnClickListener);
                yinIv.setOnClickListener(rightOnClickListener);
                tongIv.setOnClickListener(rightOnClickListener);
                tieIv.setOnClickListener(rightOnClickListener);
                clearIv.setOnClickListener(rightOnClickListener);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                mPopupWindow = new PopupWindow(popupViewRight, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f);
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                mPopupWindow.showAsDropDown(view, 0, DpUtil.dip2px(-5));
                break;
            case R.id.filterLeftRl:
                View popupViewLeft = getLayoutInflater().inflate(R.layout.layout_card_popupwindow_left, null);
                monster_Iv1 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv1);
                monster_Iv2 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv2);
                monster_Iv3 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv3);
                monster_Iv4 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv4);
                monster_Iv5 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv5);
                monster_Iv6 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv6);
                monster_Iv7 = (ImageView) popupViewLeft.findViewById(R.id.monster_Iv7);
                monsterclearIv = (ImageView) popupViewLeft.findViewById(R.id.monsterclearIv);
                // All eight icons share leftOnClickListener, which tells them apart by view id.
                monster_Iv1.setOnClickListener(leftOnClickListener);
                monster_Iv2.setOnClickListener(leftOnClickListener);
                monster_Iv3.setOnClickListener(leftOnClickListener);
                monster_Iv4.setOnClickListener(leftOnClickListener);
                monster_Iv5.setOnClickListener(leftOnClickListener);
                monster_Iv6.setOnClickListener(leftOnClickListener);
                monster_Iv7.setOnClickListener(leftOnClickListener);
                monsterclearIv.setOnClickListener(leftOnClickListener);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                mPopupWindow = new PopupWindow(popupViewLeft, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f);
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                mPopupWindow.showAsDropDown(view, 0, DpUtil.dip2px(-5));
                break;
        }
    }

    /**
     * 右侧弹窗筛选事件
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the chosen icon to classID 1 to 4 and shows its name underlined in place of the
            // header icon. Clear returns classID to 0 and brings the icon back. An unlisted id
            // changes nothing but still reloads.
            switch (v.getId()) {
                case R.id.jinIv:
                    classID = 1;
                    filterRightTv.setText(Html.fromHtml("<u>" + "步兵" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.yinIv:
                    classID = 2;
                    filterRightTv.setText(Html.fromHtml("<u>" + "弓兵" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tongIv:
                    classID = 3;
                    filterRightTv.setText(Html.fromHtml("<u>" + "骑兵" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tieIv:
                    classID = 4;
                    filterRightTv.setText(Html.fromHtml("<u>" + "法师" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.clearIv:
                    classID = 0;
                    filterRightIv.setVisibility(View.VISIBLE);
                    filterRightTv.setVisibility(View.GONE);
                    break;
            }
            // The reload starts with the new classID before the popup closes; at this point
            // mPopupWindow is the filter popup that holds the tapped icon.
            initData();
            mPopupWindow.dismiss();
        }
    };
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same scheme for countries: icons 1 to 7 set country_id 1 to 7 and show the matching
            // country string underlined, and monsterclearIv returns it to 0.
            switch (v.getId()) {
                case R.id.monster_Iv1:
                    country_id = 1;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_1) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv2:
                    country_id = 2;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_2) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv3:
                    country_id = 3;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_3) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv4:
                    country_id = 4;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_4) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv5:
                    country_id = 5;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_5) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv6:
                    country_id = 6;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_6) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monster_Iv7:
                    country_id = 7;
                    filterLeftRltTv.setText(Html.fromHtml("<u>" + getResources().getString(R.string.country_7) + "</u>"));
                    filterLeftRltIv.setVisibility(View.GONE);
                    filterLeftRltTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.monsterclearIv:
                    country_id = 0;
                    filterLeftRltIv.setVisibility(View.VISIBLE);
                    filterLeftRltTv.setVisibility(View.GONE);
                    break;
            }
            // Reloads with the new country_id while keeping the current classID, so the two
            // filters combine.
            initData();
            mPopupWindow.dismiss();
        }
    };

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just the fragment, so everything
        // behind an open popup is faded.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 添加pop窗口关闭事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores full opacity whenever any popup closes, whether by an outside tap, back or an
         * explicit dismiss.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Closes any popup still open when the fragment is destroyed; this relies on onActivityCreated
     * having set mPopupWindow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPopupWindow.dismiss();
    }
}
