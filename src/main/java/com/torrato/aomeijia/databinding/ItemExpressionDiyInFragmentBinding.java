/*
 * Binds one list item layout to an ExpressionDiyModel and a Boolean selection flag: the model's
 * ed_name fills nameTv, and the flag picks the on or off background drawable for rootView. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under the instance lock and updates only the views whose inputs changed. Bit 0x1
 * tracks the model, 0x2 the flag and 0x4 a full refresh, which the constructor triggers so that
 * the first pass writes every view.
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
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;

public class ItemExpressionDiyInFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two image views, which are found by resource id rather than by a binding tag, to
     * slots 3 and 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_empression, 3);
        sViewsWithIds.put(R.id.iv_gif, 4);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    public final ImageView civEmpression;
    public final ImageView ivGif;
    private final LinearLayout mboundView0;
    public final TextView nameTv;
    public final RelativeLayout rootView;
    private ExpressionDiyModel mModel;
    private Boolean mOn;

    public ItemExpressionDiyInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects five views into one array: slots 0 to 2 are the views found by tag, and slots 3
        // and 4 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.civEmpression = (ImageView) bindings[3];
        this.ivGif = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags were only needed to find views during mapping, so each bound view has its tag
        // cleared.
        this.mboundView0.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        this.rootView = (RelativeLayout) bindings[1];
        this.rootView.setTag(null);
        setRootTag(root);
        // Forces the first pass to set both the name text and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-refresh bit remains, and it matches both
            // the 0x5 and the 0x6 tests in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a bit from a setter whose change has not
            // yet gone through executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 must carry an ExpressionDiyModel and id 6 a Boolean, or the cast throws
        // ClassCastException; any other id returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 5:
                setModel((ExpressionDiyModel) variable);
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

    public void setModel(ExpressionDiyModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it,
            // so a concurrent set is either taken by the current pass or left for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public ExpressionDiyModel getModel() {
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
        // No observable fields are tracked, so only the setters cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits in one step means a setter that runs after this point
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressionDiyModel model = mModel;
        java.lang.String modelEdName = null;
        Boolean on = mOn;
        Drawable rootViewAndroidDrawableExpressionSelectOnBgRootViewAndroidDrawableExpressionSelectOffBg = null;
        boolean onSafeUnbox = false;

        // 0x5 means the model bit or the full-refresh bit. For example, after only setModel the
        // flags are 0x1, so this branch runs and the 0x6 branches are skipped, leaving the
        // background unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves modelEdName null, which clears the text.
            if (model != null) {
                // read model.ed_name
                modelEdName = model.ed_name;
            }
        }
        // A null Boolean unboxes to false, so a flag that was never set shows the off background.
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
            rootViewAndroidDrawableExpressionSelectOnBgRootViewAndroidDrawableExpressionSelectOffBg = onSafeUnbox ? getDrawableFromResource(rootView, R.drawable.expression_select_on_bg) : getDrawableFromResource(rootView, R.drawable.expression_select_off_bg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, modelEdName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.rootView, rootViewAndroidDrawableExpressionSelectOnBgRootViewAndroidDrawableExpressionSelectOffBg);
        }
    }

    public static ItemExpressionDiyInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionDiyInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemExpressionDiyInFragmentBinding) DataBindingUtil.<ItemExpressionDiyInFragmentBinding>inflate(inflater, com.torrato.aomeijia.R.layout.item_expression_diy_in_fragment, root, attachToRoot, bindingComponent);
    }

    public static ItemExpressionDiyInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionDiyInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view gets no layout params from a container, then checks
        // its tag and binds it.
        return bind(inflater.inflate(com.torrato.aomeijia.R.layout.item_expression_diy_in_fragment, null, false), bindingComponent);
    }

    public static ItemExpressionDiyInFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemExpressionDiyInFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks which layout the view came from. Any other view, including one with
        // no tag, is rejected with RuntimeException.
        if (!"layout/item_expression_diy_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExpressionDiyInFragmentBinding(bindingComponent, view);
    }
}
