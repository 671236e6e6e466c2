/*
 * Binds one list item layout to an ExpressionModel and a Boolean selection flag: expression_name
 * goes into nameTv, and the flag chooses the on or off background for the inner RelativeLayout.
 * Setters record a dirty bit under the instance lock and request a rebind. executeBindings reads
 * and clears those bits and writes only to the affected views. Bit 0x1 stands for the model, 0x2
 * for the flag and 0x4 for a full refresh, which the constructor requests so that the first pass
 * fills both views.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;

public class ItemExpressionInFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two image views have no binding tag, so their resource ids place them in array slots
        // 3 and 4.
        sViewsWithIds.put(R.id.civ_empression, 3);
        sViewsWithIds.put(R.id.iv_gif, 4);
    }

    /**
     * Every bit is set at first; invalidateAll in the constructor narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;
    public final ImageView civEmpression;
    public final ImageView ivGif;
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    public final TextView nameTv;
    private ExpressionModel mModel;
    private Boolean mOn;

    public ItemExpressionInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a five-slot array: slots 0 to 2 come from tagged views and slots 3 and 4 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.civEmpression = (ImageView) bindings[3];
        this.ivGif = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        // Clears the tag that mapping used to find the view, as it does for the other bound views.
        this.mboundView1.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x4 makes both mask tests in executeBindings true on the
            // next pass.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 5 expects an ExpressionModel and id 6 a Boolean; a value of the wrong type fails
            // the cast, and an unknown id returns false.
            case 5:
                setModel((ExpressionModel) variable);
                break;
            case 6:
                setOn((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(ExpressionModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Setting this under the lock pairs with the read-and-clear in executeBindings, so no
            // change is lost between passes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public ExpressionModel getModel() {
        return mModel;
    }

    public void setOn(Boolean On) {
        this.mOn = On;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public Boolean getOn() {
        return mOn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and zeroes them at once; bits set later wait for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressionModel model = mModel;
        java.lang.String modelExpressionName = null;
        Boolean on = mOn;
        Drawable mboundView1AndroidDrawableExpressionSelectOnBgMboundView1AndroidDrawableExpressionSelectOffBg = null;
        boolean onSafeUnbox = false;

        // Example: after only setOn the flags are 0x2, and 0x2 & 0x5 is 0, so the text is neither
        // read nor rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            if (model != null) {
                // read model.expression_name
                modelExpressionName = model.expression_name;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read DynamicUtil.safeUnbox(on)
            onSafeUnbox = DynamicUtil.safeUnbox(on);
            if ((dirtyFlags & 0x6L) != 0) {
                if (onSafeUnbox) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read on ? @drawable/expression_select_on_bg : @drawable/expression_select_off_bg
            mboundView1AndroidDrawableExpressionSelectOnBgMboundView1AndroidDrawableExpressionSelectOffBg = onSafeUnbox ? getDrawableFromResource(mboundView1, R.drawable.expression_select_on_bg) : getDrawableFromResource(mboundView1, R.drawable.expression_select_off_bg);
        }
        // Here the background is applied before the text; each write still runs only under its own
        // mask.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidDrawableExpressionSelectOnBgMboundView1AndroidDrawableExpressionSelectOffBg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, modelExpressionName);
        }
    }

    public static ItemExpressionInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemExpressionInFragmentBinding) DataBindingUtil.<ItemExpressionInFragmentBinding>inflate(inflater, com.torrato.aomeijia.R.layout.item_expression_in_fragment, root, attachToRoot, bindingComponent);
    }

    public static ItemExpressionInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating without a parent leaves the root without container layout params before
        // binding.
        return bind(inflater.inflate(com.torrato.aomeijia.R.layout.item_expression_in_fragment, null, false), bindingComponent);
    }

    public static ItemExpressionInFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionInFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, so the binding never maps
        // views of another layout.
        if (!"layout/item_expression_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExpressionInFragmentBinding(bindingComponent, view);
    }
}
