package foundation.widget.refresh;

import android.content.Context;

import foundation.widget.recyclerView.ResourceItemDivider;

/** A list divider: {@link ResourceItemDivider} with the drawable dividerRes, or the theme's divider for 0. */
public class RecycleViewDivider extends ResourceItemDivider {
    public RecycleViewDivider(Context context, int dividerRes) {
        super(context, dividerRes);
    }
}
