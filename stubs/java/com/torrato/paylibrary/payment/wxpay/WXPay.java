// Stand-in for the WeChat Pay part of the payment library: WeChat is not reached, so the payment ends
// unpaid and the user is told so.
package com.torrato.paylibrary.payment.wxpay;

import android.app.Activity;
import android.widget.Toast;

public class WXPay {

    public static void pay(Activity activity, WXPayInfo payInfo) {
        Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
