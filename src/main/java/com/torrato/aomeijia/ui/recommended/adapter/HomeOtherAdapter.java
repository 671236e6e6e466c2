/*
 * Binds home items into rows that have two alternative layouts, choosing between them with one
 * adapter-wide type value. Each bind fills both layouts with the item's image and name, so a type
 * change only alters visibility. GIF images play through Fresco, while others load through Glide.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.HomeCodeModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import java.util.List;

public class HomeOtherAdapter extends BaseRecyclerAdapter<HomeCodeModel> {

    private Context context;


    /**
     * Shared by every row and read at bind time; after setType the owner must rebind the rows,
     * since setting it does not notify the adapter.
     */
    private int type = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeOtherAdapter(List<HomeCodeModel> mData, Context context) {
        super(mData, R.layout.item_home_other, context);
        this.context = context;
    }

    @Override
    public void onBind(final int position, final HomeCodeModel homeCodeModel, final ViewHolder holder) {
        // Both layouts are hidden first so a recycled row starts clean; type 1 shows layout B,
        // types 2 and 3 show layout A, and any other value leaves both hidden.
        holder.setVisibility(R.id.layout_type_a, View.GONE);
        holder.setVisibility(R.id.layout_type_b, View.GONE);
        switch (type) {
            case 1:
                holder.setVisibility(R.id.layout_type_b, View.VISIBLE);
                break;
            case 2:
                holder.setVisibility(R.id.layout_type_a, View.VISIBLE);
                break;
            case 3:
                holder.setVisibility(R.id.layout_type_a, View.VISIBLE);
                break;
        }


        // Matches any URL ending in "gif", with or without a dot; every URL is passed through
        // ImageUtil.getNormalImageUrl before loading.
        if (homeCodeModel.homeItemModel.item_image.endsWith("gif")) {
            holder.<ImageView>bind(R.id.iv_img).setVisibility(View.GONE);
            holder.<SimpleDraweeView>bind(R.id.iv_img_1).setVisibility(View.VISIBLE);
            // Reusing the view's current controller as the old one lets Fresco recycle it, and
            // auto-play starts the animation once loaded.
            PipelineDraweeController mDraweeController =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setUri(ImageUtil.getNormalImageUrl(homeCodeModel.homeItemModel.item_image))//设置uri
                            .setOldController(holder.<SimpleDraweeView>bind(R.id.iv_img_1).getController())
                            .setAutoPlayAnimations(true)
                            .build();
            holder.<SimpleDraweeView>bind(R.id.iv_img_1).setController(mDraweeController);
        } else {
            holder.<ImageView>bind(R.id.iv_img).setVisibility(View.VISIBLE);
            holder.<SimpleDraweeView>bind(R.id.iv_img_1).setVisibility(View.GONE);
            Glide
                    .with(context)
                    .load(ImageUtil.getNormalImageUrl(homeCodeModel.homeItemModel.item_image))
                    .into(holder.<ImageView>bind(R.id.iv_img));

        }


        Glide
                .with(context)
                .load(ImageUtil.getNormalImageUrl(homeCodeModel.homeItemModel.item_image))
                .into(holder.<ImageView>bind(R.id.iv_img));
        holder.setText(R.id.tv_name, homeCodeModel.homeItemModel.item_name);

        // Layout B's image and name come from the same item, whatever the current type.
        Glide
                .with(context)
                .load(ImageUtil.getNormalImageUrl(homeCodeModel.homeItemModel.item_image))
                .into(holder.<ImageView>bind(R.id.b_iv_img_one));
        holder.setText(R.id.b_tv_name_one, homeCodeModel.homeItemModel.item_name);

    }


}
