/*
 * Binds the activity_search_diy layout to typed view fields: an EditText with an ImageView and a
 * TextView, a FrameLayout holding a SuperSwipeRefreshLayout and an EmptyRecyclerView, a
 * LinearLayout with two TextViews, and a ScrollView with a LinearLayout and a RecyclerView. Each
 * inflate or bind overload reaches the constructor, which calls mapBindings once and casts its
 * array slots into the final fields. Because the layout declares no variables, setVariable and
 * onFieldChange do nothing, and the dirty flag set by invalidateAll is simply cleared by
 * executeBindings under the instance lock.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivitySearchDiyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 12. Slot 0 is the root, located by its layout tag, so the array needs
     * 13 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancle, 3);
        sViewsWithIds.put(R.id.ll_list, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.empty_view_tv, 8);
        sViewsWithIds.put(R.id.empty_view_tips_tv, 9);
        sViewsWithIds.put(R.id.ll_first, 10);
        sViewsWithIds.put(R.id.ll_history, 11);
        sViewsWithIds.put(R.id.rc_hot, 12);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView emptyViewTipsTv;
    @NonNull
    public final TextView emptyViewTv;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ScrollView llFirst;
    @NonNull
    public final LinearLayout llHistory;
    /**
     * Slot 4 holds a FrameLayout in this layout, so its field type is FrameLayout.
     */
    @NonNull
    public final FrameLayout llList;
    /**
     * Private root at slot 0; getRoot() exposes the same view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rcHot;
    @NonNull
    public final EmptyRecyclerView recycler;
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;
    @NonNull
    public final TextView tvCancle;

    /**
     * Expects a view already tagged for this layout, which bind verifies. The 0 given to super
     * means no observable fields are tracked.
     */
    public ActivitySearchDiyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.swipe_layout maps to 5 and R.id.recycler to 6, so bindings[5] becomes
        // swipeLayout and bindings[6] becomes recycler.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[7];
        this.emptyViewTipsTv = (TextView) bindings[9];
        this.emptyViewTv = (TextView) bindings[8];
        this.etSearch = (EditText) bindings[2];
        this.ivSearch = (ImageView) bindings[1];
        this.llFirst = (ScrollView) bindings[10];
        this.llHistory = (LinearLayout) bindings[11];
        // Casting slot 4 to any type other than its XML element's type throws ClassCastException
        // here.
        this.llList = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Frees the root's tag once mapBindings has used it for identification.
        this.mboundView0.setTag(null);
        this.rcHot = (RecyclerView) bindings[12];
        this.recycler = (EmptyRecyclerView) bindings[6];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[5];
        this.tvCancle = (TextView) bindings[3];
        // Lets DataBindingUtil.getBinding return this object for root later.
        setRootTag(root);
        // Comes last so that the queued pass finds every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The only dirty bit this binding ever uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings on the UI thread rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Reads and resets the flags atomically under the lock. An invalidateAll racing on another
     * thread either lands before and is consumed, or lands after and stays pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySearchDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingUtil component, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it, attaching the view to root only if
        // attachToRoot is true.
        return (ActivitySearchDiyBinding)DataBindingUtil.<ActivitySearchDiyBinding>inflate(inflater, R.layout.activity_search_diy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchDiyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchDiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation: no LayoutParams come from a parent, and the root still goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_search_diy, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchDiyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchDiyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag other than layout/activity_search_diy_0, or no tag at all, throws
        // RuntimeException.
        if (!"layout/activity_search_diy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchDiyBinding(bindingComponent, view);
    }
}
