/*
 * Maps an inflated fragment_do_myself layout into seven typed view fields, among them an
 * AppBarLayout, a ConvenientBanner, an ImageViewPagerIndicator, two refresh layouts of different
 * classes, a RecyclerView and a TextView, plus the private root LinearLayout. The views are found
 * in one pass over the tree when the binding is constructed, which happens only after bind has
 * matched the root's layout tag or DataBindingUtil has inflated the layout id. No data is bound,
 * so the flag methods only track whether a rebind has been requested.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.expression.ImageViewPagerIndicator;

import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class FragmentDoMyselfBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_swipe, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.viewpage_vp, 3);
        sViewsWithIds.put(R.id.indicator_vi, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        // Seven id-mapped views take slots 1 to 7 and the root takes slot 0, so the array passed
        // to mapBindings needs length 8.
        sViewsWithIds.put(R.id.empty_view, 7);
    }

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageViewPagerIndicator indicatorVi;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshSwipe;
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;
    @NonNull
    public final ConvenientBanner viewpageVp;
    /**
     * Any set bit means a pass is due; -1 keeps the binding pending from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentDoMyselfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Worked example: refresh_swipe is stored in slot 1 and swipe_layout in slot 5, so the
        // casts below read bindings[1] and bindings[5]; a mismatched index hands a field the wrong
        // view or fails the cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[2];
        this.emptyView = (TextView) bindings[7];
        this.indicatorVi = (ImageViewPagerIndicator) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker has served its purpose once bind or DataBindingUtil identified
        // the layout, so it is cleared here.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[6];
        this.refreshSwipe = (SwipeRefreshLayout) bindings[1];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[5];
        this.viewpageVp = (ConvenientBanner) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used here; setting it under the lock keeps it in step with the
            // read-and-clear in executeBindings.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (the base was told 0), so a field change never calls for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDoMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one has been set
        // for the process.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDoMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDoMyselfBinding) DataBindingUtil.<FragmentDoMyselfBinding>inflate(inflater, R.layout.fragment_do_myself, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDoMyselfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDoMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: no parent is passed, so the caller must add the returned root to a
        // container.
        return bind(inflater.inflate(R.layout.fragment_do_myself, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDoMyselfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDoMyselfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_do_myself_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDoMyselfBinding(bindingComponent, view);
    }
}
