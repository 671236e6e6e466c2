/*
 * Drives the cart's swipeable list. generateView inflates a row and attaches its click handlers
 * once. fillValues rebinds the data each time the row is shown and stores the row position in the
 * checkbox tag, which the handlers read back. Tapping the row surface toggles selection, and
 * getCheckedIds exposes the selected goods ids; setAllCheck selects or clears every item. Swipe
 * actions open spec selection or send a delete request, and the row is removed locally only after
 * the request succeeds. The constructor casts the context to NewCartActivity, which it uses for
 * loading dialogs and starting spec selection.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.ChoiceSpecActivity;
import com.torrato.aomeijia.cartModule.ui.NewCartActivity;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NewCartListViewAdapter extends BaseSwipeAdapter {
    private Context context;
    private ArrayList<CartModel> cartList;

    /**
     * idSet holds goods_id values filled by setAllCheck and row taps. selectedMap is keyed by
     * cart_id and filled by row taps. setAllCheck does not update selectedMap.
     */
    private Set<Integer> idSet = new HashSet<>();
    private Map<Integer, Boolean> selectedMap = new HashMap<>();

    private NewCartActivity mActiviy;

    public NewCartListViewAdapter(Context context, ArrayList<CartModel> cartList) {
        this.context = context;
        mActiviy = (NewCartActivity) context;
        this.cartList = cartList;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, so all rows share one layout.
        return R.id.swipeLayout;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Listeners attached here read the position bound by fillValues from the checkbox tag.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cart_list, null);
        final CheckBox checkCb = (CheckBox) view.findViewById(R.id.checkCb);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // With LayDown, the action buttons stay fixed underneath while the surface slides away.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        view.findViewById(R.id.surfaceRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's checked state flips and is stored in selectedMap and idSet.
                // The checkbox then mirrors the stored value.
                CartModel item = getItem((Integer) checkCb.getTag());
                // The flag lives on the model so fillValues can restore the checkbox when a
                // recycled row is bound to this item again.
                item.isChecked = !item.isChecked;
                selectedMap.put(item.cart_id, item.isChecked);
                if (item.isChecked) {
                    idSet.add(item.goods_id);
                } else {
                    idSet.remove(item.goods_id);
                }
                checkCb.setChecked(item.isChecked);
            }
        });

        view.findViewById(R.id.specBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the CartModel at the position currently tagged on this row.
                ChoiceSpecActivity.startActivity(mActiviy, cartList.get((Integer) checkCb.getTag()));
            }
        });
        view.findViewById(R.id.shareIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.collectIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.deleteIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and kept final so the success callback removes
                // the same index.
                final int pos = (Integer) checkCb.getTag();
                // The request identifies the row by its store_id, sent as a string, together with
                // the current member's key.
                new CartModel().deleteGoods(DatasStore.getCurMember().key, String.valueOf(getItem(pos).store_id), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        mActiviy.showLoading("正在删除..");
                    }

                    @Override
                    public void successful(Object o) {
                        // After removal, notifyDataSetChanged rebinds the tags so later rows shift
                        // down. For example, deleting position 1 of three items makes the old item
                        // 2 position 1.
                        removeItem(pos);
                        notifyDataSetChanged();
                        mActiviy.hideLoading();
                        ToastUtil.showToast("删除成功");

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        mActiviy.hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
            }
        });
        return view;
    }


    @Override
    public void fillValues(int position, View convertView) {
        CartModel item = getItem(position);
        CheckBox box = (CheckBox) convertView.findViewById(R.id.checkCb);
        // The tag must be set here, because every handler from generateView depends on it to find
        // its item.
        box.setTag(position);
        box.setChecked(item.isChecked);
        ImageView photoIv = (ImageView) convertView.findViewById(R.id.photoIv);
        TextView nameTv = (TextView) convertView.findViewById(R.id.nameTv);
        TextView moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
        TextView numTv = (TextView) convertView.findViewById(R.id.numTv);
        // Glide loads the image with a rounded transform and caches both source and transformed
        // results on disk.
        Glide.with(context)
                .load(item.goods_image_url)
                .transform(new GlideRoundTransform(context, 6))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoIv);

        nameTv.setText(item.goods_name);
        // The price text is built from goods_allgold and goods_allprice together with the gold
        // drawable.
        moneyTv.setText(StringUtil.imageText(context, item.goods_allgold, item.goods_allprice, R.drawable.gift_shop_gold));
        numTv.setText("x" + item.goods_num);

    }

    @Override
    public int getCount() {
        return cartList.size();
    }

    @Override
    public CartModel getItem(int position) {
        return cartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the item id, so ids change when rows are removed.
        return position;
    }

    public Set<Integer> getCheckedIds() {
        return idSet;
    }


    public void removeItem(int position) {
        // A position at or past the end is ignored. Otherwise the goods id and cart id are dropped
        // from the selection stores before the item itself.
        if (cartList.size() > position) {
            idSet.remove(cartList.get(position).goods_id);
            selectedMap.remove(cartList.get(position).cart_id);
            cartList.remove(position);
        }
    }

    /**
     * Each item's flag is set to b. Selecting adds every goods_id, and ids repeated in the list
     * collapse into one set entry. Clearing empties idSet, but with an empty cart the loop never
     * runs, so idSet is left unchanged.
     */
    public void setAllCheck(boolean b) {
        String str = "";
        for (int i = 0; i < cartList.size(); i++) {
            cartList.get(i).isChecked = b;
            str += cartList.get(i).goods_id + "-";
            if (b) {
                idSet.add(cartList.get(i).goods_id);
            } else {
                idSet.clear();
            }
        }
        notifyDataSetChanged();
    }

    public void totalAmount() {
        int gold = 0;
        double money = 0;
        for (int i = 0; i < cartList.size(); i++) {
            if (cartList.get(i).isChecked) {
                gold += cartList.get(i).goods_gold;
                money += cartList.get(i).goods_price;
            }
        }
    }

}
