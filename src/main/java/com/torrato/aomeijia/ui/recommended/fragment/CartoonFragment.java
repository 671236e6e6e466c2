/*
 * Shows the current member's cartoon favorites in a three-column grid. Pages are fetched through
 * FavoritesModel into one list, which the adapter, the all-checked test and the batch actions all
 * share. Pull-to-refresh resets to page 1 and replaces the list, while load-more moves to the next
 * page and appends to it. Over the default EventBus it takes MessageEvent commands for select-all,
 * edit mode, delete and share, and handles only those whose position is 1. It reports back whether
 * every item is checked, and tapping an item opens the detail screen only while
 * MyCollectionActivity.isgo is true.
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
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BooksAdapter;
import com.torrato.aomeijia.ui.recommended.adapter.CartoonAdapter;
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

public class CartoonFragment extends VerticalLinearRecyclerViewFragment {

    CartoonAdapter cartoonAdapter;
    /**
     * Page to request next. It starts at 1, loadMore raises it, and a failed load lowers it by one
     * again.
     */
    private int page = 1;

    /**
     * Label sent with every MessageEvent this fragment posts; its value 1 is also the position
     * that onSelectedEvent accepts.
     */
    private static final int FRAGMENT_LABEL_TYPE = 1;


    /**
     * Created in onActivityCreated, before the first netData call, which depends on it.
     */
    FavoritesModel favoritesModel;
    /**
     * The adapter is built on this same instance, and the list is only changed in place, so the
     * adapter always reads the current contents.
     */
    List<FavoritesModel> favoritesModelList = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // The guard keeps a repeated onActivityCreated on this instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netData();
    }

    private void netData() {
        // The member key, the value 5 and the current page go to the request; the same 5 is passed
        // again to favorites_del and to the share call.
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 5, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The result is cast unchecked to a list of FavoritesModel. A null result leaves
                // the list as it is but still stops the refresh indicator.
                ArrayList<FavoritesModel> modelList = (ArrayList<FavoritesModel>) o;

                if (modelList != null) {
                    // Page 1 replaces the contents and later pages append. For example, pages 1
                    // and 2 of 10 items each give 20 items, and a pull-down then leaves only the
                    // new page 1.
                    if (page == 1) favoritesModelList.clear();

                    favoritesModelList.addAll(modelList);

                    // If a response arrives before setAdapter has run, the list is still filled
                    // and the adapter shows it once it is built.
                    if (cartoonAdapter != null)
                        cartoonAdapter.notifyDataSetChanged();

                }

                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                setRefreshing(false);
                if (mActivity != null) ToastUtil.showToast(resultsModel.getErrorMsg());
                // Reverses the loadMore increment so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (page > 1) page--;
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {

        // Built only once. Later calls return the same adapter, so the item decoration is also
        // added only once.
        if (cartoonAdapter == null) {

            // The 4dp gaps are converted to pixels for a 3-column grid, matching the span count in
            // setRecyclerViewLayoutManager.
            getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getActivity(), 4.0F), DensityUtil.dip2px(getActivity(), 4.0F), true));

            cartoonAdapter = new CartoonAdapter(favoritesModelList, mActivity);
            cartoonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(MyCollectionActivity.isgo){
                        // Copies the favorite's sns_trace_detail into a CartoonModel by a Gson
                        // round trip: it is written out as JSON, then parsed as CartoonModel, so
                        // fields with matching names carry over.
                        String datas = ThtGosn.genGson().toJson(favoritesModelList.get(position).sns_trace_detail);
                        CartoonModel cartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CartoonModel",cartoonModel);
                        goActivity(CartoonDetailActivity.class, bundle);
                    }

                }
            });

            cartoonAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    // Posts false at the first unchecked item and stops looking. It posts true
                    // only when the loop ends with every item checked. With an empty list the loop
                    // never runs, check stays false, and nothing is posted.
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (favoritesModelList.get(i).isChecked() == false) {
                            EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, false));
                            check = false;
                            break;
                        }else {
                            check = true;
                        }
                    }

                    if (check){
                        EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, true));
                    }

                }
            });
        }

        return cartoonAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new GridLayoutManager(mActivity, 3);
    }

    @Override
    protected void pullDownRefresh() {
        // Going back to page 1 makes the success handler clear the list before adding.
        page = 1;
        netData();
        // An IsRefreshModel(true) is broadcast each time a reload starts, here and in loadMore.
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
        // Balances the registration made in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    private MessageEvent message;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            this.message = message;

            // Events for any other position are ignored here, even when their type matches.
            if (message.getPosition() == 1 ) {
                // Any other type, including the 4 and 10 that this fragment posts itself, matches
                // no case and is ignored.
                switch (message.getType()) {
                    case 1://点击全选
                        setCheckedAll(message.getRevealView());
                        break;
                    case -1://控制编辑
                        setVisibilityAll(message.getRevealView());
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

    /**
     * 分享
     */
    private void setShareAll() {

        StringBuffer sb = new StringBuffer();

        // Joins the fav_id of each checked item with commas.
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sb.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }

        Log.d(TAG, "setShareAll: AAAA");
        // An empty buffer means no item is checked.
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要分享的收藏");
        } else {
            // Removes the trailing comma: ids 7 and 9 build "7,9," which becomes "7,9".
            sb.deleteCharAt(sb.length() - 1);
            UmengShareUtils umengShareUtils = new UmengShareUtils(mActivity);
            umengShareUtils.share(sb.toString(), 5);
        }
    }

    /**
     * 删除
     */
    private void setDeleteAll() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                // Deletion sends favorites_id, whereas sharing sends fav_id.
                sb.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要删除的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, sb.toString(), 0, 5, new BaseModel.BaseModelIB() {

                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    // After a delete succeeds, it posts type 10 for this label, reloads from page
                    // 1 so the removed items disappear, and sets isgo so taps open details again.
                    EventBus.getDefault().post(new MessageEvent(10,FRAGMENT_LABEL_TYPE,false));
                    page = 1;
                    netData();
                    MyCollectionActivity.isgo = true;
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    // On failure the error goes to hideLoading, and the list and checked flags
                    // stay unchanged.
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * Gives every item the event's value as its checked flag, then redraws.
     */
    private void setCheckedAll(Boolean revealView) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(revealView);
        }
        cartoonAdapter.notifyDataSetChanged();
    }

    /**
     * Gives every item the event's value as its visibility flag, then redraws.
     */
    private void setVisibilityAll(Boolean revealView) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(revealView);
        }
        cartoonAdapter.notifyDataSetChanged();
    }

    /**
     * Starts mClass from the host activity and attaches the bundle's extras when a bundle is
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
