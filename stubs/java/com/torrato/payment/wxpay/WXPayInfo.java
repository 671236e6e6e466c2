// Stand-in for the older payment library's WeChat Pay order: the same as the newer one.
package com.torrato.payment.wxpay;

public class WXPayInfo extends com.torrato.paylibrary.payment.wxpay.WXPayInfo {
}
