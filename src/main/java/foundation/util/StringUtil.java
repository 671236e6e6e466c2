package foundation.util;

import android.text.TextUtils;

public class StringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().length() == 0;
    }
}
