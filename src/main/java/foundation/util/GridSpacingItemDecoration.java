package foundation.util;

/**
 * {@link com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration} with one spacing for both
 * the gaps between columns and the space under each row.
 */
public class GridSpacingItemDecoration extends com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, spacing, includeEdge);
    }
}
