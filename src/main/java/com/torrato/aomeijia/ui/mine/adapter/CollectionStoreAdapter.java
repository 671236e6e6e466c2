/*
 * Backs a list of collected goods: it holds the goods list, fills one recycled row per item, and
 * wires row taps to detail, share, delete and selection. An edit flag, switched by edit, shows the
 * check column on every row and a bottom line on the last one. Selection is stored on each
 * GoodsModel's isSelected and reported through the check listener. Deletes go to the server
 * through a lazily created MemberModel and touch the local list only in the success callback.
 * Swipe layouts that open are recorded in swips, so opening another first runs closeOtherItem over
 * them.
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
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.giftShop.GiftDetailsActivity;
import com.torrato.aomeijia.ui.mine.view.SwipeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 收藏-商品
 */
public class CollectionStoreAdapter extends BaseAdapter implements DragListBaseAdapter {
    /**
     * Backing list. It is null until setmDate or addmDate supplies one, and getCount reports 0
     * while it is null.
     */
    private List<GoodsModel> mDate;
    private BaseActivity mContext;
    private boolean isEditable = false;
    /**
     * SwipeLayouts recorded as opened. closeOtherItem empties it before each new entry, so after
     * any onOpen it holds just that one layout.
     */
    private List<SwipeLayout> swips = new ArrayList<>();
    private MemberModel memberModel;
    private CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner;

    public static interface  OnCheckedChangeListenner{
        public void onCheckedChange(View view, int position);
    }


    public void setOnCheckedChangeListenner(CollectionAdapter.OnCheckedChangeListenner onCheckedChangeListenner) {
        this.onCheckedChangeListenner = onCheckedChangeListenner;
    }

    public CollectionStoreAdapter(BaseActivity mContext) {
        this.mContext = mContext;
    }

    public List getmDate() {
        return mDate;
    }

    /**
     * Replaces the list and redraws at once; a null list shows as empty because getCount returns
     * 0.
     */
    public void setmDate(List mDate) {
        this.mDate = mDate;
        notifyDataSetChanged();
    }

    /**
     * Appends a page. A null or empty page only shows a no-more-data toast. When no list exists
     * yet, the passed list itself becomes the backing list, so later pages are added to it.
     */
    public void addmDate(List mDate) {
        if (mDate!=null&&!mDate.isEmpty()) {
            if (this.mDate!=null) {
                this.mDate.addAll(mDate);
            }else{
                this.mDate = mDate;
            }
            notifyDataSetChanged();
        }else{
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and bound only when there is no recycled view. The holder rides
        // in the view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection_store, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isEditable) {
            viewHolder.checkEditRl.setVisibility(View.VISIBLE);
            // In edit mode only the last row shows the bottom line: with 5 items, position 4 shows
            // it and positions 0 to 3 hide it.
            if (position == mDate.size() - 1) {
                viewHolder.bottom_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottom_view.setVisibility(View.GONE);
            }
        } else {
            viewHolder.checkEditRl.setVisibility(View.GONE);
            viewHolder.bottom_view.setVisibility(View.GONE);
        }
        final GoodsModel goodsModel = mDate.get(position);
        if (goodsModel.isSelected) {
            viewHolder.checkEditIv.setImageResource(R.drawable.goods_select_focus);
        } else {
            viewHolder.checkEditIv.setImageResource(R.drawable.collection_check);
        }
        viewHolder.nameTv.setText(goodsModel.goods_name);
        viewHolder.formatTv.setText(goodsModel.goods_attr);
        // The cast truncates the price toward zero, so 12.9 shows as " x12".
        viewHolder.priceTv.setText(" x" + (int) goodsModel.goods_price);
        // 设置商品图片
        Glide.with(mContext).load(goodsModel.goods_image_url).into(viewHolder.mainImgIv);
        viewHolder.mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDetailsActivity.jumpActivity(mContext, goodsModel.goods_id);
            }
        });
        viewHolder.shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UmengShareUtils(mContext).share(goodsModel);
            }
        });
        viewHolder.delRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's goods item is removed only after the server confirms the delete.
                delItem(position,goodsModel);
            }
        });
        viewHolder.checkEditRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag on the model, not on the view, then redraws so getView picks
                // the icon from the new value. The listener is told first, with the row's
                // position.
                goodsModel.isSelected = !goodsModel.isSelected;
                if (onCheckedChangeListenner!=null){
                    onCheckedChangeListenner.onCheckedChange(view,position);
                }
                notifyDataSetChanged();
            }
        });
        // Opening this row's swipe layout first runs closeOtherItem over the layouts recorded
        // earlier, then records this one. Closing does nothing, so the layout stays recorded until
        // the next open.
        final SwipeLayout swip_sl = (SwipeLayout) convertView.findViewById(R.id.swip_sl);
        swip_sl.setOnSlideDeleteListener(new SwipeLayout.OnSlideDeleteListener() {
            @Override
            public void onOpen(SwipeLayout slideDelete) {
                closeOtherItem();
                swips.add(swip_sl);
            }

            @Override
            public void onClose(SwipeLayout slideDelete) {

            }
        });
        return convertView;
    }

    public void edit(boolean isEditable) {
        this.isEditable = isEditable;
        notifyDataSetChanged();
    }

    /**
     * Swaps two items by position, where positions start at 1 and subtracting one gives the list
     * index. With [A,B,C], oldPosition 1 and newPosition 3: removing index 0 and inserting C gives
     * [C,B,C], then removing index 2 and inserting A gives [C,B,A].
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        GoodsModel oldEmoticonModel = mDate.get(oldPosition - 1);
        GoodsModel newEmoticonModel = mDate.get(newPosition - 1);
        mDate.remove(oldPosition - 1);
        mDate.add(oldPosition - 1, newEmoticonModel);
        mDate.remove(newPosition - 1);
        mDate.add(newPosition - 1, oldEmoticonModel);
        notifyDataSetChanged();
    }

    @Override
    public void setHideItem(int hidePosition) {

    }


    class ViewHolder {
        @Bind(R.id.check_edit_iv)
        ImageView checkEditIv;//选中
        @Bind(R.id.check_edit_rl)
        RelativeLayout checkEditRl;//选中
        @Bind(R.id.main_img_iv)
        ImageView mainImgIv;//商品图片
        @Bind(R.id.name_tv)
        TextView nameTv;//商品名称
        @Bind(R.id.format_tv)
        TextView formatTv;//商品规格
        @Bind(R.id.price_tv)
        TextView priceTv;//商品价格
        @Bind(R.id.main_ll)
        LinearLayout mainLl;//点击查看商品详情
        @Bind(R.id.share_rl)
        RelativeLayout shareRl;//分享
        @Bind(R.id.del_rl)
        RelativeLayout delRl;//删除
        @Bind(R.id.delete_button)
        LinearLayout deleteButton;//删除
        @Bind(R.id.swip_sl)
        SwipeLayout swipSl;//滑动删除
        @Bind(R.id.bottom_view)
        View bottom_view;//底部线条

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //清空已打开的item记录
    private void closeOtherItem() {
        // Calls isShowDelete on every recorded layout, then forgets all of them.
        ListIterator<SwipeLayout> slideDeleteListIterator = swips.listIterator();
        while (slideDeleteListIterator.hasNext()) {
            SwipeLayout slideDelete = slideDeleteListIterator.next();
            slideDelete.isShowDelete();
        }
        swips.clear();
    }

    /**
     * position is not used; on success the goodsModel is removed by object rather than by index.
     * The member key comes from DatasStore's current member at the moment of the tap.
     */
    private void delItem(final int position,final GoodsModel goodsModel){
        if (memberModel==null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_del(key, goodsModel.goods_id + "", "goods", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ToastUtil.showToast("已删除");
                mDate.remove(goodsModel);
                notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

}
