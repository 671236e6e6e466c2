package com.torrato.aomeijia.ui.giftShop.gridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * A pull-to-refresh {@link HeaderGridView}; its header view comes from a callback.
 */
public class PTRGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {

    public PTRGridView(Context context) {
        super(context);
    }

    public PTRGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        HeaderGridView gridView = new HeaderGridView(context, attrs);
        gridView.setId(android.R.id.list);
        return gridView;
    }

    /** Puts the callback's view above the items; call before the adapter is set. */
    public void initHeadView(Context context, ViewCallback callback) {
        getRefreshableView().addHeaderView(callback.setHeadView());
    }

    public interface ViewCallback {
        View setHeadView();
    }
}
