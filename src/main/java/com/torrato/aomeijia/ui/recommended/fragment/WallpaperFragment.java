/*
 * Shows the current member's favorited wallpapers in a three-column grid with pull-to-refresh and
 * paging, and carries out bulk-edit commands sent over EventBus. netData requests the page held in
 * `page` and replaces the list on page 1 or appends to it otherwise; afterward it calls
 * notifyDataSetChanged on the adapter. Events whose position equals FRAGMENT_LABEL_TYPE toggle
 * checkbox visibility, select all, delete or share the checked items. Checking an item posts an
 * event back saying whether every item is now checked. The fragment registers with EventBus in
 * onActivityCreated and unregisters in onDetach.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BooksAdapter;
import com.torrato.aomeijia.ui.recommended.adapter.WallpaperAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;
import com.torrato.aomeijia.ui.recommended.base.util.DensityUtil;
import com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperFragment extends VerticalLinearRecyclerViewFragment {

    WallpaperAdapter wallpaperAdapter;
    /**
     * One-based page number; loadMore raises it before requesting, and a failed request lowers it
     * again.
     */
    private int page = 1;
    /**
     * Passed to WallpaperAdapter; netData and the bulk actions change it in place, then notify the
     * adapter.
     */
    List<FavoritesModel> favoritesModelList = new ArrayList<>();
    /**
     * Position tag that marks events meant for this fragment, on both incoming and outgoing
     * messages.
     */
    private static final int FRAGMENT_LABEL_TYPE = 6;
    private MessageEvent message;
    FavoritesModel favoritesModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netData();
    }

    private void netData() {
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 1, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ArrayList<FavoritesModel> dataModel = (ArrayList<FavoritesModel>) object;
                if (dataModel != null) {
                    // Page 1 replaces the list and later pages append; for example, after pages 1
                    // and 2 of ten items each, a refresh leaves ten.
                    if (page == 1) {
                        favoritesModelList.clear();
                    }
                    favoritesModelList.addAll(dataModel);
                }

                // The response can arrive before setAdapter runs; the list is still filled, so the
                // adapter shows it once it is created.
                if (wallpaperAdapter != null) {
                    wallpaperAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                if (mActivity != null) {
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                }
                // Undoes loadMore's increment, so the next loadMore asks for the same page; a
                // failed page 3 drops back to 2, and the next attempt requests 3 again.
                if (page > 1) {
                    page--;
                }
                setRefreshing(false);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Built only once, so the spacing decoration is not added again on later calls.
        if (wallpaperAdapter == null) {
            // Three spans match the GridLayoutManager's column count, with 4dp gaps both ways and
            // edge spacing on.
            getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getActivity(), 4), DensityUtil.dip2px(getActivity(), 4), true));
            wallpaperAdapter = new WallpaperAdapter(favoritesModelList, mActivity);
            wallpaperAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks open the detail screen only while MyCollectionActivity.isgo is true;
                    // a successful delete sets it true.
                    if (MyCollectionActivity.isgo) {
                        Intent mIntent = new Intent(mActivity, WallpaperDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        bundle.putInt("from", 0);
                        bundle.putInt("wallpaper_id", favoritesModelList.get(position).homeItemModel.item_originalid);
                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                    }

                }
            });
            wallpaperAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    // Stops at the first unchecked item and posts false; only a full pass with
                    // every item checked posts true. On an empty list, nothing is posted.
                    boolean aBoolean = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (!favoritesModelList.get(i).isChecked()) {
                            EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, false));
                            aBoolean = false;
                            break;
                        }
                        aBoolean = true;
                    }
                    if (aBoolean) {
                        EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, true));
                    }
                }
            });
        }
        return wallpaperAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new GridLayoutManager(mActivity, 3);
    }

    @Override
    protected void pullDownRefresh() {
        // A refresh always restarts at page 1, so the success callback replaces the list instead
        // of appending.
        page = 1;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            this.message = message;
            // Events tagged with other positions are ignored; for type -1 and type 1,
            // getRevealView carries the flag to apply.
            if (message.getPosition() == FRAGMENT_LABEL_TYPE) {
                switch (message.getType()) {
                    case -1: //设置关闭
                        setVisibilityAll(message.getRevealView());
                        break;
                    case 1:  //设置全选
                        setCheckedAll(message.getRevealView());
                        break;
                    case 2:   //删除
                        setDeleteAll();
                        break;
                    case 3:  //分享
                        setShareAll();
                        break;
                }
            }
        }
    }

    /**
     * Joins the fav_id values of checked items with commas and then drops the trailing comma; ids
     * 5 and 9 give "5,9". If nothing is checked, it shows a toast and shares nothing.
     */
    private void setShareAll() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                stringBuffer.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        Log.d(TAG, "setShareAll: FFFFFF");
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            com.torrato.aomeijia.ui.recommended.base.Toast.create(mActivity).show("请选择需要分享的收藏");
            return;
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);

        new UmengShareUtils(mActivity).share(stringBuffer.toString(),1);
    }

    /**
     * Builds the same comma list as sharing, but from favorites_id, and sends it to the server in
     * one request.
     */
    private void setDeleteAll() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                stringBuffer.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            com.torrato.aomeijia.ui.recommended.base.Toast.create(mActivity).show("请选择需要删除的收藏");
            return;
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        FavoritesModel favoritesModel = new FavoritesModel();
        favoritesModel.favorites_del(DatasStore.getCurMember().key, stringBuffer.toString(), 0, 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // After a delete, a type 10 event goes out under this fragment's position, and the
                // list reloads from page 1.
                EventBus.getDefault().post(new MessageEvent(10, FRAGMENT_LABEL_TYPE, false));
                page = 1;
                netData();
                MyCollectionActivity.isgo = true;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Applies the flag to every item, then redraws. It uses wallpaperAdapter directly, so it
     * expects setAdapter to have run.
     */
    private void setCheckedAll(Boolean b) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(b);
        }
        wallpaperAdapter.notifyDataSetChanged();
    }

    private void setVisibilityAll(Boolean b) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(b);
        }
        wallpaperAdapter.notifyDataSetChanged();
    }

    /**
     * Starts the activity from the host activity and attaches the bundle only when one is given.
     */
    private void goActivity(Class<?> activity, Bundle bundle) {
        Intent intent = new Intent(mActivity, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
}
