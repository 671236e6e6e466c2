/*
 * Lists search keyword strings, either as plain entries or, when isHistory is set, as history
 * entries with a delete icon. setmDate replaces the list and refreshes it immediately. The delete
 * icon removes its keyword from the set returned by DatasStore.getSearchRecode_Emoticon and
 * redraws the list without the tapped row.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EmojisSearchListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mDate;

    private boolean isHistory = false;


    public EmojisSearchListAdapter(Context context) {
        mContext = context;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        // Does not refresh by itself; each row's delete icon changes the next time that row is
        // bound.
        isHistory = history;
    }

    public List getmDate() {
        return mDate;
    }

    public void setmDate(List mDate) {
        this.mDate = mDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDate != null ? mDate.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        // Expects the list to be set and the position to be in range.
        return mDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_emojis_search_list,
                    null);
            holder = new ItemHolder();
            holder.del_iv = (ImageView) convertView.findViewById(R.id.del_iv);
            holder.history_one_rl = (RelativeLayout) convertView.findViewById(R.id.history_one_rl);
            holder.history_one_tv = (TextView) convertView.findViewById(R.id.history_one_tv);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled row keeps the visibility from its
        // previous use.
        if (isHistory) {
            holder.del_iv.setVisibility(View.VISIBLE);
        } else {
            holder.del_iv.setVisibility(View.GONE);
        }
        final String s = mDate.get(position);
        holder.history_one_tv.setText(s);
        //点击删除当前的记录
        holder.del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is removed by value from the set DatasStore returns, while the
                // displayed list below drops it by index.
                HashSet<String> strings = DatasStore.getSearchRecode_Emoticon();
                strings.remove(s);
                // A new copy is passed to setmDate, so the adapter's list object is replaced and
                // redrawn at once; deleting position 1 of [a, b, c] shows [a, c].
                List<String> strList = new ArrayList<String>();
                strList.addAll(mDate);
                // position is an int, so this calls the index overload of remove and drops only
                // the tapped row, even if the same text appears twice.
                strList.remove(position);
                setmDate(strList);
            }
        });
        return convertView;
    }

    class ItemHolder {
        private RelativeLayout history_one_rl;
        private ImageView del_iv;
        private TextView history_one_tv;
    }
}
