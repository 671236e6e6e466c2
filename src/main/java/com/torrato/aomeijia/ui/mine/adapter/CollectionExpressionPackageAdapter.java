/*
 * Backs a list of collected emoticons whose rows can be swiped open for share and delete actions,
 * switched into an edit mode with per-row check marks, and reordered by a drag list. Callers set
 * data with setmDate or append pages with addmDate, and getView binds each recycled row through
 * ViewHolder. On every call, getView reinstalls the click listeners for that row's current model.
 * Deletion asks MemberModel to remove the collection entry under the current member's key, and the
 * model leaves mDate only after the success callback. The swips list holds opened swipe layouts,
 * so opening one row can first act on the others.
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
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.emojis.NewEmojisDetailActivity;
import com.torrato.aomeijia.ui.mine.view.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 表情收藏的适配器
 */

public class CollectionExpressionPackageAdapter extends BaseAdapter implements DragListBaseAdapter {

    /**
     * Serves as the Context for inflation and Glide, and as the activity handed to the detail
     * screen and the share helper.
     */
    private BaseActivity mContext;
    /**
     * Optional. It is typed with CollectionAdapter's listener interface, not the one declared at
     * the bottom of this class, and is null-checked before use.
     */
    private CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner;

    /**
     * May stay null until data arrives, in which case getCount reports 0 and no row is drawn.
     */
    private List<EmoticonModel> mDate;
    /**
     * When true, every row shows its check area and only the last row shows the bottom spacer.
     * With 5 items, only position 4 shows bottom_view.
     */
    private boolean isEditable = false;
    /**
     * Created by the first delItem and reused for later deletions.
     */
    private MemberModel memberModel;


    public CollectionExpressionPackageAdapter(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * Swipe layouts that reported onOpen since the last closeOtherItem.
     */
    private List<SwipeLayout> swips = new ArrayList<SwipeLayout>();

    public void setOnCheckedChangeListenner(CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner) {
        this.onCheckedChangeListenner = onCheckedChangeListenner;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Adopts the given list reference as is, then redraws. Passing null empties the list view.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page in place. A null or empty page leaves the data untouched and shows
     * the no-more-data toast instead. When nothing was set yet, the given list itself becomes
     * mDate, so later appends write into it.
     */
    public void addmDate(List mDate) {
        if (mDate != null && !mDate.isEmpty()) {
            if (this.mDate != null) {
                this.mDate.addAll(mDate);
            } else {
                this.mDate = mDate;
            }
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast("没有更多数据");
        }
    }

    @Override
    public int getCount() {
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

    static class ViewHolder {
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

    /**
     * The holder is built once per inflated view and kept as its tag. Each listener below is
     * replaced on every call, so its closure refers to this position and this model rather than to
     * whatever the recycled view showed before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection_expression_package, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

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

        final EmoticonModel expressionModel = mDate.get(position);
        // The icon follows the model's isSelected flag rather than the view, so a selection
        // survives view recycling.
        if (expressionModel.isSelected) {
            viewHolder.checkEditIv.setImageResource(R.drawable.goods_select_focus);
        } else {
            viewHolder.checkEditIv.setImageResource(R.drawable.collection_check);
        }

        Glide.with(mContext).load(expressionModel.emoticon_image_url).into(viewHolder.mainImgIv);

        viewHolder.nameTv.setText(expressionModel.emoticon_name);
        viewHolder.formatTv.setText(expressionModel.emoticon_tag);

        viewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewEmojisDetailActivity.jumpActivity(mContext, expressionModel.emoticon_id);
            }
        });

        viewHolder.shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UmengShareUtils(mContext).share(expressionModel);
            }
        });

        viewHolder.delRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delItem(position, expressionModel);
            }
        });

        // Flips the model's selection, lets the listener react with the row position, then redraws
        // so the icon shows the new state.
        viewHolder.checkEditRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expressionModel.isSelected = !expressionModel.isSelected;
                if (onCheckedChangeListenner != null) {
                    onCheckedChangeListenner.onCheckedChange(view, position);
                }
                notifyDataSetChanged();
            }
        });

        // On opening, closeOtherItem first runs over the layouts opened earlier, then this layout
        // is recorded so the next row to open can act on it.
        viewHolder.swipSl.setOnSlideDeleteListener(new SwipeLayout.OnSlideDeleteListener() {
            @Override
            public void onOpen(SwipeLayout slideDelete) {
                closeOtherItem();
                swips.add(viewHolder.swipSl);
            }

            @Override
            public void onClose(SwipeLayout slideDelete) {
            }
        });
        return convertView;
    }

    /**
     * Redraws every row so the check areas and the spacer switch together.
     */
    public void edit(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }


    /**
     * Positions arrive offset by one, hence the minus one. The two items are swapped, not moved.
     * With oldPosition 2 and newPosition 4, indices 1 and 3 are read. Index 1 then receives the
     * item from 3, and index 3 receives the item from 1.
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        EmoticonModel oldEmoticonModel = mDate.get(oldPosition - 1);
        EmoticonModel newEmoticonModel = mDate.get(newPosition - 1);
        mDate.remove(oldPosition - 1);
        mDate.add(oldPosition - 1, newEmoticonModel);
        mDate.remove(newPosition - 1);
        mDate.add(newPosition - 1, oldEmoticonModel);
        notifyDataSetChanged();
    }

    /**
     * Left empty. The adapter keeps no hidden position, so getView draws every row the same way
     * during a drag.
     */
    @Override
    public void setHideItem(int hidePosition) {
    }


    /**
     * Calls isShowDelete on each tracked layout, then empties the list. Because onOpen adds the
     * new layout afterwards, the list ends up holding only that one.
     */
    private void closeOtherItem() {
        ListIterator<SwipeLayout> slideDeleteListIterator = swips.listIterator();
        while (slideDeleteListIterator.hasNext()) {
            SwipeLayout slideDelete = slideDeleteListIterator.next();
            slideDelete.isShowDelete();
        }
        swips.clear();
    }

    /**
     * Needs a current member in DatasStore to supply the key. On success, it removes the captured
     * model object rather than the entry at the captured position, so the result does not depend
     * on where that model now sits.
     */
    private void delItem(final int position, final EmoticonModel expressionModel) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_del(key, expressionModel.emoticon_id + "",
                "emoticon", new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        ToastUtil.showToast("已删除");
                        mDate.remove(expressionModel);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // Only the server's error message is shown; mDate and the rows stay as
                        // they were.
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    public interface OnCheckedChangeListenner {
        void onCheckedChange(View view, int position);
    }
}
