/*
 * Binds the activity_search_in_expression layout to typed fields: an EditText with an ImageView
 * and a TextView, a ScrollView with a LinearLayout and a RecyclerView, a second ScrollView with
 * two RecyclerViews each followed by a TextView, and a LinearLayout with two TextViews. All
 * inflate and bind overloads end in the constructor, which collects views through a single
 * mapBindings call and casts each slot. The layout has no variables, so the rebind cycle only sets
 * and clears mDirtyFlags under the instance lock.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

public class ActivitySearchInExpressionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unlike the other search layouts here, ll_first and ll_history come early at slots 4 and 5,
     * while ll_list takes slot 7. The slot numbers must match the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancle, 3);
        sViewsWithIds.put(R.id.ll_first, 4);
        sViewsWithIds.put(R.id.ll_history, 5);
        sViewsWithIds.put(R.id.rc_hot, 6);
        sViewsWithIds.put(R.id.ll_list, 7);
        sViewsWithIds.put(R.id.rv_expressions, 8);
        sViewsWithIds.put(R.id.tv_more_expressions, 9);
        sViewsWithIds.put(R.id.rv_expression, 10);
        sViewsWithIds.put(R.id.tv_more_expression, 11);
        sViewsWithIds.put(R.id.empty_view, 12);
        sViewsWithIds.put(R.id.empty_view_tv, 13);
        sViewsWithIds.put(R.id.empty_view_tips_tv, 14);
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
    /**
     * Slot 7 is a ScrollView in this layout, so llList is typed ScrollView.
     */
    @NonNull
    public final ScrollView llList;
    /**
     * Root at slot 0, private; getRoot() returns it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rcHot;
    @NonNull
    public final RecyclerView rvExpression;
    @NonNull
    public final RecyclerView rvExpressions;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvMoreExpression;
    @NonNull
    public final TextView tvMoreExpressions;

    /**
     * Requires root to carry this layout's tags, as bind checks. The 0 passed to super counts no
     * observable fields.
     */
    public ActivitySearchInExpressionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 slots: slot 0 is the root, and slots 1 to 14 come from sViewsWithIds. For example,
        // R.id.rv_expressions maps to 8 and becomes rvExpressions, while R.id.rv_expression maps
        // to 10 and becomes rvExpression.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.emptyView = (LinearLayout) bindings[12];
        this.emptyViewTipsTv = (TextView) bindings[14];
        this.emptyViewTv = (TextView) bindings[13];
        this.etSearch = (EditText) bindings[2];
        this.ivSearch = (ImageView) bindings[1];
        // Slots 4 and 7 are both ScrollViews. A changed element type in the XML makes its cast
        // throw ClassCastException.
        this.llFirst = (ScrollView) bindings[4];
        this.llHistory = (LinearLayout) bindings[5];
        this.llList = (ScrollView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, leaving it for other use.
        this.mboundView0.setTag(null);
        this.rcHot = (RecyclerView) bindings[6];
        this.rvExpression = (RecyclerView) bindings[10];
        this.rvExpressions = (RecyclerView) bindings[8];
        this.tvCancle = (TextView) bindings[3];
        this.tvMoreExpression = (TextView) bindings[11];
        this.tvMoreExpressions = (TextView) bindings[9];
        // Makes this binding retrievable from root through DataBindingUtil.getBinding.
        setRootTag(root);
        // Called after every field is assigned, so the queued pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is used, since no variables add bits.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later UI-thread pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction, where -1L has all bits set, or from invalidateAll, until
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, every id is refused and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Swaps the flags to zero inside the lock so that a concurrent invalidateAll cannot be lost.
     * With no expressions, nothing else follows.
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
    public static ActivitySearchInExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it; attachToRoot controls whether the view
        // is added to root.
        return (ActivitySearchInExpressionBinding)DataBindingUtil.<ActivitySearchInExpressionBinding>inflate(inflater, R.layout.activity_search_in_expression, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchInExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent LayoutParams are applied, and then runs bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_search_in_expression, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchInExpressionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchInExpressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than layout/activity_search_in_expression_0, null included, throws
        // RuntimeException.
        if (!"layout/activity_search_in_expression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchInExpressionBinding(bindingComponent, view);
    }
}
