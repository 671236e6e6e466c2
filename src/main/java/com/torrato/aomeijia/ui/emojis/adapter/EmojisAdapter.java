/*
 * Backs a list whose rows each show up to three emoticon sets side by side (left, middle and
 * right), taken from one ItemType per row. getView inflates or recycles a row, then fills each of
 * the three cells through bindData and setData. It also wires each cell to open that set's detail
 * screen by emoticon_id. The caller shares the data list through getmDate, setmDate and addList,
 * and none of these refresh the list on their own.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.ui.emojis.NewEmojisDetailActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;

import java.util.List;

public class EmojisAdapter extends BaseAdapter
{
	/**
	 * One ItemType per row. getCount returns its size, or 0 while it is null.
	 */
	private List<ItemType> mDate;
	private Context mContext;

	public EmojisAdapter(Context context, List date)
	{
		this.mContext = context;
		this.mDate = date;
	}

	public List getmDate()
	{
		return mDate;
	}

	public void setmDate(List mDate)
	{
		this.mDate = mDate;
	}

	/**
	 * Appends in place. It does nothing if either list is null, and it does not call
	 * notifyDataSetChanged, so the caller must.
	 */
	public void addList(List<ItemType> list)
	{
		if (mDate != null && list != null)
		{
			mDate.addAll(list);
		}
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// A new row looks up its three cell layouts and their children once and caches them in the
		// view's tag. Recycled rows reuse that holder instead of searching the views again.
		if (convertView == null)
		{
			convertView = View.inflate(mContext, R.layout.item_emojis, null);
			viewHolder = new ViewHolder();
			viewHolder.leftLayout = convertView.findViewById(R.id.left);
			viewHolder.midLayout = convertView.findViewById(R.id.mid);
			viewHolder.rightLayout = convertView.findViewById(R.id.right);
			bindHolder(viewHolder);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ItemType itemType = mDate.get(position);
		// Any of the three slots may be null, in which case bindData hides that cell.
		final EmoticonModel left = (EmoticonModel) itemType.getLeft();
		final EmoticonModel mid = (EmoticonModel) itemType.getMid();
		final EmoticonModel right = (EmoticonModel) itemType.getRight();

		bindData(viewHolder.leftHodler, viewHolder.leftLayout, left);
		bindData(viewHolder.midHolder, viewHolder.midLayout, mid);
		bindData(viewHolder.rightHolder, viewHolder.rightLayout, right);

		// Listeners are replaced on every bind, so a recycled row opens the set it shows now, not
		// the one it showed before.
		viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//跳转到表情详情页
				//emoticon_id  表情id
				NewEmojisDetailActivity.jumpActivity(mContext,left.emoticon_id);
			}
		});
		viewHolder.midLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//跳转到表情详情页
				//emoticon_id  表情id
				NewEmojisDetailActivity.jumpActivity(mContext,mid.emoticon_id);
			}
		});
		viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//跳转到表情详情页
				//emoticon_id  表情id
				NewEmojisDetailActivity.jumpActivity(mContext,right.emoticon_id);
			}
		});

		return convertView;
	}
	/**
	 * INVISIBLE rather than GONE keeps the empty cell's space, so the remaining cells stay in
	 * their columns.
	 */
	private void bindData(ViewHolder.ItemHolder holder, View parent,EmoticonModel obj){
		if (obj!=null){
			setData(holder,obj);
			parent.setVisibility(View.VISIBLE);
		}else{
			parent.setVisibility(View.INVISIBLE);
		}
	}

	private void setData(ViewHolder.ItemHolder hodle,EmoticonModel model){
		// Covers ending in .gif get an auto-playing Fresco controller that reuses the cell's old
		// one. Other covers are set by URI, and a null URL clears the image.
		if (!TextUtils.isEmpty(model.emoticon_covers) && model.emoticon_covers.endsWith(".gif")){
			PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			DraweeController dc = controller.setUri(model.emoticon_covers).setOldController(hodle.image.getController())
					.setAutoPlayAnimations(true).build();
			hodle.image.setController(dc);
		}else{
			hodle.image.setImageURI(model.emoticon_covers == null ? null : Uri.parse(model.emoticon_covers));
		}
		hodle.name.setText(model.emoticon_name);

	}

	/**
	 * The three cells reuse the same child ids, so each lookup is scoped to its own cell layout.
	 */
	private void bindHolder(ViewHolder holder){
		holder.leftHodler.image = (SimpleDraweeView) holder.leftLayout.findViewById(R.id.image_iv);
		holder.midHolder.image = (SimpleDraweeView) holder.midLayout.findViewById(R.id.image_iv);
		holder.rightHolder.image = (SimpleDraweeView) holder.rightLayout.findViewById(R.id.image_iv);
		holder.leftHodler.name = (TextView) holder.leftLayout.findViewById(R.id.name_tv);
		holder.midHolder.name = (TextView) holder.midLayout.findViewById(R.id.name_tv);
		holder.rightHolder.name = (TextView) holder.rightLayout.findViewById(R.id.name_tv);
	}


	/**
	 * One holder per inflated row: the three cell layouts, plus an ItemHolder with the image and
	 * name views for each cell.
	 */
	private class ViewHolder {
		private ItemHolder rightHolder=new ItemHolder();
		private ItemHolder midHolder=new ItemHolder();
		private ItemHolder leftHodler=new ItemHolder();
		private View leftLayout;
		private View midLayout;
		private View rightLayout;
		class ItemHolder {
			private SimpleDraweeView image;
			private TextView name;
		}
	}
}
