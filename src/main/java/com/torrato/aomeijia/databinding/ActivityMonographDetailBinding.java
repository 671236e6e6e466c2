/*
 * Binds the monograph-detail layout's views to fields, with no data variables. inflate or bind
 * check the root's tag and then call the constructor, which fetches the root and the twelve views
 * listed by id in one mapBindings pass. Everything else, such as listeners and adapters, is left
 * to the code holding the binding. The dirty-flag and rebind steps still run, but executeBindings
 * only clears the flag, so no pass changes any view.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class ActivityMonographDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every bound view except the root is found by id, in slots 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox cbShowBig;
    public final CheckBox cbText;
    public final ImageView imageView;
    public final ImageView ivBack;
    public final ImageView ivMore;
    public final LinearLayout llBottom;
    /**
     * Holds a single bit, set by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    public final RecyclerView recycler;
    public final RelativeLayout rlTitle;
    public final SeekBar seekBar;
    public final TextView tvProgress;
    public final TextView tvTitle;
    public final ViewPager viewpager;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.cb_text, 9);
        sViewsWithIds.put(R.id.cb_show_big, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.imageView, 12);
    }

    public ActivityMonographDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Returns 13 slots. Slot 0 is the root, found through its binding tag, and slots 1 to 12
        // come from the id table; each cast below reads its fixed slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cbShowBig = (CheckBox) bindings[10];
        this.cbText = (CheckBox) bindings[9];
        this.imageView = (ImageView) bindings[12];
        this.ivBack = (ImageView) bindings[3];
        this.ivMore = (ImageView) bindings[5];
        this.llBottom = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's binding tag after lookup.
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[1];
        this.rlTitle = (RelativeLayout) bindings[2];
        this.seekBar = (SeekBar) bindings[8];
        this.tvProgress = (TextView) bindings[7];
        this.tvTitle = (TextView) bindings[4];
        this.viewpager = (ViewPager) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until the next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variable id is handled, so every call returns false and the value is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flag under the lock is the whole pass; nothing is written to any view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityMonographDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMonographDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMonographDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_monograph_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityMonographDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMonographDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root in bind.
        return bind(inflater.inflate(R.layout.activity_monograph_detail, null, false), bindingComponent);
    }

    public static ActivityMonographDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMonographDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than this layout's name, or a null tag, makes bind throw a
        // RuntimeException that shows the tag.
        if ("layout/activity_monograph_detail_0".equals(view.getTag())) {
            return new ActivityMonographDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
