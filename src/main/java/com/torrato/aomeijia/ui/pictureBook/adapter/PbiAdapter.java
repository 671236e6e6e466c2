/*
 * Feeds an AbsListView with thumbnails of a picture book's pages and marks the page the reader
 * reached. getView reuses rows through a ViewHolder stored in the view tag, sizes each row from an
 * item width given in dp, and loads pbi_images_small into a Glide target kept per holder. When the
 * bitmap arrives, the image view is resized to the item width while keeping the bitmap's aspect
 * ratio. The continue-reading marker is shown only on the row whose position equals the read page,
 * and setpageRead moves that marker and redraws.
 */
package com.torrato.aomeijia.ui.pictureBook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.PictureBookImagesModel;

import java.util.ArrayList;

public class PbiAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PictureBookImagesModel> mlist = new ArrayList<>();
    /**
     * Item width in pixels, converted from the dp value passed to the constructor.
     */
    private int mItemWidth;
    /**
     * Compared with the 0-based list position, so the marker sits on the row whose index equals
     * this value.
     */
    private int mPageRead;//阅读到的页数

    public PbiAdapter(Context context, ArrayList<PictureBookImagesModel> list, int itemWidth, int pageRead) {
        mContext = context;
        this.mlist = list;
        mInflater = LayoutInflater.from(mContext);
        mItemWidth = DpUtil.dip2px(itemWidth);
        this.mPageRead = pageRead;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pbi_item, null);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            holder.pbiIv = (ImageView) convertView.findViewById(R.id.pbiIv);
            holder.continueReadingIv = (ImageView) convertView.findViewById(R.id.continueReadingIv);
            // Each row gets a fixed size of width by 1.4 times width, e.g. 300 px wide gives 420
            // px tall.
            convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth, (int) (mItemWidth * 1.4)));
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final ViewHolder holder1 = holder;
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                int imageWidth = bitmap.getWidth();
                int imageHeight = bitmap.getHeight();
                // Scales the bitmap height to the item width: a 600x900 bitmap with mItemWidth 300
                // gives a scale of 2.0 and a height of 450.
                float imageScle = (float) (imageWidth * 1.0 / (mItemWidth * 1.0));
                height = (int) (imageHeight * 1.0 / imageScle);
                ViewGroup.LayoutParams para = holder1.pbiIv.getLayoutParams();
                para.width = mItemWidth;
                para.height = height;
                holder1.pbiIv.setImageBitmap(bitmap);
                // Visibility is set on every load, because a recycled row may still show the
                // marker from an earlier position.
                if (position == mPageRead) {
                    holder1.continueReadingIv.setVisibility(View.VISIBLE);
                } else {
                    holder1.continueReadingIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // When Glide clears this target, such as before the row is reused, the placeholder
                // replaces the old bitmap.
                holder1.pbiIv.setImageDrawable(placeholder);
            }
        };
        // A reused row may still have a load pending for its earlier position. Clearing that
        // target stops the old bitmap from landing in this row.
        if (holder.target != null) {
            Glide.clear(holder.target);
        }
        holder.target = simpleTarget;
        Glide.with(mContext).load(mlist.get(position).pbi_images_small).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(simpleTarget);
        return convertView;
    }

    /**
     * Written by each load callback before it is copied into that row's layout params; every row
     * shares this one field.
     */
    private int height = 0;

    static class ViewHolder {
        public ImageView pbiIv;
        public ImageView continueReadingIv;
        public LinearLayout itemLayout;
        /**
         * The Glide target of the row's current load, kept so the next bind can clear it.
         */
        public SimpleTarget<Bitmap> target;
    }

    public void setpageRead(int pageRead){
        this.mPageRead = pageRead;
        // Redraws every visible row so the marker moves to the new page.
        notifyDataSetChanged();
    }

}
