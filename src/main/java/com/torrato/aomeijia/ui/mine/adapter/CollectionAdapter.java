/*
 * List adapter for a member's collected picture books, where each row shows a cover, name,
 * description and a completed/ongoing status. It also has a checkbox used in edit mode and a swipe
 * layout with share and delete actions. The caller fills it with setmDate or addmDate and switches
 * edit mode with edit. getView reads each PictureBookModel straight from mDate, and selection is
 * kept on the models' isSelected flag. Deleting sends a request through MemberModel and drops the
 * item when the request succeeds, and drag reordering swaps two items in the same list.
 */
package com.torrato.aomeijia.ui.mine.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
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
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.view.SwipeLayout;
import com.torrato.aomeijia.ui.pictureBook.PicuterBookIntroduce;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CollectionAdapter extends BaseAdapter implements DragListBaseAdapter {

    /**
     * Used for inflating rows, loading images with Glide, sharing and opening the book detail
     * screen.
     */
    private BaseActivity mContext;
    /**
     * Stays null until data is set. setmDate and addmDate keep the caller's list itself, and
     * getmDate hands that same list back, so changes made on either side affect both.
     */
    private List<PictureBookModel> mDate;
    private boolean isEditable = false;
    private MemberModel memberModel;
    /**
     * Swipe layouts recorded when they open, so closeOtherItem can act on them before the next one
     * is recorded.
     */
    private List<SwipeLayout> swips = new ArrayList<>();

    public CollectionAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public interface OnCheckedChangeListenner {
        void onCheckedChange(View mainView, int position);
    }

    private OnCheckedChangeListenner onCheckedChangeListenner;

    public void setOnCheckedChangeListenner(OnCheckedChangeListenner onCheckedChangeListenner) {
        this.onCheckedChangeListenner = onCheckedChangeListenner;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * A null list is accepted and makes getCount return 0.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
        notifyDataSetChanged();
    }

    /**
     * Appends the page to the current list, or adopts it as the list when none is set yet. A null
     * or empty page shows a "no more data" toast and does not refresh.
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
        // Always returns null for every position. getView reads items from mDate by position
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Reuses a recycled row and its tagged holder when possible, and inflates a new row only
        // when there is none.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collection_collection, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (isEditable) {
            viewHolder.checkEditRl.setVisibility(View.VISIBLE);

            // In edit mode only the last row shows bottom_view. With 5 items, only position 4 gets
            // it.
            if (position == mDate.size() - 1) {
                viewHolder.bottom_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottom_view.setVisibility(View.GONE);
            }
        } else {
            viewHolder.checkEditRl.setVisibility(View.GONE);
            viewHolder.bottom_view.setVisibility(View.GONE);
        }

        // mDate is non-null here, because getView runs only when getCount is above 0.
        final PictureBookModel pictureBookModel = mDate.get(position);

        if (pictureBookModel.isSelected) {
            viewHolder.checkEditIv.setImageResource(R.drawable.goods_select_focus);
        } else {
            viewHolder.checkEditIv.setImageResource(R.drawable.collection_check);
        }


        viewHolder.nameTv.setText(pictureBookModel.pb_name);
        viewHolder.descTv.setText(pictureBookModel.pb_desc);
        // Prefixing with "" turns pb_state into a string whatever its type. Only "1" gives the red
        // completed text, and every other value, including null (which becomes "null"), gives the
        // blue ongoing text.
        if ("1".equals("" + pictureBookModel.pb_state)) {
            viewHolder.stateTv.setTextColor(Color.parseColor("#ff0000"));
            viewHolder.stateTv.setText("已完结");
        } else {
            viewHolder.stateTv.setTextColor(Color.parseColor("#0000ff"));
            viewHolder.stateTv.setText("连载中");
        }
        Glide.with(mContext).load(pictureBookModel.book_image_url).into(viewHolder.mainImgIv);

        // Listeners are set again on every getView because rows are recycled. Each closure
        // captures this call's position and model, so a reused row never acts on its previous
        // book.
        viewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PicuterBookIntroduce.jumpActivity(mContext, pictureBookModel.pb_id);
            }
        });

        viewHolder.shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UmengShareUtils(mContext).share(pictureBookModel);
            }
        });

        viewHolder.delRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delItem(position, pictureBookModel);
            }
        });

        // Flips the model's flag first so the listener sees the new state, then refreshes every
        // row so the checkbox icon is redrawn.
        viewHolder.checkEditRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureBookModel.isSelected = !pictureBookModel.isSelected;
                if (onCheckedChangeListenner != null) {
                    onCheckedChangeListenner.onCheckedChange(v, position);
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.swipSl.setOnSlideDeleteListener(new SwipeLayout.OnSlideDeleteListener() {

            @Override
            public void onOpen(SwipeLayout slideDelete) {
                // closeOtherItem empties swips before this layout is added, so after each open the
                // list holds just the layout that opened.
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
     * Creates the MemberModel on first use and reads the current member's key on each call. The
     * request passes the book id as a string with the type "book".
     */
    private void delItem(final int position,final PictureBookModel bookModel) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_del(key, "" + bookModel.pb_id, "book", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("已删除");
                // Removes by object, not by position, so the right item goes even if the list
                // shifted while the request was running.
                mDate.remove(bookModel);
                notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Only stores the flag and redraws. Checkbox and bottom_view visibility are then chosen in
     * getView.
     */
    public void edit(boolean isEditable) {

        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through the binder declared
     * alongside this adapter.
     */
    static class ViewHolder {
        @Bind(R.id.check_edit_iv)
        ImageView checkEditIv;
        @Bind(R.id.check_edit_rl)
        RelativeLayout checkEditRl;
        @Bind(R.id.main_img_iv)
        ImageView mainImgIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.desc_tv)
        TextView descTv;
        @Bind(R.id.state_tv)
        TextView stateTv;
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

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // Positions are treated as one greater than list indexes, and the two items are swapped.
        // Tracing originalPosition 2 and newPosition 4: index 1 is replaced by the item from index
        // 3, then index 3 by the item saved from index 1.
        PictureBookModel oldEmoticonModel = mDate.get(originalPosition - 1);
        PictureBookModel newEmoticonModel = mDate.get(newPosition - 1);

        mDate.remove(originalPosition - 1);
        mDate.add(originalPosition - 1, newEmoticonModel);

        mDate.remove(newPosition - 1);
        mDate.add(newPosition - 1, oldEmoticonModel);
        notifyDataSetChanged();
    }

    @Override
    public void setHideItem(int hidePosition) {

    }

    /**
     * 关闭其它的SwipeLayout
     */
    private void closeOtherItem() {
        // Calls isShowDelete on each recorded layout, then empties the list so it can be refilled
        // by the next open.
        ListIterator<SwipeLayout> slideDeleteListIterator = swips.listIterator();
        while (slideDeleteListIterator.hasNext()) {
            SwipeLayout slideDelete = slideDeleteListIterator.next();
            slideDelete.isShowDelete();
        }
        swips.clear();
    }
}
