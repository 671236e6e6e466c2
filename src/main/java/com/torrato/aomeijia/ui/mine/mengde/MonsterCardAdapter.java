/*
 * Quick-adapter rows for MaterialModel cards. Each row shows the card count as "x" followed by num
 * (num 3 shows "x3") and the monster level, and sets the row's selected state from
 * materialModel.selected.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;

import java.util.List;

public class MonsterCardAdapter extends BaseQuickAdapter<MaterialModel> {


    public MonsterCardAdapter(List<MaterialModel> data) {
        super(R.layout.item_monster_card, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MaterialModel materialModel) {
        baseViewHolder.setText(R.id.card_num, "x" + materialModel.num);
        baseViewHolder.setText(R.id.level, String.valueOf(materialModel.monster_level));
        baseViewHolder.convertView.setSelected(materialModel.selected);
    }

}
