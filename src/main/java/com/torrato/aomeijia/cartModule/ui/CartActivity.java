/*
 * Shows the signed-in member's shopping cart as one StoreItemView per store inside a
 * pull-to-refresh scroll list, with a running total, a select-all box and a bottom button that
 * checks out or deletes. The cart is fetched in getStoreList, which rebuilds both the layout and
 * viewList. Each store reports changes back through its StoreListener so the total and the
 * select-all box stay in step. The isRefresh flag decides whether onResume reloads: it starts
 * true, is cleared after a successful load and set again after checkout is launched. Edit mode
 * switches the bottom bar between a total-and-checkout layout and a favorite-and-delete layout.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.widgets.StoreItemView;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.StoreModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class CartActivity extends BaseActivity {
    @InjectView(id = R.id.sv_store_list)
    private PullToRefreshScrollView mScrollView;
    @InjectView(id = R.id.ll_store_list)
    private LinearLayout mStoreList;

    @InjectView(id = R.id.check_txt)
    private CheckedTextView editAllCtv;
    @InjectView(id = R.id.cb_cart_all)
    private CheckBox selectAll;
    @InjectView(id = R.id.tv_sum)
    private TextView cartSum;
    @InjectView(id = R.id.tv_buy_or_del)
    private TextView buyOrDel;
    @InjectView(id = R.id.tv_favorite)
    private TextView toFavorite;
    @InjectView(id = R.id.rl_sum)
    private RelativeLayout sumRL;

    /**
     * Store views in the same order as the layout, except the 48dp spacer, which is added only to
     * the layout; totals, selection and edit mode are all computed by walking this list.
     */
    private ArrayList<StoreItemView> viewList = new ArrayList<StoreItemView>();

    /**
     * True when the next onResume must reload the cart; a failed load leaves it true so the next
     * resume retries.
     */
    private boolean isRefresh=true;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_cart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Only a toast is shown here; onResume performs the logged-out handling.
        if (!DatasStore.isLogin()){
            ToastUtil.showToast("未登录，跳转登录页面登录");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped once a load has succeeded, so returning from other screens keeps the current
        // selection unless checkout reset the flag.
        if (isRefresh) {
            if (DatasStore.isLogin()) {
                initView();
                getStoreList();
            } else {
                ToastUtil.showToast("请先登录！");
                initView();
                // Without a member there is nothing to fetch, so stale stores from an earlier
                // session are dropped from both the layout and viewList.
                mStoreList.removeAllViews();
                viewList.clear();
                isRefresh=true;
            }
        }
    }

    /**
     * Resets the page to view mode with a ¥0.00 total and an unchecked select-all box, then
     * re-registers the click and refresh listeners. It runs on every load, so any selection is
     * cleared before new data arrives.
     */
    private void initView() {
        editAllCtv.setChecked(false);
        notEdit();
        cartSum.setText(String.format("¥%.2f", 0D));
        editAllCtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckedTextView does not change its checked state on a click by itself, so it
                // is toggled here before the state is read.
                editAllCtv.toggle();
                if (editAllCtv.isChecked()) {
                    onEdit();
                } else {
                    notEdit();
                }
            }
        });
        buyOrDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2PurchasePage();
            }
        });

        selectAll.setChecked(false);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped when onClick runs, so isChecked() is the new
                // state applied to every store. Each store's subtotal is then recomputed before
                // the grand total is summed.
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).selectAll(selectAll.isChecked());
                    viewList.get(i).setStoreSum();
                }
                cartSum.setText(String.format("¥%.2f", getSumPrice()));
            }
        });

        // Only pulling down from the top triggers a refresh, and it repeats the full reset and
        // reload.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initView();
                getStoreList();
            }
        });
    }

    /**
     * Edit mode hides the total bar, shows the favorite button and turns the bottom button into
     * delete. Both buttons act on the items returned by getSelectedModel.
     */
    private void onEdit() {
        editAllCtv.setText("完成");
        editAll(true);
        sumRL.setVisibility(View.GONE);
        toFavorite.setVisibility(View.VISIBLE);
        toFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected goods ids and cart ids are joined with commas, for example goods 7 and
                // 9 give "7,9".
                StringBuilder sb = new StringBuilder();
                StringBuilder sb1 = new StringBuilder();
                ArrayList<CartModel> selectedModel = getSelectedModel();
                if (selectedModel.size() > 0) {
                    for (int i = 0; i < selectedModel.size(); i++) {
                        if (sb.length() == 0) {
                            sb.append(selectedModel.get(i).goods_id);
                        } else {
                            sb.append("," + selectedModel.get(i).goods_id);
                        }
                    }
                    for (int i = 0; i < selectedModel.size(); i++) {
                        if (sb1.length() == 0) {
                            sb1.append(selectedModel.get(i).cart_id);
                        } else {
                            sb1.append("," + selectedModel.get(i).cart_id);
                        }
                    }
                    ToastUtil.showToast("添加进收藏夹操作");
                }
            }
        });
        buyOrDel.setText("删除");
        buyOrDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteSelected();
            }
        });
    }

    /**
     * Restores view mode and rebinds the bottom button to checkout, replacing the delete listener
     * set by onEdit.
     */
    private void notEdit() {
        editAllCtv.setText("编辑全部");
        sumRL.setVisibility(View.VISIBLE);
        toFavorite.setVisibility(View.GONE);
        editAll(false);
        buyOrDel.setText("结算");
        buyOrDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2PurchasePage();
            }
        });

    }

    private void onDeleteSelected() {
        StringBuilder sb = new StringBuilder();
        ArrayList<CartModel> selectedModel = getSelectedModel();
        // With nothing selected the method does nothing.
        if (selectedModel.size() == 0) {
        } else {
            for (int i = 0; i < selectedModel.size(); i++) {
                if (sb.length() == 0) {
                    sb.append(selectedModel.get(i).cart_id);
                } else {
                    sb.append("," + selectedModel.get(i).cart_id);
                }
            }
            ToastUtil.showToast("删除所选操作");
        }
    }

    /**
     * Deletes the selected items inside each store, then removes from the layout each store view
     * left empty, and finally resets the total and clears select-all.
     */
    private void onDelete() {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).deleteSelected();
        }

        for (int j = 0; j < viewList.size(); j++) {
            StoreItemView mView = viewList.get(j);
            if (mView.isEmpty()) {
                removeItem(mView);
            }
        }
        cartSum.setText(String.format("¥%.2f", getSumPrice()));
        selectAll.setChecked(false);
    }

    /**
     * Requires a logged-in member, because it reads the member key. StartOp shows a loading
     * dialog, and both outcomes end the pull-to-refresh animation and hide the dialog.
     */
    private void getStoreList() {
        MemberModel memberModel = DatasStore.getCurMember();
        StoreModel cartModel = new StoreModel();
        cartModel.getCartList(memberModel.key, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                mScrollView.onRefreshComplete();
                if(isRefresh){
                    isRefresh=false;
                }
                hideLoading();
                // A result that is not an ArrayList leaves the current list untouched.
                if (o != null && o instanceof ArrayList) {
                    mStoreList.removeAllViews();
                    viewList.clear();
                    ArrayList<StoreModel> list = (ArrayList<StoreModel>) o;
                    for (int i = 0; i < list.size(); i++) {
                        // Final so the listener below can remove this exact view from viewList.
                        final StoreItemView storeView = new StoreItemView(CartActivity.this, list.get(i));
                        viewList.add(storeView);
                        storeView.setStoreListener(new StoreItemView.StoreListener() {
                            @Override
                            public void onStoreSumChanged() {
                                cartSum.setText(String.format("¥%.2f", getSumPrice()));
                            }

                            @Override
                            public void onStoreChecked() {
                                // Select-all is checked only when every store reports checked; for
                                // example, with 2 of 3 checked it is cleared.
                                int count = 0;
                                for( int j=0; j<viewList.size(); j++ ){
                                    if(viewList.get(j).isChecked()){
                                        count++;
                                    }
                                }

                                if(count==viewList.size()){
                                    selectAll.setChecked(true);
                                }else{
                                    selectAll.setChecked(false);
                                }
                            }

                            @Override
                            public void onDeleteAll() {
                                // The store is removed from viewList as well as from the layout,
                                // so it no longer counts in totals or selection.
                                viewList.remove(storeView);
                                removeItem(storeView);
                            }
                        });
                        mStoreList.addView(storeView.getInstance());
                    }
                    // A blank 48dp view, converted to pixels, is appended after the last store.
                    View view=new View(CartActivity.this);
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtil.dip2px(48));
                    view.setLayoutParams(params);
                    mStoreList.addView(view);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mScrollView.onRefreshComplete();
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading("购物车加载中...");
            }
        });

    }

    /**
     * The toast appears on every tap, but the purchase screen opens only when at least one item is
     * selected.
     */
    private void jump2PurchasePage() {
        ToastUtil.showToast("购买第一步操作");
        Intent intent = new Intent(this, PurchaseStep1.class);
        StringBuilder sb = new StringBuilder();
        ArrayList<CartModel> cartList = getSelectedModel();
        if (cartList.size() > 0) {
            for (int i = 0; i < cartList.size(); i++) {
                CartModel cartModel = cartList.get(i);
                if (sb.length() == 0) {
                    // Each entry is "cart_id|goods_num" and entries are comma-joined; carts 12
                    // (qty 2) and 15 (qty 1) give "12|2,15|1".
                    sb.append(cartModel.cart_id + "|" + cartModel.goods_num);
                } else {
                    sb.append("," + cartModel.cart_id + "|" + cartModel.goods_num);
                }
            }
            intent.putExtra("goodsJson", sb.toString());
            intent.putExtra("ifCart", 1);
            startActivity(intent);
            // Makes onResume reload the cart after returning from checkout.
            isRefresh=true;
        }
    }

    /**
     * Concatenates each store's selected items, keeping store order.
     */
    private ArrayList<CartModel> getSelectedModel() {
        ArrayList<CartModel> cmList = new ArrayList<CartModel>();
        for (int i = 0; i < viewList.size(); i++) {
            ArrayList<CartModel> selectedModel = (viewList.get(i)).getSelectedModel();
            cmList.addAll(selectedModel);
        }
        return cmList;
    }

    private void removeItem(StoreItemView view) {
        mStoreList.removeView(view.getInstance());
    }


    /**
     * Switches each store's item edit state and shows or hides its edit button together.
     */
    private void editAll(boolean state) {
        for (int j = 0; j < viewList.size(); j++) {
            StoreItemView storeItemView = viewList.get(j);
            storeItemView.editAll(state);
            storeItemView.setEditBtnVisibility(state);
        }
    }

    /**
     * Adds the stores' subtotals; for example 12.5 and 3 give 15.5, which callers show as
     * "¥15.50".
     */
    private double getSumPrice() {
        double sum = 0;
        for (int j = 0; j < viewList.size(); j++) {
            sum += viewList.get(j).getStoreSum();
        }
        return sum;
    }


}
