package foundation.toast;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The app's toasts: {@link #showToast(String)} as in the older
 * {@link com.torrato.aomeijia.foundation.common.utils.ToastUtil}, plus a toast that shows a layout.
 */
public class ToastUtil extends com.torrato.aomeijia.foundation.common.utils.ToastUtil {

    /** Shows the layout layoutId, centred, for a short time. */
    public static void showCustomToast(Activity activity, int layoutId) {
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(activity.getLayoutInflater().inflate(layoutId, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
