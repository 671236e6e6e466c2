package foundation.widget.convenientbanner;

import android.content.Context;
import android.view.View;

/** One page of a {@link ConvenientBanner}: makes its view once and shows each item in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
