/*
 * Binds the activity_search_by_w layout to typed fields: an EditText with an ImageView and a
 * TextView beside it, a RadioGroup of four RadioButtons, a SuperSwipeRefreshLayout, an
 * EmptyRecyclerView, a LinearLayout with two TextViews, and a ScrollView holding another
 * LinearLayout and a RecyclerView. The static inflate and bind overloads all end in the
 * constructor, which maps the tree once through mapBindings and casts each slot. Since the layout
 * has no variables, the only state after construction is a dirty flag that invalidateAll sets and
 * executeBindings clears, both under the instance lock.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivitySearchByWBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every exposed view is found by id, in slots 1 to 17. Slot 0 is the root, found by its layout
     * tag, which is why 18 slots are allocated in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancle, 3);
        sViewsWithIds.put(R.id.ll_list, 4);
        sViewsWithIds.put(R.id.third_select, 5);
        sViewsWithIds.put(R.id.rb_zan, 6);
        sViewsWithIds.put(R.id.rb_comment, 7);
        sViewsWithIds.put(R.id.rb_time, 8);
        sViewsWithIds.put(R.id.rb_zimu, 9);
        sViewsWithIds.put(R.id.swipe_layout, 10);
        sViewsWithIds.put(R.id.recycler, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.empty_view_tv, 13);
        sViewsWithIds.put(R.id.empty_view_tips_tv, 14);
        sViewsWithIds.put(R.id.ll_first, 15);
        sViewsWithIds.put(R.id.ll_history, 16);
        sViewsWithIds.put(R.id.rc_hot, 17);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final TextView emptyViewTipsTv;
    @NonNull
    public final TextView emptyViewTv;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ScrollView llFirst;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llList;
    /**
     * Root LinearLayout at slot 0, private; getRoot() returns the same view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RadioButton rbComment;
    @NonNull
    public final RadioButton rbTime;
    @NonNull
    public final RadioButton rbZan;
    @NonNull
    public final RadioButton rbZimu;
    @NonNull
    public final RecyclerView rcHot;
    @NonNull
    public final EmptyRecyclerView recycler;
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;
    @NonNull
    public final RadioGroup thirdSelect;
    @NonNull
    public final TextView tvCancle;

    /**
     * A field is filled only if the layout still has a view with the mapped id. If the id is
     * removed from the XML, its slot stays null even though the field is annotated NonNull.
     */
    public ActivitySearchByWBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.rb_zan maps to 6, so mapBindings puts that RadioButton in bindings[6],
        // which becomes rbZan. R.id.rb_comment maps to 7 and becomes rbComment. Four RadioButtons
        // fill slots 6 to 9 under the RadioGroup in slot 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[12];
        this.emptyViewTipsTv = (TextView) bindings[14];
        this.emptyViewTv = (TextView) bindings[13];
        this.etSearch = (EditText) bindings[2];
        this.ivSearch = (ImageView) bindings[1];
        // The cast type comes from the layout: slot 15 is a ScrollView and slot 16 is a
        // LinearLayout. Changing either element in the XML without changing its cast here throws
        // ClassCastException.
        this.llFirst = (ScrollView) bindings[15];
        this.llHistory = (LinearLayout) bindings[16];
        this.llList = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root, so the tag is free for other
        // use.
        this.mboundView0.setTag(null);
        this.rbComment = (RadioButton) bindings[7];
        this.rbTime = (RadioButton) bindings[8];
        this.rbZan = (RadioButton) bindings[6];
        this.rbZimu = (RadioButton) bindings[9];
        this.rcHot = (RecyclerView) bindings[17];
        // EmptyRecyclerView and SuperSwipeRefreshLayout come from the foundation.widget package.
        // Their classes must match the XML elements at slots 11 and 10.
        this.recycler = (EmptyRecyclerView) bindings[11];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[10];
        this.thirdSelect = (RadioGroup) bindings[5];
        this.tvCancle = (TextView) bindings[3];
        // Registers this binding on the root so that DataBindingUtil.getBinding finds it later.
        setRootTag(root);
        // Schedules the first pass only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Posts the pass for later on the UI thread instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction, since the initial -1L has every bit set, and again after
            // each invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is accepted; the result is false for every id and the object is dropped.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Takes and zeroes the flags in one synchronized block, so a concurrent invalidateAll is never
     * lost between the read and the reset. There are no expressions to apply afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySearchByWBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component that DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchByWBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil performs both inflation and binding. attachToRoot decides whether the
        // view joins root.
        return (ActivitySearchByWBinding)DataBindingUtil.<ActivitySearchByWBinding>inflate(inflater, R.layout.activity_search_by_w, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchByWBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchByWBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent LayoutParams, and then hands the
        // view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_search_by_w, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchByWBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchByWBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals layout/activity_search_by_w_0 passes. Any other tag,
        // including null, throws RuntimeException before construction.
        if (!"layout/activity_search_by_w_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchByWBinding(bindingComponent, view);
    }
}
