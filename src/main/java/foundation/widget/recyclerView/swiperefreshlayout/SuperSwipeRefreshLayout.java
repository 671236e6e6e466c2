package foundation.widget.recyclerView.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/** The pull-to-refresh layout of the home page: {@link SwipeRefreshLayout} under the name its layout uses. */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
