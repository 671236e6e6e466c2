package foundation.log;

import android.util.Log;

/**
 * The app's log: tagged debug and error lines. {@code com.torrato.aomeijia.foundation.common.utils.LogUtil} is the
 * same log under its older name.
 */
public class LogUtils {
    public static final String TAG = "aomeijia";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
