/*
 * Shows the order tabs in a ViewPager whose pages come from MyOrderListAdapter, with a TabLayout
 * linked so that tabs and pages follow each other. The static startActivity opens this screen from
 * any activity.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.MyOrderListAdapter;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class MyOrderListActivity extends BaseActivity {
    @InjectView(id = R.id.tabLayout)
    private TabLayout tabLayout;
    @InjectView(id = R.id.viewPager)
    private ViewPager viewPager;
    private String[] titles={"全部订单","待支付","待发货","待收获"};

    private ArrayList<Fragment> fragments=new ArrayList<>();
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myorderlist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的订单");
        registerBack();
        initView();
    }

    private void initView() {

        // The adapter receives the fragment manager and this activity. It is set on the pager
        // before setupWithViewPager, which creates the tabs from the adapter's page titles.
        MyOrderListAdapter adapter = new MyOrderListAdapter(getSupportFragmentManager(),this);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    public static void startActivity(Activity act) {
        act.startActivity(new Intent(act, MyOrderListActivity.class));
    }
}
