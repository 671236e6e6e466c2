// Stand-in for the Alipay part of the payment library: no Alipay client is reached, so every payment
// ends unpaid.
package com.torrato.paylibrary.payment.alipay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class AliPay {

    /** Result extra read by the screen handed to {@link #pay}: 1 paid, any other non-zero value unpaid. */
    private static final String EXTRA_IS_SUCCESS = "extar_issuccess";
    private static final int UNPAID = 2;

    /** The order as a query string, for the app's server to sign. */
    public static String getOrderInfoForOwnInterface(boolean isRightNow, String paySn, String orderSn,
                                                     String subject, String body, double amount) {
        return "is_right_now=" + (isRightNow ? 1 : 0)
                + "&pay_sn=" + encode(paySn)
                + "&order_sn=" + encode(orderSn)
                + "&subject=" + encode(subject)
                + "&body=" + encode(body)
                + "&total_amount=" + String.format(Locale.US, "%.2f", amount);
    }

    /** The signed order as the Alipay client takes it. */
    public static String getOrderInfoForAliClient(String orderInfo, String sign) {
        return orderInfo + "&sign=" + encode(sign);
    }

    /**
     * Answers unpaid: the result screen, when one is given, opens with the unpaid code; otherwise
     * the user is told that the payment did not happen.
     */
    public static void pay(Activity activity, Class<? extends Activity> resultActivity, String orderInfo) {
        if (resultActivity != null) {
            activity.startActivity(new Intent(activity, resultActivity).putExtra(EXTRA_IS_SUCCESS, UNPAID));
        } else {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
