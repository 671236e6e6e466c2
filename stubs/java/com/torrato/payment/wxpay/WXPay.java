// Stand-in for the older payment library's WeChat Pay part: the same as the newer one.
package com.torrato.payment.wxpay;

public class WXPay extends com.torrato.paylibrary.payment.wxpay.WXPay {
}
