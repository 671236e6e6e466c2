/*
 * Holds typed references to the nine id-bearing views of the custom emoji layout plus its private
 * root, found once when the binding is built. It has no variables: setVariable always returns
 * false and executeBindings only clears the dirty bits, so a rebind never changes any view. The
 * static inflate methods inflate the layout and then, directly or through bind, construct the
 * binding after the root's tag is checked.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.torrato.aomeijia.R;

public class ActivityCustomemojisBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Gives each view id its slot in the bindings array. Slot 0, the root, is found by tag
	 * instead, which is why its tag is cleared in the constructor.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.nav_bar_title, 1);
		sViewsWithIds.put(R.id.textview, 2);
		sViewsWithIds.put(R.id.myRl, 3);
		sViewsWithIds.put(R.id.gifimage, 4);
		sViewsWithIds.put(R.id.bottomLl, 5);
		sViewsWithIds.put(R.id.viewPager, 6);
		sViewsWithIds.put(R.id.cancelIv, 7);
		sViewsWithIds.put(R.id.indicatorVpi, 8);
		sViewsWithIds.put(R.id.enterIv, 9);
	}
	// views
	public final android.widget.LinearLayout bottomLl;
	public final android.widget.ImageView cancelIv;
	public final android.widget.ImageView enterIv;
	public final android.widget.ImageView gifimage;
	public final com.torrato.aomeijia.ui.domyself.ViewPagerIndicator indicatorVpi;
	private final android.widget.RelativeLayout mboundView0;
	public final com.torrato.aomeijia.ui.domyself.MyRelativeLayout myRl;
	public final android.widget.TextView navBarTitle;
	public final android.widget.TextView textview;
	public final com.torrato.aomeijia.ui.domyself.NoScrollViewPager viewPager;

	public ActivityCustomemojisBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		// 10 is the array length: the root in slot 0 plus the nine ids at slots 1 to 9.
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.bottomLl = (android.widget.LinearLayout) bindings[5];
		this.cancelIv = (android.widget.ImageView) bindings[7];
		this.enterIv = (android.widget.ImageView) bindings[9];
		this.gifimage = (android.widget.ImageView) bindings[4];
		this.indicatorVpi = (com.torrato.aomeijia.ui.domyself.ViewPagerIndicator) bindings[8];
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's plain tag after mapBindings used it to find the view.
		this.mboundView0.setTag(null);
		this.myRl = (com.torrato.aomeijia.ui.domyself.MyRelativeLayout) bindings[3];
		this.navBarTitle = (android.widget.TextView) bindings[1];
		this.textview = (android.widget.TextView) bindings[2];
		this.viewPager = (com.torrato.aomeijia.ui.domyself.NoScrollViewPager) bindings[6];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets the single flag 0x1. With no bound expressions, the pass it requests does
			// nothing but clear that flag again.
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
		// No variables are declared, so every id is refused and the value is ignored.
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
			// Clearing the flags is the whole pass; hasPendingBindings then reports false until
			// invalidateAll runs again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public static ActivityCustomemojisBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomemojisBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return android.databinding.DataBindingUtil.<ActivityCustomemojisBinding> inflate(inflater, com.torrato.aomeijia.R.layout.activity_customemojis, root, attachToRoot,
				bindingComponent);
	}

	public static ActivityCustomemojisBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomemojisBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
		// Inflates with no parent and unattached, so the root gets no layout parameters from a
		// container; the result must still pass bind's tag check.
		return bind(inflater.inflate(com.torrato.aomeijia.R.layout.activity_customemojis, null, false), bindingComponent);
	}

	public static ActivityCustomemojisBinding bind(android.view.View view) {
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ActivityCustomemojisBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
		// Only a root tagged layout/activity_customemojis_0 is accepted; any other tag, including
		// null, throws a RuntimeException.
		if (!"layout/activity_customemojis_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityCustomemojisBinding(bindingComponent, view);
	}
	/* flag mapping
	   flag 0 (0x1L): null
	flag mapping end*/
}
