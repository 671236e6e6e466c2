/*
 * Lists the current member's book favorites in a paged vertical list and carries out bulk commands
 * received over EventBus: show checkboxes, check all, delete checked and share checked. The base
 * class calls setAdapter, pullDownRefresh and loadMore; the two loaders share the page counter
 * with netData, which fills favoritesModelList, the list the adapter was built on. Commands arrive
 * as MessageEvent objects whose position must equal FRAGMENT_LABEL_TYPE and whose type picks the
 * action. In the other direction, checkbox changes in rows are posted back as a MessageEvent
 * telling whether every row is checked. The fragment registers with EventBus in onActivityCreated
 * and unregisters in onDetach.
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
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyCollectionActivity;
import com.torrato.aomeijia.ui.recommended.adapter.BooksAdapter;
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

/**
 * 书籍收藏
 */

public class BooksFragment extends VerticalLinearRecyclerViewFragment {

    BooksAdapter booksAdapter;
    private MessageEvent message;
    /**
     * 1-based page of the next request; refresh resets it, load-more raises it, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    /**
     * Position value this fragment answers to in incoming MessageEvents and sends in its own
     * check-state events.
     */
    private static final int FRAGMENT_LABEL_TYPE = 0;
    List<FavoritesModel> favoritesModelList = new ArrayList<>();
    FavoritesModel favoritesModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        favoritesModel = new FavoritesModel();
        // Guarded so a repeated onActivityCreated does not register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netData();
    }

    private void netData() {
        // Requests the current page of favorites for the member's key.
        favoritesModel.favorites_list(DatasStore.getCurMember().key, 3, page, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                ArrayList<FavoritesModel> modelList = (ArrayList<FavoritesModel>) object;
                if (modelList != null) {
                    if (page == 1) {
                        favoritesModelList.clear();
                    }
                    favoritesModelList.addAll(modelList);
                    // If the response arrives before setAdapter has run, the list is still filled,
                    // and the adapter shows it once it is created on that list.
                    if (booksAdapter != null)
                        booksAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel errorModel) {
                hideLoading();
                setRefreshing(false);
                // The error toast is skipped when the fragment has no activity.
                if (mActivity != null) {
                    ToastUtil.showToast(errorModel.getErrorMsg());
                }
                // Steps back after a failed load-more so the same page is asked for next time.
                if (page > 1) {
                    page--;
                }

            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (booksAdapter == null) {
            booksAdapter = new BooksAdapter(favoritesModelList, mActivity);
            booksAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Rows open the book page only while MyCollectionActivity.isgo is true; a
                    // successful delete sets it to true.
                    if (MyCollectionActivity.isgo) {
                        // Converts the favorite's sns_trace_detail to a BookModel by writing it to
                        // JSON and parsing it back with the same Gson setup.
                        String datas = ThtGosn.genGson().toJson(favoritesModelList.get(position).sns_trace_detail);
                        BookModel bookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BookModel", bookModel);
                        goActivity(BookIntroduceActivity.class, bundle);
                    }

                }
            });
            booksAdapter.setCheckedChangeListener(new BooksAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    // Posts false as soon as one unchecked row is found, otherwise true once every
                    // row is checked; e.g. rows checked, unchecked, checked post false at index 1.
                    // An empty list posts nothing, since the loop never runs and check stays
                    // false.
                    Boolean check = false;
                    for (int i = 0; i < favoritesModelList.size(); i++) {
                        if (!favoritesModelList.get(i).isChecked()) {
                            EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, false));
                            check = false;
                            break;
                        }
                        check = true;
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, FRAGMENT_LABEL_TYPE, true));
                    }
                }
            });
        }
        return booksAdapter;
    }


    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        page = 1;
        netData();
        // Each pull-down and load-more also posts an IsRefreshModel event.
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
        // Paired with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so it can touch the adapter directly. Events for another position
     * are ignored; types -1, 1, 2 and 3 map to the visibility, check-all, delete and share
     * helpers, and any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null) {
            this.message = message;
            if (message.getPosition() == FRAGMENT_LABEL_TYPE) {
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
        // Joins the fav_id of each checked row with commas, e.g. ids 5 and 9 give "5,9" once the
        // trailing comma is removed.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                sb.append(favoritesModelList.get(i).fav_id).append(",");
            }
        }
        // An empty buffer means no row is checked, so the user is asked to select one.
        if (TextUtils.isEmpty(sb.toString())) {
            Log.d(TAG, "setShareAll: 555555555" + sb.toString());
            Toast.create(mActivity).show("请选择需要分享的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            new UmengShareUtils(mActivity).share(sb.toString(), 3);
        }

    }

    private void setDeleteAll() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < favoritesModelList.size(); i++) {
            if (favoritesModelList.get(i).isChecked()) {
                // Delete collects favorites_id, while share collects fav_id.
                sb.append(favoritesModelList.get(i).favorites_id).append(",");
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            Toast.create(mActivity).show("请选择需要删除的收藏");
        } else {
            sb.deleteCharAt(sb.length() - 1);
            new FavoritesModel().favorites_del(DatasStore.getCurMember().key, sb.toString(), 0, 3, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    // After a delete, posts a MessageEvent with type 10 and position 0, reloads
                    // from page 1 so the deleted rows leave the list, and sets isgo to true so
                    // rows open the book page again.
                    EventBus.getDefault().post(new MessageEvent(10, 0, false));
                    page = 1;
                    netData();
                    MyCollectionActivity.isgo = true;

                }

                @Override
                public void failed(ResultsModel errorModel) {
                    hideLoading(errorModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * Sets each row's checked flag to the event value and redraws all rows; the adapter must
     * already exist.
     */
    private void setCheckedAll(Boolean revealView) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setChecked(revealView);
        }
        booksAdapter.notifyDataSetChanged();
    }

    /**
     * Sets each row's visibility flag to the event value and redraws all rows; the adapter must
     * already exist.
     */
    private void setVisibilityAll(Boolean revealView) {
        for (int i = 0; i < favoritesModelList.size(); i++) {
            favoritesModelList.get(i).setVisibility(revealView);
        }
        booksAdapter.notifyDataSetChanged();
    }

    /**
     * Starts mClass from the host activity, adding the bundle's extras only when a bundle is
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
