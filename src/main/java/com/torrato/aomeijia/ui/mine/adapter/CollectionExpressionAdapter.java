/*
 * Shows a list of collected expressions, each row with an image, a name and a tag, and handles a
 * row tap (opens the detail screen), share, server-side delete, swipe-open and an optional edit
 * mode with per-row selection. All row data lives in mDate, which setmDate, addmDate, reorderItems
 * and a successful delete change before redrawing through notifyDataSetChanged. isEditable,
 * toggled by edit(), decides whether the selection box is shown. swips records swipe rows as they
 * open, so that opening another row first runs closeOtherItem on the earlier ones.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.DragListBaseAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.emojis.NewExpressionDetailActivity;
import com.torrato.aomeijia.ui.mine.view.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CollectionExpressionAdapter extends BaseAdapter implements DragListBaseAdapter {


    private BaseActivity mContext;
    private boolean isEditable = false;
    private MemberModel memberModel;
    /**
     * Holds the caller's list itself, not a copy, so addmDate, reordering and deletions change
     * that same list object.
     */
    private List<ExpressionModel> mDate;
    /**
     * Swipe rows that reported opening since the last closeOtherItem; emptied there each time.
     */
    private List<SwipeLayout> swips = new ArrayList<>();
    /**
     * Called after a row's selection flag flips, with the tapped view and that row's position.
     */
    private CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner;

    public CollectionExpressionAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public void setOnCheckedChangeListenner(CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner) {
        this.onCheckedChangeListenner = onCheckedChangeListenner;
    }

    /**
     * Returns the live backing list, or null before any data has been set.
     */
    public List getmDate() {
        return mDate;
    }

    /**
     * 设置初始值
     *
     * @param list
     */
    public void setmDate(List list) {
        // Accepts null too; getCount then reports zero rows.
        mDate = list;
        notifyDataSetChanged();

    }

    /**
     * 添加更多数据
     *
     * @param list
     */
    public void addmDate(List list) {
        // A null or empty page only shows a toast and leaves the current rows untouched.
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast("没有更多数据");
        } else {
            if (mDate != null) {
                mDate.addAll(list);
            } else {
                // With no earlier data, the incoming list is adopted as the backing list.
                mDate = list;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Null data counts as zero rows, so no row is built before data arrives.
        return mDate != null ? mDate.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed placeholders; rows read mDate directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row and attaches its holder only once; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection_expression, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // In edit mode the selection area shows, and bottom_view appears only on the last row:
        // with 5 items, only position 4. Outside edit mode both are hidden.
        if (isEditable) {
            viewHolder.checkEditRl.setVisibility(View.VISIBLE);
            if (position == mDate.size() - 1) {
                viewHolder.bottom_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottom_view.setVisibility(View.GONE);
            }
        } else {
            viewHolder.checkEditRl.setVisibility(View.GONE);
            viewHolder.bottom_view.setVisibility(View.GONE);
        }
        final ExpressionModel emoticonModel = mDate.get(position);

        // The check image follows the model's isSelected flag, which is kept on the model so it
        // survives row recycling.
        if (emoticonModel.isSelected) {
            viewHolder.checkEditIv.setImageResource(R.drawable.goods_select_focus);
        } else {
            viewHolder.checkEditIv.setImageResource(R.drawable.collection_check);
        }
        // Listeners are set again on every call because a recycled holder would otherwise keep
        // callbacks bound to the model of its previous position.
        viewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewExpressionDetailActivity.jumpActivity(mContext, emoticonModel.emoticon_id, emoticonModel.expression_id);
            }
        });
        viewHolder.shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengShareUtils umengShare = new UmengShareUtils(mContext);
                umengShare.share(emoticonModel);

            }
        });

        viewHolder.delRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a delete request to the server; the row leaves the list only when that
                // request succeeds.
                delItem(position, emoticonModel);
            }
        });
        viewHolder.checkEditRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the model, tells the listener, then redraws so the new check
                // image appears.
                emoticonModel.isSelected = !emoticonModel.isSelected;
                if (onCheckedChangeListenner != null) {
                    onCheckedChangeListenner.onCheckedChange(v, position);
                }
                notifyDataSetChanged();
            }
        });

        Glide.with(mContext).load(emoticonModel.expresstion_image_url).into(viewHolder.mainImgIv);
        viewHolder.nameTv.setText(emoticonModel.expression_name);
        viewHolder.formatTv.setText(emoticonModel.expression_tag);


        // A final copy lets the anonymous listener capture the holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.swipSl.setOnSlideDeleteListener(new SwipeLayout.OnSlideDeleteListener() {
            @Override
            public void onOpen(SwipeLayout slideDelete) {
                // Earlier opened rows are handled and forgotten first, so after each open the list
                // holds just this row.
                closeOtherItem();
                swips.add(finalViewHolder.swipSl);
            }

            @Override
            public void onClose(SwipeLayout slideDelete) {
            }

        });


        return convertView;
    }


    /**
     * Switches edit mode and redraws every row to show or hide the selection area.
     */
    public void edit(boolean edit) {
        isEditable = edit;
        notifyDataSetChanged();
    }


    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Positions passed in are one more than mDate indices: with oldPosition 3 and newPosition
        // 5, the items at indices 2 and 4 swap places. Each remove is followed by an add at the
        // same index, so the size stays the same between steps.
        ExpressionModel oldModel = mDate.get(oldPosition - 1);
        ExpressionModel newModel = mDate.get(newPosition - 1);
        // swap elements of the list here
        mDate.remove(oldPosition - 1);
        mDate.add(oldPosition - 1, newModel);
        mDate.remove(newPosition - 1);
        mDate.add(newPosition - 1, oldModel);

        notifyDataSetChanged();

    }

    @Override
    public void setHideItem(int hidePosition) {

    }

    public interface OnCheckedChangeListenner {
        void onCheckedChange(View v, int position);
    }


    /**
     * 关闭之前打开的Item
     */
    private void closeOtherItem() {
        // Calls isShowDelete on every recorded row, then empties the record.
        ListIterator<SwipeLayout> slideDeleteListIterator = swips.listIterator();
        while (slideDeleteListIterator.hasNext()) {
            SwipeLayout slideDelete = slideDeleteListIterator.next();
            slideDelete.isShowDelete();
        }
        swips.clear();
    }

    /**
     * Fields are filled through the generated binder when the constructor calls ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.check_edit_iv)
        ImageView checkEditIv;
        @Bind(R.id.check_edit_rl)
        RelativeLayout checkEditRl;
        @Bind(R.id.main_img_iv)
        ImageView mainImgIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.format_tv)
        TextView formatTv;
        @Bind(R.id.emoji_package_tv)
        TextView emojiPackageTv;
        @Bind(R.id.main_ll)
        LinearLayout mainLl;
        @Bind(R.id.share_rl)
        RelativeLayout shareRl;
        @Bind(R.id.del_rl)
        RelativeLayout delRl;
        @Bind(R.id.delete_button)
        LinearLayout deleteButton;
        @Bind(R.id.swip_sl)
        SwipeLayout swipSl;
        @Bind(R.id.bottom_view)
        View bottom_view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void delItem(final int position, final ExpressionModel expressionModel) {

        // The MemberModel is created on first delete and reused for later ones.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Needs a current member from DatasStore for its key; the expression id is sent as a
        // string together with the type value "expresstion".
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_del(key, (expressionModel.expression_id) + "", "expresstion", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }
            @Override
            public void successful(Object result) {
                ToastUtil.showToast("已删除");
                // Removes by object rather than by position, so the matching item is taken out
                // even if indices have shifted since the tap.
                mDate.remove(expressionModel);
                notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure only the server's error message is shown; the list stays as it was.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
}
