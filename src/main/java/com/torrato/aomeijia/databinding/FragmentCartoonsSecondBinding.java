/*
 * Binds the fragment_cartoons_second layout, a root linear layout with a radio group of four
 * buttons, a swipe-refresh container, a recycler and an empty-state text. The static methods lead
 * to the constructor, where mapBindings fills nine slots and each slot is cast into its field. The
 * layout declares no variables. Invalidation only sets a flag that the next executeBindings clears
 * under the same lock, and no view is changed during that pass.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class FragmentCartoonsSecondBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order follows the map, not the field order. The radio group is slot 1, its buttons 2 to
     * 5, and then swipe layout, recycler and empty view take slots 6 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.third_select, 1);
        sViewsWithIds.put(R.id.rb_zan, 2);
        sViewsWithIds.put(R.id.rb_comment, 3);
        sViewsWithIds.put(R.id.rb_time, 4);
        sViewsWithIds.put(R.id.rb_zimu, 5);
        sViewsWithIds.put(R.id.swipe_layout, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }

    @NonNull
    public final TextView emptyView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbComment;
    @NonNull
    public final RadioButton rbTime;
    @NonNull
    public final RadioButton rbZan;
    @NonNull
    public final RadioButton rbZimu;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;
    @NonNull
    public final RadioGroup thirdSelect;
    private long mDirtyFlags = -1;

    public FragmentCartoonsSecondBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus the eight id-listed views. Any slot value of 9 or more
        // would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Fields are assigned alphabetically, so the indexes jump. rbComment reads slot 3 while
        // rbZan reads slot 2, and each must match sViewsWithIds.
        this.rbComment = (RadioButton) bindings[3];
        this.rbTime = (RadioButton) bindings[4];
        this.rbZan = (RadioButton) bindings[2];
        this.rbZimu = (RadioButton) bindings[5];
        this.recycler = (RecyclerView) bindings[7];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[6];
        // The group is cast from slot 1. A layout that swaps it for another container type fails
        // here.
        this.thirdSelect = (RadioGroup) bindings[1];
        setRootTag(root);
        // Starts the first pass by setting the flag and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // No layout variables are declared, so false is returned for every id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flag atomically with respect to invalidateAll, which also
            // locks on this object.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCartoonsSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCartoonsSecondBinding) DataBindingUtil.<FragmentCartoonsSecondBinding>inflate(inflater, R.layout.fragment_cartoons_second, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCartoonsSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_cartoons_second, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCartoonsSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonsSecondBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes only an untouched root of this layout. A root that is already bound has its tag
        // cleared and is rejected.
        if (!"layout/fragment_cartoons_second_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartoonsSecondBinding(bindingComponent, view);
    }
}
