/*
 * Binds an emoticon list item to an EmoticonModel and a Boolean selection flag. The model's
 * emoticon_name fills the name TextView, and the flag picks the on or off background drawable for
 * the RelativeLayout. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Every static inflate and bind path ends in the constructor, which marks everything
 * dirty so the first pass fills both views.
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
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;

public class ItemEmoticonInFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_empression, 3);
        sViewsWithIds.put(R.id.iv_gif, 4);
    }
    private final LinearLayout rootLayout;
    private final RelativeLayout backgroundLayout;
    public final ImageView civEmpression;
    public final ImageView ivGif;
    public final TextView nameTv;
    private EmoticonModel mModel;
    private Boolean mOn;

    /**
     * Pending-work bits: 0x1 means the model changed, 0x2 means on changed, and 0x4 asks for a
     * full refresh. Every read and write in the methods below happens under synchronized(this),
     * and the constructor replaces the initial -1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemEmoticonInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 5 slots. Slots 0 to 2 hold the root, the background layout and the name
        // text, found by their binding tags, and slots 3 and 4 are filled from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.civEmpression = (ImageView) bindings[3];
        this.ivGif = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        setRootTag(root);
        // Without this call, no executeBindings pass would run until a setter is called, so the
        // text and background would keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks in executeBindings include it: 0x4 & 0x5
                // = 0x4 refreshes the text and 0x4 & 0x6 = 0x4 refreshes the background.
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
        // Id 5 routes to setModel and id 6 to setOn. A value of the wrong type throws
        // ClassCastException, and any other id returns false without touching state.
        if (5 == variableId) {
            setModel((EmoticonModel) variable);
        }
        else if (6 == variableId) {
            setOn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(EmoticonModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public EmoticonModel getModel() {
        return mModel;
    }
    public void setOn(Boolean On) {
        this.mOn = On;
        synchronized(this) {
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
            // Taking the snapshot and clearing it under one lock means that bits a setter adds
            // after this point survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelEmoticonName = null;
        EmoticonModel model = mModel;
        Drawable backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg = null;
        Boolean on = mOn;
        boolean modelOnBackgroundDrawable1 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.emoticon_name
                    modelEmoticonName = model.emoticon_name;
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
                // For example, setOn(true) leaves dirty = 0x2, and 0x2 & 0x6 is nonzero, so this
                // pass loads expression_select_on_bg through the background layout. If the unboxed
                // value is false, expression_select_off_bg is loaded instead.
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
        // A pass triggered only by setModel has dirty = 0x1, and 0x1 & 0x6 = 0, so the current
        // background is kept and no drawable is loaded.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundModelOnBackgroundDrawable1BackgroundLayoutAndroidDrawableExpressionSelectOnBgBackgroundLayoutAndroidDrawableExpressionSelectOffBg);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, modelEmoticonName);
        }
    }

    
    public static ItemEmoticonInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmoticonInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemEmoticonInFragmentBinding)DataBindingUtil.<ItemEmoticonInFragmentBinding>inflate(inflater, R.layout.item_emoticon_in_fragment, root, attachToRoot, bindingComponent);
    }
    public static ItemEmoticonInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmoticonInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_emoticon_in_fragment, null, false), bindingComponent);
    }
    public static ItemEmoticonInFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemEmoticonInFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the tag of this layout, otherwise this throws a
        // RuntimeException that reports the tag it found.
        if (!"layout/item_emoticon_in_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEmoticonInFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): on
        flag 2 (0x4L): null
        flag 3 (0x8L): on ? expression_select_on_bg : expression_select_off_bg (false)
        flag 4 (0x10L): on ? expression_select_on_bg : expression_select_off_bg (true)
    flag mapping end*/
}
