/*
 * Lists the current member's system messages page by page through MessageModel.msg_list. Refresh
 * sets the page to 1, load-more increments it, and a failed load rolls it back. Results are merged
 * into messageModelList, which the adapter displays. Tapping a row opens
 * SystemNoticeDetailsActivity with that row's MessageModel serialized under the key "data".
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.SystemNoticeDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.SystemNoticeAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeFragment extends VerticalLinearRecyclerViewFragment {

    SystemNoticeAdapter systemNoticeAdapter;
    List<MessageModel> messageModelList = new ArrayList<>();

    private int page = 1;
    /**
     * Request helper used only to issue msg_list calls. It is created in onActivityCreated and
     * released in onDetach.
     */
    private MessageModel messageModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageModel = new MessageModel();
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        netData();
    }

    private void netData() {
        messageModel.msg_list(DatasStore.getCurMember().key, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<MessageModel> messageModelArrayList = (ArrayList<MessageModel>) o;
                if(messageModelArrayList != null){
                    // The first page replaces the contents, so rows from before a refresh are
                    // dropped. Later pages are appended after the rows already loaded.
                    if (page == 1) {
                        messageModelList.clear();
                    }
                    messageModelList.addAll(messageModelArrayList);
                    systemNoticeAdapter.notifyDataSetChanged();
                }
                // Runs even when the result is null, so the refresh spinner always stops on
                // success.
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                ToastUtils.showLongToast(""+resultsModel.getErrorMsg());
                // Rolls back the loadMore increment so the failed page is retried. A failure on
                // page 2 returns the counter to 1, while a failure on page 1 leaves it at 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (systemNoticeAdapter == null) {
            systemNoticeAdapter = new SystemNoticeAdapter(messageModelList, mActivity);
            // The listener is attached only when the adapter is first created, so it is registered
            // once.
            systemNoticeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent=new Intent(mActivity, SystemNoticeDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Takes the row from the same list the adapter renders, so the click position
                    // indexes the tapped entry directly.
                    bundle.putSerializable("data",messageModelList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        return systemNoticeAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        page = 1;
        netData();
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
        // Sets the footer label shown while the next page is requested.
        setLoadMoreText("载入更多...");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the request helper reference when the fragment detaches from its activity.
        if (messageModel != null) {
            messageModel = null;
        }
    }
}
