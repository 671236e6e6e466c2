/*
 * Central constants for the payment code: the WeChat Pay app credentials and package value, plus
 * the UnionPay environment mode codes.
 */
package com.torrato.paylibrary.payment;

public class Constants {

    //APP ID
    public static final String WeiXin_AppID = "YOUR_WEIXIN_APP_ID";

    //APPSecret
    public static final String WeiXin_AppSecret = "YOUR_WEIXIN_APP_SECRET";

    //Package Value
    public static final String WeiXin_PackageValue = "Sign=WXPay";

    /**
     * UnionPay.pay passes this code to the SDK.
     */
    public static final String UnionPay_FormalMode = "00";//正式环境
    public static final String UnionPay_TestMode = "01";//测试环境
}
