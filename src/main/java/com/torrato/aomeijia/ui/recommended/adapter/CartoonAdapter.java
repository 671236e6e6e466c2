/*
 * Binds favorite cartoon rows, keeping the same selection flags as the books list. One flag shows
 * the selection area, and the other marks the row as selected; tapping the area flips that flag,
 * updates the tick in place and pings an optional listener. Each row shows a rounded, styled cover
 * and the item name from the model's homeItemModel.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class CartoonAdapter extends BaseRecyclerAdapter<FavoritesModel> {
    private Context context;
    /**
     * Typed as BooksAdapter's listener, so one listener instance can serve both this list and the
     * books list.
     */
    private BooksAdapter.CheckedChangeListener checkedChangeListener;
    public CartoonAdapter(List<FavoritesModel> mData, Context context){
        super(mData, R.layout.item_cartoon, context);
        this.context=context;
    }
    @Override
    public void onBind(int position, final FavoritesModel favoritesModel, final ViewHolder holder) {
        // Shows the selection area only while the model's visibility flag is set.
        if (favoritesModel.isVisibility()){
            holder.setVisibility(R.id.layout_checked, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.layout_checked, View.GONE);
        }
        if (favoritesModel.isChecked()){
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        }else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }
        // The model flag is flipped and the tick updated in this holder only, with no full
        // refresh; the listener gets no arguments and must read the models itself.
        holder.setOnClickListener(R.id.layout_checked, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favoritesModel.isChecked()){
                    favoritesModel.setChecked(false);
                    holder.setVisibility(R.id.iv_selected_img, View.GONE);
                }else {
                    favoritesModel.setChecked(true);
                    holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
                }
                if (checkedChangeListener!=null) checkedChangeListener.check();
            }
        });
        // Loads the cover with a corner radius of 5, using the stored url with an image style
        // query appended.
        GlideUtil.getInstance().loadRadiusImage3(context,(ImageView)holder.bind(R.id.iv_img),favoritesModel.homeItemModel.item_image+"?x-oss-process=style/IMG_OA",5);
        holder.setText(R.id.tv_name,favoritesModel.homeItemModel.item_name);
    }

    public void setCheckedChangeListener(BooksAdapter.CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
    public interface CheckedChangeListener{
        void check();
    }

}
