/*
 * Wraps the fragment_cartoons_third_new layout so callers get its swipe-refresh container,
 * recycler and empty-state text as final fields instead of looking them up. Inflate paths and bind
 * both end in the constructor. There mapBindings resolves the root and three id-listed views into
 * slots, which are then cast. A flag shared between invalidateAll, hasPendingBindings and
 * executeBindings, all locking on this object, records whether the single no-op pass still has to
 * run.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class FragmentCartoonsThirdNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills in ids for slots 1 to 3, leaving slot 0 for the root that bind validated.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final TextView emptyView;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;
    /**
     * All bits set at first. From then on it holds 0x1 when a pass is pending and 0 once
     * executeBindings has run.
     */
    private long mDirtyFlags = -1;

    public FragmentCartoonsThirdNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 4 covers slots 0 to 3. Adding an id to sViewsWithIds without raising this
        // count would push its slot out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tag means the same view can't be wrapped twice through bind.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[2];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the pass that ends in executeBindings. The lock is already released when it is
        // called.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reaches this point only when the flag is 0, which means the last pass has run and
        // nothing has invalidated the binding since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields bound, this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flag here is what lets hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's id and casts the result to this class.
        return (FragmentCartoonsThirdNewBinding) DataBindingUtil.<FragmentCartoonsThirdNewBinding>inflate(inflater, R.layout.fragment_cartoons_third_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_cartoons_third_new, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsThirdNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the constructor's casts. A view from another layout would otherwise be mapped
        // into the wrong types.
        if (!"layout/fragment_cartoons_third_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartoonsThirdNewBinding(bindingComponent, view);
    }
}
