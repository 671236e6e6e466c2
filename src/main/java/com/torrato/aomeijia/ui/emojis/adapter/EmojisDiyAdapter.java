/*
 * Shows custom emoticon packs in a list whose rows hold three cells each. Every list entry is an
 * ItemType whose left, mid and right slots hold EmoticonModel objects or null. getView inflates a
 * row once, caches the three cell views and their image views in a ViewHolder kept as the view
 * tag, and then on every call loads each slot's cover with Glide or hides the cell when its slot
 * is empty. Tapping a cell opens CustomEmojisActivity with that slot's emoticon_id.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.ui.byself.CustomEmojisActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;

import java.util.List;

public class EmojisDiyAdapter extends BaseAdapter {

    /**
     * One entry per row of three cells; the list passed to the constructor is stored by reference,
     * not copied.
     */
    private List<ItemType> mDate;
    private Context mContext;

    public EmojisDiyAdapter(Context context, List date) {
        mContext = context;
        mDate = date;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Replaces the rows without calling notifyDataSetChanged, so the screen keeps showing the old
     * rows until a notify call is made.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data has
        // arrived.
        return mDate != null ? mDate.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflation and the lookups below run only for a new row; recycled rows get their
            // holder back from the tag instead.
            convertView = View.inflate(mContext, R.layout.item_emojis_diy,
                    null);
            holder = new ViewHolder();
            holder.leftLayout = convertView.findViewById(R.id.left);
            holder.midLayout = convertView.findViewById(R.id.mid);
            holder.rightLayout = convertView.findViewById(R.id.right);
            // Must run after the three cell layouts are found, because bindHolder searches inside
            // each of them.
            bindHolder(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取数据数据
        ItemType obj = mDate.get(position);
        // The casts expect every slot to hold an EmoticonModel or null; a short last row, for
        // example the third row of 7 emoticons, has only left filled and null mid and right.
        final EmoticonModel left = (EmoticonModel) obj.getLeft();
        final EmoticonModel mid = (EmoticonModel) obj.getMid();
        final EmoticonModel right = (EmoticonModel) obj.getRight();
        // 绑定数据
        bindData(holder.leftHodler, holder.leftLayout, left);
        // All three slots are rebound on every call because a recycled row still shows the images
        // and visibility of the row it last displayed.
        bindData(holder.midHolder, holder.midLayout, mid);
        bindData(holder.rightHolder, holder.rightLayout, right);
        // 设置单独条目的点击事件
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, left.emoticon_id);
            }
        });
        // New listeners replace the recycled row's old ones, so each cell opens the emoticon it
        // now shows; a hidden cell takes no touches, so the listener of a null slot is not
        // reached.
        holder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, mid.emoticon_id);
            }
        });
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, right.emoticon_id);
            }
        });
        return convertView;
    }

    private void bindData(ViewHolder.ItemHolder hodler, View layout,
                          EmoticonModel emojisItem) {
        if (emojisItem != null) {
            setData(hodler, emojisItem);
            layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells stay in
            // their left and middle columns.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    private void setData(ViewHolder.ItemHolder hodle, EmoticonModel model) {
        Glide.with(mContext).load(model.emoticon_covers).into(hodle.image);
    }

    /**
     * Each cell layout has its own view with id image_iv, so the lookup is made inside the cell
     * rather than on the whole row.
     */
    private void bindHolder(ViewHolder holder) {
        holder.leftHodler.image = (ImageView) holder.leftLayout
                .findViewById(R.id.image_iv);
        holder.midHolder.image = (ImageView) holder.midLayout
                .findViewById(R.id.image_iv);
        holder.rightHolder.image = (ImageView) holder.rightLayout
                .findViewById(R.id.image_iv);
    }

    private class ViewHolder {
        private ItemHolder rightHolder = new ItemHolder();
        private ItemHolder midHolder = new ItemHolder();
        private ItemHolder leftHodler = new ItemHolder();

        private View leftLayout;
        private View midLayout;
        private View rightLayout;

        class ItemHolder {
            private ImageView image;
        }

    }
}
