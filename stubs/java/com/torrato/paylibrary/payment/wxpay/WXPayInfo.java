// Stand-in for the WeChat Pay order of the payment library, as the app's server returns it.
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {

    public String order_info;
    public String sign;
}
