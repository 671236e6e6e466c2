/*
 * Shows a grid of avatar choices. Cell 0 always shows the add_image drawable with its check mark
 * hidden, and each later cell loads one AvatarModel's head_img_url through Glide. A cell's check
 * mark shows only while that model's isSelected is true. The list is held by reference, so flags
 * the owner changes on it appear after notifyDataSetChanged.
 */
package com.torrato.aomeijia.ui.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.AvatarModel;
import com.torrato.aomeijia.ui.MainActivity;

import foundation.util.DpUtil;

import java.util.List;

public class PortraitAdapter extends BaseAdapter {
    private Context mContext;
    private List<AvatarModel> mDate;

    /**
     * mDate must be non-null before the first getCount call, and the raw List is stored unchecked
     * as List<AvatarModel>.
     */
    public PortraitAdapter(Context mContext, List mDate) {
        this.mContext = mContext;
        this.mDate = mDate;
    }

    public List getmDate() {
        return this.mDate;
    }

    public void setmDate(List mDate) {
        // Only swaps the reference, so the grid shows the new list after notifyDataSetChanged.
        this.mDate = mDate;
    }

    // One extra cell at position 0 for the "add image" button.
    public int getCount() {
        return this.mDate.size() + 1;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int realPosition = position - 1;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.mContext, R.layout.item_portrait, null);
            viewHolder.portrait_iv = (ImageView) convertView.findViewById(R.id.portrait_iv);
            viewHolder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
            // Three square cells share the screen width minus 36dp and two 12dp gaps. With a 1080
            // px screen and dip2px giving 108, 36 and 36, the width is (1080-108-36-36)/3 = 300
            // px.
            int width = (MainActivity.mSrceenWidth - DpUtil.dip2px(36.0f) - DpUtil.dip2px(12.0f) - DpUtil.dip2px(12.0f)) / 3;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
            viewHolder.portrait_iv.setLayoutParams(lp);
            // The holder rides on the recycled view so later calls skip the lookups, and the size
            // is set only here because every cell is the same width.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (position == 0) {
            Glide.with(this.mContext).load(Integer.valueOf(R.drawable.add_image)).into(viewHolder.portrait_iv);
            // 8 is View.GONE and 0 is View.VISIBLE. Each branch sets it because a recycled view
            // may still show a previous cell's mark.
            viewHolder.select_iv.setVisibility(8);
        } else {
            AvatarModel bean = this.mDate.get(position - 1);
            Glide.with(this.mContext).load(bean.head_img_url).into(viewHolder.portrait_iv);
            if (bean.isSelected) {
                viewHolder.select_iv.setVisibility(0);
            } else {
                viewHolder.select_iv.setVisibility(8);
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView portrait_iv;
        ImageView select_iv;

        ViewHolder() {
        }
    }
}
