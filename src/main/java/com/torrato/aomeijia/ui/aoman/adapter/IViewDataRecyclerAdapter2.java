/*
 * Base RecyclerView adapter that inflates each row with data binding and passes the row's binding,
 * item and position to the subclass's bindData. The parent, context and inflater are taken from
 * the first parent passed to onCreateViewHolder, so their getters return null until a row has been
 * created. Items come from getItem in IRecyclerViewAdapter. An optional width overrides each row's
 * layout width.
 */
package com.torrato.aomeijia.ui.aoman.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IViewDataRecyclerAdapter2<T, E extends ViewDataBinding> extends IRecyclerViewAdapter<T, IViewDataRecyclerAdapter2<T, E>.ViewHolder> {

	private LayoutInflater mInflater;
	private View rootView2;
	private Context mContext;
	
	/**
	 * -1 keeps the layout's own width; any larger value is truncated to whole pixels, for example
	 * 300.7f gives 300.
	 */
	public float width = -1f;

	protected class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@SuppressWarnings("unchecked")
		public E getBinding() {
			// The binding can be read back from itemView because onCreateViewHolder inflated the
			// row through DataBindingUtil.
			return (E) DataBindingUtil.getBinding(itemView);
		}
	}
	
	public View getRootView() {
		return rootView2;
	}

	public Context getContext() {
		return mContext;
	}
	
	public LayoutInflater getInflater() {
		return mInflater;
	}
	
	abstract protected void bindData(E viewDateBinding, T t, int position);

	abstract protected int getItemLayoutId(int viewType);
	
	public void setItemWith(float w){
		width = w;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Captured on the first call only; parents passed in later calls are ignored for these
		// fields.
		if (rootView2 == null) {
			rootView2 = parent;
			mContext = rootView2.getContext();
			mInflater = LayoutInflater.from(mContext);
		}
		// Inflated against the parent but not attached, which RecyclerView requires; the layout
		// params therefore exist for the width override below.
		final ViewDataBinding inflate = DataBindingUtil.inflate(mInflater, getItemLayoutId(viewType), parent, false);
		View root = inflate.getRoot();
		if (width > -1) {
			root.getLayoutParams().width = (int)width;
		}
		return new ViewHolder(root);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder, int)
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		bindData(holder.getBinding(), getItem(position), position);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onBindViewHolder(ViewHolder holder, int position,
			List<Object> payloads) {
		// Payloads are ignored, so a partial update rebinds the whole item just like the
		// two-argument overload.
		bindData(holder.getBinding(), getItem(position), position);
	}

}
