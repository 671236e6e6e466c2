package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for ButterKnife's {@code DebouncingOnClickListener}: a click is passed on only if no other
 * click was passed on in the same main-loop turn, so a double tap runs the handler once.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static Handler main;
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        // A re-enable that a reset main queue dropped (a host restarting its looper) counts as run.
        if (enabled || !main.hasCallbacks(ENABLE_AGAIN)) {
            enabled = false;
            main.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
