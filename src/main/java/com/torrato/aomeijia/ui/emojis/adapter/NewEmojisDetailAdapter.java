/*
 * Shows expression items three to a row, with each ItemType row holding left, mid and right
 * entries that are ExpressionModel objects or null. getView inflates a row or reuses a recycled
 * one, and bindHolder caches the image and name views of each slot once per new row. bindData then
 * shows or hides each slot and hands filled slots to setData, which loads ".gif" paths through
 * Fresco so they animate and all other paths through Glide. Tapping a slot opens
 * NewExpressionDetailActivity for that slot's expression.
 */
package com.torrato.aomeijia.ui.emojis.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.ui.emojis.NewExpressionDetailActivity;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;

import java.util.List;

public class NewEmojisDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the rows, each with up to three ExpressionModel entries. The list is kept by
     * reference, so addList changes the caller's list too.
     */
    private List<ItemType> mDate;

    public NewEmojisDetailAdapter(Context context, List date) {
        mContext = context;
        mDate = date;
    }

    public List getmDate() {
        return mDate;
    }

    public void setmDate(List date) {
        mDate = date;
    }

    /**
     * Appends in place and does nothing when either list is null. The caller must call
     * notifyDataSetChanged before the view shows the new rows.
     */
    public void addList(List<ItemType> datas) {
        if (mDate != null && datas != null) {
            mDate.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        // A null row list counts as zero rows.
        return mDate != null ? mDate.size() : 0;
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
        ViewHolder viewHolder;
        // The three slot containers and their child views are looked up only when a row view is
        // first built, then cached in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_newemojisdetail_lv, null);
            viewHolder = new ViewHolder();
            viewHolder.leftLayout = convertView.findViewById(R.id.left);
            viewHolder.midLayout = convertView.findViewById(R.id.mid);
            viewHolder.rightLayout = convertView.findViewById(R.id.right);
            bindHolder(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ItemType itemTpye = mDate.get(position);
        final ExpressionModel left = (ExpressionModel) itemTpye.getLeft();
        final ExpressionModel mid = (ExpressionModel) itemTpye.getMid();
        final ExpressionModel right = (ExpressionModel) itemTpye.getRight();
        // Binding runs on every call, new or recycled, because a recycled row view may still show
        // another position's items.
        bindData(viewHolder.leftHodler, viewHolder.leftLayout, left);
        bindData(viewHolder.midHolder, viewHolder.midLayout, mid);
        bindData(viewHolder.rightHolder, viewHolder.rightLayout, right);
        // Listeners are set again on each bind so a recycled row opens the items of its current
        // position, captured through the final locals, and not those it showed before.
        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewExpressionDetailActivity.jumpActivity(mContext, left.emoticon_id, left.expression_id);
            }
        });
        viewHolder.midLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewExpressionDetailActivity.jumpActivity(mContext, mid.emoticon_id, mid.expression_id);
            }
        });
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewExpressionDetailActivity.jumpActivity(mContext, right.emoticon_id, right.expression_id);
            }
        });
        return convertView;
    }

    /**
     * A null model makes the slot INVISIBLE rather than GONE, so it keeps its space and the other
     * slots in the row do not shift.
     */
    private void bindData(ViewHolder.ItemHolder hodler, View itemView, ExpressionModel obj) {
        if (obj != null) {
            setData(hodler, obj);
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 给单个控件赋值
     */
    private void setData(ViewHolder.ItemHolder hodle, ExpressionModel model) {
        // Only a non-empty path ending in ".gif" takes the Fresco branch, and the check is
        // case-sensitive. For example, "x.gif" is animated by Fresco, while "x.png", "x.GIF" or an
        // empty path go to Glide.
        String path = model.expression_images;
        if (!TextUtils.isEmpty(path) && path.endsWith(".gif")) {
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setUri(path)
                    .setOldController(hodle.image.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            // A Glide load left on this view from an earlier bind is cleared first, so it cannot
            // finish later and replace the animation. setOldController lets Fresco reuse the
            // view's previous controller.
            Glide.clear(hodle.image);
            hodle.image.setController(controller);
        } else {
            Glide.with(mContext).load(path).into(hodle.image);
        }
        hodle.name.setText(model.expression_name);
    }

    private class ViewHolder {
        private View leftLayout;
        private View midLayout;
        private View rightLayout;
        private ItemHolder rightHolder = new ItemHolder();
        private ItemHolder midHolder = new ItemHolder();
        private ItemHolder leftHodler = new ItemHolder();

        class ItemHolder {
            private SimpleDraweeView image;
            private TextView name;
        }
    }

    /**
     * All three slots use the same ids, mojisSdv and nameTv, so each lookup is scoped to its own
     * slot view. Searching the whole row would return the first match for every slot.
     */
    private void bindHolder(ViewHolder hodler) {
        hodler.leftHodler.image = (SimpleDraweeView) hodler.leftLayout.findViewById(R.id.mojisSdv);
        hodler.midHolder.image = (SimpleDraweeView) hodler.midLayout.findViewById(R.id.mojisSdv);
        hodler.rightHolder.image = (SimpleDraweeView) hodler.rightLayout.findViewById(R.id.mojisSdv);

        hodler.leftHodler.name = (TextView) hodler.leftLayout.findViewById(R.id.nameTv);
        hodler.midHolder.name = (TextView) hodler.midLayout.findViewById(R.id.nameTv);
        hodler.rightHolder.name = (TextView) hodler.rightLayout.findViewById(R.id.nameTv);
    }
}
