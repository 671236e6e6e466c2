/*
 * Shows one SnsCommentModel in a comment-list row: the nickname, the content, the comment_reply
 * string, the like count, and a like CheckBox checked when is_snslike equals 1. setModel, or
 * setVariable with id 5, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears those bits under the object lock, reads the model once, and
 * writes all five bound views together. civMemberHead, tvTime, tvJubao and tvJubao2 have ids only
 * and are exposed as public fields without being set here. Every inflate and bind overload reaches
 * the constructor only after the root's tag has been checked.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;

public class ItemCommentListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 9 are id-only views; slots 0 to 5 are the root and the views located through
        // layout tags.
        sViewsWithIds.put(R.id.civ_member_head, 6);
        sViewsWithIds.put(R.id.tv_jubao_2, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_jubao, 9);
    }
    // views
    public final CheckBox cbZan;
    public final ImageView civMemberHead;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final LinearLayout rootView;
    public final TextView tvCommentNum;
    public final TextView tvJubao;
    public final TextView tvJubao2;
    public final TextView tvTime;
    public final TextView tvZanNum;
    // variables
    private SnsCommentModel mModel;

    /**
     * Initial value of all ones, which keeps hasPendingBindings true until invalidateAll sets the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemCommentListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the checkbox sits in slot 4 and tvCommentNum in slot 3, unlike the detail
        // item layout, and the ids in sViewsWithIds fill 6 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbZan = (CheckBox) bindings[4];
        // Only the six expression-bound views have their tag cleared; tvJubao, tvJubao2, tvTime
        // and civMemberHead are assigned without setTag(null).
        this.cbZan.setTag(null);
        this.civMemberHead = (ImageView) bindings[6];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvCommentNum = (TextView) bindings[3];
        this.tvCommentNum.setTag(null);
        this.tvJubao = (TextView) bindings[9];
        this.tvJubao2 = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[8];
        this.tvZanNum = (TextView) bindings[5];
        this.tvZanNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 with 0x2; the next pass still runs because
            // executeBindings tests both bits with 0x3.
            mDirtyFlags = 0x2L;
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

    /**
     * Returns true only for id 5; for other ids it stores nothing and returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5 :
                // Throws ClassCastException if the value for id 5 is not an SnsCommentModel.
                setModel((SnsCommentModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The binding does not subscribe to the model, so editing its fields later changes nothing on
     * screen until setModel or invalidateAll is called again.
     */
    public void setModel(SnsCommentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag set inside the lock that executeBindings also holds while it reads and zeroes
            // mDirtyFlags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public SnsCommentModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, every field change reports that no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear: bits set after this line start a new pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCommentReply = null;
        boolean modelIsSnslikeInt1Boolean = false;
        java.lang.String modelCommentMembernick = null;
        com.torrato.aomeijia.model.aimeijianew.SnsCommentModel model = mModel;
        java.lang.String modelCommentLikes = null;
        java.lang.String modelCommentContent = null;

        // Bit 0x1 from setModel or 0x2 from invalidateAll causes all five views to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the defaults, so every text is passed as null and the checkbox
            // is set unchecked. Example: is_snslike of 1 checks the box, while 0 or any other
            // value leaves it unchecked.
            if(model != null) {
                // read model.comment_reply
                java.lang.String modelCommentReplyJavaLangStringFalse = model.comment_reply;
                // read model.is_snslike
                int modelIsSnslike = model.is_snslike;
                // read model.comment_membernick
                java.lang.String modelCommentMembernickJavaLangStringFalse = model.comment_membernick;
                // read model.comment_likes
                java.lang.String modelCommentLikesJavaLangStringFalse = model.comment_likes;
                // read model.comment_content
                java.lang.String modelCommentContentJavaLangStringFalse = model.comment_content;


                // read model.is_snslike == 1
                boolean modelIsSnslikeInt1Boolean1 = (modelIsSnslike) == (1);
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelIsSnslikeInt1Boolean1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    modelCommentReply = modelCommentReplyJavaLangStringFalse;
                    // read model.is_snslike == 1 ? true : false
                    modelIsSnslikeInt1Boolean = ((modelIsSnslikeInt1Boolean1) ? (true) : (false));
                    modelCommentMembernick = modelCommentMembernickJavaLangStringFalse;
                    modelCommentLikes = modelCommentLikesJavaLangStringFalse;
                    modelCommentContent = modelCommentContentJavaLangStringFalse;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter sets the box only when its state differs, so the same value rebound does
            // not trigger its change listener.
            CompoundButtonBindingAdapter.setChecked(this.cbZan, modelIsSnslikeInt1Boolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCommentMembernick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCommentContent);
            // tvCommentNum shows the model's comment_reply string exactly as stored, and tvZanNum
            // shows comment_likes in the same way.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentNum, modelCommentReply);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, modelCommentLikes);
        }
    }

    public static ItemCommentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCommentListBinding)DataBindingUtil.<ItemCommentListBinding>inflate(inflater, R.layout.item_comment_list, root, attachToRoot, bindingComponent);
    }
    public static ItemCommentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and left unattached, so no parent layout params are generated
        // for the root.
        return bind(inflater.inflate(R.layout.item_comment_list, null, false), bindingComponent);
    }
    public static ItemCommentListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a null or foreign tag throws a
        // RuntimeException before the constructor runs.
        if (!"layout/item_comment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentListBinding(bindingComponent, view);
    }
}
