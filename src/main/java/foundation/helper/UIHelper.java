package foundation.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UIHelper {
    /** Opens the screen cls; from a context that is not an Activity it starts in a new task. */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
