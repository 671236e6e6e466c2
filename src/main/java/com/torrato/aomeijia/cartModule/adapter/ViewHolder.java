/*
 * Holds references to row widgets for many list screens in one class. The fields are grouped by
 * screen under the existing marker comments, for home, mine, messages, settings, search and
 * orders. The class has no constructor or methods, so the code that inflates a row must assign the
 * fields it needs, and the rest stay null. Every field except lastPosition is package-private, so
 * only classes in this package can set them.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.foundation.widgets.MyListView;

public class ViewHolder {
    /**
     * 平台首页用到的控件
     */
    public int lastPosition = 0;
    /**
     * Home-screen group; the fields ending in 2 form a second set alongside mClassCount, mClassImg
     * and mClassName.
     */
    TextView mSellingGoodsID;
    TextView mStoreNum; // 入住商家列表 店铺商品数
    TextView mStoreTitle;// 入住商家列表 店铺名称
    TextView mStorePrice;
    ImageView mStoreImg;
    ImageView mSellingImg;
    TextView mSellingTitle;
    TextView mSellingPrice;
    TextView mShopListTitle;// 店铺列表 店铺名称
    TextView mShopListStore; // 店铺列表 商品数量
    TextView mShopListPrice; // 店铺列表 平均价格
    TextView mSellingstorage;
    ImageView mShopListImg;
    TextView mDistance;
    TextView mStroeName;
    ImageView mStoreIcon;
    TextView mTypeName;
    TextView mClassCount;
    ImageView mClassImg;
    TextView mClassName;
    TextView mClassCount2;
    ImageView mClassImg2;
    TextView mClassName2;
    /**
     * end
     */

    /**
     * 我的 具体一栏
     */
    TextView mtxt;
    TextView mContent;
    TextView mText;
     /**
     * end
     */

    /**
     * 消息
     */
    TextView mTime;
    /**
     * end
     */

    /**
     * 设置
     */
    TextView mCity;
    /**
     * end
     */

    /**
     * 搜索页面用到的
     */
    TextView mArea;
    TextView mCityCap;
    /**
     * end
     */

    /**
     * 订单
     */
    TextView mGoodsNumber;
    /**
     * Order group, which runs to the end of the class with no closing marker.
     */
    TextView mOrderCount;
    TextView mGoodsTitle;
    TextView mOrderState;
    TextView mOrderMoney;
    TextView mNowPrice;
    TextView mGoodsContent;
    TextView mOrderAmount;
    TextView mCustomer;
    LinearLayout mOrderStore;

    Button mDeliverGoods;

    Button mContactBuyer;

    Button mSaleOff;

    TextView mSoldOut;

    Button mEdit;

    Button mCancelOrder;

    TextView mContactSaler;

    Button mPay;

    Button mMoneyEdit;

    Button mPurchase;

    ImageButton mDelete;

    MyListView mCartList;


    /**
     * Defaults to 0, like lastPosition, until it is assigned.
     */
    int mPosition;

    TextView mTypesName;
    ImageView mTypesIcon;

    ImageView mGoodsImage;

    ImageView mDeleteStore;

    RatingBar mScore;

    View mDeleteView;


    /**
     * Refund fields; mLL_Refund is typed as a plain View, so any layout container can be stored
     * there.
     */
    Button mAgreeRefund;
    Button mRefuseRefund;
    TextView mRefundApplyTime;
    TextView mRefundReason;

    View mLL_Refund;

    TextView mGotAmount;
    TextView mGotTime;
    TextView mGotWay;

    TextView mCustomerName;
    TextView mCustomerPhone;
    TextView mCustomerAddress;

    TextView mOrderNumber;
    TextView mOrderAmount2;
    TextView mOrderStorePrice;
    TextView mSold;
    ImageView mRecGoodsImg;
    TextView mRecGoodsName;

    /**
     * These RelativeLayout fields hold whole sections rather than single widgets.
     */
    RelativeLayout mRL_Unpaid;

    RelativeLayout mRL_Send;

    RelativeLayout mRL_CustomerInfo;
}
