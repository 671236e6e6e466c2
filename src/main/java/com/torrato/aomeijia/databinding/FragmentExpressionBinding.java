/*
 * Exposes typed references to the views of an inflated fragment_expression layout: a refresh
 * layout, an AppBarLayout, a LinearLayout, a ConvenientBanner, an ImageViewPagerIndicator, a
 * TabLayout and a ViewPager, plus the private root LinearLayout. Views are located in a single
 * mapBindings pass when the constructor runs, reached through DataBindingUtil inflation or through
 * bind after its tag check. No variables or observed fields exist, so the flag methods only mark
 * and clear a pending rebind and no view is ever written.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.expression.ImageViewPagerIndicator;

import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;

public class FragmentExpressionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.refresh_swipe, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.viewpage_vp_LL, 3);
        sViewsWithIds.put(R.id.viewpage_vp, 4);
        sViewsWithIds.put(R.id.indicator_vi, 5);
        sViewsWithIds.put(R.id.first_select, 6);
        // Slot 0 is the root and ids fill 1 to 7; aoman_pager, for example, is read from slot 7,
        // the last index of an 8-element array.
        sViewsWithIds.put(R.id.aoman_pager, 7);
    }

    @NonNull
    public final ViewPager aomanPager;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TabLayout firstSelect;
    @NonNull
    public final ImageViewPagerIndicator indicatorVi;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout refreshSwipe;
    @NonNull
    public final ConvenientBanner viewpageVp;
    @NonNull
    public final LinearLayout viewpageVpLL;
    /**
     * -1 sets every bit so hasPendingBindings is true before the first pass; 0x1 is the only value
     * written later apart from 0.
     */
    private long mDirtyFlags = -1;

    public FragmentExpressionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observable fields, none here, which is why onFieldChange
        // can simply return false.
        super(bindingComponent, root, 0);
        // 8 must be one more than the highest slot above; a smaller size leaves aoman_pager's slot
        // 7 with nowhere to go.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.aomanPager = (ViewPager) bindings[7];
        this.appBar = (AppBarLayout) bindings[2];
        this.firstSelect = (TabLayout) bindings[6];
        this.indicatorVi = (ImageViewPagerIndicator) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker from the root now that bind or DataBindingUtil has used it to
        // identify the layout.
        this.mboundView0.setTag(null);
        this.refreshSwipe = (SwipeRefreshLayout) bindings[1];
        this.viewpageVp = (ConvenientBanner) bindings[4];
        this.viewpageVpLL = (LinearLayout) bindings[3];
        setRootTag(root);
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
        // No variable is declared, so every id is refused with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed atomically; there is nothing to push to views, so
        // clearing them is the whole pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExpressionBinding) DataBindingUtil.<FragmentExpressionBinding>inflate(inflater, R.layout.fragment_expression, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no container's layout parameters apply and the caller
        // attaches the root itself.
        return bind(inflater.inflate(R.layout.fragment_expression, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentExpressionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExpressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects null and foreign tags alike; for example layout/fragment_font_0 fails and is
        // echoed in the exception message.
        if (!"layout/fragment_expression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpressionBinding(bindingComponent, view);
    }
}
