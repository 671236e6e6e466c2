/*
 * Binds the second expression detail item layout to an ExpressionModel and a Boolean flag. The
 * model's expression_name is shown in the name TextView, and the flag selects
 * expression_select_on_bg or expression_select_off_bg as the background of the LinearLayout.
 * setModel and setOn each set their own dirty bit and request a rebind. executeBindings reads and
 * clears the bits, then updates the text, the background or both. All inflate and bind overloads
 * finish in the constructor, which calls invalidateAll so both views are filled on the first pass.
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
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;

public class ItemEmpressionDetailTwoBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only civ_empression is looked up by id; the other three captured views are located through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_empression, 3);
    }
    private final LinearLayout rootLayout;
    private final LinearLayout backgroundLayout;
    public final ImageView civEmpression;
    public final TextView nameTv;
    private ExpressionModel mModel;
    private Boolean mOn;

    /**
     * Bit meanings: 0x1 is model, 0x2 is on, and 0x4 is a full refresh. The field starts at -1,
     * but the constructor overwrites it with 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemEmpressionDetailTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The bindings array holds the root in slot 0, the background in 1, the name in 2 and the
        // id-mapped image in 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.civEmpression = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 covers everything because the text check uses mask 0x5 and the
                // background check uses mask 0x6, and both contain 0x4.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 5 casts the value to ExpressionModel and id 6 casts it to Boolean, so a mismatched
        // type throws there. An unknown id returns false.
        if (5 == variableId) {
            setModel((ExpressionModel) variable);
        }
        else if (6 == variableId) {
            setOn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(ExpressionModel Model) {
        this.mModel = Model;
        synchronized(this) {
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
        synchronized(this) {
            // Bit 0x2 reaches only the background branch, which tests mask 0x6, so the text is not
            // reset when only the flag changes.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one synchronized block ensures that a bit set by a
            // concurrent setter lands in a fresh mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelExpressionName = null;
        ExpressionModel model = mModel;
        Drawable backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg = null;
        Boolean on = mOn;
        boolean modelOnBackgroundDrawable1 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // When the model is null, modelExpressionName keeps its null start value, and
                // setText then receives null.
                if (model != null) {
                    // read model.expression_name
                    modelExpressionName = model.expression_name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read on
                modelOnBackgroundDrawable1 = DynamicUtil.safeUnbox(on);
            if((dirtyFlags & 0x6L) != 0) {
                if(modelOnBackgroundDrawable1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // For example, dirty = 0x2 with on = true gives 0x2 & 0x6 = 0x2, so this branch
                // loads expression_select_on_bg. A false value loads expression_select_off_bg.
                if (modelOnBackgroundDrawable1) {
                    {
                        backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg = getDrawableFromResource(backgroundLayout, R.drawable.expression_select_on_bg);
                    }
                }
                else {
                    {
                        backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg = getDrawableFromResource(backgroundLayout, R.drawable.expression_select_off_bg);
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg);
        }
        // A pass caused only by setOn has dirty = 0x2, and 0x2 & 0x5 = 0, so the text is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, modelExpressionName);
        }
    }

    
    public static ItemEmpressionDetailTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmpressionDetailTwoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemEmpressionDetailTwoBinding)DataBindingUtil.<ItemEmpressionDetailTwoBinding>inflate(inflater, R.layout.item_empression_detail_two, root, attachToRoot, bindingComponent);
    }
    public static ItemEmpressionDetailTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmpressionDetailTwoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_empression_detail_two, null, false), bindingComponent);
    }
    public static ItemEmpressionDetailTwoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmpressionDetailTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException that shows the actual tag when the view was not inflated
        // from this layout.
        if (!"layout/item_empression_detail_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmpressionDetailTwoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): on
        flag 2 (0x4L): null
        flag 3 (0x8L): on ? expression_select_on_bg : expression_select_off_bg (false)
        flag 4 (0x10L): on ? expression_select_on_bg : expression_select_off_bg (true)
    flag mapping end*/
}
