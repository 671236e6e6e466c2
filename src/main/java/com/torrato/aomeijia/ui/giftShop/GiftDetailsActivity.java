/*
 * Shows one gift item's details. onCreate reads the goods id from the intent, prepares the WebView
 * and a loading dialog, then requests the item from the server. The success callback stores the
 * GoodsModel, and refreshView fills the labels, favourite icon, cart badge and WebView URL from
 * it. goodsModel, goods_id, isMFavorite and giftPriceStr are shared state: the callbacks write
 * them and the click handlers read them, so handlers using goodsModel depend on the request having
 * succeeded. Clicks open the spec chooser, the cart, the share sheet or a price-mode popup, or
 * toggle the favourite. Fullscreen video from the page is moved into a separate container through
 * the chrome client.
 */
package com.torrato.aomeijia.ui.giftShop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.ChoiceSpecActivity;
import com.torrato.aomeijia.cartModule.ui.NewCartActivity;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.castle.horizontalListView.HorizontalListView;
import com.torrato.aomeijia.ui.giftShop.adapter.CommentAdapter;
import com.torrato.aomeijia.ui.giftShop.view.TimeTextView;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity;
import com.umeng.socialize.UMShareAPI;

public class GiftDetailsActivity extends BaseActivity {
    @Bind(R.id.shopDetailsBackIv)
    ImageView shopDetailsBackIv;
    @Bind(R.id.shopDetailsShareIv)
    ImageView shopDetailsShareIv;
    @Bind(R.id.layout_pbr_header)
    RelativeLayout layoutPbrHeader;
    @Bind(R.id.goodsIv)
    ImageView goodsIv;
    @Bind(R.id.giftNameTv)
    TextView giftNameTv;
    @Bind(R.id.abortTv)
    TimeTextView abortTv;
    @Bind(R.id.giftNumTv)
    TextView giftNumTv;
    @Bind(R.id.giftShopGoldIv)
    ImageView giftShopGoldIv;
    @Bind(R.id.giftPriceTv)
    TextView giftPriceTv;
    @Bind(R.id.giftShopPresentTv)
    TextView giftShopPresentTv;
    @Bind(R.id.giftShopPresentLv)
    HorizontalListView giftShopPresentLv;
    @Bind(R.id.giftShopPresentRl)
    RelativeLayout giftShopPresentRl;
    @Bind(R.id.giftShopNorTv)
    TextView giftShopNorTv;
    @Bind(R.id.giftShopNormTv)
    TextView giftShopNormTv;
    @Bind(R.id.giftShopNormIv)
    ImageView giftShopNormIv;
    @Bind(R.id.shopNormRl)
    RelativeLayout shopNormRl;
    @Bind(R.id.video_fullView)
    FrameLayout videoFullView;
    @Bind(R.id.giftDetailsWv)
    WebView giftDetailsWv;
    @Bind(R.id.gdEnshrineIv)
    ImageView gdEnshrineIv;
    @Bind(R.id.shoppingCartIv)
    ImageView shoppingCartIv;
    @Bind(R.id.shoppingCartNumTv)
    TextView shoppingCartNumTv;
    @Bind(R.id.addToCartBtn)
    Button addToCartBtn;
    @Bind(R.id.toMengdeTv)
    TextView toMengdeTv;
    @Bind(R.id.rootLl)
    LinearLayout rootLl;

    private RelativeLayout popupRl;
    private LinearLayout Ll1;
    private LinearLayout Ll2;
    private LinearLayout Ll3;
    private ImageView checkedIv1;
    private ImageView checkedIv2;
    private ImageView checkedIv3;
    private TextView textView11;
    private TextView textView12;
    private TextView textView21;
    private TextView textView22;
    private TextView textView23;
    private TextView textView3;
    private TextView buttonTv;
    private TextView popupToMengdeTv;
    private PopupWindow mPopupWindow;
    /**
     * Price label text for the currently chosen payment mode. refreshView resets it to the
     * gold-only form and the popup rows overwrite it, but only the popup's confirm button copies
     * it into giftPriceTv.
     */
    private String giftPriceStr;

    private GoodsModel goodsModel;
    private CommentAdapter mAdapter;

    /**
     * Request code passed to the spec chooser; onActivityResult only reloads data for results
     * carrying this code.
     */
    private static final int REQUESTCODE_SPEC = 100;
    private ProgressDialog waitdialog=null;
    /**
     * Defaults to 1 and is replaced from DatasStore in onCreate. Only the value 2 makes
     * refreshView request autoplay when not on Wi-Fi.
     */
    private int videoPlaySettings = 1;
    private int goods_id;
    private ConnectivityManager connManager;
    /**
     * Copied from goodsModel.goods_id in refreshView and sent with the favourite add and remove
     * requests.
     */
    private int collectionID;
    /**
     * Set from goodsModel in refreshView, then set to 1 or 0 by the favourite callbacks. Its value
     * decides whether a favourite click adds or removes.
     */
    private int isMFavorite;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_gift_details);
    }

    /**
     * Dismisses the popup first so its window does not outlive the activity. The WebView teardown
     * runs after super.onDestroy but before ButterKnife.unbind, because unbind nulls giftDetailsWv
     * and videoFullView and the later calls would then throw.
     */
    @Override
    protected void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();

        videoFullView.removeAllViews();// 移除视频全屏播放的视图
        // Loading a blank page replaces the goods page so its media and scripts stop. Clearing
        // both clients stops callbacks such as onPageFinished from touching the dialog during
        // destruction.
        giftDetailsWv.loadUrl("about:blank");
        giftDetailsWv.stopLoading();
        giftDetailsWv.setWebChromeClient(null);
        giftDetailsWv.setWebViewClient(null);
        giftDetailsWv.setVisibility(View.GONE);
        giftDetailsWv.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUESTCODE_SPEC == requestCode && RESULT_OK == resultCode) {
            int id = data.getIntExtra("goods_id",0);
            if (id !=0) {
                goods_id = id;
                initDatas();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
    }

    /**
     * super.onCreate must already have inflated and bound the layout, since bound fields are used
     * right after it. A missing goods_id extra yields 0, which is still sent to the details
     * request. initView must run before initDatas so the wait dialog and WebView clients exist
     * before any page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goods_id = getIntent().getIntExtra("goods_id",0);
        shoppingCartNumTv.setVisibility(View.INVISIBLE);
        connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        videoPlaySettings = DatasStore.getVideoPlaySettings();
        initView();
        initDatas();
    }

    /**
     * The wait dialog is shown here and dismissed by myWebViewClient.onPageFinished. It is
     * cancelable, so the user can close it if the page never finishes.
     */
    private void initView() {
        waitdialog = new ProgressDialog(this); // 创建提示框对象
        waitdialog.setTitle("提示");
        waitdialog.setMessage("视频页面加载中...");
        waitdialog.setIndeterminate(true);
        waitdialog.setCancelable(true);
        waitdialog.show();

        WebSettings ws = giftDetailsWv.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);

        // The chrome client is kept in a field so hideCustomView can call its onHideCustomView
        // directly.
        xwebchromeclient = new myWebChromeClient();
        giftDetailsWv.setWebChromeClient(xwebchromeclient);
        giftDetailsWv.setWebViewClient(new myWebViewClient());
    }

    /**
     * xCustomView is non-null exactly while a fullscreen video view sits in videoFullView;
     * inCustomView reads it to route the back key.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    /**
     * Leaves fullscreen through the chrome client, which restores the WebView, then forces
     * portrait again.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Resumes the WebView and the timers paused in onPause. Portrait is forced unless landscape
     * was requested, which onShowCustomView does for fullscreen video, so returning mid-video
     * keeps landscape.
     */
    @Override
    protected void onResume() {
        super.onResume();
        giftDetailsWv.onResume();
        giftDetailsWv.resumeTimers();
        // 设置成竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, which is why onResume must call resumeTimers.
        super.onPause();
        giftDetailsWv.onPause();
        giftDetailsWv.pauseTimers();
    }

    /**
     * Back during fullscreen video only leaves fullscreen and consumes the key. Otherwise back
     * blanks the page and finishes the activity. False is returned in that case and for every
     * other key, so the framework still handles them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            } else {
                giftDetailsWv.loadUrl("about:blank");
                GiftDetailsActivity.this.finish();
            }
        }
        return false;
    }

    /**
     * Requests the item with the current member's key and member id. Success casts the result to
     * GoodsModel and redraws. Failure only logs, so goodsModel and the screen keep whatever they
     * held before, which is nothing on first load.
     */
    private void initDatas() {
        MemberModel memberModel = new MemberModel();
        memberModel.goods_details(DatasStore.getCurMember().key, goods_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                LogUtil.e("StartOp");
            }

            @Override
            public void successful(Object o) {
                goodsModel = (GoodsModel) o;
                refreshView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                LogUtil.e("failed", resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Requires goodsModel to be set. Only the first entry of goods_image_list is shown; a null or
     * empty list leaves goodsIv unchanged.
     */
    private void refreshView() {
        //商品主图
        if (goodsModel.goods_image_list != null && !goodsModel.goods_image_list.isEmpty()) {
            Glide.with(this).load(goodsModel.goods_image_list.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(goodsIv);
        }

        //商品详情
        giftPriceStr = "x" + goodsModel.goods_gold;
        // For example, goods_gold 50 makes giftPriceStr x50, the gold-only price shown until the
        // popup's confirm button replaces it.
        giftNameTv.setText(goodsModel.goods_name);
        giftNumTv.setText("剩余: " + goodsModel.goods_storage);
        giftPriceTv.setText(giftPriceStr);

        // The countdown is set only for a positive abort_time. abort_time is taken as seconds and
        // multiplied by 1000L, so the millisecond product is computed as a long rather than
        // overflowing int.
        if (0 < goodsModel.abort_time) {
            abortTv.setAllTimeTextColor(R.color.color_333333);
            abortTv.setHeadInfo("商品限购时间");
            abortTv.setEndTime(goodsModel.abort_time * 1000L, false);
        }

        //赠品
        if (goodsModel.gift_list != null && !goodsModel.gift_list.isEmpty()) {
            // The gift row and its adapter appear only when gift_list has entries; otherwise the
            // whole row is hidden.
            giftShopPresentRl.setVisibility(View.VISIBLE);
            mAdapter = new CommentAdapter(this, goodsModel.gift_list, true);
            giftShopPresentLv.setAdapter(mAdapter);
        } else {
            giftShopPresentRl.setVisibility(View.GONE);
        }

        //商品规格
        giftShopNormTv.setText(goodsModel.spec_name_str);

        //收藏状态
        collectionID = goodsModel.goods_id;
        isMFavorite = goodsModel.isMFavorite;
        // Any value other than 1 shows the not-favourite icon.
        if (isMFavorite == 1) {
            gdEnshrineIv.setImageResource(R.drawable.goods_enshrine_focus);
        } else {
            gdEnshrineIv.setImageResource(R.drawable.gift_details_enshrine);
        }

        // Autoplay is 1 on Wi-Fi; off Wi-Fi it is 1 only when videoPlaySettings is 2. For example,
        // on mobile data with the default 1, the URL ends in &autoplay=0. The parameter is
        // appended with &, so mobile_body is expected to already carry a query part.
        int autoplay = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() ? 1 : (2 == videoPlaySettings) ? 1: 0;
        String url = goodsModel.mobile_body + "&autoplay=" + autoplay;
        giftDetailsWv.loadUrl(url);

        // Badge values 1 to 99 show the count, so 42 shows 42. Anything above 99, such as 150,
        // shows an ellipsis, and 0 or less hides the badge.
        if (goodsModel.cart_sum > 0 && goodsModel.cart_sum <= 99) {
            shoppingCartNumTv.setVisibility(View.VISIBLE);
            shoppingCartNumTv.setText("" + goodsModel.cart_sum);
        } else if (goodsModel.cart_sum > 99) {
            shoppingCartNumTv.setVisibility(View.VISIBLE);
            shoppingCartNumTv.setText("…");
        } else {
            shoppingCartNumTv.setVisibility(View.INVISIBLE);
        }

        // Add-to-cart is enabled only while goods_storage is positive.
        if (goodsModel.goods_storage > 0) {
            addToCartBtn.setEnabled(true);
        } else {
            addToCartBtn.setEnabled(false);
        }
    }

    /**
     * Starts this screen with goods_id in the extra that onCreate reads.
     */
    public static void jumpActivity(Context context, int goods_id){
        Intent intent = new Intent();
        intent.putExtra("goods_id",goods_id);
        intent.setClass(context,GiftDetailsActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.shopDetailsBackIv, R.id.shopDetailsShareIv, R.id.shopNormRl, R.id.gdEnshrineIv, R.id.shoppingCartIv, R.id.addToCartBtn, R.id.toMengdeTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopNormRl:
                // The chooser is started for a result with REQUESTCODE_SPEC, so a chosen spec can
                // come back as a different goods_id in onActivityResult. Add-to-cart below starts
                // it without expecting a result.
                ChoiceSpecActivity.startActivityByGoodsDetail(this, goodsModel.goods_id, REQUESTCODE_SPEC);
                break;
            case R.id.gdEnshrineIv:
                // isMFavorite picks add or remove. The success callbacks flip it, so the next
                // click does the opposite.
                if (isMFavorite == 1) {
                    collectionDel("goods", collectionID);
                } else {
                    collection("goods", collectionID);
                }
                break;
            case R.id.shoppingCartIv://去购物车
                NewCartActivity.startActivity(this);
                break;
            case R.id.addToCartBtn://加入购物车
                ChoiceSpecActivity.startActivity(this,goodsModel.goods_id);
                break;
            case R.id.shopDetailsBackIv://返回
                goBack();
                break;
            case R.id.shopDetailsShareIv:
                new UmengShareUtils(this).share(goodsModel);
                break;
            case R.id.toMengdeTv://选择价格方式
                showPopupWindow();
                break;
            default:
                break;
        }
    }


    private void showPopupWindow() {
        // Inflates a fresh popup view on each call and rebinds the popup fields to it, so they
        // always refer to the latest popup.
        View popupView = getLayoutInflater().inflate(R.layout.gift_details_popupwindow, null);
        popupRl = (RelativeLayout) popupView.findViewById(R.id.popupRl);
        Ll1 = (LinearLayout) popupView.findViewById(R.id.Ll1);
        Ll2 = (LinearLayout) popupView.findViewById(R.id.Ll2);
        Ll3 = (LinearLayout) popupView.findViewById(R.id.Ll3);
        checkedIv1 = (ImageView) popupView.findViewById(R.id.checkedIv1);
        checkedIv2 = (ImageView) popupView.findViewById(R.id.checkedIv2);
        checkedIv3 = (ImageView) popupView.findViewById(R.id.checkedIv3);
        textView11 = (TextView) popupView.findViewById(R.id.textView11);
        textView12 = (TextView) popupView.findViewById(R.id.textView12);
        textView21 = (TextView) popupView.findViewById(R.id.textView21);
        textView22 = (TextView) popupView.findViewById(R.id.textView22);
        textView23 = (TextView) popupView.findViewById(R.id.textView23);
        textView3 = (TextView) popupView.findViewById(R.id.textView3);
        buttonTv = (TextView) popupView.findViewById(R.id.buttonTv);
        popupToMengdeTv = (TextView) popupView.findViewById(R.id.popupToMengdeTv);

        popupToMengdeTv.setText(Html.fromHtml("<u>兑换金币</u>"));

        // Row 1 is gold-only, row 2 gold plus cash and row 3 cash-only; each row's text comes from
        // goodsModel.
        textView11.setText("x" + goodsModel.goods_gold);
        textView12.setText("前" + goodsModel.goods_gold_salenum + "可用");

        textView21.setText("x" + goodsModel.goods_price_gold_g + "+");
        textView22.setText("￥" + goodsModel.goods_price_gold_p);
        textView23.setText("前" + goodsModel.goods_price_gold_salenum + "可用");

        textView3.setText("￥" + goodsModel.goods_price);

        // A gold row is selectable only while goods_salenum has not exceeded that mode's sale
        // limit. For example, goods_salenum 30 with goods_gold_salenum 20 greys row 1 and attaches
        // no listener, while 20 and 20 keeps it red and clickable.
        if (goodsModel.goods_salenum > goodsModel.goods_gold_salenum) {
            textView11.setTextColor(getResources().getColor(R.color.color_969696));
        } else {
            textView11.setTextColor(getResources().getColor(R.color.color_dd1e1e));
            Ll1.setOnClickListener(mPopupOnclick);
        }

        if (goodsModel.goods_salenum > goodsModel.goods_price_gold_salenum) {
            textView21.setTextColor(getResources().getColor(R.color.color_969696));
            textView22.setTextColor(getResources().getColor(R.color.color_969696));
        } else {
            textView21.setTextColor(getResources().getColor(R.color.color_dd1e1e));
            textView22.setTextColor(getResources().getColor(R.color.color_dd1e1e));
            Ll2.setOnClickListener(mPopupOnclick);
        }

        // Row 3, the confirm button and the exchange link are always clickable.
        Ll3.setOnClickListener(mPopupOnclick);
        buttonTv.setOnClickListener(mPopupOnclick);
        popupToMengdeTv.setOnClickListener(mPopupOnclick);

        // Dismissing an earlier popup here runs its dismiss listener, which restores full opacity
        // before the dimming below is applied again.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();//关闭popupWindow界面
            mPopupWindow = null;
        }
        // The last argument makes the popup focusable, so it receives the back key, and outside
        // touches dismiss it.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //添加pop窗口关闭事件
        backgroundAlpha(0.6f);
        // Dimming is applied before showing and undone in the dismiss listener, so every way of
        // closing the popup restores full opacity.
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.showAtLocation(rootLl, Gravity.CENTER, 0, 0);
    }

    /**
     * All check marks are hidden first, then only the tapped row's mark is shown, so at most one
     * is visible; tapping confirm or the exchange link also clears them. Row taps only update
     * giftPriceStr; the price label changes when confirm is pressed.
     */
    private View.OnClickListener mPopupOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkedIv1.setVisibility(View.INVISIBLE);
            checkedIv2.setVisibility(View.INVISIBLE);
            checkedIv3.setVisibility(View.INVISIBLE);

            switch (v.getId()) {
                case R.id.popupRl://点击空白处，取消
                    mPopupWindow.dismiss();//关闭popupWindow界面
                    break;
                case R.id.Ll1:
                    checkedIv1.setVisibility(View.VISIBLE);
                    giftPriceStr = "x" + goodsModel.goods_gold;
                    break;
                case R.id.Ll2:
                    checkedIv2.setVisibility(View.VISIBLE);
                    giftPriceStr = "x" + goodsModel.goods_price_gold_g + "+" + "￥" + goodsModel.goods_price_gold_p;
                    break;
                case R.id.Ll3:
                    checkedIv3.setVisibility(View.VISIBLE);
                    // Cash-only mode is written with a zero gold part; for example, goods_price 99
                    // gives x0+￥99.
                    giftPriceStr = "x" + 0 + "+" + "￥" + goodsModel.goods_price;
                    break;
                case R.id.buttonTv:
                    giftPriceTv.setText(giftPriceStr);
                    mPopupWindow.dismiss();//关闭popupWindow界面
                    break;
                case R.id.popupToMengdeTv:
                    // Opens the gold exchange screen and leaves the popup open.
                    MengdeCoinActivity.comeToMe(mContext);
                    break;
            }
        }
    };

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.6 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }


    /**
     * Members whose istourist is 0 or 2 get a dialog asking them to bind a phone number instead of
     * a request, and its bind button opens BindingAccountActivity. Other members send the add
     * request. On success the icon and isMFavorite switch to favourite; on failure the server
     * message is toasted and the state is unchanged.
     */
    public void collection(String type, int id) {
        MemberModel memberModel = new MemberModel();
        MemberModel mem = DatasStore.getCurMember();
        if (mem.istourist == 0 || 2 == mem.istourist) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setMessage("您还未绑定手机号").setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BindingAccountActivity.jumpActivity(mContext);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            memberModel.member_collection_add(mem.key, type, id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void successful(Object o) {
                    ToastUtil.showToast("收藏成功");
                    gdEnshrineIv.setImageResource(R.drawable.goods_enshrine_focus);
                    isMFavorite = 1;
                }

                @Override
                public void failed(ResultsModel results) {
                    ToastUtil.showToast(results.getErrorMsg());
                }
            });
        }

    }

    /**
     * Unlike collection, this makes no account check before the remove request, and the id is sent
     * as a string. Success switches the icon back and sets isMFavorite to 0.
     */
    public void collectionDel(String type, int id) {
        MemberModel memberModel = new MemberModel();
        MemberModel mem = DatasStore.getCurMember();
        memberModel.member_collection_del(mem.key, id + "", type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("取消收藏");
                gdEnshrineIv.setImageResource(R.drawable.gift_details_enshrine);
                isMFavorite = 0;
            }

            @Override
            public void failed(ResultsModel results) {
                ToastUtil.showToast(results.getErrorMsg());
            }
        });
    }

    /**
     * Keeps every navigation inside this WebView by loading the URL here and returning true.
     */
    public class myWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismisses the wait dialog shown in initView. It runs on each finished page,
            // including about:blank loads.
            waitdialog.dismiss();
        }
    }

    //网页视频全屏处理
    private  myWebChromeClient xwebchromeclient;
    /**
     * Moves the page's fullscreen video view into videoFullView and back. The activity's
     * xCustomView and xCustomViewCallback hold the active view and the callback to notify on exit.
     */
    public class myWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override
        // 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // 设置横屏
            GiftDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            // Orientation and WebView visibility change before the duplicate check. A second
            // request while already fullscreen still leaves landscape and a hidden WebView, and
            // only the new callback is told to hide.
            giftDetailsWv.setVisibility(View.INVISIBLE);
            // 如果已有全屏视图，直接结束本次回调
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoFullView.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            videoFullView.setVisibility(View.VISIBLE);
        }

        @Override
        // 视频播放退出全屏会被调用的
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;
            // The steps run in this order: remove the fullscreen view and clear xCustomView,
            // notify the page through the saved callback, then show the WebView again.
            GiftDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            xCustomView.setVisibility(View.GONE);
            videoFullView.removeView(xCustomView);
            xCustomView = null;
            videoFullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            giftDetailsWv.setVisibility(View.VISIBLE);
        }

        @Override
        // 视频加载时进程loading
        public View getVideoLoadingProgressView() {
            // The loading view is inflated on the first request and reused after that.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater
                        .from(GiftDetailsActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }

    }

}
