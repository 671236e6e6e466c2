/*
 * Binds navigation categories into list rows, each showing the category name and an icon taken
 * from the model.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;
import com.torrato.aomeijia.ui.recommended.model.NAVClassifyModel;

import java.util.List;

public class NAVClassifyAdapter extends BaseRecyclerAdapter<NAVClassifyModel> {

    private Context context;

    public NAVClassifyAdapter(List<NAVClassifyModel> mData, Context context) {
        super(mData, R.layout.item_nav_classify, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final NAVClassifyModel navClassifyModel, final ViewHolder holder) {

        // getImg() supplies a drawable resource id, which ContextCompat.getDrawable resolves with
        // the adapter's context, so an id with no matching resource fails at bind time.
        holder.setText(R.id.tv_classify_name, navClassifyModel.getName());
        ((ImageView) holder.bind(R.id.iv_classify_img)).setImageDrawable(ContextCompat.getDrawable(context, navClassifyModel.getImg()));
    }
}
