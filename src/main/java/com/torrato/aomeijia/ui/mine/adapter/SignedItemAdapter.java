/*
 * Shows one day's gift items, with the signed flag choosing the item layout, how many items appear
 * and their backgrounds. A signed day shows every gift, and the first three get the no-footprint
 * background. An unsigned day uses the unsigned layout and shows at most three gifts. setSigned
 * must be called before the RecyclerView creates views, since onCreateViewHolder reads the flag
 * then.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;

import java.util.List;

public class SignedItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List mData;
    private boolean isSigned;

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    public SignedItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List getmData() {
        return mData;
    }

    /**
     * Does not notify observers, so the list must be set before the adapter is attached.
     */
    public void setmData(List mData) {
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (isSigned) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_item, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_signed_unsignin, null);
        }
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mData is a raw List, so each item is cast to MaterialModel here.
        MaterialModel materialModel = (MaterialModel) mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Appending "" turns the count into text, so the CharSequence overload of setText is used
        // and not the one taking a resource id.
        viewHolder.numberTv.setText(materialModel.num + "");
        Glide.with(mContext).load(materialModel.met_image).into(viewHolder.imageIv);
        // Example: a signed day with 5 gifts shows positions 0, 1 and 2 on the no-footprint
        // background and positions 3 and 4 on the plain one.
        if (isSigned && 3 > position) {
            viewHolder.bgRl.setBackgroundResource(R.drawable.signed_signed_back_nofootprint);
        } else {
            viewHolder.bgRl.setBackgroundResource(R.drawable.signed_signed_back);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 gifts give 5 rows when signed and 3 when unsigned, 2 gifts give 2 either way,
        // and a null list gives 0.
        return mData != null ? isSigned ? mData.size() : mData.size() > 3 ? 3 : mData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bgRl)
        RelativeLayout bgRl;
        @Bind(R.id.image_iv)
        ImageView imageIv;
        @Bind(R.id.number_tv)
        TextView numberTv;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through ButterKnife's generated binder.
            ButterKnife.bind(this, itemView);
        }
    }
}
