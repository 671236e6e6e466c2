/*
 * Holds direct references to the views of the fragment_resources layout and attaches them to a
 * view tree, with no data expressions to evaluate. The constructor reads the static id table once,
 * puts each view into a fixed-size array and publishes the non-root views as public fields. The
 * inflate overloads either inflate through DataBindingUtil, or inflate by hand and pass the result
 * to bind, which rejects any root that lacks this layout's tag. Because the layout has no
 * variables, the dirty-flag methods only record whether a requested rebind has run yet.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.aoman.MyViewPager;

public class FragmentResourcesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding tag to its slot in the array that mapBindings returns;
     * slot 0 is the root, which is found by its tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final MyViewPager aomanPager;
    public final RadioGroup aomanRg;
    public final AppBarLayout appBar;
    public final ImageView ivSearch;
    /**
     * Starts at -1 so every bit reads as dirty; the constructor's call to invalidateAll then
     * narrows it to the single bit this layout uses.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final RadioButton rb1;
    public final RadioButton rb2;

    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.aoman_rg, 2);
        sViewsWithIds.put(R.id.rb_1, 3);
        sViewsWithIds.put(R.id.rb_2, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.aoman_pager, 6);
    }

    public FragmentResourcesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at index 0 plus the six ids registered in the static block, so
        // each index below matches an entry there.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aomanPager = (MyViewPager) bindings[6];
        this.aomanRg = (RadioGroup) bindings[2];
        this.appBar = (AppBarLayout) bindings[1];
        this.ivSearch = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tag was only needed to locate the root, so it is cleared once the view has
        // been matched.
        this.mboundView0.setTag(null);
        this.rb1 = (RadioButton) bindings[3];
        this.rb2 = (RadioButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and setting it makes hasPendingBindings return true until
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentResourcesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_resources, root, attachToRoot, bindingComponent);
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResourcesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_resources, null, false), bindingComponent);
    }

    public static FragmentResourcesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentResourcesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_resources carries this tag; a view from another
        // layout, or one with no tag, falls through to the exception.
        if ("layout/fragment_resources_0".equals(view.getTag())) {
            return new FragmentResourcesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
