/*
 * A base fragment for a vertical list screen that loads new data when the user pulls down and
 * loads more when the user pushes up. onActivityCreated looks up the views, installs the layout
 * manager and adapter supplied by the subclass, then initRefreshView sets up a
 * SuperSwipeRefreshLayout with custom header and footer views. The pull and push listeners update
 * those header and footer indicators, record in isLoadMore whether the pending request is a
 * load-more, and hand off to the subclass's pullDownRefresh or loadMore. When data arrives, the
 * subclass calls setRefreshing, which stops the indicators and shows the empty view only when the
 * adapter has no items.
 */
package com.torrato.aomeijia.ui.recommended.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.view.superRefreshView.SuperSwipeRefreshLayout;

import foundation.base.fragment.BaseFragment;

public abstract class VerticalLinearRecyclerViewFragmentVideo extends BaseFragment {
    /**
     * onActivityCreated calls this more than once and attaches the result only when it is non-null
     * and a BaseRecyclerAdapter, so an implementation should return the same cached instance on
     * every call.
     */
    protected abstract RecyclerView.Adapter setAdapter();
    protected abstract RecyclerView.LayoutManager setRecyclerViewLayoutManager();
    /**
     * Both hooks run after the header or footer has switched to its progress state; the subclass
     * must later call setRefreshing to put the indicators back.
     */
    protected abstract void pullDownRefresh();
    protected abstract void loadMore();


    protected RecyclerView mRecyclerView;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    protected RelativeLayout emptyView;
    protected TextView tv_empty_data;
    /**
     * Set to true in onLoadMore and false in onRefresh; setRefreshing reads it to decide whether
     * the footer also needs resetting.
     */
    private boolean isLoadMore = false;
    RecyclerView.AdapterDataObserver dataObserver ;
    private ProgressBar footerProgressBar;
    private ImageView footerImageView;
    private TextView footerTextView;
    private ProgressBar headProgressBar;
    private TextView headTextView;
    private ImageView headImageView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_vertical_linear_recyclerview_video);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView = (RecyclerView)_contentView.findViewById(R.id.mRecyclerView);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout)_contentView.findViewById(R.id.mSwipeRefreshLayout);
        emptyView = (RelativeLayout)_contentView.findViewById(R.id.emptyView);
        tv_empty_data = (TextView)_contentView.findViewById(R.id.tv_empty_data);

        mRecyclerView.setLayoutManager(setRecyclerViewLayoutManager());
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // When no adapter is attached here, setRefreshing later finds getAdapter() null and leaves
        // the empty view untouched.
        if(setAdapter() != null){
            if(setAdapter() instanceof BaseRecyclerAdapter){
             final    RecyclerView.Adapter adapter = setAdapter();
                mRecyclerView.setAdapter(adapter);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        // This must run after mSwipeRefreshLayout has been looked up above, because
        // initRefreshView configures it.
        initRefreshView();
    }



    private void initRefreshView(){
        // The header background is fully opaque white (ARGB with alpha FF).
        mSwipeRefreshLayout.setHeaderViewBackgroundColor(0xFFFFFFFF);
        // The create methods fill the header and footer view fields. Every listener below reads
        // those fields through the getters, so both views must exist before any pull or push
        // callback fires.
        mSwipeRefreshLayout.setHeaderView(createHeaderView());
        mSwipeRefreshLayout.setFooterView(createFooterView());
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        mSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                getHeadTextView().setText("正在刷新");
                getHeadImageView().setVisibility(View.GONE);
                getHeadProgressBar().setVisibility(View.VISIBLE);
                // Clearing the flag stops the next setRefreshing from also resetting the footer
                // after a pull-down refresh.
                isLoadMore = false;
                pullDownRefresh();

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true the arrow is turned 180 degrees and the release prompt is
                // shown; otherwise the arrow is at 0 degrees and the pull prompt is shown.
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
                    isLoadMore = true;
                    loadMore();
                }

            }

            @Override
            public void onPushEnable(boolean enable) {
                getFooterTextView().setText(enable ? "松开加载" : "上拉加载");
                getFooterImageView().setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite rotation to the header, 0 degrees when
                // enabled and 180 otherwise, so the same down-arrow drawable can serve both.
                getFooterImageView().setRotation(enable ? 0 : 180);
            }

            @Override
            public void onPushDistance(int distance) {

            }
        });
    }
    /**
     * The drawable resource is placed in the top compound-drawable slot, above the text. The call
     * needs mActivity to be available.
     */
    protected void setEmptyTxt( String data,@NonNull int drawable) {
        tv_empty_data.setText(data);
        tv_empty_data.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(mActivity, drawable),null,null);

    }


    /**
     * The header refresh is always stopped, whatever value is passed. The footer is reset only if
     * the request that just finished was a load-more, and isLoadMore then takes the argument's
     * value. For example, after a load-more, setRefreshing(false) hides the footer progress and
     * clears the flag.
     */
    protected void setRefreshing(boolean refreshing) {
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
            getHeadProgressBar().setVisibility(View.GONE);
            if(isLoadMore){
                mSwipeRefreshLayout.setLoadMore(false);
                getFooterImageView().setVisibility(View.VISIBLE);
                getFooterProgressBar().setVisibility(View.GONE);
            }
            isLoadMore = refreshing;
        }
        // If the adapter has 3 items the empty view is hidden; if it has 0 the empty view is
        // shown. mRecyclerView must already be set, so this may be called only after
        // onActivityCreated.
        if(mRecyclerView.getAdapter() != null){
            if(mRecyclerView.getAdapter().getItemCount() > 0){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);

            }
        }

    }


    protected void setLoadMoreText(CharSequence text) {

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    /**
     * The footer starts idle, with the arrow shown and the progress bar hidden. Its getters return
     * null until this method has run.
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

    public ImageView getFooterImageView() {
        return footerImageView;
    }
    public ProgressBar getFooterProgressBar() {
        return footerProgressBar;
    }

    public TextView getFooterTextView() {
        return footerTextView;
    }

    /**
     * The header starts in the same idle state as the footer. It is built here so that the getters
     * used by onRefresh and onPullEnable have views to work on.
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
