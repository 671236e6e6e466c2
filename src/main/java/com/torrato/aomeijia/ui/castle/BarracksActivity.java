/*
 * Shows the barracks list, filtered by an arms class (0-4) and a country (0-7). Both filters are
 * restored from DatasStore in onCreate and clamped to range before they are used. Tapping the
 * class or country icon opens a popup; picking an entry saves the new filter, updates the header
 * icon and calls initData again. initData sends the request through MemberModel with the logged-in
 * member's key and, on success, shows the result in a new adapter. Only one popup is open at a
 * time: it dims the window while shown, and its dismiss listener restores full opacity.
 */
package com.torrato.aomeijia.ui.castle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.ArmsModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.CatleComposeActivity;
import com.torrato.aomeijia.ui.byself.GuideActivity;
import com.torrato.aomeijia.ui.castle.adapter.BarracksListAdapter;
import com.torrato.aomeijia.ui.castle.horizontalListView.MyListView;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity;

import java.util.ArrayList;

public class BarracksActivity extends BaseActivity {

    /**
     * Assigned by BarracksActivity$$ViewBinder, which also routes clicks on the back, class,
     * country, compose, coin and gift views to onClick.
     */
    @Bind(R.id.BackBarracksIv) ImageView BackBarracksIv;
    @Bind(R.id.BarracksCorpsIv) ImageView BarracksCorpsIv;
    @Bind(R.id.BarracksCountryIv) ImageView BarracksCountryIv;
    @Bind(R.id.layout_barracks_header) RelativeLayout layoutBarracksHeader;
    @Bind(R.id.barracksCompoundBtn) Button barracksCompoundBtn;
    @Bind(R.id.barracksLv) MyListView barracksLv;
    @Bind(R.id.toMengdeIv) ImageView toMengdeIv;
    @Bind(R.id.toGiftIv) ImageView toGiftIv;

    /**
     * Created on the first initData call and reused for every later request.
     */
    private MemberModel memberModel;
    /**
     * Also used as the index into countryIv (8 entries), which is why every value read or chosen
     * is clamped to 0..7 before it touches the array.
     */
    private int country_id = 0;//0为全部、1-7为具体国家
    /**
     * Also used as the index into classType (5 entries), so it is kept within 0..4 in the same
     * way.
     */
    private int classID = 0;//0为全部、1为金、2为银、3为铜、4为铁
    /**
     * One list instance that each new adapter receives; successful clears and refills it rather
     * than replacing it.
     */
    private ArrayList<ArmsModel> mmList = new ArrayList<ArmsModel>();
    private BarracksListAdapter mAdapter;
    /**
     * Read again from the current member on each initData call that finds a login.
     */
    private String key;

    /**
     * Holds whichever popup is currently open; both popup branches dismiss the previous one before
     * creating theirs.
     */
    private PopupWindow mPopupWindow;

    private ImageView monster_Iv1, monster_Iv2, monster_Iv3, monster_Iv4, monster_Iv5, monster_Iv6, monster_Iv7, monsterclearIv;
    private ImageView jinIv, yinIv, tongIv, tieIv, clearIv;
    /**
     * Looked up as classType[classID], so its five entries set the allowed range of classID.
     */
    private int[] classType = new int[]{R.drawable.monster_, R.drawable.bingqi, R.drawable.gongbing, R.drawable.zuoqi, R.drawable.fashi};
    /**
     * Looked up as countryIv[country_id]; the eight entries match the values 0..7.
     */
    private int[] countryIv = new int[]{R.drawable.monster_, R.drawable.monster_1, R.drawable.monster_2, R.drawable.monster_3, R.drawable.monster_4, R.drawable.monster_5, R.drawable.monster_6, R.drawable.monster_7};

    @Override
    protected View onCreateContentView() {
        return this.inflateContentView(R.layout.activity_barracks);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last saved filters. An out-of-range stored value falls back to 0, for
        // example a saved class of 9, so the icon arrays are never indexed past their ends.
        int classid = DatasStore.getBarracks_Amrs_type();
        classID = (classid < 0 || classid > 4) ? 0 : classid;
        int country = DatasStore.getBarracks_CountryHistory();
        country_id = (country < 0 || country > 7) ? 0 : country;//0为全部、1-7为具体国家
        // Runs after the clamping above because initView indexes both arrays with these fields;
        // initData then loads the list for the same filters.
        initView();
        initData();

        layoutBarracksHeader.setOnTouchListener(new View.OnTouchListener() {
            private float startY, startX;
            private float endY, endX;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    // Only the vertical distance between the down and the up point decides. For
                    // example, down at y=100 and up at y=115 gives 15, which is above 10 and opens
                    // the guide; an upward move or a 10-pixel move does nothing.
                    case MotionEvent.ACTION_UP:
                        endY = event.getY();
                        endX = event.getX();
                        // 向下滑动超过阈值时打开引导页
                        if (10 < (endY - startY)) {
                            GuideActivity.startActivity(BarracksActivity.this, GuideActivity.EXTRA_BARRACKS);
                        }
                        break;
                    default:
                        break;
                }

                // Returning true consumes the DOWN event; without that, Android would not deliver
                // the later UP event to this listener.
                return true;
            }
        });


    }

    //获取兵种列表
    private void initData() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Without a login the request below is not sent; the login screen opens instead.
        if (DatasStore.isLogin()) {
            // The key of the member who is logged in is sent with the request and ties the result
            // to that member.
            key = DatasStore.getCurMember().key;//用户key
        } else {
            ToastUtil.showToast("请先登录后在回到此页面!");
            LoginActivity.jumpActivity(this);
            return;
        }
        // The request uses the current key, country_id and classID, so callers must update those
        // fields before calling. The callback shows the loader in StartOp and hides it on both
        // success and failure.
        memberModel.synthesizing_button(key, country_id, classID, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object info) {
                // A null result still clears the list, so the screen shows no rows instead of rows
                // from the previous filter.
                mmList.clear();
                if (info != null) {
                    mmList.addAll((ArrayList<ArmsModel>) info);
                }
                // A fresh adapter is built and set after every successful load instead of
                // refreshing the existing one.
                mAdapter = new BarracksListAdapter(BarracksActivity.this, mmList);
                barracksLv.setAdapter(mAdapter);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 显示当前选择的兵种和国家
     */
    private void initView() {
        // Expects classID in 0..4 and country_id in 0..7; onCreate clamps both before this runs.
        BarracksCorpsIv.setImageResource(classType[classID]);
        BarracksCountryIv.setImageResource(countryIv[country_id]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.barracksCompoundBtn, R.id.toMengdeIv, R.id.toGiftIv, R.id.BackBarracksIv, R.id.BarracksCountryIv, R.id.BarracksCorpsIv})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.barracksCompoundBtn:
                startActivity(new Intent(this, CatleComposeActivity.class));
                break;
            case R.id.toMengdeIv:
                MengdeCoinActivity.comeToMe(this);
                break;
            case R.id.toGiftIv:
                GiftShopActivity.jumpActivity(this);
                break;
            case R.id.BackBarracksIv:
                goBack();
                break;
            case R.id.BarracksCountryIv://国家
                // The popup layout is inflated again on each tap, so the monster icon fields
                // always point to the views of the newest popup.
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
                // The old popup is dismissed before the new one dims the window. Its dismiss
                // listener resets the alpha to 1 first, and the 0.6 applied below is not undone.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                // The final true makes the popup focusable. Together with outside touches and a
                // background drawable, even an empty one, a tap outside the popup or the back key
                // closes it.
                mPopupWindow = new PopupWindow(popupViewLeft, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
                backgroundAlpha(0.6f); //设置屏幕透明度
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                // Opens below the tapped icon, moved up by 20dp converted to pixels so it overlaps
                // the icon's lower edge.
                mPopupWindow.showAsDropDown(view, 0, DpUtil.dip2px(-20));
                break;
            case R.id.BarracksCorpsIv://兵种
                // Same steps as the country popup, built from the class layout with its five
                // icons.
                View popupViewRight = getLayoutInflater().inflate(R.layout.layout_mount_popupwindow_right, null);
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
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
                mPopupWindow = new PopupWindow(popupViewRight, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                backgroundAlpha(0.6f); //设置屏幕透明度
                mPopupWindow.setOnDismissListener(new poponDismissListener());
                mPopupWindow.showAsDropDown(view, 0, DpUtil.dip2px(-20));
                break;
        }

    }

    /**
     * 右边popwindow点击事件
     */
    private View.OnClickListener rightOnClickListener = new View.OnClickListener() {

        // Sets classID from the tapped icon, then saves, clamps and shows it, and reloads the
        // list, in that order. Dismissing last fires poponDismissListener, which restores the
        // window alpha.
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.jinIv:
                    classID = 1;
                    break;
                case R.id.yinIv:
                    classID = 2;
                    break;
                case R.id.tongIv:
                    classID = 3;
                    break;
                case R.id.tieIv:
                    classID = 4;
                    break;
                case R.id.clearIv:
                    classID = 0;
                    break;
            }
            DatasStore.saveBarracks_Amrs_type(classID);
            // The switch above only yields 0..4, so this clamp leaves those values unchanged; it
            // still guards the classType lookup on the next line.
            classID = (classID < 0 || classID > 4) ? 0 : classID;
            BarracksCorpsIv.setImageResource(classType[classID]);
            initData();
            mPopupWindow.dismiss();//对话框消失
        }
    };

    /**
     * 左边popwindow点击事件
     */
    private View.OnClickListener leftOnClickListener = new View.OnClickListener() {

        // Same sequence for the country filter. For example, tapping monster_Iv3 sets 3, saves it,
        // shows countryIv[3] and reloads the list for that country.
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.monster_Iv1:
                    country_id = 1;
                    break;
                case R.id.monster_Iv2:
                    country_id = 2;
                    break;
                case R.id.monster_Iv3:
                    country_id = 3;
                    break;
                case R.id.monster_Iv4:
                    country_id = 4;
                    break;
                case R.id.monster_Iv5:
                    country_id = 5;
                    break;
                case R.id.monster_Iv6:
                    country_id = 6;
                    break;
                case R.id.monster_Iv7:
                    country_id = 7;
                    break;
                case R.id.monsterclearIv:
                    country_id = 0;
                    break;
            }
            DatasStore.saveBarracks_CountryHistory(country_id);
            country_id = (country_id < 0 || country_id > 7) ? 0 : country_id;
            BarracksCountryIv.setImageResource(countryIv[country_id]);
            initData();
            mPopupWindow.dismiss();//对话框消失
        }
    };


    /**
     * Runs for every way the popup closes: a selection, an outside tap, the back key, or being
     * replaced by the other popup.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {    //实现PopupWindow窗口消失监听方法
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置屏幕透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a single view: 0.6 dims
        // everything behind the popup and 1 brings it back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Starts the screen with an explicit intent and no extras; the filters come from DatasStore
     * instead.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BarracksActivity.class);
        context.startActivity(intent);
    }

}
