/*
 * Fills list rows that each show up to three goods side by side, taken from the left, mid and
 * right slots of one ItemType in the list given to setmDate. getView inflates a row layout once,
 * caches its three slot layouts in a ViewHolder kept as the view's tag, and then calls bindData
 * for each slot. bindData sizes the slot's image as a square, calls setData to load the picture,
 * name and price, and hides a slot whose goods are null. A click on a slot opens the gift detail
 * screen with that slot's goods_id.
 */
package com.torrato.aomeijia.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;
import com.torrato.aomeijia.ui.giftShop.GiftDetailsActivity;

import java.util.List;

public class StoreAdapter extends BaseAdapter {
    /**
     * Row data. It must be set before getView runs, because getView reads it without a null check.
     */
    private List<ItemType> mDate;
    private Context mContext;

    public StoreAdapter(Context context) {
        mContext = context;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Takes a raw List, so a list whose elements are not ItemType is accepted here and fails with
     * a ClassCastException only when getView reads it.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
    }

    @Override
    public int getCount() {
        return 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. The new row stores its holder as
        // a tag so later recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_home_store, null);
            viewHolder = new ViewHolder();
            viewHolder.leftLayout = convertView.findViewById(R.id.left);
            viewHolder.midLayout = convertView.findViewById(R.id.mid);
            viewHolder.rightLayout = convertView.findViewById(R.id.right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemType itemType = mDate.get(position);
        // Empty slots come through as null. The cast lets null pass, and bindData then hides that
        // slot.
        final GoodsModel left = (GoodsModel) itemType.getLeft();
        final GoodsModel mid = (GoodsModel) itemType.getMid();
        final GoodsModel right = (GoodsModel) itemType.getRight();

        bindData(viewHolder.leftHodler, viewHolder.leftLayout, left);

        bindData(viewHolder.midHolder, viewHolder.midLayout, mid);

        bindData(viewHolder.rightHolder, viewHolder.rightLayout, right);

        // Listeners are set again on every bind, so a recycled row opens the goods of its current
        // position rather than those of the row it last showed.
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailsActivity.jumpActivity(mContext,left.goods_id);
            }
        });
        viewHolder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailsActivity.jumpActivity(mContext,mid.goods_id);
            }
        });
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailsActivity.jumpActivity(mContext,right.goods_id);
            }
        });
        return convertView;
    }

    /**
     * Looks up the slot's child views on every bind and overwrites the ItemHolder fields, so the
     * holder caches only the slot layouts themselves.
     */
    private void bindData(ViewHolder.ItemHolder holder, View layout, GoodsModel obj) {
        if (obj != null) {
            //初始化
            int layoutHeight;
            holder.goodsNameTv = (TextView) layout.findViewById(R.id.goods_name_tv);
            holder.goodsPriceTv = (TextView) layout.findViewById(R.id.goods_price_tv);
            holder.goodsImageIv = (ImageView) layout.findViewById(R.id.goods_image_iv);
            // The screen width minus the three dip2px margins is shared among three slots, and
            // integer division drops the remainder. For example, if dip2px(49) returned 147 and
            // dip2px(12) returned 36, a 1080 px screen gives (1080 - 147 - 36 - 36) / 3 = 287 px.
            layoutHeight = (MainActivity.mSrceenWidth - DpUtil.dip2px(49) - DpUtil.dip2px(12) - DpUtil.dip2px(12)) / 3;
            // The same value is used for width and height, so the image is square.
            holder.goodsImageIv.setLayoutParams(new LinearLayout.LayoutParams(layoutHeight, layoutHeight));

            setData(holder, obj);
            layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty slot's space, so the remaining slots stay in their left,
            // mid or right positions instead of shifting.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    /***
     * 绑定数据
     *
     * @param holder
     * @param obj
     */
    private void setData(ViewHolder.ItemHolder holder, GoodsModel obj) {
        //设置Image图片
        Glide.with(mContext).load(obj.goods_image).into(holder.goodsImageIv);
        holder.goodsNameTv.setText(obj.goods_name);
        // The price shows with an "x" prefix, so a goods_gold of 50 displays as "x50".
        holder.goodsPriceTv.setText("x" + obj.goods_gold);
    }

    /**
     * Per-row cache. The three slot layouts are found once, and each slot has its own ItemHolder
     * created with the row.
     */
    private class ViewHolder {
        private View leftLayout;
        private ItemHolder rightHolder = new ItemHolder();
        private ItemHolder midHolder = new ItemHolder();
        private ItemHolder leftHodler = new ItemHolder();
        private View midLayout;
        private View rightLayout;

        class ItemHolder {
            private ImageView goodsImageIv;
            private TextView goodsPriceTv;
            private TextView goodsNameTv;

        }
    }
}
