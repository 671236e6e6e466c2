/*
 * Swipeable goods list for the gift shop, built on BaseSwipeAdapter through generateView and
 * fillValues. It binds image, name, description, exchange count and gold price for each row. It
 * wires three actions: the card opens GiftDetailsActivity, the favourite area toggles the
 * favourite through MemberModel, and the cart button opens ChoiceSpecActivity. After a successful
 * toggle it updates isMFavorite and calls notifyDataSetChanged, so every visible row is rebound
 * and each icon is drawn again from its model's flag.
 */
package com.torrato.aomeijia.ui.giftShop.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.ChoiceSpecActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.giftShop.GiftDetailsActivity;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseSwipeAdapter {

    Activity mContext;
    List<GoodsModel> mlist = new ArrayList<GoodsModel>();
    private LayoutInflater mInflater;
    private int padding;
    private MemberModel memberModel;
    private int mItemWidth;

    public GoodsListAdapter(Activity context, List<GoodsModel> list, int itemWidth) {
        this.mContext = context;
        this.mlist = list;
        this.mInflater = LayoutInflater.from(mContext);
        // itemWidth comes in as dp and is stored in pixels through DpUtil.dip2px. padding is
        // likewise stored as 20dp in pixels.
        this.mItemWidth = DpUtil.dip2px(itemWidth);
        this.padding = DpUtil.dip2px(20);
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

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Here the swipe container's id is itemLayout, which is the SwipeLayout that fillValues
        // looks up.
        return R.id.itemLayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = mInflater.inflate(R.layout.goods_list_item, null);
        return v;
    }

    /**
     * Called for each bind, so the anonymous listeners are replaced every time and capture this
     * call's position.
     */
    @Override
    public void fillValues(final int position, View convertView) {
        final SwipeLayout itemLayout = (SwipeLayout) convertView.findViewById(R.id.itemLayout);

        ImageView goodsImageIv = (ImageView) convertView.findViewById(R.id.goodsImageIv);
        TextView goodsNameTv = (TextView) convertView.findViewById(R.id.goodsNameTv);//商品名
        TextView goodsDecTv = (TextView) convertView.findViewById(R.id.goodsDecTv);//商品描述
        TextView peopleNumTv = (TextView) convertView.findViewById(R.id.peopleNumTv);//多少人兑换
        TextView goodsPriceTv = (TextView) convertView.findViewById(R.id.goodsPriceTv);//礼物价格
        View goodsEnshrineRl = convertView.findViewById(R.id.goodsEnshrineRl);//收藏按钮
        ImageView goodsEnshrineIv = (ImageView) convertView.findViewById(R.id.goodsEnshrineIv);//收藏按钮
        View goodsAddCartIv = convertView.findViewById(R.id.goodsAddCartIv);//加入购物车按钮
        CardView goodsItemCv = (CardView) convertView.findViewById(R.id.goodsItemCv);//item 整个布局

        // The icon is derived from isMFavorite at every bind, with 1 meaning filled. Because of
        // this, the favourite callbacks only need to change the flag and trigger a rebind.
        if (mlist.get(position).isMFavorite == 1) {
            goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_focus);
        } else {
            goodsEnshrineIv.setImageResource(R.drawable.goods_enshrine_normal);
        }
        Glide.with(mContext).load(mlist.get(position).goods_image)
                .transform(new GlideRoundTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(goodsImageIv);
        goodsNameTv.setText(mlist.get(position).goods_name);
        goodsDecTv.setText(mlist.get(position).goods_jingle);
        peopleNumTv.setText(mlist.get(position).goods_salenum + " 人已兑换");
        goodsPriceTv.setText(" x" + mlist.get(position).goods_gold);

        //点击事件
        goodsItemCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GiftDetailsActivity.jumpActivity(mContext, mlist.get(position).goods_id);
            }
        });

        // The click target is the surrounding goodsEnshrineRl view, not the icon itself, which
        // gives the tap a larger area.
        goodsEnshrineRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlist.get(position).isMFavorite == 1) {
                    collectionDel("goods",mlist.get(position));
                } else {
                    collection("goods",mlist.get(position));
                }
                // The swipe closes as soon as the tap happens, before the request returns.
                itemLayout.close();
            }
            //点击收藏
            public void collection(String type,final GoodsModel goodsModel) {
                MemberModel curMember = DatasStore.getCurMember();
                // When istourist is 0 or 2, the request is skipped and a dialog offers
                // BindingAccountActivity instead. Both buttons dismiss the dialog.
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
                    // A new MemberModel is created for each add request, keyed by the current
                    // member's key.
                    new MemberModel().member_collection_add(curMember.key, type,
                            goodsModel.goods_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object data) {
                                    ToastUtil.showToast("收藏成功");
                                    goodsModel.isMFavorite = 1;
                                    // Rebinding all rows redraws the icon from the new flag, and
                                    // this works even if the tapped view has since been recycled
                                    // to another item.
                                    GoodsListAdapter.this.notifyDataSetChanged();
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
                String key = DatasStore.getCurMember().key;
                // Delete also uses a new MemberModel for each call, and it passes goods_id as a
                // String by concatenating it with an empty string.
                new MemberModel().member_collection_del(key, goodsModel.goods_id + "", type, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object data) {
                        ToastUtil.showToast("取消收藏");
                        // The flag must be cleared before notifyDataSetChanged, otherwise the
                        // rebind would still draw the filled icon.
                        goodsModel.isMFavorite = 0;
                        GoodsListAdapter.this.notifyDataSetChanged();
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
                itemLayout.close();
                // The row's model is logged as JSON at error level before the spec screen opens.
                LogUtil.e(mlist.get(position).toJson());
                ChoiceSpecActivity.startActivity(mContext, mlist.get(position).goods_id);
            }
        });
    }
}
