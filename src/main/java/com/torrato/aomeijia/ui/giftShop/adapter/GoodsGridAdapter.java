/*
 * Swipeable goods grid for the gift shop. BaseSwipeAdapter asks generateView for a new row, asks
 * getSwipeLayoutResourceId for the row's SwipeLayout, and then calls fillValues to bind a
 * position. fillValues shows the image, name, exchange count and gold price, and wires the
 * favourite and add-to-cart buttons. A favourite tap sends an add or delete request through
 * MemberModel based on the item's isMFavorite flag. The success callback updates the flag and
 * redraws the icon only if the row still shows that item.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.ChoiceSpecActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridAdapter extends BaseSwipeAdapter {

    Activity mContext;
    List<GoodsModel> mlist = new ArrayList<GoodsModel>();
    private LayoutInflater mInflater;
    private int padding;
    private MemberModel memberModel;
    private int mItemWidth;

    /**
     * The caller's list object is kept itself, so changes the caller makes become visible after
     * notifyDataSetChanged. The itemWidth argument is not stored.
     */
    public GoodsGridAdapter(Activity context, List<GoodsModel> list, int itemWidth) {
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each row has the same id for its SwipeLayout, so the position is ignored.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.goods_grid_item, null);
        return v;
    }

    /**
     * Runs on every bind, including recycled views. Its listeners are therefore set again each
     * time and capture the current position and model.
     */
    @Override
    public void fillValues(final int position, View convertView) {
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeLayout);

        ImageView goodsImageIv = (ImageView) convertView.findViewById(R.id.goodsImageIv);
        TextView goodsNameTv = (TextView) convertView.findViewById(R.id.goodsNameTv);//商品名
        TextView peopleNumTv = (TextView) convertView.findViewById(R.id.peopleNumTv);//多少人兑换
        TextView goodsPriceTv = (TextView) convertView.findViewById(R.id.goodsPriceTv);//礼物价格
        ImageView goodsEnshrineIv = (ImageView) convertView.findViewById(R.id.goodsEnshrineIv);//收藏按钮
        ImageView goodsAddCartIv = (ImageView) convertView.findViewById(R.id.goodsAddCartIv);//加入购物车按钮

        // An isMFavorite of 1 shows the filled icon; any other value shows the outline icon.
        if (mlist.get(position).isMFavorite == 1) {
            goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_focus);
        } else {
            goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_normal);
        }
        // The tag records which model this view shows at bind time. The network callbacks below
        // compare it by identity, so a view that was recycled to another row is not repainted by a
        // late response.
        goodsEnshrineIv.setTag(mlist.get(position));
        Glide.with(mContext).load(mlist.get(position).goods_image)
                .transform(new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(goodsImageIv);
        goodsNameTv.setText(mlist.get(position).goods_name);
        peopleNumTv.setText(mlist.get(position).goods_salenum + " 人已兑换");
        goodsPriceTv.setText(" x" + mlist.get(position).goods_gold);

        //点击事件
        goodsEnshrineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current flag decides the action: an item already favourited is removed, any
                // other item is added.
                if (mlist.get(position).isMFavorite == 1) {
                    collectionDel("goods",mlist.get(position));
                } else {
                    collection("goods",mlist.get(position));
                }
                // The swipe is closed right away and does not wait for the request to finish.
                swipeLayout.close();
            }
            //点击收藏
            public void collection(String type,final GoodsModel goodsModel) {
                MemberModel curMember = DatasStore.getCurMember();
                // When istourist is 0 or 2, no request is sent. Instead a dialog offers to open
                // BindingAccountActivity, and either button dismisses it.
                if (curMember.istourist==0||2==curMember.istourist){
                    new CustomDialog(mContext)
                            .setMessage("您还未绑定手机号")
                            .setPositiveButton("绑定", new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    BindingAccountActivity.jumpActivity(mContext);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }else {
                    // Each add uses a new MemberModel and sends the current member's key, the type
                    // and goods_id.
                    new MemberModel().member_collection_add(curMember.key, type,
                            goodsModel.goods_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object data) {
                                    ToastUtil.showToast("收藏成功");
                                    // The model is updated before the tag check, so the flag is
                                    // correct even when this view now shows another item. A rebind
                                    // then draws the filled icon from the flag.
                                    goodsModel.isMFavorite = 1;
                                    if (goodsEnshrineIv.getTag() == goodsModel) {
                                        goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_focus);
                                    }
                                }

                                @Override
                                public void failed(ResultsModel results) {
                                    ToastUtil.showToast(results.getErrorMsg());
                                }
                            });
                }
            }

            //取消收藏
            public void collectionDel(String type, final GoodsModel goodsModel) {
                // Unlike the add path, the delete path creates one MemberModel lazily and reuses
                // it for every later delete from this adapter.
                if (memberModel == null) {
                    memberModel = new MemberModel();
                }
                String key = DatasStore.getCurMember().key;
                // The delete call takes goods_id as a String, so it is concatenated with an empty
                // string here.
                memberModel.member_collection_del(key, goodsModel.goods_id + "", type, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object data) {
                        ToastUtil.showToast("取消收藏");
                        // The icon is reset only if this view still shows goodsModel, and the flag
                        // is cleared afterwards either way.
                        if (goodsEnshrineIv.getTag() == goodsModel) {
                            goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_normal);
                        }
                        goodsModel.isMFavorite = 0;
                    }

                    @Override
                    public void failed(ResultsModel results) {
                        ToastUtil.showToast(results.getErrorMsg());
                    }
                });
            }
        });

        goodsAddCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeLayout.close();
                // The swipe closes first, then ChoiceSpecActivity opens for this position's
                // goods_id.
                ChoiceSpecActivity.startActivity(mContext, mlist.get(position).goods_id);
            }
        });
    }
}
