/*
 * Binds the comment detail layout's views to public fields and copies a SnsCommentModel's like
 * state, reply count and like count into a checkbox and two text views. The constructor fills an
 * 18-slot array through mapBindings, casts each slot to its field, then marks the binding dirty so
 * a first pass runs. setModel, or setVariable with id 5, stores the model and sets dirty bit 0x1.
 * executeBindings later takes and clears the bits under the object lock and writes the three
 * views. The static inflate and bind methods all end in the constructor, after bind checks the
 * root view's tag.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torrato.aomeijia.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class ActivityCommentDetailBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps view ids to slots 4 through 17 of the bindings array. Slots 0 to 3 are not listed
	 * because mapBindings finds those views by tag, which is why the constructor clears those four
	 * tags afterwards.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.civ_member_head, 4);
		sViewsWithIds.put(R.id.comment_membernick, 5);
		sViewsWithIds.put(R.id.tv_jubao, 6);
		sViewsWithIds.put(R.id.tv_time, 7);
		sViewsWithIds.put(R.id.comment_content, 8);
		sViewsWithIds.put(R.id.comment_yuan_layout, 9);
		sViewsWithIds.put(R.id.iv_cover, 10);
		sViewsWithIds.put(R.id.tv_source, 11);
		sViewsWithIds.put(R.id.tv_jubao1, 12);
		sViewsWithIds.put(R.id.tv_jubao2, 13);
		sViewsWithIds.put(R.id.tv_book_introduce, 14);
		sViewsWithIds.put(R.id.swipe_layout, 15);
		sViewsWithIds.put(R.id.recycler, 16);
		sViewsWithIds.put(R.id.empty_view, 17);
	}
	// views
	public final android.widget.CheckBox cbZan;
	public final android.widget.ImageView civMemberHead;
	public final android.widget.TextView commentContent;
	public final android.widget.TextView commentMembernick;
	public final android.widget.LinearLayout commentYuanLayout;
	public final android.widget.TextView emptyView;
	public final android.widget.ImageView ivCover;
	private final android.widget.LinearLayout mboundView0;
	public final EmptyRecyclerView recycler;
	public final SuperSwipeRefreshLayout swipeLayout;
	public final android.widget.TextView tvBookIntroduce;
	public final android.widget.TextView tvCommentNum;
	public final android.widget.TextView tvJubao;
	public final android.widget.TextView tvJubao1;
	public final android.widget.TextView tvJubao2;
	public final android.widget.TextView tvSource;
	public final android.widget.TextView tvTime;
	public final android.widget.TextView tvZanNum;
	// variables
	private com.torrato.aomeijia.model.aimeijianew.SnsCommentModel mModel;

	public ActivityCommentDetailBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 18 is the array length, so valid slots run from 0 to 17 and every index read below falls
		// inside it.
		final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
		this.cbZan = (android.widget.CheckBox) bindings[2];
		// Clears the binding tag that located this view, so the view's plain tag is free again;
		// the same is done for each tag-found view.
		this.cbZan.setTag(null);
		this.civMemberHead = (android.widget.ImageView) bindings[4];
		this.commentContent = (android.widget.TextView) bindings[8];
		this.commentMembernick = (android.widget.TextView) bindings[5];
		this.commentYuanLayout = (android.widget.LinearLayout) bindings[9];
		this.emptyView = (android.widget.TextView) bindings[17];
		this.ivCover = (android.widget.ImageView) bindings[10];
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.recycler = (EmptyRecyclerView) bindings[16];
		this.swipeLayout = (SuperSwipeRefreshLayout) bindings[15];
		this.tvBookIntroduce = (android.widget.TextView) bindings[14];
		this.tvCommentNum = (android.widget.TextView) bindings[1];
		this.tvCommentNum.setTag(null);
		this.tvJubao = (android.widget.TextView) bindings[6];
		this.tvJubao1 = (android.widget.TextView) bindings[12];
		this.tvJubao2 = (android.widget.TextView) bindings[13];
		this.tvSource = (android.widget.TextView) bindings[11];
		this.tvTime = (android.widget.TextView) bindings[7];
		this.tvZanNum = (android.widget.TextView) bindings[3];
		this.tvZanNum.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		// Comes after every field is assigned, since the pass it requests writes to cbZan,
		// tvCommentNum and tvZanNum.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x2 is not the model bit, yet executeBindings tests the mask 0x3, so this alone
			// makes the next pass rewrite all three views.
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

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 5 is accepted and routed to setModel; any other id returns false and changes
		// nothing, while a value of the wrong type throws ClassCastException.
		switch (variableId) {
		case 5:
			setModel((com.torrato.aomeijia.model.aimeijianew.SnsCommentModel) variable);
			break;
		default:
			variableSet = false;
			break;
		}
		return variableSet;
	}

	/**
	 * The reference is stored before the bit is set and the rebind is requested, so the pass that
	 * follows reads whichever model is current when it runs.
	 */
	public void setModel(com.torrato.aomeijia.model.aimeijianew.SnsCommentModel Model) {
		this.mModel = Model;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}

	public com.torrato.aomeijia.model.aimeijianew.SnsCommentModel getModel() {
		return mModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because the constructor registered no observed fields (the 0 passed to
		// super), so no field change can call for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear happen together under the lock, so a setModel arriving during the
		// pass sets a fresh bit and requests its own rebind instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int modelIsSnslike = 0;
		java.lang.String modelCommentReply = null;
		java.lang.String modelCommentLikes = null;
		com.torrato.aomeijia.model.aimeijianew.SnsCommentModel model = mModel;
		boolean modelIsSnslikeInt1 = false;

		if ((dirtyFlags & 0x3L) != 0) {

			// A null model leaves the defaults: is_snslike reads as 0, so the box is unchecked,
			// and both texts are null. For example, is_snslike 1 gives a checked box, while 0, 2
			// or -1 all give an unchecked one.
			if (model != null) {
				// read model.is_snslike
				modelIsSnslike = model.is_snslike;
				// read model.comment_reply
				modelCommentReply = model.comment_reply;
				// read model.comment_likes
				modelCommentLikes = model.comment_likes;
			}
			// read (model.is_snslike) == (1)
			modelIsSnslikeInt1 = (modelIsSnslike) == (1);
			if ((dirtyFlags & 0x3L) != 0) {
				if (modelIsSnslikeInt1) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
		}
		// Either the model bit or the initial bit triggers all three writes together; the views
		// are never updated one at a time.
		if ((dirtyFlags & 0x3L) != 0) {

			android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbZan, modelIsSnslikeInt1);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentNum, modelCommentReply);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvZanNum, modelCommentLikes);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ActivityCommentDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCommentDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// Passes root and attachToRoot through, so layout parameters come from root and the view
		// is attached only when attachToRoot is true.
		return android.databinding.DataBindingUtil.<ActivityCommentDetailBinding> inflate(inflater, com.torrato.aomeijia.R.layout.activity_comment_detail, root, attachToRoot,
				bindingComponent);
	}

	public static ActivityCommentDetailBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCommentDetailBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates with no parent and unattached, then hands the root to bind, which still checks
		// its tag.
		return bind(inflater.inflate(com.torrato.aomeijia.R.layout.activity_comment_detail, null, false), bindingComponent);
	}

	public static ActivityCommentDetailBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCommentDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
		// The root must carry the tag layout/activity_comment_detail_0. A view from another
		// layout, or one with no tag, throws a RuntimeException instead of being cast slot by slot
		// to the wrong types.
		if (!"layout/activity_comment_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCommentDetailBinding(bindingComponent, view);
	}
	/* flag mapping
	    flag 0 (0x1L): model
	    flag 1 (0x2L): null
	flag mapping end*/
}
