/*
 * Shows the signed-in member's favorites of kind 8 in a four-column grid, loaded page by page
 * through FavoritesModel.favorites_list. Page 1 replaces the list, later pages append to it, and a
 * failed request rolls the page counter back. The fragment registers with EventBus in
 * onActivityCreated and unregisters in onDetach. Between those calls, onSelectedEvent takes
 * MessageEvents addressed to label 4 and uses them to show or hide item checkboxes, check or
 * uncheck every item, or delete or share the checked items. Checking an item posts an event back
 * saying whether every item is now checked, and a successful delete reloads the list from page 1.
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
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BooksAdapter;
import com.torrato.aomeijia.ui.recommended.adapter.ExpressionAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment2;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;

import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseExpressionFragment extends VerticalLinearRecyclerViewFragment2 {
    private int page = 1;
    /**
     * Incoming events are handled only when getPosition() equals this value, and the check events
     * this fragment posts carry it too.
     */
    private static final int FRAGMENT_LABEL_TYPE = 4;//fragment 标签，用来区分不同的fragment
    /**
     * The adapter is built from this list, so after the list is changed here notifyDataSetChanged
     * is called to redraw the grid.
     */
    List<FavoritesModel> favoritesModelList = new ArrayList<FavoritesModel>();
    ExpressionAdapter expressionAdapter;
    FavoritesModel favoritesModel;
    private MessageEvent message;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // This runs after favoritesModel is created, because netData uses it.
        netData();
    }

    private void netData() {
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 8, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ArrayList<FavoritesModel> list = (ArrayList<FavoritesModel>) object;
                // A null result leaves the list as it was, but the refresh indicators are still
                // stopped below.
                if (list != null) {
                    // For example, page 1 returns 8 items and page 2 appends 8 more, giving 16; a
                    // pull-down then resets page to 1 and the list goes back to 8.
                    if (page == 1)
                        favoritesModelList.clear();
                    favoritesModelList.addAll(list);
                    // The adapter may not exist yet if setAdapter has not run, so the data change
                    // is only announced when it does.
                    if (expressionAdapter != null)
                        expressionAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                if (mActivity != null)
                    ToastUtil.showToast( resultsModel.getErrorMsg());
                // This undoes the increment made in loadMore. If page 3 fails, page returns to 2
                // and the next push asks for page 3 again.
                if (page > 1)
                    page--;
            }
        });
    }


    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter is created lazily once, so repeated setAdapter calls get the same instance
        // and the listeners are attached only once.
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(favoritesModelList, mActivity);
            expressionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opening the editor depends on the static flag MyCollectionActivity.isgo,
                    // which setDeleteAll sets to true after a successful delete.
                    if (MyCollectionActivity.isgo) {
                        // The stored sns_trace_detail is serialized to JSON and parsed back as an
                        // ExpressionDiyModel so that its ed_id can be read.
                        String datas = ThtGosn.genGson().toJson(favoritesModelList.get(position).sns_trace_detail);
                        ExpressionDiyModel model = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);

                        Bundle bundle = new Bundle();
                        bundle.putInt("extra_ed_id", model.ed_id);
                        goActivity(CustomEmojisActivity.class, bundle);
                    }
                }
            });
            expressionAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    // The loop stops at the first unchecked item and posts one event with false.
                    // An event with true is posted only if every item is checked. For example,
                    // with 3 items where the second is unchecked, a single false event is sent.
                    // With an empty list nothing is posted.
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (favoritesModelList.get(i).isChecked()) {
                            check = true;
                        } else {
                            check = false;
                            EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, check));
                            break;
                        }
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, check));

                    }
                }
            });
        }
        return expressionAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        // The grid has 4 columns.
        return new GridLayoutManager(mActivity, 4);
    }

    @Override
    protected void pullDownRefresh() { // 下拉刷新会调用这个方法
        // The page is reset before the request so that successful() clears the list instead of
        // appending to it.
        page = 1;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() { // 上拉加载调用的方法
        // The page is incremented before the request, and failed() decrements it again.
        page++;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
        setLoadMoreText("载入更多...");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听其他Activity事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onSelectedEvent(MessageEvent event) {
        if (event != null) {
            // The last event received is stored, whether or not it is addressed to this fragment.
            message = event;
            // Only types -1, 1, 2 and 3 are acted on; any other type with this label is ignored.
            if (event.getPosition() == FRAGMENT_LABEL_TYPE) {
                switch (event.getType()) {
                    case -1:
                        setVisibilityAll(event.getRevealView());
                        break;
                    case 1:
                        setCheckedAll(event.getRevealView());
                        break;
                    case 2:
                        setDeleteAll();
                        break;
                    case 3:
                        setShareAll();
                        break;

                }
            }

        }

    }

    /**
     * 全部分享
     */
    private void setShareAll() {
        // Checked items' fav_id values are joined with commas. For ids 5 and 9 the buffer holds
        // "5,9," and the trailing comma is removed before sharing.
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sbf.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        Log.d(TAG, "setShareAll: DDDD");
        // An empty buffer means no item is checked, so a prompt is shown and nothing is shared.
        if (TextUtils.isEmpty(sbf.toString())){
            Toast.create(mActivity).show("请选择需要分享的收藏");
        }else{
            sbf.deleteCharAt(sbf.length() - 1);
            new UmengShareUtils(mActivity).share(sbf.toString(), 8);
        }
    }

    /**
     * 全部删除
     */
    private void setDeleteAll() {
        StringBuffer sbf = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                // Deleting uses favorites_id, while sharing uses fav_id, so the two joined strings
                // are built from different fields.
                sbf.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(sbf.toString())) { Toast.create(mActivity).show( "请选择需要删除的收藏");
        }else{
            sbf.deleteCharAt(sbf.length() - 1);
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, sbf.toString(), 0, 8, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // After a delete the list is reloaded from page 1, so removed items disappear
                    // and paging starts over.
                    EventBus.getDefault().post(new MessageEvent(10, 4, false));
                    page = 1;
                    netData();
                    MyCollectionActivity.isgo = true;
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // On failure, loading is hidden with the error message and the list is left
                    // unchanged.
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * 全部选中
     *
     * @param revealView
     */
    private void setCheckedAll(Boolean revealView) {
        // Every item gets the same checked value, and then the grid is redrawn. This relies on
        // expressionAdapter having been created by setAdapter.
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(revealView);
        }
        expressionAdapter.notifyDataSetChanged();
    }

    /**
     * 全部显示
     *
     * @param revealView
     */
    private void setVisibilityAll(Boolean revealView) {
        // Every item's visibility flag is set from revealView, which controls whether the per-item
        // selection state is shown, and then the grid is redrawn.
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(revealView);
        }
        expressionAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转方法
     *
     * @param mClass
     * @param bundle
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(mActivity, mClass);
        // A null bundle is allowed and simply starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
}
