/*
 * Binds one Boolean variable to whether an ImageView inside a LinearLayout item is shown.
 * setIsShow, or setVariable with id 3, stores the value, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings later copies and clears those bits under the
 * object lock and, if either bit was set, shows or hides the image. All the static inflate and
 * bind helpers end in the constructor, which maps the view tree once and schedules the first pass.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torrato.aomeijia.R;

public class ItemCatalogInFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, each paired with its slot in the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backIv_RL, 2);
        sViewsWithIds.put(R.id.civ_book_catalog, 3);
    }
    // views
    public final RelativeLayout backIvRL;
    public final ImageView civBookCatalog;
    public final ImageView ivContinueRead;
    private final LinearLayout mboundView0;
    // variables
    private Boolean mIsShow;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemCatalogInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root LinearLayout and 1 is the bound image, both found through
        // their layout tags, while 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backIvRL = (RelativeLayout) bindings[2];
        this.civBookCatalog = (ImageView) bindings[3];
        this.ivContinueRead = (ImageView) bindings[1];
        this.ivContinueRead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the image starts hidden: mIsShow is still null, and that
        // unboxes to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped, but 0x2 alone still passes
            // the 0x3 test in executeBindings and the visibility is recomputed.
            mDirtyFlags = 0x2L;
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

    /**
     * Only id 3 is accepted; for any other id nothing is stored and false is returned.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                // A value for id 3 that is not a Boolean throws ClassCastException here.
                setIsShow((Boolean) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setIsShow(Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change either reaches the current pass or stays pending for the next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public Boolean getIsShow() {
        return mIsShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: bits set after this point start a fresh pass and are
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShow = mIsShow;
        int ivContinueReadViewVISIBLEGONE = 0;

        // Bit 0x1 or 0x2 means the visibility must be recomputed; with neither set, the image is
        // left untouched. Example: setIsShow(null) sets flags to 0x1, safeUnbox gives false, and
        // the image gets View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // read isShow.booleanValue(), null counts as false
            boolean isShowJavaLangBooleanFalse = DynamicUtil.safeUnbox(isShow);
            if((dirtyFlags & 0x3L) != 0) {
                if(isShowJavaLangBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isShow.booleanValue() ? View.VISIBLE : View.GONE
                ivContinueReadViewVISIBLEGONE = ((isShowJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE rather than INVISIBLE, so the hidden image also gives up its layout space.
            this.ivContinueRead.setVisibility(ivContinueReadViewVISIBLEGONE);
        }
    }

    public static ItemCatalogInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCatalogInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCatalogInFragmentBinding)DataBindingUtil.<ItemCatalogInFragmentBinding>inflate(inflater, R.layout.item_catalog_in_fragment, root, attachToRoot, bindingComponent);
    }
    public static ItemCatalogInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCatalogInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the root's layout params from the XML are
        // not applied.
        return bind(inflater.inflate(R.layout.item_catalog_in_fragment, null, false), bindingComponent);
    }
    public static ItemCatalogInFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCatalogInFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag. Any other tag, or no tag at all, throws
        // a RuntimeException before any mapping is done.
        if (!"layout/item_catalog_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCatalogInFragmentBinding(bindingComponent, view);
    }
}
