/*
 * Only passes both constructors on to the loading dialog it extends, so code in this package can
 * use that dialog under this name.
 */
package foundation.widget.load;

import android.content.Context;

/** The newer name of the loading dialog, {@link com.torrato.aomeijia.foundation.widgets.LoadingDialog}. */
public class LoadingDialog extends com.torrato.aomeijia.foundation.widgets.LoadingDialog {
    public LoadingDialog(Context context, String loadingMessage) {
        super(context, loadingMessage);
    }

    public LoadingDialog(Context context, String loadingMessage, boolean cancelable) {
        super(context, loadingMessage, cancelable);
    }
}
