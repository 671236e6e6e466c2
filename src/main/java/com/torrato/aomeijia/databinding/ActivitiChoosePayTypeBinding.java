/*
 * Holds view references for the activiti_choose_pay_type layout: two checkboxes, two LinearLayouts
 * and two text views. It has no data variables, so it never writes view state. The constructor
 * maps the view tree once and calls invalidateAll. That sets a dirty bit and requests a rebind,
 * and executeBindings only clears that bit again. Instances come from the static inflate and bind
 * factories, and bind checks the root tag first.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class ActivitiChoosePayTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six child views are found by id, in slots 1–6. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weixin, 1);
        sViewsWithIds.put(R.id.cb_wexin, 2);
        sViewsWithIds.put(R.id.zfb, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.cb_zfb, 5);
        sViewsWithIds.put(R.id.tv_confirm, 6);
    }
    // views
    public final CheckBox cbWexin;
    public final CheckBox cbZfb;
    private final LinearLayout rootLayout;
    public final TextView textView;
    public final TextView tvConfirm;
    public final LinearLayout weixin;
    public final LinearLayout zfb;
    /**
     * The starting value -1 keeps hasPendingBindings true until the first binding pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivitiChoosePayTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six views from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbWexin = (CheckBox) bindings[2];
        this.cbZfb = (CheckBox) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is reset. The child views are located by id, not by tag.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[4];
        this.tvConfirm = (TextView) bindings[6];
        this.weixin = (LinearLayout) bindings[1];
        this.zfb = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only dirty state this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole binding pass. Afterward hasPendingBindings returns
            // false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitiChoosePayTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitiChoosePayTypeBinding inflate(
            LayoutInflater inflater, DataBindingComponent component) {
        // Inflates without a parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activiti_choose_pay_type, null, false), component);
    }

    public static ActivitiChoosePayTypeBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitiChoosePayTypeBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivitiChoosePayTypeBinding)DataBindingUtil
            .inflate(inflater, R.layout.activiti_choose_pay_type, root, attachToRoot, bindingComponent);
    }
    public static ActivitiChoosePayTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitiChoosePayTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, including a null tag, and throws a
        // RuntimeException that names the tag it found.
        if (!"layout/activiti_choose_pay_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitiChoosePayTypeBinding(bindingComponent, view);
    }
}
