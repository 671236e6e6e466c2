/*
 * Shows the signed-in member's gift basket as a pull-to-refresh list and lets the member buy,
 * share, collect or delete items in it. Cart items are loaded from every store on each resume or
 * pull and flattened into cartList, which the adapter, the bottom total and every bulk action all
 * read. Selection lives in each item's isChecked flag, and every change to it is followed by
 * initCheckBox_CalculatedTotal so the select-all box and the total stay in step. The title bar's
 * right button switches the bottom area between a buy bar and an edit bar with bulk share, collect
 * and delete. Every remote call reports back through BaseModelIB callbacks: StartOp shows a
 * loading dialog, then successful or failed hides it.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.StringUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.OrderModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.StoreModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

/*
* 礼品篮
* */

public class NewCartActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {

    @InjectView(id = R.id.listView)
    private PullToRefreshListView listView;

    @InjectView(id = R.id.checkallCb, click = true)
    private CheckBox checkallCb;

    @InjectView(id = R.id.totalTv)
    private TextView totalTv;

    @InjectView(id = R.id.buyBtn, click = true)
    private Button buyBtn;

    @InjectView(id = R.id.shareIv, click = true)
    private ImageView shareIv;

    @InjectView(id = R.id.deleteIv, click = true)
    private ImageView deleteIv;

    @InjectView(id = R.id.collectionIv, click = true)
    private ImageView collectionIv;

    @InjectView(id = R.id.bottomSheet)
    private BottomSheetLayout bottomSheet;

    @InjectView(id = R.id.buyLl)
    private LinearLayout buyLl;

    @InjectView(id = R.id.shareLl, click = true)
    private LinearLayout shareLl;

    /**
     * Edit-mode flag, not an item selection: true shows shareLl (share, collect, delete) and false
     * shows buyLl. Only goNext changes it, and it starts false to match the initial "编辑" title
     * text.
     */
    private boolean isChecked = false;
    /**
     * Flattened items from all stores, in store order. The list is replaced in full on each load,
     * so selection afterwards reflects the isChecked values the freshly loaded items carry.
     */
    private ArrayList<CartModel> cartList = new ArrayList<>();
    /**
     * Kept as a field because the asynchronous success callback of the bulk delete reads it to
     * drop matching rows. It is cleared and refilled on each bulk-delete click.
     */
    private List<Integer> deleteIds = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_newcart);
    }

    /**
     * Only views are set up here. Loading is left to onResume, which runs after onCreate and again
     * on every return to this screen, for example back from order submission or spec choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from this screen's share
        // buttons receive the results of the screens they opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        registerBack();
        setTitle("礼品篮");
        setRightText("编辑");

        // Taps on this empty view reach onClick's R.id.notingLl case, which matches by view id, so
        // the layout's root must carry that id.
        LinearLayout notingLl = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_cart_noting, null);
        notingLl.setOnClickListener(this);
        listView.setEmptyView(notingLl);
        listView.setOnRefreshListener(this);

        // The adapter field is initialised during construction, so it is already set by the time
        // onCreate calls this method.
        listView.setAdapter(adapter);
    }


    private void initData() {
        StoreModel mm = new StoreModel();
        // The request is keyed by the current member's key. Both callbacks call onRefreshComplete,
        // so the pull indicator stops whether the load succeeds or fails.
        mm.getCartList(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {


            @Override
            public void StartOp() {
                showLoading("正在加载...");
            }

            @Override
            public void successful(Object o) {
                ArrayList<StoreModel> storeList = (ArrayList<StoreModel>) o;
                cartList.clear();
                for (int i = 0; i < storeList.size(); i++) {
                    // For example, two stores holding 2 and 3 items produce a cartList of 5
                    // entries, with the first store's items first.
                    cartList.addAll(storeList.get(i).cart_list);
                }
                // Totals are recomputed before the list is redrawn, so the bottom bar and the rows
                // show the same selection.
                initCheckBox_CalculatedTotal();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                hideLoading();
                listView.onRefreshComplete();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                listView.onRefreshComplete();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void goNext() {
        // The buy bar and the edit bar are never visible together. The right-hand text names the
        // action the next tap will take.
        if (isChecked) {
            isChecked = false;
            setRightText("编辑");
            buyLl.setVisibility(View.VISIBLE);
            shareLl.setVisibility(View.GONE);
        } else {
            isChecked = true;
            setRightText("完成");
            buyLl.setVisibility(View.GONE);
            shareLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkallCb:
                // The checkbox has already toggled by the time its click listener runs, so its new
                // state is copied to every item. With an empty cart the loops do nothing, and
                // initCheckBox_CalculatedTotal unchecks the box again.
                if (checkallCb.isChecked()) {
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).isChecked = true;
                    }
                } else {
                    for (int i = 0; i < cartList.size(); i++) {
                        cartList.get(i).isChecked = false;
                    }
                }
                initCheckBox_CalculatedTotal();
                adapter.notifyDataSetChanged();
                break;
            case R.id.buyBtn:
                String ids = "";
                boolean isCheck = false;
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked) {
                        // Each checked item adds "cart_id|goods_num". For example, item 12 with
                        // quantity 2 and item 15 with quantity 1 give "12|2,15|1," before the
                        // trailing comma is cut off.
                        ids = ids + cartList.get(i).cart_id + "|" + cartList.get(i).goods_num + ",";
                        isCheck = true;
                    }
                }
                if (!isCheck) {
                    ToastUtil.showToast("请选择要购买的商品...");
                    return;
                }
                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                new MemberModel().buy_step1(DatasStore.getCurMember().key, ids, 1, 0, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交...");
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        OrderModel om = (OrderModel) o;
                        // The returned order is marked ifcart = 1 before it is handed to the
                        // submission screen.
                        om.ifcart = 1;
                        NewSubmitOrderActivity.startActivity(NewCartActivity.this, om);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                    }
                });

                break;
            case R.id.shareIv:
                String shareIds = "";
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked) {
                        // Builds a comma list of goods ids, such as "7,9". Any checked item
                        // appends at least a comma, so an empty string means nothing was selected.
                        shareIds = shareIds + cartList.get(i).goods_id + ",";
                    }
                }
                if (TextUtils.isEmpty(shareIds)) {
                    ToastUtil.showToast("请选中您要分享的商品...");
                    return;
                }
                if (shareIds.endsWith(",")) {
                    shareIds = shareIds.substring(0, shareIds.length() - 1);
                }
                new UmengShareUtils(NewCartActivity.this).share(shareIds, "goodslist");

                break;
            case R.id.collectionIv:
                String collectIds = "";
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked) {
                        collectIds = collectIds + cartList.get(i).goods_id + ",";
                    }
                }
                if (TextUtils.isEmpty(collectIds)) {
                    ToastUtil.showToast("请选中您要收藏的商品...");
                    return;
                }
                if (collectIds.endsWith(",")) {
                    collectIds = collectIds.substring(0, collectIds.length() - 1);
                }
                // Bulk collect uses the same goods-id list and the same "goodslist" type as the
                // bulk share above.
                new MemberModel().member_collection_add(DatasStore.getCurMember().key, "goodslist", collectIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交...");
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        ToastUtil.showToast("收藏成功");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("收藏失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;

            case R.id.deleteIv:
                deleteIds.clear();
                for (int i = 0; i < cartList.size(); i++) {
                    if (cartList.get(i).isChecked) {
                        // Cart ids, not goods ids, are collected here, because deletion works on
                        // cart rows.
                        deleteIds.add(cartList.get(i).cart_id);
                    }
                }


                if (deleteIds.isEmpty()) {
                    ToastUtil.showToast("请勾选要删除的商品...");
                    return;
                }

                String delIds = "";
                for (int i = 0; i < deleteIds.size(); i++) {
                    // For example, deleteIds [12, 15] become "12,15" once the trailing comma is
                    // cut.
                    delIds = delIds + String.valueOf(deleteIds.get(i)) + ",";
                }
                if (delIds.endsWith(",")) {
                    delIds = delIds.substring(0, delIds.length() - 1);
                }
                new CartModel().deleteGoods(DatasStore.getCurMember().key, delIds, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在删除...");
                    }

                    @Override
                    public void successful(Object o) {
                        // Rows change locally only after the server confirms. For each deleted id,
                        // the first row with that cart_id is removed. The inner break stops after
                        // one removal, so the scan never continues over indices shifted by remove.
                        // For example, ids [12, 13, 15] minus [12, 15] leave [13].
                        for (int i = 0; i < deleteIds.size(); i++) {
                            for (int j = 0; j < cartList.size(); j++) {
                                if ((deleteIds.get(i)) == cartList.get(j).cart_id) {
                                    cartList.remove(j);
                                    break;
                                }
                            }
                        }
                        initCheckBox_CalculatedTotal();
                        adapter.notifyDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast("删除失败: " + resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.notingLl:
                // With an empty basket, a tap opens the gift shop and closes this screen, so going
                // back does not return to the empty list.
                GiftShopActivity.jumpActivity(this);
                finish();
                break;

        }
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh runs the same full reload as onResume.
        initData();
    }

    public static void startActivity(Activity act) {
        Intent intent = new Intent(act, NewCartActivity.class);
        act.startActivity(intent);
    }

    /**
     * Reads cartList directly, so any change to the list must be followed by notifyDataSetChanged.
     * Item ids are simply positions.
     */
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return cartList.size();
        }

        @Override
        public Object getItem(int position) {
            return cartList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, so each row's
            // listeners capture only that row's position.
            View view = LayoutInflater.from(NewCartActivity.this).inflate(R.layout.item_cart_list, null);
            CartModel item = cartList.get(position);
            final CheckBox checkCb = (CheckBox) view.findViewById(R.id.checkCb);
            ImageView photoIv = (ImageView) view.findViewById(R.id.photoIv);
            TextView nameTv = (TextView) view.findViewById(R.id.nameTv);
            TextView moneyTv = (TextView) view.findViewById(R.id.moneyTv);
            TextView numTv = (TextView) view.findViewById(R.id.numTv);
            Button specBtn = (Button) view.findViewById(R.id.specBtn);
            ImageView shareIv = (ImageView) view.findViewById(R.id.shareIv);
            final ImageView collectIv = (ImageView) view.findViewById(R.id.collectIv);
            ImageView deleteIv = (ImageView) view.findViewById(R.id.deleteIv);

            Glide.with(NewCartActivity.this)
                    .load(item.goods_image_url)
                    .transform(new GlideRoundTransform(NewCartActivity.this, 6))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(photoIv);
            nameTv.setText(item.goods_name);
            // Shows the item's own goods_allgold and goods_allprice, the same two fields
            // initCheckBox_CalculatedTotal adds up for checked items.
            moneyTv.setText(StringUtil.imageText(NewCartActivity.this, item.goods_allgold, item.goods_allprice, R.drawable.gift_shop_gold));
            numTv.setText("x" + item.goods_num);

            checkCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model flag, recomputes the totals and select-all box, then sets
                    // the checkbox from the model. Only this row shows the change, so the list is
                    // not redrawn.
                    if (cartList.get(position).isChecked) {
                        cartList.get(position).isChecked = false;
                    } else {
                        cartList.get(position).isChecked = true;
                    }
                    initCheckBox_CalculatedTotal();
                    checkCb.setChecked(cartList.get(position).isChecked);
                }
            });
            checkCb.setChecked(cartList.get(position).isChecked);

            specBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whatever the spec screen changes shows up after return, because onResume
                    // reloads the whole list.
                    ChoiceSpecActivity.startActivity(NewCartActivity.this, cartList.get(position));
                }
            });

            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UmengShareUtils(NewCartActivity.this).share(cartList.get(position));
                }
            });
            // The icon starts from isMFavorite == 1 at bind time. Later successful calls flip only
            // the icon's selected state.
            if (1 == cartList.get(position).isMFavorite) {
                collectIv.setSelected(true);
            } else {
                collectIv.setSelected(false);
            }
            collectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberModel curMember = DatasStore.getCurMember();
                    // When istourist is 0 or 2, the member is asked to bind a phone number instead
                    // of collecting. Any other value goes on to the collect or uncollect request.
                    if (curMember.istourist == 0 || 2 == curMember.istourist) {
                        final CustomDialog exitDialog = new CustomDialog(NewCartActivity.this);
                        exitDialog.setMessage("您还未绑定手机号")
                                .setPositiveButton("绑定",
                                        new DialogInterface.OnDismissListener() {

                                            @Override
                                            public void onDismiss(
                                                    DialogInterface dialog) {
                                                // Both dialog buttons are given dismiss listeners.
                                                // Only the "绑定" one opens the account-binding
                                                // screen.
                                                BindingAccountActivity.jumpActivity(mContext);
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnDismissListener() {

                                            @Override
                                            public void onDismiss(
                                                    DialogInterface dialog) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else {
                        //取消收藏
                        if (collectIv.isSelected()) {
                            // Removal sends the goods id as a string plus the type "goods". The
                            // add call below passes its arguments in a different order: type
                            // first, then id.
                            new MemberModel().member_collection_del(curMember.key, String.valueOf(cartList.get(position).goods_id), "goods", new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading("正在提交...");
                                }

                                @Override
                                public void successful(Object o) {
                                    collectIv.setSelected(false);
                                    hideLoading();
                                    ToastUtil.showToast("取消收藏");
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast("取消收藏失败: " + resultsModel.getErrorMsg());
                                }
                            });
                        }
                        //收藏
                        else {
                            new MemberModel().member_collection_add(curMember.key, "goods", cartList.get(position).goods_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading("正在提交...");
                                }

                                @Override
                                public void successful(Object o) {
                                    collectIv.setSelected(true);
                                    hideLoading();
                                    ToastUtil.showToast("收藏成功");
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast("收藏失败: " + resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }
                }
            });

            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the item object before the asynchronous call, and removal later
                    // goes by that object rather than by position.
                    final CartModel target = cartList.get(position);
                    new CartModel().deleteGoods(DatasStore.getCurMember().key, String.valueOf(target.cart_id), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在提交...");
                        }

                        @Override
                        public void successful(Object o) {
                            cartList.remove(target);
                            initCheckBox_CalculatedTotal();
                            notifyDataSetChanged();
                            hideLoading();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast("删除失败: " + resultsModel.getErrorMsg());
                        }
                    });
                }
            });

            return view;
        }
    };

    /**
     * Counts checked items and sums their gold (int) and price (double). For example, with three
     * items of which two are checked, gold 100 and 50 and price 9.9 and 0, the total shows gold
     * 150 and price 9.9 and select-all stays off. An empty cart clears the total and unchecks
     * select-all.
     */
    private void initCheckBox_CalculatedTotal() {
        if (cartList.isEmpty()) {
            checkallCb.setChecked(false);
            totalTv.setText("");
        } else {
            int n = 0;
            int gold = 0;
            double price = 0;
            for (int i = 0; i < cartList.size(); i++) {
                if (cartList.get(i).isChecked) {
                    n++;
                    gold += cartList.get(i).goods_allgold;
                    price += cartList.get(i).goods_allprice;
                }
            }
            // Select-all turns on only when every item is checked. The empty case is handled
            // above, because n == size would also hold when both are zero.
            if (n == cartList.size()) {
                checkallCb.setChecked(true);
            } else {
                checkallCb.setChecked(false);
            }
            totalTv.setText(StringUtil.imageText(this, gold, price, R.drawable.gift_shop_gold));
        }
    }
}
