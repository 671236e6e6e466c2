/*
 * Shows one paged, vertically scrolling list of videos for a category id and tag id read from the
 * fragment arguments, and handles like, favorite and share actions on its rows. The base class
 * asks for the adapter and layout manager, and calls pullDownRefresh and loadMore, which both set
 * the shared page counter and then call netData. netData fills videoModelList, the same list
 * instance the adapter was built on, so notifying the adapter is enough to redraw. Like and
 * favorite actions change one row's flag and counter only after the server call succeeds, then
 * redraw that row alone; a logged-out user is sent to the login screen instead.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.model.aimeijianew.SnsLikeModel;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BaseVideoChildAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragmentVideo;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * -------------------------------------------------
 * 名    称 视频子界面
 */

public class BaseVideoChildFragment extends VerticalLinearRecyclerViewFragmentVideo implements BaseVideoChildAdapter.OpearItemListener {
    /**
     * 1-based page number of the next request; reset to 1 on refresh, raised on load-more and
     * lowered again when that load fails, so the next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, because the adapter keeps this instance.
     */
    List<VideoModel> videoModelList = new ArrayList<>();
    BaseVideoChildAdapter baseVideoChildAdapter;
    /**
     * Category and tag ids as strings from the arguments; both default to an empty string and are
     * parsed to int when the list is requested.
     */
    String vc_id;
    String vc_tag_id;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        vc_id = bundle.getString("vc_id","");
        vc_tag_id = bundle.getString("vc_tag_id","");
        // Loads the first page as soon as both ids are read, since the request needs them.
        netData();

    }

    private void netData() {
        // The request is sent when at least one id is non-empty; both strings then go through
        // Integer.parseInt.
        if (!TextUtils.isEmpty(vc_id)||!TextUtils.isEmpty(vc_tag_id)) {
            // Requests the current page for the current member; the callback runs StartOp first,
            // then either successful or failed.
            new VideoModel().video_list(Integer.parseInt(vc_id), Integer.parseInt(vc_tag_id),page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // A null result leaves the list unchanged but still stops the refresh
                    // indicator.
                    ArrayList<VideoModel> modelList = (ArrayList<VideoModel>) object;
                    if (modelList != null) {
                        // Page 1 replaces the list and later pages append, e.g. a refresh yields
                        // items 1-10 and a following loadMore adds 11-20 below them.
                        if (page == 1) {
                            videoModelList.clear();
                        }
                        videoModelList.addAll(modelList);
                        baseVideoChildAdapter.notifyDataSetChanged();
                    }
                    setRefreshing(false);

                }

                @Override
                public void failed(ResultsModel errorModel) {
                    hideLoading(errorModel.getErrorMsg());
                    // Undoes the increment made by loadMore so the failed page is requested again
                    // next time; page 1 is never lowered.
                    if (page > 1) page--;
                    setRefreshing(false);
                }
            });
            // Registers this fragment for the row action callbacks; it runs on each netData call
            // that passes the id check, setting the same listener again.
            baseVideoChildAdapter.setOpearItemListener(this);
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Builds the adapter once and returns the same one on later calls, so netData and the
        // action callbacks notify the adapter the list is showing.
        if (baseVideoChildAdapter == null) {
            baseVideoChildAdapter = new BaseVideoChildAdapter(videoModelList, mActivity);
            baseVideoChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mActivity, VideoDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // Opens the detail screen for the tapped row, passing its video_id and a
                    // video_list value of 1.
                    bundle.putInt("video_id",videoModelList.get(position).video_id);
                    bundle.putInt("video_list",1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        return baseVideoChildAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        // Refresh restarts at page 1 so the success handler clears the list before adding.
        page = 1;
        netData();

    }

    @Override
    protected void loadMore() {
        // Advances before loading; the failure handler steps back if the page cannot be fetched.
        page++;
        netData();
    }

    @Override
    public void opearPraise(VideoModel model, int position) {
        if (DatasStore.isLogin()){
            // is_snslike 0 means the row is not liked, so the tap adds a like; any other value
            // removes it.
            if(model.is_snslike==0) {
                new SnsLikeModel().sns_like_add(DatasStore.getCurMember().key, model.video_id, 2, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // Updates the row at the position captured when it was tapped, raises the
                        // like count by one to match the server, and redraws only that row.
                        videoModelList.get(position).is_snslike=1;
                        videoModelList.get(position).video_likes++;
                        baseVideoChildAdapter.notifyItemChanged(position);
                        // Shows the server's success result as text through toString.
                        ToastUtil.showToast(object.toString());

                    }

                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
            }else {
                new SnsLikeModel().sns_like_del(DatasStore.getCurMember().key, model.video_id, 2, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        videoModelList.get(position).is_snslike=0;
                        videoModelList.get(position).video_likes--;
                        baseVideoChildAdapter.notifyItemChanged(position);
                    }


                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading(errorModel.getErrorMsg());
                    }
                });
            }

        }else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    @Override
    public void opearLike(VideoModel model, int position) {
        if(DatasStore.isLogin()) {
            // is_favorites 1 means the row is favorited, so the tap removes it; any other value
            // adds a favorite.
            if (model.is_favorites==1) {
                // Passes "0" in the second slot; BooksFragment's bulk delete passes joined
                // favorites_id values there and 0 where this call passes the video id.
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", model.video_id, 2, new BaseModel.BaseModelIB() {

                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        // The success result is cast to String and handed to hideLoading, then a
                        // fixed cancelled message is toasted.
                        hideLoading((String) object);
                        ToastUtil.showToast("已取消");
                        videoModelList.get(position).is_favorites = 0;
                        videoModelList.get(position).video_favorites--;
                        baseVideoChildAdapter.notifyItemChanged(position);

                    }


                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading();
                        ToastUtil.showToast(errorModel.getErrorMsg());
                    }
                });
            } else {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, model.video_id, 2, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        // Adding a favorite shows a custom toast layout rather than text, then
                        // updates and redraws the row before hiding the loading view.
                        ToastUtil.showCustomToast(getActivity(), R.layout.toast_like);
                        videoModelList.get(position).is_favorites = 1;
                        videoModelList.get(position).video_favorites++;
                        baseVideoChildAdapter.notifyItemChanged(position);
                        hideLoading();

                    }


                    @Override
                    public void failed(ResultsModel errorModel) {
                        hideLoading();
                        ToastUtil.showToast(errorModel.getErrorMsg());
                    }
                });

            }

        }else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    @Override
    public void shape(VideoModel model) {
        // Opens the share flow for this single video; unlike the like and favorite actions, no
        // login check is made.
        new UmengShareUtils(getActivity()).share(model);
    }
}
