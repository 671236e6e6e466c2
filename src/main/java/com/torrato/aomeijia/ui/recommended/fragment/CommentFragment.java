/*
 * Lists the current member's comments one per row, fetched a page at a time through MessageModel
 * into a list shared with CommentAdapter. Pull-to-refresh resets to page 1 and replaces the list,
 * while load-more moves to the next page and appends. A failed load rolls the page back by one.
 * Tapping a row opens CommentDetailActivity for that comment, and an empty-state text and image
 * are set before the first load.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.ToastUtils;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.MessageModel;
import com.torrato.aomeijia.model.aimeijianew.SnsCommentModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.CommentDetailActivity;
import com.torrato.aomeijia.ui.recommended.adapter.CommentAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends VerticalLinearRecyclerViewFragment {

    CommentAdapter commentAdapter;
    /**
     * Page to request next. loadMore increments it, and a failure decrements it again, but never
     * below 1.
     */
    private int page = 1;
    private MessageModel messageModel;
    List<SnsCommentModel> snsCommentModelList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageModel = new MessageModel();
        getRecyclerView().setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));

        setEmptyTxt("亲，这里目前没有任何评论哦！", R.drawable.default_img);
        // The request runs only after messageModel has been created on the line above.
        netData();
    }


    private void netData() {

        messageModel.sns_comment_list(DatasStore.getCurMember().key, page, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<SnsCommentModel> snsCommentModels = (ArrayList<SnsCommentModel>) o;

                if (snsCommentModels != null) {
                    // Page 1 replaces the list and later pages append; two pages of 10 give 20
                    // rows.
                    if (page == 1) snsCommentModelList.clear();
                    snsCommentModelList.addAll(snsCommentModels);

                    // This call needs setAdapter to have created commentAdapter already.
                    commentAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                // Appending "" turns a null message into the text "null" rather than passing null
                // to the toast.
                ToastUtils.showLongToast(resultsModel.getErrorMsg() + "");
                // Reverses the loadMore increment so a retry asks for the same page.
                if (page > 1) page--;
            }
        });
    }


    @Override
    protected RecyclerView.Adapter setAdapter() {

        // Created once and reused, with the click listener attached only at creation.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(snsCommentModelList, mActivity);
            commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Passes the tapped comment, taken from the shared list by its adapter
                    // position, along with the value 1.
                    CommentDetailActivity.into(mActivity,snsCommentModelList.get(position),1);
                }
            });
        }
        return commentAdapter;
    }


    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        // Going back to page 1 makes the success handler clear the list before adding.
        page = 1;
        netData();
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
    }


}
