/*
 * Binds a CartoonModel's cartoon_name into the text view of the item_cartoon_in_fragment row, and
 * exposes the image view and inner container for callers to fill. setModel stores the model, sets
 * dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings copies and
 * clears those bits under the lock and, when either is set, writes the name, or null when no model
 * is set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;

public class ItemCartoonInFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView civCartoon;
    /**
     * Bit 1 marks a newly set model and bit 2 a full invalidation; mask 3 in executeBindings
     * covers both.
     */
    private long mDirtyFlags = -1;
    private CartoonModel mModel;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final LinearLayout rootView;

    static {
        // Only the container and the image are found by id; slots 0 and 1 are the tagged root and
        // the name text view.
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.civ_cartoon, 3);
    }

    public ItemCartoonInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, indices 0 to 3, each cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.civCartoon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rootView = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // Id 5 matches the notifyPropertyChanged call in setModel; any other id returns false.
            case 5:
                setModel((CartoonModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setModel(CartoonModel Model) {
        // Only the flag update is locked; the field write and the notification run outside the
        // lock.
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers hear of the change first. requestRebind then schedules the view update instead
        // of running it within this call.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public CartoonModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing under the lock means a setModel call made after this point sets
            // a new bit and causes another pass.
            this.mDirtyFlags = 0;
        }
        CartoonModel model = this.mModel;
        String modelCartoonName = null;
        // A null model leaves the name null, so the text view is cleared instead of keeping an
        // earlier row's title. For example, after invalidateAll alone the flags are 2, 2 & 3 is
        // non-zero, and null is written.
        if ((dirtyFlags & 3) != 0 && model != null) {
            modelCartoonName = model.cartoon_name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelCartoonName);
        }
    }

    public static ItemCartoonInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCartoonInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCartoonInFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.item_cartoon_in_fragment, root, attachToRoot, bindingComponent);
    }

    public static ItemCartoonInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCartoonInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_cartoon_in_fragment, null, false), bindingComponent);
    }

    public static ItemCartoonInFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCartoonInFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag passes; any other view throws, with its actual tag in the
        // message.
        if ("layout/item_cartoon_in_fragment_0".equals(view.getTag())) {
            return new ItemCartoonInFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
