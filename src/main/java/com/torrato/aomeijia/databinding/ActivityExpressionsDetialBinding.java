/*
 * Binds the expression-detail screen layout to Java fields and drives one view from an
 * ExpressionModel: the cbLike checkbox follows is_favorites. inflate or bind check the root's tag
 * and construct the binding, and the constructor looks up the views once through mapBindings.
 * setModel marks a dirty bit and requests a rebind that ends in executeBindings. The other views,
 * including the name and like-count fields, are exposed for the screen's own code and receive
 * nothing from the model here.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivityExpressionsDetialBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 2 to 16. Slot 1, the only model-bound view, is found
     * by its binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox cbLike;
    public final CheckBox cbZan;
    public final SimpleDraweeView civExpressions;
    public final TextView emptyView;
    public final ImageView ivBack;
    public final ImageView ivGoLeft;
    public final ImageView ivGoRight;
    public final ImageView ivShare;
    public final LinearLayout llTag;
    /**
     * Bit 1 marks a new model and bit 2 a full rebind; executeBindings tests both with mask 3.
     */
    private long mDirtyFlags;
    private ExpressionModel mModel;
    private final LinearLayout mboundView0;
    public final EmptyRecyclerView recycler;
    public final RecyclerView recyclerViewExpression;
    public final SuperSwipeRefreshLayout swipeLayout;
    public final TextView tvLoadMore;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvZanNum;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_share, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_go_right, 5);
        sViewsWithIds.put(R.id.iv_go_left, 6);
        sViewsWithIds.put(R.id.civ_expressions, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.cb_zan, 9);
        sViewsWithIds.put(R.id.tv_zan_num, 10);
        sViewsWithIds.put(R.id.ll_tag, 11);
        sViewsWithIds.put(R.id.recycler_view_expression, 12);
        sViewsWithIds.put(R.id.empty_view, 13);
        sViewsWithIds.put(R.id.swipe_layout, 14);
        sViewsWithIds.put(R.id.recycler, 15);
        sViewsWithIds.put(R.id.tv_load_more, 16);
    }

    public ActivityExpressionsDetialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Returns 17 slots, with slot 0 being the root, and each cast below reads its fixed slot.
        // A slot number that disagrees with the table would give the wrong view or a
        // ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cbLike = (CheckBox) bindings[1];
        // Only cbLike and the root had binding tags, so only those two are cleared.
        this.cbLike.setTag(null);
        this.cbZan = (CheckBox) bindings[9];
        this.civExpressions = (SimpleDraweeView) bindings[7];
        this.emptyView = (TextView) bindings[13];
        this.ivBack = (ImageView) bindings[2];
        this.ivGoLeft = (ImageView) bindings[6];
        this.ivGoRight = (ImageView) bindings[5];
        this.ivShare = (ImageView) bindings[3];
        this.llTag = (LinearLayout) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (EmptyRecyclerView) bindings[15];
        this.recyclerViewExpression = (RecyclerView) bindings[12];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[14];
        this.tvLoadMore = (TextView) bindings[16];
        this.tvName = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[4];
        this.tvZanNum = (TextView) bindings[10];
        setRootTag(root);
        // Overwrites the -1 set above with the full-rebind bit, so the first pass sets the
        // checkbox even with no model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Variable id 5 goes to setModel with a cast, so a value of another type under that id throws
     * ClassCastException. Other ids return false to tell the caller they were not used.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setModel((ExpressionModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(ExpressionModel model) {
        // Stored before the bit is set so the later pass reads this model; null is allowed.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public ExpressionModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears it under the lock, so a setModel during the pass sets a
        // fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean modelIsFavoritesEqual0Cb1cb_checked = false;
        ExpressionModel model = this.mModel;
        int modelIsFavorites = 0;
        if ((dirtyFlags & 3) != 0) {
            // A null model keeps is_favorites at 0, which leaves the box unchecked.
            if (model != null) {
                modelIsFavorites = model.is_favorites;
            }
            boolean modelIsFavoritesEqual0 = modelIsFavorites == 0;
            if ((dirtyFlags & 3) != 0) {
                // Bit 8 or bit 4 records which side of the zero test was taken.
                if (modelIsFavoritesEqual0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Any non-zero value checks the box; for example, is_favorites 1 and -1 both give
            // checked.
            modelIsFavoritesEqual0Cb1cb_checked = !modelIsFavoritesEqual0;
        }
        // Only cbLike is written, on the first pass and on each model change.
        if ((dirtyFlags & 3) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbLike, modelIsFavoritesEqual0Cb1cb_checked);
        }
    }

    public static ActivityExpressionsDetialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionsDetialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityExpressionsDetialBinding) DataBindingUtil.inflate(inflater, R.layout.activity_expressions_detial, root, attachToRoot, bindingComponent);
    }

    public static ActivityExpressionsDetialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionsDetialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_expressions_detial, null, false), bindingComponent);
    }

    public static ActivityExpressionsDetialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionsDetialBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's name, including a null tag, makes bind throw a
        // RuntimeException that includes the tag.
        if ("layout/activity_expressions_detial_0".equals(view.getTag())) {
            return new ActivityExpressionsDetialBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
