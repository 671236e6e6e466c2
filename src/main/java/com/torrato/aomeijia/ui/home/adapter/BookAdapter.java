/*
 * Shows PictureBookModel covers in a RecyclerView. onCreateViewHolder builds a centre-cropped
 * image view sized from the list's height, and onBindViewHolder loads pb_covers into it with
 * Glide. setmData replaces the whole list and redraws every item.
 */
package com.torrato.aomeijia.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.model.PictureBookModel;

import java.util.ArrayList;

/**
 * The home screen's carousel of picture book covers, each as tall as the list and 1/1.4 as wide.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    private ArrayList<PictureBookModel> mData;

    public BookAdapter(Context context, ArrayList<PictureBookModel> data) {
        mContext = context;
        mData = data;
    }

    public void setmData(ArrayList<PictureBookModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built with the context passed to the constructor, not the parent's context.
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, a height of 700 px gives a cover 500 px wide (700 / 1.4).
        int height = parent.getHeight();
        // Before the list is laid out its height is 0; the cover then fills the height as it can.
        cover.setLayoutParams(height > 0 ? new RecyclerView.LayoutParams((int) (height / 1.4), height)
                : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        cover.setAdjustViewBounds(true);
        return new ViewHolder(cover);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast holds because every holder's itemView is the ImageView built in
        // onCreateViewHolder.
        Glide.with(mContext).load(mData.get(position).pb_covers).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) holder.itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
