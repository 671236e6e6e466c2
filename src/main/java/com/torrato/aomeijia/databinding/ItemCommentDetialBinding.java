/*
 * Binds one SnsCommentModel to a comment item, filling four TextViews from its string fields and
 * setting a like CheckBox from is_snslike. setModel, or setVariable with id 5, stores the model,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later copies and clears the flags
 * under the lock, reads the model's fields once, and pushes them to the five bound views. Views
 * that have only an id, such as civMemberHead, tvReplay, tvDelete and tvTime, are exposed as
 * public fields and are not set here. The static inflate and bind overloads pass through the tag
 * check in bind and then reach the constructor.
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

public class ItemCommentDetialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 9 hold views that have an id only; slots 0 to 5 are the root and the views
        // bound through layout tags.
        sViewsWithIds.put(R.id.civ_member_head, 6);
        sViewsWithIds.put(R.id.tv_replay, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }
    // views
    public final CheckBox cbZan;
    public final ImageView civMemberHead;
    private final TextView mboundView1;
    private final TextView mboundView5;
    public final LinearLayout rootView;
    public final TextView tvBei;
    public final TextView tvDelete;
    public final TextView tvReplay;
    public final TextView tvTime;
    public final TextView tvZanNum;
    // variables
    private SnsCommentModel mModel;

    /**
     * All bits set at first, so pending bindings are reported until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemCommentDetialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 to 5 hold the root and the five bound views, and 6 to 9 hold the id-only
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbZan = (CheckBox) bindings[3];
        // setTag(null) is applied only to the six expression-bound views; the four id-only views
        // are assigned without it.
        this.cbZan.setTag(null);
        this.civMemberHead = (ImageView) bindings[6];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvBei = (TextView) bindings[2];
        this.tvBei.setTag(null);
        this.tvDelete = (TextView) bindings[8];
        this.tvReplay = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[9];
        this.tvZanNum = (TextView) bindings[4];
        this.tvZanNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending 0x1 with 0x2; either bit passes the 0x3 test, so the next pass
            // refreshes all five views.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 5 :
                // A value for id 5 that is not an SnsCommentModel throws ClassCastException; any
                // other id returns false and stores nothing.
                setModel((SnsCommentModel) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * No listener is registered on the model, so later changes to its fields appear only after
     * setModel or invalidateAll runs again.
     */
    public void setModel(SnsCommentModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock shared with executeBindings, which reads and resets mDirtyFlags
            // as a single step.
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
        // No observed fields exist, so every field change is reported as needing no rebind.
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
            // Takes a snapshot of the flags and clears them, so a change made during this pass
            // triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelIsSnslikeInt1Boolean = false;
        java.lang.String modelCommentMembernick = null;
        com.torrato.aomeijia.model.aimeijianew.SnsCommentModel model = mModel;
        java.lang.String modelCommentLikes = null;
        java.lang.String modelCommentTomembernick = null;
        java.lang.String modelCommentContent = null;

        // Either dirty bit leads to a full refresh; the five views are always written together,
        // never one by one.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every local keeps its default: the texts are passed as null and
            // the checkbox is set unchecked. Only is_snslike == 1 checks the box, so 0, 2 or -1
            // all leave it unchecked.
            if(model != null) {
                // read model.is_snslike
                int modelIsSnslike = model.is_snslike;
                // read model.comment_membernick
                java.lang.String modelCommentMembernickJavaLangStringFalse = model.comment_membernick;
                // read model.comment_likes
                java.lang.String modelCommentLikesJavaLangStringFalse = model.comment_likes;
                // read model.comment_tomembernick
                java.lang.String modelCommentTomembernickJavaLangStringFalse = model.comment_tomembernick;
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


                    // read model.is_snslike == 1 ? true : false
                    modelIsSnslikeInt1Boolean = ((modelIsSnslikeInt1Boolean1) ? (true) : (false));
                    modelCommentMembernick = modelCommentMembernickJavaLangStringFalse;
                    modelCommentLikes = modelCommentLikesJavaLangStringFalse;
                    modelCommentTomembernick = modelCommentTomembernickJavaLangStringFalse;
                    modelCommentContent = modelCommentContentJavaLangStringFalse;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Through the adapter, the box is changed only when its state differs, so rebinding
            // the same like state does not fire its change listener.
            CompoundButtonBindingAdapter.setChecked(this.cbZan, modelIsSnslikeInt1Boolean);
            // Slot 1 gets the commenter's nickname, slot 5 the content, tvBei
            // comment_tomembernick, and tvZanNum the comment_likes string exactly as stored.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCommentMembernick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelCommentContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBei, modelCommentTomembernick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, modelCommentLikes);
        }
    }

    public static ItemCommentDetialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentDetialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCommentDetialBinding)DataBindingUtil.<ItemCommentDetialBinding>inflate(inflater, R.layout.item_comment_detial, root, attachToRoot, bindingComponent);
    }
    public static ItemCommentDetialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentDetialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is left unattached and no parent layout params
        // apply.
        return bind(inflater.inflate(R.layout.item_comment_detial, null, false), bindingComponent);
    }
    public static ItemCommentDetialBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentDetialBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without exactly this layout's root tag, including one with a null tag, is
        // rejected with a RuntimeException instead of being mapped.
        if (!"layout/item_comment_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentDetialBinding(bindingComponent, view);
    }
}
