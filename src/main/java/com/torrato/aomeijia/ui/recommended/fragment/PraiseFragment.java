/*
 * Shows a paged list of likes the current member has received, fetched by
 * MessageModel.sns_likeme_list using the member key and a page counter. Pull-down refresh resets
 * the page to 1 and load-more increments it before each fetch. On success, page 1 replaces
 * snsLikeModelList and later pages are appended to it. The adapter renders that same list
 * instance.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.adapter.PraiseAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

public class PraiseFragment extends VerticalLinearRecyclerViewFragment {

    PraiseAdapter praiseAdapter;
    /**
     * Passed by reference to PraiseAdapter and never reassigned, so every clear and addAll here is
     * what the adapter shows after notifyDataSetChanged.
     */
    List<SnsLikeModel> snsLikeModelList = new ArrayList<>();
    /**
     * 1-based page number sent with each request. loadMore and pullDownRefresh set it before
     * netData reads it.
     */
    private int page = 1;
    private MessageModel messageModel;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageModel = new MessageModel();
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        setEmptyTxt("亲，这里目前没有任何赞哦！", R.drawable.default_img);
        netData();
    }

    private void netData() {
        messageModel.sns_likeme_list(DatasStore.getCurMember().key, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<SnsLikeModel> snsCommentModels = (ArrayList<SnsLikeModel>) o;
                // A null result leaves the list and adapter untouched, but the refresh indicator
                // is still stopped below.
                if(snsCommentModels != null){
                    if (page == 1) {
                        snsLikeModelList.clear();
                    }
                    snsLikeModelList.addAll(snsCommentModels);
                    praiseAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                setRefreshing(false);
                ToastUtils.showLongToast(""+resultsModel.getErrorMsg());
                // Undoes the increment from loadMore so the same page is asked for next time. For
                // example, a failed page 3 leaves page at 2, and the next loadMore requests 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Built once, so repeated calls return the adapter already bound to snsLikeModelList.
        if (praiseAdapter == null) {
            praiseAdapter = new PraiseAdapter(snsLikeModelList, mActivity);
        }
        return praiseAdapter;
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
    }
}
