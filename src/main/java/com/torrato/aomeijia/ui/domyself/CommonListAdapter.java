/*
 * Narrows the foundation list adapter to this package's view holder: createViewHolder wraps each
 * row view in a domyself CommonListAdapterViewHolder, and the final convert casts the holder back
 * to that type before handing it to the subclass's convert.
 */
package com.torrato.aomeijia.ui.domyself;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * This package's name for {@link foundation.base.adapter.CommonListAdapter}: rows are filled through this
 * package's {@link CommonListAdapterViewHolder}.
 */
public abstract class CommonListAdapter<T> extends foundation.base.adapter.CommonListAdapter<T> {

    public CommonListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected CommonListAdapterViewHolder createViewHolder(View convertView) {
        return new CommonListAdapterViewHolder(convertView);
    }

    @Override
    public final void convert(foundation.base.adapter.CommonListAdapterViewHolder holder, T item, int position) {
        // The cast relies on createViewHolder above making every holder; final keeps subclasses
        // from overriding this bridge.
        convert((CommonListAdapterViewHolder) holder, item, position);
    }

    public abstract void convert(CommonListAdapterViewHolder holder, T item, int position);
}
