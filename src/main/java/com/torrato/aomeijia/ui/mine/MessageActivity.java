/*
 * System message list with pull-to-refresh in both directions, fetched page by page from
 * MemberModel.user_message using the current member's key. Pulling down calls initData, which
 * resets currentPage to 1 and replaces strList with the first page. Pulling up calls loadMore,
 * which asks for the next page and appends it. Both paths end in setData, which hands strList to
 * the adapter, and in onRefreshComplete, so the pull indicator is released on success or failure.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MessageModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.adapter.Message1Adapter;
import com.torrato.aomeijia.ui.mine.view.EmptyView;

import java.util.ArrayList;

/**
 * 系统消息界面
 */

public class MessageActivity extends BaseActivity {
    private PullToRefreshListView list_lv;
    private Message1Adapter messageAdapter;
    /**
     * Starts empty and is replaced by the list returned for page 1; later pages are appended to
     * that returned list.
     */
    private ArrayList<MessageModel> strList = new ArrayList<MessageModel>();

    private MemberModel memberModel;
    /**
     * The 1-based page most recently requested.
     */
    private int currentPage = 1;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("系统消息");
        initView();
        initData();
    }

    private void initData() {
        if (memberModel == null)
            memberModel = new MemberModel();
        // This reset means the next loadMore after a refresh asks for page 2.
        currentPage = 1;
        String key = DatasStore.getCurMember().key;
        memberModel.user_message(key, currentPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // onRefreshComplete is needed in both callbacks, or the list stays in its
                // refreshing state.
                list_lv.onRefreshComplete();
                hideLoading();
                strList = (ArrayList<MessageModel>) o;
                setData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                list_lv.onRefreshComplete();
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void setData() {
        messageAdapter.setmDate(strList);
        // setAdapter is called again after every load to show the updated list.
        list_lv.setAdapter(messageAdapter);
    }

    private void loadMore() {
        if (memberModel == null)
            memberModel = new MemberModel();

        String key = DatasStore.getCurMember().key;
        // The page number is advanced before the request; with pages 1 and 2 loaded, currentPage
        // goes from 2 to 3 here.
        memberModel.user_message(key, ++currentPage, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        list_lv.onRefreshComplete();
                        hideLoading();
                        strList.addAll((ArrayList<MessageModel>) o);
                        setData();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        // Undoes the increment so the next pull-up asks for the same page again: 3
                        // falls back to 2, and the retry requests 3.
                        currentPage--;
                        list_lv.onRefreshComplete();
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                }

        );
    }

    private void initView() {
        list_lv = (PullToRefreshListView) findViewById(R.id.list_lv);
        messageAdapter = new Message1Adapter(MessageActivity.this);

        // The list shows this view when the adapter has no items.
        EmptyView emptyView = new EmptyView(MessageActivity.this);
        emptyView.setImage(R.drawable.empty_message);
        list_lv.setEmptyView(emptyView);

        // BOTH turns on the pull-down and pull-up gestures handled below.
        list_lv.setMode(PullToRefreshBase.Mode.BOTH);
        list_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        context.startActivity(intent);
    }
}
