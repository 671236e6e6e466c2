/*
 * Binds a single String to the tvHot text view of a small list item. setModel stores the string,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings writes the
 * text whenever either bit is pending.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class ItemHotBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by resource id; both views are found by binding tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView tvHot;
    private String mModel;

    public ItemHotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout at 0 and tvHot at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHot = (TextView) bindings[1];
        this.tvHot.setTag(null);
        setRootTag(root);
        // Ensures that the first pass sets the text even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which the 0x3 mask in executeBindings matches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a setter call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 5 is accepted and must carry a String; any other id returns false.
            case 5:
                setModel((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(String Model) {
        this.mModel = Model;
        synchronized (this) {
            // The lock here matches the one in executeBindings, so this bit is either used by the
            // running pass or kept for the next.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears all pending bits at once.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String model = mModel;
        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // written; a null model clears it.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvHot, model);
        }
    }

    public static ItemHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_hot through DataBindingUtil with the given parent and component.
        return (ItemHotBinding) DataBindingUtil.<ItemHotBinding>inflate(inflater, R.layout.item_hot, root, attachToRoot, bindingComponent);
    }

    public static ItemHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then binds after the
        // tag check.
        return bind(inflater.inflate(R.layout.item_hot, null, false), bindingComponent);
    }

    public static ItemHotBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from item_hot, or one with no tag, causes RuntimeException.
        if (!"layout/item_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotBinding(bindingComponent, view);
    }
}
