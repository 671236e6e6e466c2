/*
 * Binds the expression-introduce screen layout to Java fields and copies one EmoticonModel into
 * five of its views. A caller gets an instance through inflate or bind, which check the root
 * view's tag and then run the constructor. The constructor looks up every view once via
 * mapBindings and then marks everything dirty. setModel stores the model, sets a dirty bit and
 * asks for a rebind; executeBindings later reads and clears the bits under the instance lock and
 * writes the checkbox states and texts. The other views are only exposed as fields for the
 * screen's own code to use.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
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
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.ui.expression.view.ExpandTextView;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivityExpressionIntroduceBinding extends ViewDataBinding {
    /**
     * There are no included sub-layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array, for views that have no model
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final CheckBox cbLike;
    public final CheckBox cbZan;
    public final TextView emptyView;
    public final ImageView imgComment;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final SimpleDraweeView ivCover1;
    public final ImageView ivShare;
    public final LinearLayout llTag;
    /**
     * Bit 1 means the model changed and bit 2 means a full rebind; executeBindings acts when
     * either is set (mask 3).
     */
    private long mDirtyFlags;
    private EmoticonModel mModel;
    private final LinearLayout mboundView0;
    public final EmptyRecyclerView recycler;
    public final RecyclerView recyclerViewExpression;
    public final SuperSwipeRefreshLayout swipeLayout;
    public final TextView tvCommentNum;
    public final TextView tvDashang;
    public final ExpandTextView tvIntroduce;
    public final TextView tvLoadMore;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvZanNum;

    static {
        // Slots 6 to 20 are filled by id. Slots 0 to 5 are left out because those views carry
        // binding tags in the layout, and mapBindings finds them by tag instead. The slot numbers
        // must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.appbar, 9);
        sViewsWithIds.put(R.id.iv_cover, 10);
        sViewsWithIds.put(R.id.iv_cover1, 11);
        sViewsWithIds.put(R.id.tv_introduce, 12);
        sViewsWithIds.put(R.id.ll_tag, 13);
        sViewsWithIds.put(R.id.img_comment, 14);
        sViewsWithIds.put(R.id.tv_dashang, 15);
        sViewsWithIds.put(R.id.recycler_view_expression, 16);
        sViewsWithIds.put(R.id.empty_view, 17);
        sViewsWithIds.put(R.id.swipe_layout, 18);
        sViewsWithIds.put(R.id.recycler, 19);
        sViewsWithIds.put(R.id.tv_load_more, 20);
    }

    public ActivityExpressionIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree once and returns an array of 21 slots, one per numbered view, so
        // each field cast below reads a fixed index.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[9];
        this.cbLike = (CheckBox) bindings[1];
        // Clears the binding tag that let mapBindings find this view; the same is done for the
        // other tagged views below.
        this.cbLike.setTag(null);
        this.cbZan = (CheckBox) bindings[4];
        this.cbZan.setTag(null);
        this.emptyView = (TextView) bindings[17];
        this.imgComment = (ImageView) bindings[14];
        this.ivBack = (ImageView) bindings[6];
        this.ivCover = (ImageView) bindings[10];
        this.ivCover1 = (SimpleDraweeView) bindings[11];
        this.ivShare = (ImageView) bindings[7];
        this.llTag = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (EmptyRecyclerView) bindings[19];
        this.recyclerViewExpression = (RecyclerView) bindings[16];
        this.swipeLayout = (SuperSwipeRefreshLayout) bindings[18];
        this.tvCommentNum = (TextView) bindings[3];
        this.tvCommentNum.setTag(null);
        this.tvDashang = (TextView) bindings[15];
        this.tvIntroduce = (ExpandTextView) bindings[12];
        this.tvLoadMore = (TextView) bindings[20];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTitle = (TextView) bindings[8];
        this.tvZanNum = (TextView) bindings[5];
        this.tvZanNum.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit, so the first pass writes every bound
        // view even before a model is set.
        invalidateAll();
    }

    /**
     * Sets only bit 2 and drops any pending model bit, because bit 2 alone also triggers every
     * write in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, until the next executeBindings clears
     * them.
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
     * Only variable id 5 is handled, and it is routed to setModel with a cast, so a
     * non-EmoticonModel passed under that id throws ClassCastException. Other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setModel((EmoticonModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(EmoticonModel model) {
        // The field is written before the bit is set, so the pass requested below sees the new
        // model. A null model is accepted and shows zero counts.
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 5 changed, then schedules a pass that ends
        // in executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public EmoticonModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String modelEmoticonEvaluationsJavaLangObjectNull = null;
        long dirtyFlags;
        // Reading and clearing under the lock means a setModel arriving during this pass sets its
        // bit after the clear, so it gets its own pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean modelIsFavoritesEqual0Cb2cb_checked = false;
        boolean modelIsSnslikeEqual0Cb1cb_checked = false;
        EmoticonModel model = this.mModel;
        int modelIsSnslike = 0;
        int modelEmoticonLikes = 0;
        int modelEmoticonEvaluations = 0;
        int modelIsFavorites = 0;
        String modelEmoticonName = null;
        String modelEmoticonLikesJavaLangObjectNull = null;
        // With a null model every count stays 0, so the count texts show "0", both boxes are
        // unchecked and the name text is null.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                modelIsSnslike = model.is_snslike;
                modelEmoticonLikes = model.emoticon_likes;
                modelEmoticonEvaluations = model.emoticon_evaluations;
                modelIsFavorites = model.is_favorites;
                modelEmoticonName = model.emoticon_name;
            }
            boolean modelIsSnslikeEqual0 = modelIsSnslike == 0;
            // Appending "" turns the int into a String; for example, emoticon_likes 12 becomes
            // "12".
            modelEmoticonLikesJavaLangObjectNull = new StringBuilder().append(modelEmoticonLikes).append("").toString();
            modelEmoticonEvaluationsJavaLangObjectNull = new StringBuilder().append(modelEmoticonEvaluations).append("").toString();
            boolean modelIsFavoritesEqual0 = modelIsFavorites == 0;
            if ((dirtyFlags & 3) != 0) {
                // Bits 32 and 16 record which side of the is_snslike test was taken; bits 8 and 4
                // below do the same for is_favorites.
                if (modelIsSnslikeEqual0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (modelIsFavoritesEqual0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Any non-zero flag means checked. For example, is_snslike 2 checks cbZan, and
            // is_favorites 0 leaves cbLike unchecked.
            modelIsSnslikeEqual0Cb1cb_checked = !modelIsSnslikeEqual0;
            modelIsFavoritesEqual0Cb2cb_checked = !modelIsFavoritesEqual0;
        }
        if ((dirtyFlags & 3) != 0) {
            // cbLike follows is_favorites and cbZan follows is_snslike. tvCommentNum gets the
            // evaluations count and tvZanNum gets the likes count.
            CompoundButtonBindingAdapter.setChecked(this.cbLike, modelIsFavoritesEqual0Cb2cb_checked);
            CompoundButtonBindingAdapter.setChecked(this.cbZan, modelIsSnslikeEqual0Cb1cb_checked);
            TextViewBindingAdapter.setText(this.tvCommentNum, modelEmoticonEvaluationsJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.tvName, modelEmoticonName);
            TextViewBindingAdapter.setText(this.tvZanNum, modelEmoticonLikesJavaLangObjectNull);
        }
    }

    /**
     * Uses the app's default DataBindingComponent.
     */
    public static ActivityExpressionIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionIntroduceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding for
        // it.
        return (ActivityExpressionIntroduceBinding) DataBindingUtil.inflate(inflater, R.layout.activity_expression_introduce, root, attachToRoot, bindingComponent);
    }

    public static ActivityExpressionIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionIntroduceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then checks the root
        // through bind.
        return bind(inflater.inflate(R.layout.activity_expression_introduce, null, false), bindingComponent);
    }

    public static ActivityExpressionIntroduceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExpressionIntroduceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag names the layout it came from. Any other tag, including null, makes
        // bind throw a RuntimeException that carries the tag.
        if ("layout/activity_expression_introduce_0".equals(view.getTag())) {
            return new ActivityExpressionIntroduceBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
