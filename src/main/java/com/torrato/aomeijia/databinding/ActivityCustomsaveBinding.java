/*
 * Holds typed references to the six id-bearing views of the custom save layout (a title bar with
 * back and right images, one image and two buttons) plus its private RelativeLayout root. No data
 * is bound: setVariable refuses every id and executeBindings only clears the dirty flag, so the
 * binding's whole job is view lookup. The inflate and bind methods all lead to the constructor,
 * which reads a 7-slot array filled by mapBindings.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torrato.aomeijia.R;

public class ActivityCustomsaveBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Ids map to slots 1 to 6; slot 0 is the root, found by tag.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.titleBar, 1);
		sViewsWithIds.put(R.id.backIv, 2);
		sViewsWithIds.put(R.id.rightIv, 3);
		sViewsWithIds.put(R.id.imageIv, 4);
		sViewsWithIds.put(R.id.shareBtn, 5);
		sViewsWithIds.put(R.id.saveBtn, 6);
	}
	// views
	public final android.widget.ImageView backIv;
	public final android.widget.ImageView imageIv;
	private final android.widget.RelativeLayout mboundView0;
	public final android.widget.ImageView rightIv;
	public final android.widget.Button saveBtn;
	public final android.widget.Button shareBtn;
	public final android.widget.RelativeLayout titleBar;

	public ActivityCustomsaveBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 7 slots hold the root plus six ids, so the indices read below stay within 0 to 6.
		final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.backIv = (android.widget.ImageView) bindings[2];
		this.imageIv = (android.widget.ImageView) bindings[4];
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's plain tag after mapBindings used it to find the view.
		this.mboundView0.setTag(null);
		this.rightIv = (android.widget.ImageView) bindings[3];
		this.saveBtn = (android.widget.Button) bindings[6];
		this.shareBtn = (android.widget.Button) bindings[5];
		this.titleBar = (android.widget.RelativeLayout) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets 0x1 and requests a pass that, with nothing bound, only clears it.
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
		// No variables exist, so every id is refused.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Snapshot and reset under the lock; nothing else happens in the pass.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ActivityCustomsaveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomsaveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ActivityCustomsaveBinding> inflate(inflater, com.torrato.aomeijia.R.layout.activity_customsave, root, attachToRoot,
				bindingComponent);
	}

	public static ActivityCustomsaveBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomsaveBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates without a parent, then bind checks the tag before constructing.
		return bind(inflater.inflate(com.torrato.aomeijia.R.layout.activity_customsave, null, false), bindingComponent);
	}

	public static ActivityCustomsaveBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomsaveBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
		// Any root not tagged layout/activity_customsave_0, including one with a null tag, throws
		// a RuntimeException.
		if (!"layout/activity_customsave_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCustomsaveBinding(bindingComponent, view);
	}
	/* flag mapping
	   flag 0 (0x1L): null
	flag mapping end*/
}
