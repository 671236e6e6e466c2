/*
 * Shows picture-book covers in a RecyclerView and reports taps together with the tapped book. Each
 * item is sized from the RecyclerView's current height, and the cover is fetched as a bitmap
 * through Glide. The item view's tag holds the bound model, so both the asynchronous load and the
 * click handler can find it. A listener registered with setOnItemClickListener receives the view
 * and the model; with none set, taps do nothing.
 */
package com.torrato.aomeijia.ui.pictureBook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.PictureBookModel;

import java.util.ArrayList;

public class PbCoversRvAdapter extends RecyclerView.Adapter<PbCoversRvAdapter.ViewHolder> implements AdapterView.OnItemClickListener, View.OnClickListener{
    private Context mContext;

    private ArrayList<PictureBookModel> mPbmList;
    private LayoutInflater mInflater;

    private RecyclerView mRecyclerView;

    public PbCoversRvAdapter(Context context, ArrayList<PictureBookModel> pbmList, RecyclerView pbCoversRv) {
        mContext = context;
        mPbmList = pbmList;
        mInflater = LayoutInflater.from(mContext);
        mRecyclerView = pbCoversRv;

    }

    /**
     * Null until setOnItemClickListener is called; onClick checks for null before using it.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_pbf, null);
        ViewHolder vh = new ViewHolder(view);
        // The adapter itself handles every item click, and onClick reads the model back from the
        // view's tag.
        view.setOnClickListener(this);
        // Uses the RecyclerView's height at the moment the holder is created, so a height of 0
        // gives a 0 by 0 cover. The width keeps a 1:1.4 cover ratio, e.g. a height of 700 gives a
        // width of 500.
        int hight = mRecyclerView.getHeight();
        int wight = (int) (hight / 1.4);
        vh.pbfIv.setLayoutParams(new RelativeLayout.LayoutParams(wight, hight));
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final PictureBookModel model = mPbmList.get(position);
        // The tag marks which model this holder currently shows. It is set before loading so the
        // callback below can check it.
        viewHolder.itemView.setTag(model);
        Glide.with(mContext).load(model.pb_covers).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The holder may have been rebound to another book while the bitmap loaded. A
                // result whose model no longer matches the tag is dropped, so it cannot overwrite
                // the newer cover.
                if (viewHolder.itemView.getTag() != model) {
                    return;
                }
                viewHolder.pbfIv.setImageBitmap(bitmap);
                // The state badge appears only once the cover arrives: the finished badge for
                // pb_state 1, and the in-progress one for any other value.
                if (model.pb_state == 1) {//0还在更新中，1已完更新
                    viewHolder.pbStateIv.setImageResource(R.drawable.hb_wanjie);
                } else {
                    viewHolder.pbStateIv.setImageResource(R.drawable.pb_state_iv);
                }
                viewHolder.pbStateIv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPbmList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView pbfIv;
        public ImageView pbStateIv;

        public ViewHolder(View view) {
            super(view);
            pbfIv = (ImageView) view.findViewById(R.id.pbfIv);
            pbStateIv = (ImageView) view.findViewById(R.id.pbStateIv);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // 注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // Casts the tag set in onBindViewHolder back to the book model; a view without a tag
            // passes null.
            mOnItemClickListener.onItemClick(v, (PictureBookModel) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PictureBookModel pictureBookModel);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
