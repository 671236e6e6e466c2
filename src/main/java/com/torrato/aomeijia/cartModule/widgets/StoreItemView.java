/*
 * Builds one store's section of the cart: a header with name, avatar, promotion text and store
 * total, above a vertical list of CartItemView children made from model.cart_list. ViewList
 * mirrors the children added to mCartList, and deletions remove each child from both. Every child
 * gets a CartListener that recomputes the store total, keeps the store checkbox in step with the
 * children, performs the server delete, and relays changes to an optional StoreListener for
 * page-wide totals. Public methods let the owner select all, switch edit mode, drop selected
 * children, and read selections or sums.
 */
package com.torrato.aomeijia.cartModule.widgets;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.CartModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.StoreModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.Injector;
import org.droidparts.annotation.inject.InjectView;

public class StoreItemView {
    @InjectView(id = R.id.cb_store)
    public CheckBox mStoreCb;
    @InjectView(id = R.id.ll_store)
    public LinearLayout mStoreLL;
    @InjectView(id = R.id.tv_store_promotio)
    public TextView mStorePromotioTv;
    @InjectView(id = R.id.tv_store_edit)
    public CheckedTextView mStoreEditTv;
    @InjectView(id = R.id.tv_store_name)
    public TextView mStoreNameTv;
    @InjectView(id = R.id.iv_store_icon)
    public ImageView mStoreIconIv;
    @InjectView(id = R.id.tv_store_sum)
    public TextView mStoreSumTv;
    @InjectView(id = R.id.ll_cart_list)
    public LinearLayout mCartList;

    /**
     * Holds the children in the order they were added to mCartList; sums, selection and isEmpty
     * all read this list.
     */
    private ArrayList<CartItemView> ViewList;

    private StoreModel model;
    private View rootView;
    private BaseActivity activity;

    private StoreListener listener;

    public interface StoreListener {
        public void onStoreChecked();

        public void onStoreSumChanged();

        public void onDeleteAll();
    }

    /**
     * model.cart_list must be non-null, because initWidget calls size() on it while building the
     * children.
     */
    public StoreItemView(BaseActivity activity, StoreModel model) {
        this.model = model;
        this.activity = activity;
        initView();
    }

    private View initView() {
        // find widget
        rootView = View.inflate(activity, R.layout.tht_cart_store_item, null);
        Injector.inject(rootView, this);

        // widget data init
        initWidget();
        return rootView;
    }

    private void initWidget() {
        // storeitem widget init
        mStoreNameTv.setText(model.store_name);
        Glide.with(activity)
                .load(model.store_avatar)
                .placeholder(R.drawable.tht_ic_pic_normal)
                .error(R.drawable.tht_image_download_failure)
                .into(mStoreIconIv);

        // 购物车子项
        final ArrayList<CartModel> cartList = model.cart_list;
        ViewList = new ArrayList<CartItemView>();
        // One params object is shared by every child and gives each a 2dp bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DpUtil.dip2px(2);
        for (int i = 0; i < cartList.size(); i++) {
            // CartItemView item
            final CartItemView cartView = new CartItemView(activity, cartList.get(i));
            ViewList.add(cartView);

            // 购物车项监听
            cartView.setCartListener(new CartItemView.CartListener() {

                @Override
                public void onDelete(final boolean isChecked, final CartModel model) {
                    // 删除购物车项
                    new CartModel().deleteGoods(DatasStore.getCurMember().key, String.valueOf(model.cart_id), new BaseModel.BaseModelIB() {
                        @Override
                        public void successful(Object resultObj) {
                            activity.hideLoading();
                            // 购物车项删除
                            onDelete(cartView, isChecked);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            activity.hideLoading();
                            ToastUtil.showToast("删除失败：" + resultsModel.getErrorMsg());
                        }

                        @Override
                        public void StartOp() {
                            activity.showLoading("正在删除...");
                        }
                    });
                }

                @Override
                public void onCartEdit() {
                    // Reached only for checked children, because CartItemView calls onCartEdit
                    // only in that case.
                    mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));

                    if (listener != null) {
                        listener.onStoreSumChanged();
                    }
                }

                @Override
                public void onCartClicked(CartModel cart) {
                    // 响应页面跳转事件
                    ToastUtil.showToast("跳转商品详情页");
                }

                // The store box ends checked only when every child is checked; for example, 2 of 3
                // checked leaves it unchecked.
                @Override
                public void onCartChecked() {
                    // 重新计算商品总金额
                    mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));

                    // 检查是否全部选中
                    if (getSelectedView().size() == ViewList.size()) {
                        mStoreCb.setChecked(true);
                    } else {
                        mStoreCb.setChecked(false);
                    }

                    // 响应选中事件
                    if (listener != null) {
                        listener.onStoreChecked();    // 重新计算所有商品总金额
                        listener.onStoreSumChanged();
                    }

                }

                // Removes the child from ViewList and from the layout. Deleting a checked child
                // changes the total, so either onDeleteAll fires (no children left) or the store
                // total is refreshed, and then onStoreSumChanged fires. Deleting an unchecked
                // child leaves the total unchanged but can complete the selection; for example, 3
                // children with 2 checked, minus the unchecked one, becomes 2 of 2, so the store
                // box is checked.
                private void onDelete(CartItemView view, boolean isChecked) {
                    // 本地数据删除
                    ViewList.remove(view);
                    mCartList.removeView(view.getInstance());

                    if (isChecked) {
                        if (ViewList.size() == 0) {
                            // 所有商品删除
                            if (listener != null) {
                                listener.onDeleteAll();
                            }
                        } else {
                            mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));
                        }

                        // 重新计算总金额
                        if (listener != null) {
                            listener.onStoreSumChanged();
                        }
                    } else {
                        if (ViewList.size() == 0) {
                            if (listener != null) {
                                listener.onDeleteAll();
                            }
                        } else if (getSelectedView().size() == ViewList.size()) {
                            mStoreCb.setChecked(true);
                            if (listener != null) {
                                listener.onStoreChecked();
                            }
                        }
                    }
                }
            });

            // 添加购物车项View
            View mView = cartView.getInstance();
            mView.setLayoutParams(params);
            mCartList.addView(mView);
        }


        // 店铺合计
        mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));

        // 本店优惠
        if (model.mansong_rule_list != null && model.mansong_rule_list.size() > 0) {
            mStorePromotioTv.setText("满300送88");
            mStorePromotioTv.setVisibility(View.VISIBLE);
        } else if (model.free_freight_list != null && !model.free_freight_list.isEmpty()) {
            mStorePromotioTv.setText(model.free_freight_list);
            mStorePromotioTv.setVisibility(View.VISIBLE);
        } else {
            mStorePromotioTv.setVisibility(View.GONE);
        }

        // 监听
        mStoreEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                mStoreEditTv.toggle();
                if (mStoreEditTv.isChecked()) {
                    mStoreEditTv.setText("完成");
                    editAll(true);
                } else {
                    mStoreEditTv.setText("编辑");
                    editAll(false);
                }
            }
        });

        mStoreLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // 跳转页面
                ToastUtil.showToast("跳转店铺页面");
            }
        });

        // By the time onClick runs, the click has already toggled the box. selectAll copies that
        // state to the children through setChecked, which fires no child callbacks, so the total
        // and the listener are handled here.
        mStoreCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                selectAll(mStoreCb.isChecked());
                mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));
                if (listener != null) {
                    listener.onStoreSumChanged();
                    listener.onStoreChecked();
                }
            }
        });
    }

    // get and set
    public void setStoreListener(StoreListener listener) {
        this.listener = listener;
    }

    public View getInstance() {
        return rootView;
    }

    /**
     * Unchecked children add 0, so the result is the total of checked entries only.
     */
    public double getStoreSum() {
        double sum = 0;
        for (int i = 0; i < ViewList.size(); i++) {
            sum += ViewList.get(i).getCartSum();
        }
        return sum;
    }

    /**
     * 全选
     *
     * @param state
     */
    public void selectAll(boolean state) {
        mStoreCb.setChecked(state);

        for (int i = 0; i < ViewList.size(); i++) {
            CartItemView mFragment = ViewList.get(i);
            mFragment.setChecked(state);
        }
    }

    /**
     * 编辑状态
     *
     * @param state
     */
    public void editAll(boolean state) {
        mStoreEditTv.setChecked(state);

        if (mStoreEditTv.isChecked()) {
            mStoreEditTv.setText("完成");
        } else {
            mStoreEditTv.setText("编辑");
        }

        for (int i = 0; i < ViewList.size(); i++) {
            final CartItemView mFragment = ViewList.get(i);
            mFragment.setEdit(state);
        }
    }

    /**
     * 删除商品
     */
    public void deleteSelected() {
        ArrayList<CartItemView> mList = getSelectedView();
        ViewList.removeAll(mList);

        for (int i = 0; i < mList.size(); i++) {
            final CartItemView mFragment = mList.get(i);
            mCartList.removeView(mFragment.getInstance());
        }
    }

    /**
     * 获得选中的商品
     *
     * @return
     */
    public ArrayList<CartModel> getSelectedModel() {
        final ArrayList<CartModel> list = new ArrayList<CartModel>();
        for (int i = 0; i < ViewList.size(); i++) {
            final CartItemView mFragment = ViewList.get(i);
            if (mFragment.isChecked()) {
                list.add(mFragment.getCartModel());
            }
        }
        return list;
    }

    /**
     * 获得选中的商品
     *
     * @return
     */
    public ArrayList<CartItemView> getSelectedView() {
        final ArrayList<CartItemView> list = new ArrayList<CartItemView>();
        for (int i = 0; i < ViewList.size(); i++) {
            final CartItemView mFragment = ViewList.get(i);
            if (mFragment.isChecked()) {
                list.add(mFragment);
            }
        }
        return list;
    }

    public boolean isChecked() {
        return mStoreCb.isChecked();
    }

    public boolean isEmpty() {
        if (ViewList.size() == 0) {
            return true;
        } else
            return false;
    }

    /**
     * true hides the edit button and false shows it.
     */
    public void setEditBtnVisibility(boolean state) {
        if (state) {
            mStoreEditTv.setVisibility(View.GONE);
        } else {
            mStoreEditTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes the total label for changes made from outside, such as after deleteSelected.
     */
    public void setStoreSum() {
        mStoreSumTv.setText(String.format("店铺合计：%.2f元", getStoreSum()));
    }
}
