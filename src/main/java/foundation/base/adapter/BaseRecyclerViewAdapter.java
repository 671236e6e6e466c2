package foundation.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: a subclass makes the holders and fills each in
 * {@link #setUpData(RecyclerView.ViewHolder, int, int, Object)} with the row's item.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected final List<?> mDatas;

    public BaseRecyclerViewAdapter(Context context, List<?> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setUpData(holder, position, getItemViewType(position), mDatas.get(position));
    }

    public abstract void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data);
}
