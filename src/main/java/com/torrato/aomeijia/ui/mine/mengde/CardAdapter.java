/*
 * Binds each MaterialModel to an item_card row through BaseQuickAdapter. Each row shows the
 * material name in a size that depends on its length, an "x"-prefixed count, and a rounded image
 * loaded by Glide. The selected flag is mirrored onto the row view's selected state.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<MaterialModel> {
    public CardAdapter(List<MaterialModel> data) {
        super(R.layout.item_card, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaterialModel materialModel) {
        TextView name = baseViewHolder.getView(R.id.card_name);
        // A name of exactly 7 characters gets 9sp and any other length gets 10sp; e.g. a
        // 6-character name stays at 10sp. met_name must be non-null.
        if(7==materialModel.met_name.length()){
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        } else {
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        baseViewHolder.setText(R.id.card_num, "x"+materialModel.num);
        baseViewHolder.setText(R.id.card_name, materialModel.met_name);

        // Drives any selector drawables in the row from the model's selected flag.
        baseViewHolder.convertView.setSelected(materialModel.selected);

        // The image is rounded by GlideRoundTransform before being placed in the card's image
        // view.
        Glide.with(mContext)
                .load(materialModel.met_image)
                .bitmapTransform(new GlideRoundTransform(mContext))
                .into((ImageView) baseViewHolder.getView(R.id.card_material_img));
    }
}
