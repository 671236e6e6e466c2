/*
 * Shows the member's favourites, requested with the fixed value 7, in a four-column grid with
 * pull-to-refresh and paging. Tapping an item opens the expression detail screen. netData fills
 * favoritesModelList in place, and the lazily built ExpressionAdapter reads that same list.
 * EventBus messages with position 3 drive batch visibility, select, delete and share actions. A
 * batch delete posts a MessageEvent, restarts at page 1 and reloads.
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
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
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

/**
 * Description:
 * 我的收藏界面,表情
 * 对应的类为FavoritesModel
 */
public class ExpressionFragment extends VerticalLinearRecyclerViewFragment2 {

    /**
     * Page requested next. It is reset to 1 on refresh and after a delete, raised by loadMore, and
     * lowered again on failure.
     */
    private int page = 1;

    /**
     * Holds the most recent non-null MessageEvent received, whatever its position.
     */
    private MessageEvent message;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before netData so the first request has a model to call through.
        favoritesModel = new FavoritesModel();
        if (!EventBus.getDefault().isRegistered(ExpressionFragment.this)) {
            EventBus.getDefault().register(ExpressionFragment.this);
        }
        netData();
    }

    private void netData() {
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 7, page, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();

            }

            @Override
            public void successful(Object T) {
                hideLoading();
                ArrayList<FavoritesModel> favoritesModels = (ArrayList<FavoritesModel>) T;
                // A null result skips the list update but still stops the refresh indicator.
                if (favoritesModels != null) {
                    if (page == 1) {
                        favoritesModelList.clear();
                    }
                    favoritesModelList.addAll(favoritesModels);
                    // The first load can finish before setAdapter has built the adapter. The rows
                    // still go into favoritesModelList, which the adapter reads once it is
                    // created.
                    if (expressionAdapter != null)
                        expressionAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                // The toast is skipped when the fragment has no activity.
                if (mActivity != null)
                    ToastUtil.showToast(resultsModel.getErrorMsg());
                // Same retry rule as in netData's other uses: a failed page 3 drops page back to
                // 2, so the next loadMore asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    ExpressionAdapter expressionAdapter;
    /**
     * Reused for list requests; deletes create a fresh FavoritesModel instead.
     */
    FavoritesModel favoritesModel;
    List<FavoritesModel> favoritesModelList = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(favoritesModelList, mActivity);
            expressionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (MyCollectionActivity.isgo) {
                        // Converts the stored detail object into an ExpressionModel by writing it
                        // to JSON with ThtGosn's Gson and reading it back. Only fields whose JSON
                        // names match ExpressionModel carry over.
                        String expressionModelJson = ThtGosn.genGson().toJson(favoritesModelList.get(position).sns_trace_detail);
                        ExpressionModel expressionModel = ThtGosn.genGson().fromJson(expressionModelJson, ExpressionModel.class);
                        ExpressionDetailAcitivity.into(mActivity, expressionModel);
                    }
                }
            });
            // Posts false at the first unchecked item, or true when every item is checked. An
            // empty list posts nothing.
            expressionAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (!favoritesModelList.get(i).isChecked()) {
                            check = false;
                            EventBus.getDefault().post(new MessageEvent(4, 3, check));
                            break;
                        } else {
                            check = true;
                        }
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, 3, check));
                    }
                }
            });
        }
        return expressionAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        // Four items per row.
        return new GridLayoutManager(mActivity,4);
    }

    @Override
    protected void pullDownRefresh() {
        page = 1;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
        EventBus.getDefault().post(new IsRefreshModel(true));
        setLoadMoreText("载入更多...");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events with this position are handled by this fragment.
     */
    private static final int FRAGMENT_LABEL_TYPE = 3;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (null != message) {
            this.message = message;
            if (message.getPosition() == FRAGMENT_LABEL_TYPE) {
                // Type -1 sets the visibility flags, 1 sets the checked flags, 2 deletes the
                // checked items and 3 shares them. Other types are ignored.
                switch (message.getType()) {
                    case -1:
                        setVisibilityAll(message.getRevealView());
                        break;
                    case 1:
                        setCheckedAll(message.getRevealView());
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

    private void setShareAll() {
        // Share collects fav_id, while setDeleteAll collects favorites_id. Checked ids are joined
        // with commas and the trailing comma is removed, e.g. "4,9".
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                ids.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        Log.d(TAG, "setShareAll: CCCC");
        // Must run before deleteCharAt, which would throw on an empty buffer.
        if (TextUtils.isEmpty(ids.toString())) {
            Toast.create(mActivity).show("请选择需要分享的收藏");
            return;
        }
        ids.deleteCharAt(ids.length() - 1);
        UmengShareUtils share = new UmengShareUtils(mActivity);
        // Hands the joined ids to UmengShareUtils with the same 7 used for the list request.
        share.share(ids.toString(), 7);
    }

    private void setDeleteAll() {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                ids.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(ids.toString())) {
            Toast.create(mActivity).show("请选择需要删除的收藏");
            return;
        }
        ids.deleteCharAt(ids.length() - 1);
        // Sends the joined favorites_id values, plus 0 and 7 as further arguments.
        new FavoritesModel().favorites_del(DatasStore.getCurMember().key, ids.toString(), 0, 7, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object T) {
                hideLoading();
                // Posts MessageEvent(10, 3, false) to other subscribers, then reloads from page 1
                // and re-enables item taps.
                EventBus.getDefault().post(new MessageEvent(10, 3, false));
                page = 1;
                netData();
                MyCollectionActivity.isgo = true;

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The error text is passed to hideLoading rather than shown through a separate
                // toast.
                hideLoading(resultsModel.getErrorMsg());

            }

        });
    }

    /**
     * Requires setAdapter to have run first, since it redraws through expressionAdapter.
     */
    private void setCheckedAll(Boolean isChecked) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(isChecked);
        }
        expressionAdapter.notifyDataSetChanged();
    }

    private void setVisibilityAll(Boolean visibilityAll) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(visibilityAll);
        }
        expressionAdapter.notifyDataSetChanged();
    }

    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(mActivity, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
}
