package foundation.toast;

import android.widget.Toast;

import com.torrato.aomeijia.system.AppContext;

/**
 * One toast at a time, kept so that a caller can cancel it: {@code ToastManager.manager.show(text)}.
 */
public class ToastManager {
    public static final ToastManager manager = new ToastManager();

    private Toast toast;

    public void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT or LENGTH_LONG; any other value counts as short. */
    public void show(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppContext.getInstance(), msg,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public Toast getToast() {
        return toast;
    }
}
