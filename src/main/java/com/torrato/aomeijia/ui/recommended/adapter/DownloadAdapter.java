/*
 * Binds download records into list rows, showing either a cover inside the video layout or a plain
 * image, plus the download time and the name. Rows also support a selection mode: the model's
 * visibility flag swaps the delete icon for a check area, and tapping that area flips the model's
 * checked flag in place. Check toggles and delete taps are both reported through the
 * CheckedChangeListener set by the owner.
 */
package com.torrato.aomeijia.ui.recommended.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.util.ViewHolder;

import foundation.glide.GlideUtil;

import java.util.List;

public class DownloadAdapter extends BaseRecyclerAdapter<DownloadModel> {

    /**
     * Optional; every callback below checks it for null, so rows bind and toggle without one.
     */
    private CheckedChangeListener checkedChangeListener;
    private Context context;
    private ImageView imageView;

    public DownloadAdapter(List<DownloadModel> mData, Context context) {
        super(mData, R.layout.item_download, context);
        this.context = context;
        imageView = new ImageView(context);
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void onBind(final int position, final DownloadModel downloadModel, final ViewHolder holder) {
        // dow_time is treated as seconds and widened to long before multiplying, so a value such
        // as 1,600,000,000 becomes 1,600,000,000,000 ms instead of overflowing int.
        holder.setText(R.id.tv_time, "下载时间" + TimeUtils.getCurrentTimeMillisecond(((long) downloadModel.dow_time) * 1000));
        // Appending an empty string turns a null name into the text "null" rather than passing
        // null.
        holder.setText(R.id.tv_name, downloadModel.homeItemModel.item_name + "");

        // Type "2" rows hide the plain image and show the video layout; TextUtils.equals returns
        // false for a null type, which falls to the image branch.
        if (TextUtils.equals("2", downloadModel.dow_type)) {
            holder.setVisibility(R.id.iv_img, View.GONE);
            holder.setVisibility(R.id.layout_video, View.VISIBLE);
            //增加封面
            ImageView gsyVideoPlayer = holder.bind(R.id.down_video_item_player);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover goes into the ImageView inside the video layout, with a fixed style suffix
            // appended to the image URL.
            GlideUtil.getInstance().loadCornerImage(context, gsyVideoPlayer, downloadModel.homeItemModel.item_image + "?x-oss-process=style/IMG_P");
            if (imageView.getParent() != null) {
                ViewGroup vp = (ViewGroup) (imageView.getParent());
                vp.removeView(imageView);
            }
        } else {
            holder.setVisibility(R.id.iv_img, View.VISIBLE);
            holder.setVisibility(R.id.layout_video, View.GONE);
            GlideUtil.getInstance().loadImage(context, holder.bind(R.id.iv_img), downloadModel.homeItemModel.item_image + "", false);
        }


        // In selection mode the check area replaces the delete icon; outside it only the delete
        // icon shows.
        if (downloadModel.isVisibility()) {
            holder.setVisibility(R.id.layout_checked, View.VISIBLE);
            holder.setVisibility(R.id.iv_delete, View.GONE);
        } else {
            holder.setVisibility(R.id.layout_checked, View.GONE);
            holder.setVisibility(R.id.iv_delete, View.VISIBLE);
        }

        if (downloadModel.isChecked()) {
            holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_selected_img, View.GONE);
        }

        holder.setOnClickListener(R.id.layout_checked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state lives on the model, so it survives rebinding; the tick is
                // updated directly here instead of by rebinding the row.
                if (downloadModel.isChecked()) {
                    downloadModel.setChecked(false);
                    holder.setVisibility(R.id.iv_selected_img, View.GONE);
                } else {
                    downloadModel.setChecked(true);
                    holder.setVisibility(R.id.iv_selected_img, View.VISIBLE);
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.check();
                }
            }
        });

        holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkedChangeListener != null) {
                    // Passes the position this row was bound with.
                    checkedChangeListener.delete(position);
                }
            }
        });

    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    public interface CheckedChangeListener {
        void check();

        void delete(int position);
    }
}
