/*
 * Two-mode adapter that shows one rounded, disk-cached image per row, either from a GoodsModel
 * list or from a GoodsGiftModel list. The constructor that is called fixes the mode through
 * mFlage. getCount and getView both branch on mFlage, so they always read the same list.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.GoodsGiftModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Each constructor replaces only one of the two lists, so the list for the other mode stays an
     * empty ArrayList.
     */
    List<GoodsModel> mlist = new ArrayList<GoodsModel>();
    List<GoodsGiftModel> mlist2 = new ArrayList<GoodsGiftModel>();
    private LayoutInflater mInflater;
    /**
     * Set only by the constructor. When false, rows come from mlist; when true, rows come from
     * mlist2. The second constructor sets it to true and does not read its flage argument.
     */
    private boolean mFlage = false;

    public CommentAdapter(Context context, List<GoodsModel> list) {
        this.mContext = context;
        this.mlist = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public CommentAdapter(Context context, List<GoodsGiftModel> list, boolean flage) {
        this.mContext = context;
        this.mlist2 = list;
        mInflater = LayoutInflater.from(mContext);
        mFlage = true;
    }

    @Override
    public int getCount() {
        if (mFlage) {
            return mlist2.size();
        } else {
            return mlist.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // mFlage never changes after construction, so a recycled convertView always comes from
        // this same branch's layout and its tag is a ViewHolder made here.
        if (mFlage) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // The gift layout is inflated without a parent, while the goods branch below
                // inflates against the parent with attachToRoot false.
                convertView = mInflater.inflate(R.layout.item_gift_list, null);
                holder.commentsShopIv = (ImageView) convertView.findViewById(R.id.commentsShopIv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // GlideRoundTransform rounds the image, and DiskCacheStrategy.ALL caches both the
            // source and the transformed result, so scrolling back to a row reuses the cached
            // result.
            Glide.with(mContext).load(mlist2.get(position).gift_goodsimage)
                    .transform(new GlideRoundTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.commentsShopIv);
        } else {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.connent_list_item, parent, false);
                holder.commentsShopIv = (ImageView) convertView.findViewById(R.id.commentsShopIv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Glide.with(mContext).load(mlist.get(position).goods_image)
                    .transform(new GlideRoundTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.commentsShopIv);
        }


        return convertView;
    }

    static class ViewHolder {
        public ImageView commentsShopIv;//礼物图片
    }
}
