/*
 * Data-binding glue for the item_reward layout. The static inflate and bind factories build an
 * instance, and its constructor maps the layout's views into fields, marks everything dirty and
 * requests a rebind. The bound variable "on" is stored and can be read back, but executeBindings
 * only clears the dirty bits, so no view is updated from it. All dirty-flag access is synchronized
 * on the instance.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class ItemRewardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the tv_money view id to slot 1 of the array that mapBindings fills; slot 0 always holds
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_money, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * Per the flag mapping at the end, bit 0x1 is "on" and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;
    private Boolean mOn;

    // views
    private final LinearLayout mboundView0;
    public final TextView tvMoney;

    public ItemRewardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 2 sizes the bindings array: the root goes at index 0 and tv_money at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMoney = (TextView) bindings[1];
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 full-invalidation bit, which makes hasPendingBindings return
                // true until executeBindings resets the flags to zero.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Returns true only for id 6, which this class treats as "on"; any other id changes nothing
     * and returns false. A value for id 6 that is not a Boolean throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            case 6 :
                setOn((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOn(Boolean On) {

                this.mOn = On;
        
    }
    public Boolean getOn() {
        return mOn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so an invalidateAll running at the
            // same time is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    public static ItemRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRewardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRewardBinding)DataBindingUtil.<ItemRewardBinding>inflate(inflater, R.layout.item_reward, root, attachToRoot, bindingComponent);
    }
    public static ItemRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRewardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.item_reward, null, false), bindingComponent);
    }
    public static ItemRewardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemRewardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from item_reward, such as another layout's root, and
        // throws with the tag that view actually has.
        if (!"layout/item_reward_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRewardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): on
        flag 1 (0x2L): null
    flag mapping end*/
}
