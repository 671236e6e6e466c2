// Stand-in for the older payment library's Alipay part: the same as the newer one.
package com.torrato.payment.alipay;

public class AliPay extends com.torrato.paylibrary.payment.alipay.AliPay {
}
