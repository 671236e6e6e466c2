/*
 * Binds favorite book rows. Each FavoritesModel carries two flags: one shows or hides the
 * selection area, and the other marks the row as selected. Tapping the selection area flips the
 * selected flag, updates that row's tick at once, and pings an optional listener with no
 * arguments. A listener that needs the current selection must read the models themselves. The
 * cover image and text come from the model's nested homeItemModel.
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

public class BooksAdapter extends BaseRecyclerAdapter<FavoritesModel> {
    private Context context;
    /**
     * Optional. While it is null, selection changes are stored on the models without any
     * notification.
     */
    private CheckedChangeListener checkedChangeListener;
    public BooksAdapter(List<FavoritesModel> mData, Context context){
        super(mData, R.layout.item_books, context);
        this.context=context;
    }
    @Override
    public void onBind(int position,final FavoritesModel favoritesModel, final ViewHolder holder) {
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
        // Updates only this row's holder instead of refreshing the whole list; the model's flag is
        // changed first, so a later rebind shows the same state.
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
        // An image style query is appended to the stored image url before it is loaded into the
        // cover view.
        GlideUtil.getInstance().loadImage(context,(ImageView)holder.bind(R.id.iv_book_img),favoritesModel.homeItemModel.item_image+"?x-oss-process=style/IMG_P",false);
        holder.setText(R.id.tv_title,favoritesModel.homeItemModel.item_name);
        holder.setText(R.id.tv_introduced,favoritesModel.homeItemModel.item_desc);
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
    public interface CheckedChangeListener{
        void check();
    }
}
