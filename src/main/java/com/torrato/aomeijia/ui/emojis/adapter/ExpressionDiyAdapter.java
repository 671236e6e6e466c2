/*
 * Shows user-made expressions in rows of three cells, each with an image and a name. Rows are
 * ItemType objects whose left, mid and right slots hold ExpressionDiyModel items or null. getView
 * inflates a row once, caches each cell's image and name views in a ViewHolder tag, and rebinds
 * all three slots on every call, hiding the empty ones. Images ending in ".gif" load through an
 * auto-playing Fresco controller and the rest through the view's URI. Tapping a cell opens
 * CustomEmojisActivity with that item's ed_id, and addList appends further rows to the list in
 * place.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.ExpressionDiyModel;
import com.torrato.aomeijia.ui.byself.CustomEmojisActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;

import java.util.List;

public class ExpressionDiyAdapter extends BaseAdapter {

    /**
     * Stored by reference from the constructor, so addList also grows the list object the caller
     * passed in.
     */
    private List<ItemType> mDate;
    private Context mContext;

    public ExpressionDiyAdapter(Context context, List date) {
        mContext = context;
        mDate = date;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Swaps the rows without notifying, so the list redraws only after a notify call.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
    }

    public void addList(List<ItemType> list){
        // Does nothing when either list is null, so no rows can be appended before a list is set.
        // It does not notify either, so the new rows appear only after a notify call.
        if(null != this.mDate && null!=list){
            this.mDate.addAll(list);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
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
            convertView = View.inflate(mContext, R.layout.item_emojis,
                    null);
            holder = new ViewHolder();
            holder.leftLayout = convertView.findViewById(R.id.left);
            holder.midLayout = convertView.findViewById(R.id.mid);
            holder.rightLayout = convertView.findViewById(R.id.right);
            // Must follow the three layout lookups, since bindHolder finds the image and name
            // views inside each cell layout.
            bindHolder(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 获取数据数据
        ItemType obj = mDate.get(position);
        // The casts expect ExpressionDiyModel or null in every slot; with 8 items the third row
        // has left and mid filled and right null.
        final ExpressionDiyModel left = (ExpressionDiyModel) obj.getLeft();
        final ExpressionDiyModel mid = (ExpressionDiyModel) obj.getMid();
        final ExpressionDiyModel right = (ExpressionDiyModel) obj.getRight();
        // 绑定数据
        bindData(holder.leftHodler, holder.leftLayout, left);
        // Rebinding every slot on each call clears images, names and visibility left over from the
        // row's previous use.
        bindData(holder.midHolder, holder.midLayout, mid);
        bindData(holder.rightHolder, holder.rightLayout, right);
        // 设置单独条目的点击事件
        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, left.ed_id);
            }
        });
        // The listener is replaced on each bind so it opens the item now shown; a hidden cell
        // takes no touches, so a null slot's listener is not reached.
        holder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, mid.ed_id);
            }
        });
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomEmojisActivity.startActivity(mContext, right.ed_id);
            }
        });
        return convertView;
    }

    private void bindData(ViewHolder.ItemHolder hodler, View layout,
                          ExpressionDiyModel emojisItem) {
        if (emojisItem != null) {
            setData(hodler, emojisItem);
            layout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cell's width, so the filled cells keep their column positions.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    private void setData(ViewHolder.ItemHolder hodle, ExpressionDiyModel model) {
        // TextUtils.isEmpty also covers null, so endsWith is never called on a null string.
        if(!TextUtils.isEmpty(model.ed_images)
                &&model.ed_images.endsWith(".gif")){
            // Reusing the old controller through setOldController avoids building a fresh one for
            // each recycled cell, and auto-play starts the GIF once it has loaded.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setUri(model.ed_images)
                    .setOldController(hodle.image.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            hodle.image.setController(controller);
        }else{
            // A null path is passed as a null Uri, which avoids calling Uri.parse on null.
            hodle.image.setImageURI(model.ed_images == null ? null : Uri.parse(model.ed_images));
        }
        // Set in both branches, so a recycled cell never keeps the previous item's name.
        hodle.name.setText(model.ed_name);
    }

    /**
     * Every cell layout uses the same ids image_iv and name_tv, so each lookup is made inside one
     * cell to get that cell's own views.
     */
    private void bindHolder(ViewHolder holder) {
        holder.leftHodler.image = (SimpleDraweeView) holder.leftLayout
                .findViewById(R.id.image_iv);
        holder.midHolder.image = (SimpleDraweeView) holder.midLayout
                .findViewById(R.id.image_iv);
        holder.rightHolder.image = (SimpleDraweeView) holder.rightLayout
                .findViewById(R.id.image_iv);
        holder.leftHodler.name = (TextView) holder.leftLayout
                .findViewById(R.id.name_tv);
        holder.midHolder.name = (TextView) holder.midLayout
                .findViewById(R.id.name_tv);
        holder.rightHolder.name = (TextView) holder.rightLayout
                .findViewById(R.id.name_tv);

    }

    /**
     * One holder per row; its three ItemHolders are created with it and filled once by bindHolder.
     */
    private class ViewHolder {
        private ItemHolder rightHolder = new ItemHolder();
        private ItemHolder midHolder = new ItemHolder();
        private ItemHolder leftHodler = new ItemHolder();

        private View leftLayout;
        private View midLayout;
        private View rightLayout;

        class ItemHolder {
            private SimpleDraweeView image;
            private TextView name;
        }

    }
}
