/*
 * Adapter for a list of strings, each shown in a row next to an optional delete icon. While isOpen
 * is true, getCount limits the rows to three. A delete tap removes the string from the shared
 * list, refreshes the adapter and then notifies the Callback. With no callback, the delete icon is
 * left as the layout defines it and no click handler is set.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends BaseAdapter {

    Context mContext;
    List<String> mlist = new ArrayList<String>();
    /**
     * Starts as the constructor's isOpen; while true the adapter shows at most three rows. Whoever
     * changes it must call notifyDataSetChanged for the row count to update.
     */
    public boolean isOpen = true;
    private LayoutInflater mInflater;
    private Callback mCallback;
    private boolean mflage;

    /**
     * strList is kept as the same object, not a copy, so deletions made here change the caller's
     * list as well.
     */
    public HotListAdapter(Context context, ArrayList<String> strList, boolean isOpen, Callback callback) {
        this.mContext = context;
        this.mlist = strList;
        this.isOpen = isOpen;
        this.mInflater = LayoutInflater.from(mContext);
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        int count = mlist.size();
        // while isOpen is set, show at most three entries
        if (isOpen && count >= 3)
            return 3;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_hot_list, null);
            holder.history_three_del_iv = (ImageView) convertView.findViewById(R.id.history_three_del_iv);
            holder.history_three_tv = (TextView) convertView.findViewById(R.id.history_three_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string is captured for the click handler because the row's position can change after
        // other deletions.
        final String s = mlist.get(position);
        holder.history_three_tv.setText(s);
        // The callback is fixed for the adapter's lifetime, so every row, recycled or not, takes
        // the same branch.
        if (mCallback != null) {
            holder.history_three_del_iv.setVisibility(View.VISIBLE);
            holder.history_three_del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) removes the first equal string, so if there are
                    // duplicates, an earlier copy is removed rather than this row's.
                    mlist.remove(s);
                    notifyDataSetChanged();
                    if (mCallback != null) {
                        mCallback.click();
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        public ImageView history_three_del_iv;
        public TextView history_three_tv;
    }

    /**
     * click is called after each deletion, once the list has already been shortened and refreshed.
     */
    public interface Callback {
        public void click();
    }

}
