package com.torrato.aomeijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WeChat Pay result screen that WeChat opens after a payment. WeChat is not
 * reached, so every payment ends unpaid: the screen named by wxRechargeCallBack (set before paying)
 * opens with the unpaid result and this one closes.
 */
public class WXPayEntryActivity extends Activity {
    /** Class name of the screen that shows the payment result. */
    public static String wxRechargeCallBack;

    /** The result extra the result screens read: 1 paid, 2 not paid. */
    private static final String EXTRA_IS_SUCCESS = "extar_issuccess";
    private static final int UNPAID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (wxRechargeCallBack != null) {
            startActivity(new Intent().setClassName(this, wxRechargeCallBack).putExtra(EXTRA_IS_SUCCESS, UNPAID));
        }
        finish();
    }
}
