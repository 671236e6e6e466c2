/*
 * Binds fragment_ao_man: a LinearLayout root with a RadioGroup of two RadioButtons, a search
 * ImageView and a ViewPager, all exposed as final fields. The constructor resolves the five views
 * in one mapBindings pass. Static factories reach either DataBindingUtil.inflate or bind, which
 * checks the root's layout tag before constructing. The dirty-flag methods only track whether a
 * rebind is pending; with no variables, a rebind leaves every view unchanged.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;

public class FragmentAoManBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot map: aoman_rg is 1, rb_1 is 2, rb_2 is 3, iv_search is 4 and aoman_pager is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.aoman_rg, 1);
        sViewsWithIds.put(R.id.rb_1, 2);
        sViewsWithIds.put(R.id.rb_2, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.aoman_pager, 5);
    }

    @NonNull
    public final ViewPager aomanPager;
    @NonNull
    public final RadioGroup aomanRg;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    /**
     * Starts with every bit set so the binding reports pending work until executeBindings runs
     * once.
     */
    private long mDirtyFlags = -1;

    public FragmentAoManBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five ids; for example, rb_2's RadioButton is cast from
        // slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aomanPager = (ViewPager) bindings[5];
        this.aomanRg = (RadioGroup) bindings[1];
        this.ivSearch = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.rb1 = (RadioButton) bindings[2];
        this.rb2 = (RadioButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One dirty bit is enough, since hasPendingBindings only tests for nonzero.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind does not wait on this block.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentAoManBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAoManBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Relies on DataBindingUtil returning this class for fragment_ao_man.
        return (FragmentAoManBinding) DataBindingUtil.<FragmentAoManBinding>inflate(inflater, R.layout.fragment_ao_man, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAoManBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAoManBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates through bind.
        return bind(inflater.inflate(R.layout.fragment_ao_man, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAoManBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAoManBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_ao_man_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAoManBinding(bindingComponent, view);
    }
}
