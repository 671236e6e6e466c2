/*
 * Launches the UnionPay SDK payment flow for a transaction number that the client has already
 * fetched.
 */
package com.torrato.paylibrary.payment.unionpay;

import android.app.Activity;

import com.torrato.paylibrary.payment.Constants;
import com.unionpay.UPPayAssistEx;

public class UnionPay {


    /**
     * 支付方法（客户端已获取TN号）
     * @param activity
     * @param tn
     */
    public static void pay(Activity activity, String tn){
        // The mode is fixed to the production code from Constants.
        UPPayAssistEx.startPay(activity,null, null, tn, Constants.UnionPay_FormalMode);
    }
}
