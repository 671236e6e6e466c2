/*
 * Feeds a ViewPager with one order-list fragment per order state, in the order all, not paid, not
 * sent, not received. Each page's fragment gets that state's numeric code under "arguments_state"
 * in its argument bundle. The page title and the custom tab text come from the same enum entry, so
 * tabs and pages line up by index in orderStates.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.torrato.aomeijia.cartModule.ui.MyOrder_Fragment;

/**
 * 订单列表的适配器
 */
public class MyOrderListAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private OrderState[] orderStates = {OrderState.ALL_ORDER, OrderState.NOT_PAY, OrderState.NOT_SEND, OrderState.NOT_RECEIVE};

    public MyOrderListAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * 创建自定义tab view
     */
    public View getTabView(OrderState position) {
        TextView view = new TextView(context);
        view.setText(position.title);
        return view;
    }

    /**
     * 获取tab状态集合
     */
    public OrderState[] getOrderStates() {
        return orderStates;
    }

    @Override
    public Fragment getItem(int position) {
        MyOrder_Fragment fragment = new MyOrder_Fragment();
        Bundle bundle = new Bundle();
        // For example, position 1 maps to NOT_PAY, so the fragment receives 10.
        bundle.putInt("arguments_state", orderStates[position].state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return orderStates.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return orderStates[position].title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged discard and rebuild the pages
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }

    public enum OrderState {
        /**
         * Each entry pairs the code passed to the fragment with its tab title.
         */
        ALL_ORDER(70, "全部订单"), NOT_PAY(10, "待支付"), NOT_SEND(20, "待发货"), NOT_RECEIVE(30, "待收货");
        public int state;
        public String title;

        private OrderState(int state, String title) {
            this.state = state;
            this.title = title;
        }
    }

}
