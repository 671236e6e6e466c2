/*
 * Shows the member's favorites, fetched by favorites_list with the fixed argument 2, as a paged
 * list. It also carries out batch commands received over EventBus: show selection controls, select
 * or clear all, delete checked items, or share them. The fragment registers on the default
 * EventBus in onActivityCreated and unregisters in onDetach, and it handles only events whose
 * position equals FRAGMENT_LABEL_TYPE. Toggling an item's check box posts whether every item is
 * now checked. A successful delete posts another event, reloads from page 1 and sets
 * MyCollectionActivity.isgo.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BooksAdapter;
import com.torrato.aomeijia.ui.recommended.adapter.VideoAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends VerticalLinearRecyclerViewFragment {

    VideoAdapter videoAdapter;
    private MessageEvent message;
    FavoritesModel favoritesModel;
    /**
     * Position this fragment answers to in onSelectedEvent; events with any other position are
     * ignored. The event posted after a delete carries this value too.
     */
    private static final int FRAGMENT_LABEL_TYPE = 5;
    private int page = 1;
    List<FavoritesModel> favoritesModelList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onActivityCreated from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netData();
    }

    private void netData() {
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 2, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<FavoritesModel> modelList = (ArrayList<FavoritesModel>) o;
                if (modelList != null) {
                    if (page == 1) {
                        favoritesModelList.clear();
                    }
                    favoritesModelList.addAll(modelList);
                }
                // The adapter exists only after setAdapter has run. The list itself is updated
                // either way.
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                // Shows the error toast only while the fragment still holds an activity.
                if(mActivity != null){
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter(favoritesModelList, mActivity);
            videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Taps open the detail screen only while MyCollectionActivity.isgo is true;
                    // otherwise they do nothing.
                    if(MyCollectionActivity.isgo){
                        Intent intent = new Intent(mActivity, VideoDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // Sends the favorite's underlying item id, homeItemModel.item_originalid,
                        // as video_id, not the favorite's own id.
                        bundle.putInt("video_id", favoritesModelList.get(position).homeItemModel.item_originalid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            videoAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    // Stops at the first unchecked item. For example, with three items where the
                    // second is unchecked, one false event is posted at index 1 and the loop
                    // breaks. If all three are checked, check ends true and one true event is
                    // posted. An empty list posts nothing. The 5 matches FRAGMENT_LABEL_TYPE.
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (favoritesModelList.get(i).isChecked() == false) {
                            EventBus.getDefault().post(new MessageEvent(4, 5, false));
                            check = false;
                            break;
                        } else {
                            check = true;
                        }
                    }
                    if (check == true) {
                        EventBus.getDefault().post(new MessageEvent(4, 5, true));
                    }
                }
            });
        }
        return videoAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        page = 1;
        netData();
        // Posts IsRefreshModel(true) to other subscribers right after the request is started.
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
        // Sets the footer label shown while the next page is requested.
        setLoadMoreText("载入更多...");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so adapter redraws can run directly. Type -1 sets each item's
     * visibility and type 1 sets each checked flag, both from getRevealView(). Type 2 deletes
     * checked items and type 3 shares them; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            this.message = message;
            if (message.getPosition() == FRAGMENT_LABEL_TYPE) {
                switch (message.getType()) {
                    case -1://显示
                        setVisibilityAll(message.getRevealView());
                        break;
                    case 1://全选 或者 全不选
                        setCheckedAll(message.getRevealView());
                        break;
                    case 2://删除
                        setDeleteAll();
                        break;
                    case 3://分享
                        setShareAll();
                        break;
                }
            }
        }
    }

    private void setShareAll() {
        // Joins the fav_id of each checked item with commas. For example, checked ids 12 and 15
        // give "12,15,", and the trailing comma is removed before sharing.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sb.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        Log.d(TAG, "setShareAll: EEEE");
        // An empty buffer means nothing was checked, so the user is prompted instead.
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要分享的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            UmengShareUtils umengShareUtils = new UmengShareUtils(mActivity);
            umengShareUtils.share(sb.toString(), 2);
        }
    }

    private void setDeleteAll() {
        // Same comma-joined scheme as setShareAll, but built from favorites_id, which is what
        // favorites_del receives.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sb.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要删除的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            // Sends the joined ids with the member key. The 2 matches the argument used by
            // favorites_list in netData.
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, sb.toString(), 0, 2, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    // On success it notifies other subscribers, then reloads from page 1 so
                    // deleted rows disappear. Setting isgo to true lets item taps open the detail
                    // screen.
                    EventBus.getDefault().post(new MessageEvent(10, FRAGMENT_LABEL_TYPE, false));
                    page = 1;
                    netData();
                    MyCollectionActivity.isgo = true;
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // On failure the list, selection and page stay as they were.
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * Gives every loaded item the same checked value, then redraws all rows.
     */
    private void setCheckedAll(Boolean selectMark) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(selectMark);
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Gives every loaded item the same visibility flag, then redraws all rows.
     */
    private void setVisibilityAll(Boolean revealView) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(revealView);
        }
        videoAdapter.notifyDataSetChanged();
    }

    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(mActivity, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
}
