/*
 * Holds typed references to the fifteen id-bearing views of the custom finish layout, among them
 * two buttons, a SimpleDraweeView and six LinearLayouts, plus its private root. It binds no data:
 * setVariable refuses every id and executeBindings only clears the dirty flag, so callers change
 * views through these fields. Every inflate path ends in the constructor, which casts each slot of
 * a 16-entry array from mapBindings. The bind path checks the root's tag first.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torrato.aomeijia.R;

public class ActivityCustomfinishBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Ids fill slots 1 to 15 in the order listed; slot 0 is the root, found by tag.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_back, 1);
		sViewsWithIds.put(R.id.iv_right, 2);
		sViewsWithIds.put(R.id.imageIv, 3);
		sViewsWithIds.put(R.id.imageSmallIv, 4);
		sViewsWithIds.put(R.id.textView4, 5);
		sViewsWithIds.put(R.id.centerLl, 6);
		sViewsWithIds.put(R.id.backEmojisBtn, 7);
		sViewsWithIds.put(R.id.backEditBtn, 8);
		sViewsWithIds.put(R.id.bottomLl, 9);
		sViewsWithIds.put(R.id.weichatLl, 10);
		sViewsWithIds.put(R.id.qqLl, 11);
		sViewsWithIds.put(R.id.momentsLl, 12);
		sViewsWithIds.put(R.id.qqzoneLl, 13);
		sViewsWithIds.put(R.id.imageView3, 14);
		sViewsWithIds.put(R.id.weiboLl, 15);
	}
	// views
	public final android.widget.Button backEditBtn;
	public final android.widget.Button backEmojisBtn;
	public final android.widget.LinearLayout bottomLl;
	public final android.widget.LinearLayout centerLl;
	public final android.widget.ImageView imageIv;
	public final com.facebook.drawee.view.SimpleDraweeView imageSmallIv;
	public final android.widget.ImageView imageView3;
	public final android.widget.ImageView ivBack;
	public final android.widget.ImageView ivRight;
	private final android.widget.LinearLayout mboundView0;
	public final android.widget.LinearLayout momentsLl;
	public final android.widget.LinearLayout qqLl;
	public final android.widget.LinearLayout qqzoneLl;
	public final android.widget.TextView textView4;
	public final android.widget.LinearLayout weiboLl;
	public final android.widget.LinearLayout weichatLl;

	public ActivityCustomfinishBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 16 covers the root at slot 0 and ids up to slot 15. If a slot's view type differs from
		// its field's cast, a ClassCastException is thrown here.
		final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
		this.backEditBtn = (android.widget.Button) bindings[8];
		this.backEmojisBtn = (android.widget.Button) bindings[7];
		this.bottomLl = (android.widget.LinearLayout) bindings[9];
		this.centerLl = (android.widget.LinearLayout) bindings[6];
		this.imageIv = (android.widget.ImageView) bindings[3];
		// Unlike imageIv, this slot is cast to SimpleDraweeView, so the layout must declare that
		// view type for slot 4.
		this.imageSmallIv = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
		this.imageView3 = (android.widget.ImageView) bindings[14];
		this.ivBack = (android.widget.ImageView) bindings[1];
		this.ivRight = (android.widget.ImageView) bindings[2];
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.momentsLl = (android.widget.LinearLayout) bindings[12];
		this.qqLl = (android.widget.LinearLayout) bindings[11];
		this.qqzoneLl = (android.widget.LinearLayout) bindings[13];
		this.textView4 = (android.widget.TextView) bindings[5];
		this.weiboLl = (android.widget.LinearLayout) bindings[15];
		this.weichatLl = (android.widget.LinearLayout) bindings[10];
		setRootTag(root);
		// Called last so the pass it requests runs with every field already assigned.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only bit this binding uses.
			mDirtyFlags = 0x1L;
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
		// Always false: this layout declares no variables, so no value is ever stored.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, since super received 0, so there is nothing to
		// react to.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Taking and clearing under the lock keeps hasPendingBindings consistent with
			// concurrent invalidateAll calls; no view is written.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ActivityCustomfinishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomfinishBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		// Passes root and attachToRoot through, so the view is attached to root only when
		// attachToRoot is true.
		return android.databinding.DataBindingUtil.<ActivityCustomfinishBinding> inflate(inflater, com.torrato.aomeijia.R.layout.activity_customfinish, root, attachToRoot,
				bindingComponent);
	}

	public static ActivityCustomfinishBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomfinishBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(com.torrato.aomeijia.R.layout.activity_customfinish, null, false), bindingComponent);
	}

	public static ActivityCustomfinishBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomfinishBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
		// Rejects any root not tagged layout/activity_customfinish_0, including one with a null
		// tag, with a RuntimeException.
		if (!"layout/activity_customfinish_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCustomfinishBinding(bindingComponent, view);
	}
	/* flag mapping
	   flag 0 (0x1L): null
	flag mapping end*/
}
