// Stand-in for the UnionPay payment SDK: no payment is made; the user is told it did not happen.
package com.unionpay;

import android.app.Activity;
import android.widget.Toast;

public class UPPayAssistEx {

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
