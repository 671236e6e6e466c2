/*
 * Checks for a sideways drag before the support layout's own interception. Once a drag passes the
 * touch slop with more horizontal than vertical travel, each further move of that gesture returns
 * false and stays with the child.
 */
package foundation.widget.recyclerView.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The support library's pull-to-refresh layout; with {@link #setIsProceeConflict(boolean)} it leaves a
 * sideways drag to its content (a banner or pager inside), taking only drags that are mostly vertical.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    private final int touchSlop;
    private boolean proceeConflict;
    private float startX;
    private float startY;
    private boolean sideways;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Off by default; while off, every event goes straight to the support layout.
     */
    public void setIsProceeConflict(boolean proceeConflict) {
        this.proceeConflict = proceeConflict;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (proceeConflict) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    sideways = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (sideways) {
                        return false;
                    }
                    float dx = Math.abs(ev.getX() - startX);
                    float dy = Math.abs(ev.getY() - startY);
                    // E.g. slop 16px: dx 20, dy 10 is sideways; dx 20, dy 25 stays with the pull.
                    if (dx > touchSlop && dx > dy) {
                        sideways = true;
                        return false;
                    }
                    break;
                default:
                    // Up, cancel and any other action clear the flag, so the next gesture is
                    // judged afresh.
                    sideways = false;
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
