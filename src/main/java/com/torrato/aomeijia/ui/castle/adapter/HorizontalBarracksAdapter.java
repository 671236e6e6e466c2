/*
 * Binds a flat list of ArmsModel entries to cells that show a level badge and an optional count,
 * keeping each cell's views in a ViewHolder stored as the view tag.
 */
package com.torrato.aomeijia.ui.castle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.ArmsModel;

import java.util.ArrayList;

public class HorizontalBarracksAdapter extends BaseAdapter {

    ArrayList<ArmsModel> mlist = new ArrayList<ArmsModel>();
    Context mContext;
    private LayoutInflater mInflater;

    /**
     * Indexed directly by arms_level: slot 0 repeats compose_1 so levels 1 to 18 map to compose_1
     * to compose_18.
     */
    private int[] levelBig = {R.drawable.compose_1,
            R.drawable.compose_1, R.drawable.compose_2, R.drawable.compose_3,
            R.drawable.compose_4, R.drawable.compose_5, R.drawable.compose_6,
            R.drawable.compose_7, R.drawable.compose_8, R.drawable.compose_9,
            R.drawable.compose_10, R.drawable.compose_11,
            R.drawable.compose_12, R.drawable.compose_13,
            R.drawable.compose_14, R.drawable.compose_15,
            R.drawable.compose_16, R.drawable.compose_17,
            R.drawable.compose_18};

    public HorizontalBarracksAdapter(Context context, ArrayList<ArmsModel> list) {
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mlist.size();
    }

    public Object getItem(int position) {
        return mlist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout root's own layout attributes are not applied
            // and the list's defaults size the cell.
            convertView = mInflater.inflate(R.layout.barracks_horizontallist_item, null);
            holder.barracksGradeIv = (ImageView) convertView.findViewById(R.id.barracksGradeIv);
            holder.barracksGradeTv = (TextView) convertView.findViewById(R.id.barracksGradeTv);
            convertView.setTag(holder);
        } else {
            holder = (HorizontalBarracksAdapter.ViewHolder) convertView.getTag();
        }

        int Level = mlist.get(position).arms_level;
        int num = mlist.get(position).num;
        // Any level outside 1 to 18, including 0, falls back to compose_18; for example, level 5
        // shows compose_5, and level 0 or 25 shows compose_18.
        holder.barracksGradeIv.setImageResource(levelBig[Level > 0 && Level <= 18 ? Level : 18]);
        // The count label is set or hidden on every bind, so a recycled cell never keeps an
        // earlier entry's count; num 3 shows "X3", and 0 or below hides it.
        if (num > 0) {
            holder.barracksGradeTv.setText("X" + num);
            holder.barracksGradeTv.setVisibility(View.VISIBLE);
        } else {
            holder.barracksGradeTv.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        public ImageView barracksGradeIv;
        public TextView barracksGradeTv;
    }

}
