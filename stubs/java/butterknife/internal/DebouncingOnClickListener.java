package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for ButterKnife's {@code DebouncingOnClickListener}: a click is passed on only if no other
 * click was passed on in the same main-loop turn, so a double tap runs the handler once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        // A queue that was emptied without running ENABLE_AGAIN (a looper reset) leaves no turn pending.
        if (enabled || !MAIN.hasMessages(0, ENABLE_AGAIN)) {
            enabled = false;
            MAIN.postAtTime(ENABLE_AGAIN, ENABLE_AGAIN, SystemClock.uptimeMillis());
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
