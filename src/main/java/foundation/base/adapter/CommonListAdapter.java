package foundation.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows all come from one layout: a subclass fills a row in
 * {@link #convert(CommonListAdapterViewHolder, Object, int)}. Row views are reused.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final int layoutId;
    protected final List<T> mDatas;

    public CommonListAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonListAdapterViewHolder holder = convertView == null
                ? createViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false))
                : (CommonListAdapterViewHolder) convertView.getTag();
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** The holder of a new row view; twins of this adapter give their own holder class. */
    protected CommonListAdapterViewHolder createViewHolder(View convertView) {
        return new CommonListAdapterViewHolder(convertView);
    }

    public abstract void convert(CommonListAdapterViewHolder holder, T item, int position);
}
