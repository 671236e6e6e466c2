/*
 * Backs a grid of the expressions in one set, highlighting at most one selected cell and reporting
 * taps to an ItemClickListense. getView loads each image in one of two ways. URLs ending in .gif
 * become a resized, auto-playing Fresco animation; all others go through Glide, and the Glide
 * target is kept in the view holder so a recycled cell can cancel it. The selection index is
 * shared between setSelectedPosition, which the owner calls, and the cell click handler, and both
 * redraw the whole grid.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.ExpressionModel;

import java.util.List;

public class EmojisDetailAdapter extends BaseAdapter
{
	private Context mContext;
	private List<ExpressionModel> mDate;
	/**
	 * -1 means no cell is highlighted, because no position can equal it.
	 */
	private int selectedPosition = -1;
	private ItemClickListense itemClickListense;

	public void setSelectedPosition(int selectedPosition)
	{
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public List getmDate()
	{
		return mDate;
	}

	/**
	 * Replaces the list without refreshing, so callers must notify the adapter afterwards.
	 */
	public void setmDate(List mDate)
	{
		this.mDate = mDate;
	}

	public EmojisDetailAdapter(Context context)
	{
		this.mContext = context;
	}

	@Override
	public int getCount()
	{
		return mDate != null ? mDate.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.item_emotion_detail, null);
			viewHolder.image_iv = (SimpleDraweeView) convertView.findViewById(R.id.image_iv);
			viewHolder.image_selected = convertView.findViewById(R.id.image_selected);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, because a recycled cell may still carry the marker from its previous
		// position.
		if (position == selectedPosition)
		{
			viewHolder.image_selected.setVisibility(View.VISIBLE);
		} else
		{
			viewHolder.image_selected.setVisibility(View.GONE);
		}


		final ExpressionModel expressionModel = mDate.get(position);

		String imageUrl = expressionModel.expression_images;
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif")){
            // A recycled cell may still have a Glide load in flight from an earlier non-gif item.
            // Clearing it stops that load from later drawing over the Fresco animation.
            if (viewHolder.glideTarget != null && viewHolder.glideTarget.getRequest() != null) {
                viewHolder.glideTarget.getRequest().clear();
            }
            // The decode is requested at 105dp square to limit the size of the animated frames.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setResizeOptions(new ResizeOptions(DpUtil.dip2px(105), DpUtil.dip2px(105)))
                    .build();
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) builder.setImageRequest(imageRequest)
                    .setOldController(viewHolder.image_iv.getController());

            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {

            });
            viewHolder.image_iv.setController(controller.setAutoPlayAnimations(true).build());
        }else {
            // The returned target is kept so that a later .gif bind of this cell can cancel it.
            viewHolder.glideTarget = Glide.with(mContext).load(imageUrl).into(viewHolder.image_iv);
        }

		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Without a listener a tap does nothing, and the selection does not move. With
				// one, the listener is told first, then the highlight moves to this position.
				if (itemClickListense != null)
				{
					itemClickListense.click(expressionModel);
					selectedPosition = position;
					notifyDataSetChanged();
				}
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		SimpleDraweeView image_iv;
		View image_selected;
		Target<?> glideTarget;

	}

	public void setOnItemClickListense(ItemClickListense itemClickListense)
	{
		this.itemClickListense = itemClickListense;
	}

	/**
	 * Receives the ExpressionModel of the tapped cell.
	 */
	public interface ItemClickListense
	{
		void click(ExpressionModel expression);
	}
}
