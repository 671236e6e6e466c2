/*
 * Binds the acitivty_expression_detial layout: it keeps typed references to the layout's views and
 * copies fields of one ExpressionModel into two checkboxes and three text views. The constructor
 * maps the view tree once through mapBindings, then invalidateAll marks everything dirty and
 * requests a rebind. setModel also sets a dirty bit and requests a rebind. executeBindings, which
 * the base class runs later, takes and clears mDirtyFlags under the object lock, reads the model
 * and writes the views only when a model or full-invalidate bit was set. The static inflate and
 * bind factories create instances, and bind checks the root tag first.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class AcitivtyExpressionDetialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound value to their slots 6–18 in the bindings array.
     * Slots 0–5 hold the root and the five bound views, which are found without this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.civ_expression, 9);
        sViewsWithIds.put(R.id.ll_tag, 10);
        sViewsWithIds.put(R.id.tv_dashang, 11);
        sViewsWithIds.put(R.id.textView3, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.empty_view, 14);
        sViewsWithIds.put(R.id.fl_comment, 15);
        sViewsWithIds.put(R.id.swipe_layout, 16);
        sViewsWithIds.put(R.id.recycler, 17);
        sViewsWithIds.put(R.id.tv_load_more, 18);
    }
    // views
    public final CheckBox cbLike;
    public final CheckBox cbZan;
    public final SimpleDraweeView civExpression;
    public final TextView emptyView;
    public final FrameLayout flComment;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final LinearLayout llTag;
    private final LinearLayout rootLayout;
    public final EmptyRecyclerView recycler;
    public final RecyclerView recyclerView;
    public final SuperSwipeRefreshLayout swipeLayout;
    public final TextView textView3;
    public final TextView tvCommentNum;
    public final TextView tvDashang;
    public final TextView tvLoadMore;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvZanNum;
    // variables
    private ExpressionModel mModel;
    /**
     * Bit 0x1 means the model changed and 0x2 means everything is invalid. The starting value -1
     * has every bit set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AcitivtyExpressionDetialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 19 is the array size, so slots run from 0 to 18, the highest index used in the table and
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.cbLike = (CheckBox) bindings[1];
        // Only the root (slot 0) and the bound views in slots 1–5 have their tags reset after
        // mapping. The id-only views keep theirs.
        this.cbLike.setTag(null);
        this.cbZan = (CheckBox) bindings[4];
        this.cbZan.setTag(null);
        this.civExpression = (SimpleDraweeView) bindings[9];
        this.emptyView = (TextView) bindings[14];
        this.flComment = (FrameLayout) bindings[15];
        this.ivBack = (ImageView) bindings[6];
        this.ivShare = (ImageView) bindings[7];
        this.llTag = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycler = (EmptyRecyclerView) bindings[17];
        this.recyclerView = (RecyclerView) bindings[13];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[16];
        this.textView3 = (TextView) bindings[12];
        this.tvCommentNum = (TextView) bindings[3];
        this.tvCommentNum.setTag(null);
        this.tvDashang = (TextView) bindings[11];
        this.tvLoadMore = (TextView) bindings[18];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvZanNum = (TextView) bindings[5];
        this.tvZanNum.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Forces a first binding pass, so the views get defaults even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and drops any pending 0x1. This loses nothing, because executeBindings
                // treats either bit the same through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        switch(variableId) {
            // 5 is the only variable id accepted, and it is the same id setModel passes to
            // notifyPropertyChanged. Any other id returns false, which tells the caller the
            // variable was not handled.
            case 5 :
                setModel((ExpressionModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(ExpressionModel Model) {
        // Only the flag update is inside the lock. The model reference itself is stored before it.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observable fields, so no field change is ever tracked or marks
        // the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step, so a setModel
            // arriving during the pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelExpressionName = null;
        int modelExpressionLikes = 0;
        boolean modelIsSnslikeZero = false;
        boolean modelIsFavoritesInt1 = false;
        com.torrato.aomeijia.model.aimeijianew.ExpressionModel model = mModel;
        java.lang.String stringModelExpressionLikesInt0 = null;
        int modelIsSnslike = 0;
        java.lang.String stringModelExpressionEvaluationsInt0 = null;
        int modelExpressionEvaluations = 0;
        int modelIsFavorites = 0;

        // Either bit 0x1 or 0x2 triggers a full recompute. With a null model the defaults stay:
        // the name is null, both counts become "0" and both checkboxes end up unchecked.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips these reads and keeps the zero and null defaults set above.
                if (model != null) {
                    // read model.expression_name
                    modelExpressionName = model.expression_name;
                    // read model.is_snslike
                    modelIsSnslike = model.is_snslike;
                    // read model.is_favorites
                    modelIsFavorites = model.is_favorites;
                    // read model.expression_likes
                    modelExpressionLikes = model.expression_likes;
                    // read model.expression_evaluations
                    modelExpressionEvaluations = model.expression_evaluations;
                }


                // read model.is_snslike == 0
                modelIsSnslikeZero = (modelIsSnslike) == (0);
                // read model.is_favorites == 1
                modelIsFavoritesInt1 = (modelIsFavorites) == (1);
                // read model.expression_likes + ""
                stringModelExpressionLikesInt0 = (modelExpressionLikes) + ("");
                // read model.expression_evaluations + ""
                stringModelExpressionEvaluationsInt0 = (modelExpressionEvaluations) + ("");
        if((dirtyFlags & 0x3L) != 0) {
            if(modelIsSnslikeZero) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(modelIsFavoritesInt1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // read model.is_snslike == 0 ? false : true
                modelIsSnslikeZero = ((modelIsSnslikeZero) ? (false) : (true));
                // read model.is_favorites == 1 ? true : false
                modelIsFavoritesInt1 = ((modelIsFavoritesInt1) ? (true) : (false));
        }
        // Views are written only on a dirty pass. For example, with is_snslike 3, expression_likes
        // 12 and expression_evaluations 7, cbZan is checked, tvZanNum shows "12" and tvCommentNum
        // shows "7".
        if ((0x3L & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbLike, modelIsFavoritesInt1);
            CompoundButtonBindingAdapter.setChecked(this.cbZan, modelIsSnslikeZero);
            TextViewBindingAdapter.setText(this.tvCommentNum, stringModelExpressionEvaluationsInt0);
            TextViewBindingAdapter.setText(this.tvName, modelExpressionName);
            TextViewBindingAdapter.setText(this.tvZanNum, stringModelExpressionLikesInt0);
        }
    }

    public static AcitivtyExpressionDetialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AcitivtyExpressionDetialBinding inflate(
            LayoutInflater inflater, DataBindingComponent component) {
        // Inflates without a parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.acitivty_expression_detial, null, false), component);
    }

    public static AcitivtyExpressionDetialBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AcitivtyExpressionDetialBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding itself. The cast assumes
        // that the layout id maps to this class.
        return (AcitivtyExpressionDetialBinding)DataBindingUtil
            .inflate(inflater, R.layout.acitivty_expression_detial, root, attachToRoot, bindingComponent);
    }
    public static AcitivtyExpressionDetialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AcitivtyExpressionDetialBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag. Any other view, including one with a
        // null tag, throws a RuntimeException that names the tag it found.
        if (!"layout/acitivty_expression_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AcitivtyExpressionDetialBinding(bindingComponent, view);
    }
}
