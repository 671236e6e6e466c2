/*
 * Shows the current member's favorites as a four-column grid, and lets the hosting screen drive
 * select-all, batch delete and batch share through EventBus. netData requests one page through a
 * FavoritesModel: page 1 replaces the contents of favoritesModelList and later pages append to it.
 * The lazily built ExpressionAdapter displays that same list object, so in-place edits followed by
 * notifyDataSetChanged redraw the grid. Incoming MessageEvents are acted on only when their
 * position is 2, and outgoing ones report whether every item is checked. onActivityCreated must
 * run before netData, because it creates favoritesModel and registers for events; onDetach
 * unregisters.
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
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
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

public class ExpressionPackageFragment extends VerticalLinearRecyclerViewFragment2 {
    /**
     * Position value that onSelectedEvent compares against, so events meant for other tabs are
     * ignored here.
     */
    private static final int FRAGMENT_LABEL_TYPE = 2;
    ExpressionAdapter expressionAdapter;
    FavoritesModel favoritesModel;
    /**
     * One-based page number: pullDownRefresh sets it to 1, loadMore raises it, and a failed
     * request lowers it again.
     */
    private int page = 1;
    List<FavoritesModel> favoritesModelList = new ArrayList<>();
    private MessageEvent message;

    public ExpressionPackageFragment() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // The guard is needed because EventBus refuses to register the same subscriber twice and
        // would throw if this ran again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netData();
    }

    private void netData() {
        // Fetches page `page` of the current member's favorites. The callback shows the loading
        // state when the request starts and hides it on either outcome.
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 6, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object tag) {
                hideLoading();
                // The tag is cast to a list of favorites. A null result leaves the list untouched
                // but still stops the refresh indicator below.
                ArrayList<FavoritesModel> modelList = (ArrayList<FavoritesModel>) tag;
                if (modelList != null) {
                    // Page 1 replaces the list, so a pull-down refresh shows only fresh results;
                    // later pages append, so page 2's items follow page 1's.
                    if (page == 1) {
                        favoritesModelList.clear();
                    }
                    favoritesModelList.addAll(modelList);
                    if (expressionAdapter != null) {
                        expressionAdapter.notifyDataSetChanged();
                    }
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel statuModel) {
                hideLoading();
                setRefreshing(false);
                if (mActivity != null) {
                    ToastUtil.showToast(statuModel.getErrorMsg());
                }
                // Undoes the increment made by loadMore, so the next load asks for the same page
                // again; the guard keeps page from going below 1.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Built only once; later calls return the same adapter, still bound to favoritesModelList.
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(favoritesModelList, mActivity);
            expressionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Taps open the detail screen only while the static MyCollectionActivity.isgo
                    // is true.
                    if (MyCollectionActivity.isgo) {
                        // The item's sns_trace_detail is written to JSON and read back as an
                        // EmoticonModel. This converts it to the serializable type that is put
                        // under the "EmoticonModel" key.
                        String datas = ThtGosn.genGson().toJson(favoritesModelList.get(position).sns_trace_detail);
                        EmoticonModel emoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EmoticonModel", emoticonModel);
                        goActivity(ExpressionsIntroduceActivity.class, bundle);
                    }
                }
            });
            expressionAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {

                @Override
                public void check() {
                    // Scans until the first unchecked item; that item posts a false event and
                    // stops the scan. Only when every item is checked does the loop end with check
                    // true and post true. An empty list posts nothing.
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (favoritesModelList.get(i).isChecked()) {
                            check = true;
                        } else {
                            check = false;
                            EventBus.getDefault().post(new MessageEvent(4, 2, false));
                            break;
                        }
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, 2, true));
                    }
                }
            });
        }
        return expressionAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new GridLayoutManager(mActivity, 4);
    }

    @Override
    protected void pullDownRefresh() {
        page = 1;
        netData();
        // Announces the refresh to other subscribers at once, while the reload itself completes
        // later in netData's callback.
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        // Incremented before the request so netData fetches the next page; failed() reverts it.
        page++;
        netData();
        setLoadMoreText("载入更多...");
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            this.message = message;
            if (message.getPosition() == FRAGMENT_LABEL_TYPE) {
                // Type 1 sets every item's checked state, 2 deletes the checked items, 3 shares
                // them and -1 sets every item's visibility. The boolean for types 1 and -1 comes
                // from getRevealView.
                switch (message.getType()) {

                    case 1:     //判断全选
                        setCheckedAll(message.getRevealView());
                        break;

                    case 2:       //批量删除
                        setDeleteAll();
                        break;
                    case 3:        //批量分享
                        setShareAll();
                        break;
                    case -1:  //改变显示状态
                        setVisibilityAll(message.getRevealView());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void setShareAll() {
        StringBuffer sb = new StringBuffer();
        // Joins the fav_id of each checked item with commas; checked ids 3 and 7 give "3,7" once
        // the trailing comma is removed. With no checked items the buffer stays empty and only a
        // toast is shown.
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sb.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        Log.d(TAG, "setShareAll: BBBB");
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要分享的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            new UmengShareUtils(mActivity).share(sb.toString(), 6);
        }
    }

    private void setDeleteAll() {
        // Deletion collects favorites_id, not the fav_id used for sharing, into the same kind of
        // comma-separated list.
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
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, sb.toString(), 0, 6, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object tag) {
                    hideLoading();
                    // On success the hosting screen is told that not everything is checked, and
                    // the list is reloaded from page 1 so removed items disappear.
                    EventBus.getDefault().post(new MessageEvent(10, 2, false));
                    page = 1;
                    netData();
                    MyCollectionActivity.isgo = true;
                }

                @Override
                public void failed(ResultsModel statuModel) {
                    hideLoading(statuModel.getErrorMsg());
                }
            });
        }
    }


    /**
     * Applies one checked state to every loaded item and then redraws; the adapter must already
     * exist.
     */
    private void setCheckedAll(Boolean isChecked) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(isChecked);
        }
        expressionAdapter.notifyDataSetChanged();
    }


    private void setVisibilityAll(Boolean visibilit) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(visibilit);
        }
        expressionAdapter.notifyDataSetChanged();
    }


    /**
     * Starts mClass from the host activity, attaching the bundle's extras only when a bundle is
     * given.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(mActivity, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }

}
