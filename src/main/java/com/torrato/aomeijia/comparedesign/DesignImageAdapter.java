/*
 * Supplies rows of design images from a list of DesignImageModel, each row showing the picture
 * loaded by Glide from model.url and its name. Rows are inflated from item_design_image, and their
 * views are bound by ButterKnife in ViewHolder. Tapping a picture opens DesignImageActivity with
 * that URL and then finishes the current screen.
 */
package com.torrato.aomeijia.comparedesign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.adapter.TheBaseAdapter;
import com.torrato.aomeijia.model.DesignImageModel;

import java.util.ArrayList;

public class DesignImageAdapter extends TheBaseAdapter<DesignImageModel, DesignImageAdapter.ViewHolder> {

    public DesignImageAdapter(Context context, ArrayList<DesignImageModel> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener below captures this position's model and its URL.
        final DesignImageModel model = list.get(position);
        Glide.with(mContext).load(model.url).into(holder.design_image);
        holder.image_name.setText(model.name);
        holder.design_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DesignImageActivity.class);
                intent.putExtra(DesignImageActivity.IMAGE_URL, model.url);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false, so parent supplies only the layout params and the view is not
        // added to it here.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_design_image, parent, false));
    }

    static class ViewHolder extends TheBaseAdapter.ViewHolder {

        @Bind(R.id.design_image)
        ImageView design_image;
        @Bind(R.id.image_name)
        TextView image_name;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means the views are looked up once per created row, not
            // on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
