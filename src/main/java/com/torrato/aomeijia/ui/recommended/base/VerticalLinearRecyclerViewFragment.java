/*
 * Builds a vertical list screen with pull-to-refresh and push-to-load-more. onActivityCreated
 * finds the list, the refresh layout and the empty-state views, then installs the subclass's
 * layout manager and adapter and wires header and footer views into the refresh layout. Pulling or
 * pushing switches the header or footer to a spinner and calls pullDownRefresh or loadMore. The
 * subclass then calls setRefreshing, which closes those indicators and shows either the list or
 * the empty view. The isLoadMore flag, shared by the listeners and setRefreshing, records whether
 * a load-more is still open.
 */
package com.torrato.aomeijia.ui.recommended.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.view.superRefreshView.SuperSwipeRefreshLayout;

import foundation.base.fragment.BaseFragment;

public abstract class VerticalLinearRecyclerViewFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    protected RelativeLayout emptyView;
    protected TextView tv_empty_data;

    RecyclerView.AdapterDataObserver dataObserver;

    @Override
    protected View onCreateContentView() {
        // The layout must contain every id looked up in onActivityCreated, since each lookup is
        // cast and used without a null check.
        return inflateContentView(R.layout.fragment_vertical_linear_recyclerview);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found here, not when the content view is created, so setRefreshing,
        // setEmptyTxt and getRecyclerView only see real views after this callback.
        mRecyclerView = (RecyclerView) _contentView.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) _contentView.findViewById(R.id.mSwipeRefreshLayout);
        emptyView = (RelativeLayout) _contentView.findViewById(R.id.emptyView);
        tv_empty_data = (TextView) _contentView.findViewById(R.id.tv_empty_data);
        mRecyclerView.setLayoutManager(setRecyclerViewLayoutManager());

        // setAdapter is called up to three times here, so an implementation that builds a new
        // adapter on each call gets its third one attached. A null or non-BaseRecyclerAdapter
        // result leaves the list with no adapter, and setRefreshing then skips its empty-state
        // check.
        if (setAdapter() != null && setAdapter() instanceof BaseRecyclerAdapter) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) setAdapter();
            mRecyclerView.setAdapter(adapter);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Runs last; the header and footer views are created inside it, and the listeners it
        // registers read them back through the getters.
        initRefreshView();
    }

    /**
     * Header and footer are built and cached in fields before any listener is registered, so the
     * callbacks never meet a null header or footer view.
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        mSwipeRefreshLayout.setHeaderView(createHeaderView());
        mSwipeRefreshLayout.setFooterView(createFooterView());
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                getHeadTextView().setText("正在刷新");
                getHeadImageView().setVisibility(View.GONE);
                getHeadProgressBar().setVisibility(View.VISIBLE);
                // A pull-down refresh clears the load-more state, so the following setRefreshing
                // call leaves the footer untouched.
                isLoadMore = false;
                pullDownRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable flips both the label and the arrow: true turns the arrow to 180 degrees,
                // false returns it to 0.
                getHeadTextView().setText(enable ? "松开刷新" : "下拉刷新");
                getHeadImageView().setVisibility(View.VISIBLE);
                getHeadImageView().setRotation(enable ? 180 : 0);
            }
        });
        mSwipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getFooterTextView().setText("正在加载...");
                getFooterImageView().setVisibility(View.GONE);
                getFooterProgressBar().setVisibility(View.VISIBLE);
                if (mSwipeRefreshLayout != null) {
                    // The flag is set before loadMore runs, so even a loadMore that calls
                    // setRefreshing straight away sees it and closes the footer.
                    isLoadMore = true;
                    loadMore();
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                getFooterTextView().setText(enable ? "松开加载" : "上拉加载");
                getFooterImageView().setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite mapping from the header: enable true gives 0
                // degrees, false gives 180.
                getFooterImageView().setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {
            }
        });
    }


    /**
     * Shows the message with the drawable resource drawn above the text at its own size; needs the
     * views found in onActivityCreated.
     */
    protected void setEmptyTxt(String data, @NonNull int drawable) {
        tv_empty_data.setText(data);
        tv_empty_data.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, drawable), null, null);
    }

    /**
     * True from onLoadMore until a setRefreshing call stores a new value; onRefresh clears it.
     */
    private boolean isLoadMore = false;

    /**
     * Whatever the argument, this stops the header spinner, and if a load-more is open it also
     * closes the footer; the argument then becomes the new isLoadMore. Example: after onLoadMore,
     * setRefreshing(false) closes the footer and leaves the flag false, while setRefreshing(true)
     * closes it but keeps the flag true.
     */
    protected void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            getHeadProgressBar().setVisibility(View.GONE);
            if (isLoadMore) {
                // close the footer of a pending load-more
                mSwipeRefreshLayout.setLoadMore(false);
                getFooterImageView().setVisibility(View.VISIBLE);
                getFooterProgressBar().setVisibility(View.GONE);
            }
            isLoadMore = refreshing;
        }
        // Picks the visible view by item count: 0 items hides the list and shows emptyView, 3
        // items shows the list and hides emptyView. With no adapter, neither visibility changes.
        if (mRecyclerView.getAdapter() != null) {
            if (mRecyclerView.getAdapter().getItemCount() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setLoadMoreText(CharSequence text) {
    }

    /**
     * Called during onActivityCreated; the result is attached only when it is a
     * BaseRecyclerAdapter.
     */
    protected abstract RecyclerView.Adapter setAdapter();

    protected abstract RecyclerView.LayoutManager setRecyclerViewLayoutManager();

    /**
     * Called after the header switches to its spinner; that spinner stays visible until
     * setRefreshing runs.
     */
    protected abstract void pullDownRefresh();

    /**
     * Called with isLoadMore already true; the footer spinner stays visible until setRefreshing
     * runs.
     */
    protected abstract void loadMore();

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;

    /**
     * Inflates the footer without a parent and caches its parts for the getters; a second call
     * replaces those fields, so the getters then return the newest footer's views.
     */
    public View createFooterView() {
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_footer, null);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) footerView.findViewById(R.id.footer_text_view);

        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    /**
     * Returns null until createFooterView has run.
     */
    public ImageView getFooterImageView() {
        return footerImageView;
    }

    public ProgressBar getFooterProgressBar() {
        return footerProgressBar;
    }

    public TextView getFooterTextView() {
        return footerTextView;
    }

    private ProgressBar headProgressBar;
    private ImageView headImageView;
    private TextView headTextView;

    /**
     * Follows the footer's pattern: inflate without a parent, cache the parts in fields for the
     * listeners, and start with the arrow shown and the spinner hidden.
     */
    public View createHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head, null);
        headProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        headTextView = (TextView) headerView.findViewById(R.id.text_view);
        headTextView.setText("下拉刷新");
        headImageView = (ImageView) headerView.findViewById(R.id.image_view);
        headImageView.setVisibility(View.VISIBLE);
        headImageView.setImageResource(R.drawable.down_arrow);
        headProgressBar.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Returns null until createHeaderView has run.
     */
    public ImageView getHeadImageView() {
        return headImageView;
    }

    public ProgressBar getHeadProgressBar() {
        return headProgressBar;
    }

    public TextView getHeadTextView() {
        return headTextView;
    }


}
