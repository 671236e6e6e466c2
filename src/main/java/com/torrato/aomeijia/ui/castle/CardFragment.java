/*
 * Shows a castle's card collection on a two-page pager: a grid of cards filtered by two dropdown
 * menus, and a page with the card bag's image, its count and a button that opens it. After the
 * activity is created, the fragment computes a grid cell width, builds both pages and calls
 * initData. initData requires a logged-in member and sends two requests through MemberModel, one
 * for the card list and one for the card bag. The left menu sets country_id and the right menu
 * sets classID, and each choice reruns initData so both requests repeat with the new filters. At
 * most one popup is kept in mPopupWindow, and the activity window is dimmed while it shows.
 */
package com.torrato.aomeijia.ui.castle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.torrato.aomeijia.model.CardBagModel;
import com.torrato.aomeijia.model.CastleHomeModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.castle.adapter.CardGvAdapter;
import com.torrato.aomeijia.ui.castle.adapter.CardTabAdapter;
import com.torrato.aomeijia.ui.castle.upgrade.CardDetailPopup;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.mine.MyCardPackageActivity;

import java.util.ArrayList;

public class CardFragment extends BaseFragment {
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
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Option icons of the right-hand popup; they are reassigned each time that popup is inflated.
     */
    private ImageView jinIv;
    private ImageView yinIv;
    private ImageView tongIv;
    private ImageView tieIv;
    private ImageView emptyViewIv;
    private ImageView clearIv;
    /**
     * Country options 1 to 7 and the clear option of the left popup; like the right-hand icons,
     * they are reassigned on every inflation.
     */
    private ImageView monster_Iv1;
    private ImageView monster_Iv2;
    private ImageView monster_Iv3;
    private ImageView monster_Iv4;
    private ImageView monster_Iv5;
    private ImageView monster_Iv6;
    private ImageView monster_Iv7;
    private ImageView monsterclearIv;
    /**
     * The single filter popup; onClick dismisses the previous one before creating another, and
     * both option listeners dismiss it after a choice.
     */
    private PopupWindow mPopupWindow;
    private int screenWidth;
    /**
     * Grid cell width in dp, passed to CardGvAdapter; getItemWidth sets it before any request is
     * made.
     */
    private int itemWidth;
    private GridView cardLv;
    private TextView packageNumTv;
    private ImageView packageIv;
    private Button toPackageBtn;
    private MemberModel memberModel;
    private CardGvAdapter mAdapter;
    /**
     * Member key from DatasStore, sent with both requests; it is read again on every initData
     * call.
     */
    private String key;
    private ArrayList<MaterialModel> meterial;
    /**
     * Current filters sent to castle_home. For both, 0 means no filter; the popups set country_id
     * to 1-7 and classID to 1-4.
     */
    private int country_id = 0;
    private int classID = 0;
    /**
     * Pager pages in order: index 0 is the card grid and index 1 is the card bag page.
     */
    ArrayList<View> viewContainter = new ArrayList();
    private CardTabAdapter mctadapter;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_castle_card);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The width must be known before initView, because the card request's success builds the
        // adapter with itemWidth.
        getItemWidth();
        // Placeholder window, so mPopupWindow is not null before a menu is first opened.
        mPopupWindow = new PopupWindow();
        initView();
    }

    //添加数据
    private void initView() {
        // Both pages are inflated without a parent so the pager adapter can attach them; pager was
        // already bound in onCreateView, which runs before this method.
        View cardTabView = LayoutInflater.from(mActivity).inflate(R.layout.card_tab1, null);
        cardLv = (GridView) cardTabView.findViewById(R.id.cardLv);
        emptyViewIv = (ImageView) cardTabView.findViewById(R.id.emptyViewIv);
        View packageTabView = LayoutInflater.from(mActivity).inflate(R.layout.card_tab2, null);
        packageIv = (ImageView) packageTabView.findViewById(R.id.packageIv);
        packageNumTv = (TextView) packageTabView.findViewById(R.id.packageNumTv);
        toPackageBtn = (Button) packageTabView.findViewById(R.id.toPackageBtn);
        viewContainter.add(cardTabView);
        viewContainter.add(packageTabView);
        mctadapter = new CardTabAdapter(viewContainter);
        pager.setAdapter(mctadapter);
        // initEvent uses cardLv and toPackageBtn, which are found just above; initData then fills
        // them.
        initEvent();
        initData();
    }

    private void initEvent() {
        cardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter is set only in the castle_home success callback, so grid items exist
                // only after it is set; a null item opens no popup.
                MaterialModel materialModel = (MaterialModel) mAdapter.getItem(position);
                if (null != materialModel) {
                    CardDetailPopup cardDetailPopup = new CardDetailPopup(mActivity).setData(materialModel);
                    cardDetailPopup.show(view);
                }
            }
        });

        toPackageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCardPackageActivity.jumpActivity(mActivity);
            }
        });
    }

    private void initData() {
        // memberModel is created once and reused by every later filter change.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Without a login no request is sent: a toast asks the user to log in, the login screen
        // opens, and the pages keep whatever they showed before.
        if (DatasStore.isLogin()) {
            key = DatasStore.getCurMember().key;
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(mActivity);
            return;
        }
        // Requests the "card" section filtered by the current country_id and classID.
        memberModel.castle_home(key, "card", country_id, classID, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                CastleHomeModel cm = (CastleHomeModel) o;
                meterial = cm.meterial;
                // With no country filter, the monster_list of every group is merged into one
                // synthetic group with country_id 0, and this group replaces the response list in
                // place. For example, groups holding 3 and 5 monsters become a single group of 8.
                if (country_id == 0) {
                    MaterialModel tempMaterialModel = new MaterialModel();
                    tempMaterialModel.country_id = 0;
                    tempMaterialModel.country_name = "全部卡牌";
                    tempMaterialModel.monster_list = new ArrayList<>();
                    for (int i = 0; i < meterial.size(); i++) {
                        tempMaterialModel.monster_list.addAll(meterial.get(i).monster_list);
                    }
                    meterial.clear();
                    meterial.add(tempMaterialModel);
                }
                // A new adapter is built for each response, and classID is passed along with the
                // list and cell width.
                mAdapter = new CardGvAdapter(mActivity, meterial, itemWidth, classID);
                cardLv.setAdapter(mAdapter);
                // GridView shows emptyViewIv instead of the grid when the adapter has no items.
                cardLv.setEmptyView(emptyViewIv);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });

        // Sent right after the card request on every initData call, so a filter change also
        // reloads the bag image and count.
        memberModel.my_cardbag(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // Called with an argument, unlike the card request's showLoading(); every callback
                // path of both requests calls hideLoading.
                showLoading(false);
            }

            @Override
            public void successful(Object o) {
                CardBagModel cbm = (CardBagModel) o;
                Glide.with((Activity) mActivity).load(cbm.images).into(packageIv);
                // The count gets an "x" prefix; for example, 3 is shown as "x3".
                packageNumTv.setText("x" + cbm.num);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // Unlike the card request, a failure here also shows the server's error message.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields against the root view here, before
        // onActivityCreated uses pager and the filter headers.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getItemWidth() {
        WindowManager wm = this.getActivity().getWindowManager();
        // Converts the screen width from px to dp. itemWidth leaves 70 dp and splits the rest into
        // four columns; for example, 360 dp gives (360 - 70) / 4 = 72, because integer division
        // drops the .5.
        screenWidth = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());
        itemWidth = (screenWidth - 70) / 4;
    }

    /**
     * Each header builds a new popup anchored below the tapped header; the binder routes clicks on
     * both headers to this method.
     */
    @OnClick({R.id.filterRightRl, R.id.filterLeftRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterRightRl:
                View popupViewRight = getLayoutInflater().inflate(R.layout.layout_card_popupwindow_right, null);
                jinIv = (ImageView) popupViewRight.findViewById(R.id.jinIv);
                yinIv = (ImageView) popupViewRight.findViewById(R.id.yinIv);
                tongIv = (ImageView) popupViewRight.findViewById(R.id.tongIv);
                tieIv = (ImageView) popupViewRight.findViewById(R.id.tieIv);
                clearIv = (ImageView) popupViewRight.findViewById(R.id.clearIv);
                jinIv.setOnClickListener(rightOnClickListener);
                yinIv.setOnClickListener(rightOnClickListener);
                tongIv.setOnClickListener(rightOnClickListener);
                tieIv.setOnClickListener(rightOnClickListener);
                clearIv.setOnClickListener(rightOnClickListener);

                // Any open popup is dismissed first so only one exists; its dismiss listener
                // restores full window opacity before the new popup dims it again.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // The true flag makes the popup focusable, so it receives touches and the back
                // key.
                mPopupWindow = new PopupWindow(popupViewRight, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);

                mPopupWindow.setOutsideTouchable(true);
                // Giving the popup a background drawable, even an empty one, lets it close on
                // outside touches on older platform versions.
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                // Dims the activity while the popup shows; poponDismissListener sets it back to 1.
                backgroundAlpha(0.6f);//透明度
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                // The negative 5 dp offset moves the popup up so it overlaps the bottom edge of
                // the header.
                mPopupWindow.showAsDropDown(view, 0, (int) DpUtil.dip2px(-5));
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
                monster_Iv1.setOnClickListener(leftOnClickListener);
                monster_Iv2.setOnClickListener(leftOnClickListener);
                monster_Iv3.setOnClickListener(leftOnClickListener);
                monster_Iv4.setOnClickListener(leftOnClickListener);
                monster_Iv5.setOnClickListener(leftOnClickListener);
                monster_Iv6.setOnClickListener(leftOnClickListener);
                monster_Iv7.setOnClickListener(leftOnClickListener);
                monsterclearIv.setOnClickListener(leftOnClickListener);
                // Same replace, dim and show steps as for the right-hand popup.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                mPopupWindow = new PopupWindow(popupViewLeft, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);

                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f);//透明度
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                mPopupWindow.showAsDropDown(view, 0, (int) DpUtil.dip2px(-5));
                break;
            default:
                break;

        }
    }

    /**
     * Maps the right-hand options to classID 4, 3, 2 and 1, and shows the chosen name underlined
     * in place of the header icon; clear sets classID to 0 and brings the icon back.
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.jinIv:
                    classID = 4;
                    filterRightTv.setText(Html.fromHtml("<u>" + "金卡" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.yinIv:
                    classID = 3;
                    filterRightTv.setText(Html.fromHtml("<u>" + "银卡" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tongIv:
                    classID = 2;
                    filterRightTv.setText(Html.fromHtml("<u>" + "铜卡" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.tieIv:
                    classID = 1;
                    filterRightTv.setText(Html.fromHtml("<u>" + "铁卡" + "</u>"));
                    filterRightIv.setVisibility(View.GONE);
                    filterRightTv.setVisibility(View.VISIBLE);
                    break;
                case R.id.clearIv:
                    classID = 0;
                    filterRightIv.setVisibility(View.VISIBLE);
                    filterRightTv.setVisibility(View.GONE);
                    break;
            }
            // Any choice reloads both requests with the new filter and then closes the popup,
            // whose dismiss listener restores the window opacity.
            initData();
            mPopupWindow.dismiss();
        }
    };

    /**
     * Maps monster_Iv1 to monster_Iv7 to country_id 1 to 7 with the matching country string; clear
     * sets country_id to 0, so the next response is merged into the single all-cards group.
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
            // Same reload-then-dismiss order as the class filter.
            initData();
            mPopupWindow.dismiss();
        }
    };

    public void backgroundAlpha(float bgAlpha) {
        // The attributes of the whole activity window are changed, so every view behind the popup
        // fades together.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity whenever a popup closes, whether by a choice, an outside touch, the
     * back key or replacement by a new popup.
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
        // An open popup is closed when the fragment is destroyed, so its window does not stay
        // attached to the activity.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
