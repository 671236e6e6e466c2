/*
 * Lists emoticon search results, showing at most six unless told to show all. getCount caps the
 * count at six while isDisplayAll is false, and setDisplayAll changes the flag and refreshes the
 * list. getView recycles rows through a ViewHolder tag, loads small_covers as an animated Fresco
 * request when the URL ends in ".gif" and through Glide otherwise, and shows the emoticon name.
 * Tapping a row opens NewEmojisDetailActivity for that emoticon and finishes the hosting activity.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.ui.emojis.NewEmojisDetailActivity;

import java.util.List;

public class EmojisSearchEmoAdapter extends BaseAdapter {
    private List<EmoticonModel> mDate;
    private Context mContext;
    private boolean isDisplayAll = false;//标记是否显示所有的数据，默认最多显示6个

    public EmojisSearchEmoAdapter(Context context) {
        mContext = context;
    }

    public void setDisplayAll(boolean isDisplayAll) {
        this.isDisplayAll = isDisplayAll;
        // Notifying is what makes the new cap take effect, since getCount reads the flag on each
        // layout pass.
        notifyDataSetChanged();
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Does not notify the list; the new results appear after setDisplayAll or another notify call.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mDate != null) {
            if (!isDisplayAll) {
                // Capped mode: with 10 results the count is 6, with 4 results it stays 4.
                count = mDate.size() > 6 ? 6 : mDate.size();
            } else {
                count = mDate.size();
            }
        }
        return count;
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
            convertView = View.inflate(mContext, R.layout.item_emjos_search_detail, null);
            holder = new ViewHolder();
            holder.portrait_iv = (SimpleDraweeView) convertView.findViewById(R.id.portrait_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EmoticonModel expressionModel = mDate.get(position);

        String imageUr = expressionModel.small_covers;
        // A null or empty URL goes to the Glide branch; only URLs ending exactly in lowercase
        // ".gif" take the Fresco path.
        if(!TextUtils.isEmpty(imageUr) && imageUr.endsWith(".gif")){
            //是gif图片
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUr))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105),DpUtil.dip2px(105)))
                    .build();
            // Decoding at a 105dp square limits the memory used by animation frames.
            // setOldController lets Fresco reuse the recycled view's controller, and auto-play
            // starts the animation once it has loaded.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(holder.portrait_iv.getController())
                    .setControllerListener(new BaseControllerListener<>())
                    .setAutoPlayAnimations(true)
                    .build();
            // A recycled row may still have a Glide request running from an earlier non-GIF item;
            // clearing it keeps that load from later overwriting the GIF.
            Glide.clear(holder.portrait_iv);
            holder.portrait_iv.setController(controller);
        }else{
            Glide.with(mContext).load(imageUr).into(holder.portrait_iv);
        }
        holder.name_tv.setText(expressionModel.emoticon_name);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int emoticon_id = expressionModel.emoticon_id;
                NewEmojisDetailActivity.jumpActivity(mContext, emoticon_id);
                // The cast requires the adapter to be built with an Activity context. Finishing
                // that activity removes the search screen, so going back from the detail screen
                // skips the results.
                Activity at = (Activity) mContext;
                at.finish();
            }
        });

        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView portrait_iv;
        TextView name_tv;
    }
}
