/*
 * Gives typed access to the pager_book layout: a RelativeLayout root holding an ImageView and a
 * TextView. The constructor gathers them in one walk of the view tree, casting each from the slot
 * sViewsWithIds gives it, then requests a first rebind. The inflate and bind overloads all end in
 * that constructor, and bind rejects a root lacking this layout's marker tag. With no variables,
 * the dirty flag only notes a rebind request until executeBindings clears it.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class PagerBookBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // civ_book takes slot 1 and tv_desc slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.civ_book, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
    }

    @NonNull
    public final ImageView civBook;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvDesc;
    /**
     * -1 at first, 1 once the constructor calls invalidateAll, 0 after executeBindings;
     * hasPendingBindings reports true for any non-zero value.
     */
    private long mDirtyFlags = -1;

    public PagerBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two mapped ids, so the highest index used is 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.civBook = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the marker tag removed, a later bind() on this same root fails its check.
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        // Keeps this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // There are no variables, so every id is answered with false.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, given the 0 passed as local field count to the base class, so
        // nothing is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // One synchronized block covers the copy and the reset, so a concurrent invalidateAll
            // is not lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PagerBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PagerBookBinding) DataBindingUtil.<PagerBookBinding>inflate(inflater, R.layout.pager_book, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PagerBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, leaving layout parameters unresolved, and sends the view
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.pager_book, null, false), bindingComponent);
    }

    @NonNull
    public static PagerBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PagerBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, raises a RuntimeException naming
        // the tag found.
        if (!"layout/pager_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PagerBookBinding(bindingComponent, view);
    }
}
