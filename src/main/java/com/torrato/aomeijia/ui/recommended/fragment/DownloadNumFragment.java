/*
 * Shows the signed-in member's download records in a paged, pull-to-refresh vertical list and
 * opens a detail screen for a tapped record. netData fetches one page into downloadModelList. The
 * lazily built DownloadAdapter reads that same list object, so the list is cleared and refilled in
 * place, never replaced. EventBus messages whose position is 1 drive batch actions: set every
 * row's checked flag, delete the checked rows, or set every row's visibility flag. The adapter's
 * check callback posts back whether every row is checked. Single and batch deletes both end by
 * resetting page to 1 and reloading.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.DownloadModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.CartoonDetailActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyDownloadActivity;
import com.torrato.aomeijia.ui.recommended.activity.VideoDetailsActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.DownloadAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;

import foundation.toast.ToastManager;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:
 * 我的下载界面
 * 对应的类为DownloadModel
 */
public class DownloadNumFragment extends VerticalLinearRecyclerViewFragment {

    /**
     * Page number sent with each list request. It starts at 1 and is raised by loadMore. A failed
     * request lowers it again, so the failed page is requested again on the next load.
     */
    private int page = 1;

    /**
     * Host activity, cast in onActivityCreated. netData calls its reset before every request, so
     * the fragment must be attached to a MyDownloadActivity or the cast throws ClassCastException.
     */
    private MyDownloadActivity activity;

    /**
     * When true, the next successful load sets every row's visibility flag to true before
     * redrawing and then clears itself. Refresh, load more and batch delete all set it to false.
     */
    private boolean delRefresh;
    /**
     * Backing list shared with DownloadAdapter. It is cleared and refilled in place rather than
     * reassigned, because the adapter keeps this same reference.
     */
    List<DownloadModel> downloadModelList = new ArrayList<>();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so this check keeps a
        // repeated onActivityCreated from failing. onDetach is the matching unregister.
        if (!EventBus.getDefault().isRegistered(DownloadNumFragment.this)) {
            EventBus.getDefault().register(DownloadNumFragment.this);
        }
        activity = (MyDownloadActivity) getActivity();
        netData();
        setEmptyTxt("快去下载呀", R.drawable.mydownload_bg);
    }

    /**
     * 请求下载列表网络数据
     */
    private void netData() {
        activity.reset();
        // Requests page `page` for the current member's key. The callbacks below merge the result
        // into downloadModelList.
        new DownloadModel().download_list(DatasStore.getCurMember().key, page, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object T) {
                ArrayList<DownloadModel> downloadModels = (ArrayList<DownloadModel>) T;

                // A null result returns before the list, the adapter or the refresh indicator are
                // touched.
                if (downloadModels == null) {

                    return;

                }
                // Page 1 replaces the list and later pages append to it. Example: page 1 returning
                // 10 rows and then page 2 returning 10 more leaves 20 rows.
                if (page == 1) {
                    downloadModelList.clear();
                }
                downloadModelList.addAll(downloadModels);
                if (delRefresh) {
                    setVisibilityAll(true);
                    delRefresh = false;
                }
                downloadAdapter.notifyDataSetChanged();
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                setRefreshing(false);
                // Undoes the increment from loadMore so the next attempt asks for the same page.
                // Example: a failed page 3 leaves page at 2, and the next loadMore requests 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Created once in setAdapter and reused afterwards. setCheckedAll and setVisibilityAll
     * dereference it, so setAdapter must have run before they are called.
     */
    DownloadAdapter downloadAdapter;

    @Override
    protected RecyclerView.Adapter setAdapter() {

        // Built only once, so the listeners are attached once and every call returns the adapter
        // bound to downloadModelList.
        if (downloadAdapter == null) {

            downloadAdapter = new DownloadAdapter(downloadModelList, mActivity);

            downloadAdapter.setCheckedChangeListener(new DownloadAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    //check each
                    Boolean check = false;
                    // Posts false and stops at the first unchecked row, and posts true only when
                    // the loop finishes with every row checked. Example: rows checked, unchecked,
                    // checked post false at index 1. An empty list leaves check false and posts
                    // nothing.
                    for (int i = 0; i < downloadModelList.size(); i++) {
                        if (!downloadModelList.get(i).isChecked()) {
                            check = false;
                            EventBus.getDefault().post(new MessageEvent(4, 1, check));
                            break;
                        } else {
                            check = true;
                        }
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, 1, check));
                    }
                }

                @Override
                public void delete(final int position) {
                    // Nothing is deleted until the user confirms. The cancel button only dismisses
                    // the dialog and sends no request.
                    new AlertDialog.Builder(mActivity).setTitle("确认删除?").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read from the row at position when the user confirms, so
                            // the list must not have shifted between the tap and the confirmation.
                            new DownloadModel().download_del(DatasStore.getCurMember().key, "" + downloadModelList.get(position).download_id, new BaseModel.BaseModelIB() {

                                @Override
                                public void StartOp() {
                                    showLoading();
                                }

                                @Override
                                public void successful(Object T) {
                                    hideLoading();
                                    // The deletion changes paging, so the list restarts at page 1.
                                    // The success value T is cast to String and shown as the toast
                                    // text.
                                    page = 1;
                                    ToastManager.manager.show((String) T);
                                    netData();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }

                            });
                        }
                    }).show();
                }
            });
            //条目点击跳转
            downloadAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Taps are ignored while MyDownloadActivity.isgo is false; refresh and load
                    // more set it back to true.
                    if (MyDownloadActivity.isgo) {
                        Bundle bundle = null;
                        // dow_type is a string code that picks the destination screen, and a code
                        // outside "1" to "8" does nothing. dow_id is passed as the target id in
                        // every case.
                        switch (downloadModelList.get(position).dow_type) {
                            case "1":
                                //壁纸详情
                                bundle = new Bundle();
                                bundle.putString("type", "2");
                                bundle.putInt("from", 0);
                                bundle.putInt("wallpaper_id", downloadModelList.get(position).dow_id);
                                goActivity(WallpaperDetailsActivity.class, bundle);
                                break;
                            case "2":
                                //视频详情
                                bundle = new Bundle();
                                bundle.putInt("video_id", downloadModelList.get(position).dow_id);
                                goActivity(VideoDetailsActivity.class, bundle);
                                break;
                            case "3":
                                // Codes "3" and "4" both open BookIntroduceActivity with a
                                // BookModel that carries only book_id.
                                BookModel mVoiceBook = new BookModel();
                                bundle = new Bundle();
                                mVoiceBook.book_id = downloadModelList.get(position).dow_id;
                                bundle.putSerializable("BookModel", mVoiceBook);
                                goActivity(BookIntroduceActivity.class, bundle);
                                break;
                            case "4":
                                BookModel mPaperBook = new BookModel();
                                bundle = new Bundle();
                                mPaperBook.book_id = downloadModelList.get(position).dow_id;
                                bundle.putSerializable("BookModel", mPaperBook);
                                goActivity(BookIntroduceActivity.class, bundle);
                                break;
                            case "5":   /*漫画*/
                                CartoonModel mCartoon = new CartoonModel();
                                bundle = new Bundle();
                                mCartoon.cartoon_id = downloadModelList.get(position).dow_id;
                                bundle.putSerializable("CartoonModel", mCartoon);
                                goActivity(CartoonDetailActivity.class, bundle);
                                break;
                            case "6":   /*表情*/
                                EmoticonModel mEmoji = new EmoticonModel();
                                bundle = new Bundle();
                                mEmoji.emoticon_id = downloadModelList.get(position).dow_id;
                                bundle.putSerializable("EmoticonModel", mEmoji);
                                goActivity(ExpressionsIntroduceActivity.class, bundle);
                                break;
                            case "7":   /*表情详情*/
                                ExpressionModel mExpress = new ExpressionModel();
                                bundle = new Bundle();
                                mExpress.emoticon_id = downloadModelList.get(position).dow_id;
                                bundle.putSerializable("ExpressionModel", mExpress);
                                goActivity(ExpressionDetailAcitivity.class, bundle);
                                break;
                            case "8":
                                bundle = new Bundle();
                                bundle.putInt("extra_ed_id", downloadModelList.get(position).dow_id);
                                goActivity(CustomEmojisActivity.class, bundle);
                                break;
                        }
                    }

                }
            });
        }
        return downloadAdapter;

    }


    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected void pullDownRefresh() {
        // Restarting at page 1 makes the success callback clear the list before adding rows.
        page = 1;
        netData();
        delRefresh = false;
        activity.reset();
        // Re-enables item taps and posts IsRefreshModel(true) for subscribers tracking the
        // refresh.
        MyDownloadActivity.isgo = true;
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        // Incremented before the request; the failed callback decrements it again, so the counter
        // matches what was actually loaded.
        page++;
        netData();
        delRefresh = false;
        activity.reset();
        MyDownloadActivity.isgo = true;
        EventBus.getDefault().post(new IsRefreshModel(true));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only MessageEvents whose position equals this value are handled by this fragment.
     */
    private static final int FRAGMENT_LABEL_TYPE = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSelectedEvent(MessageEvent message) {
        // Type 1 sets every row's checked flag from getRevealView, type 2 deletes the checked
        // rows, and type -1 sets every row's visibility flag. Other types are ignored.
        if (null != message && message.getPosition() == FRAGMENT_LABEL_TYPE) {
            switch (message.getType()) {
                case 1:
                    setCheckedAll(message.getRevealView());
                    break;
                case 2:
                    setDeleteAll();
                    break;
                case -1:
                    setVisibilityAll(message.getRevealView());
                    break;
            }
        }
    }

    private void setDeleteAll() {
        // Builds a comma-separated list of the checked rows' download_id values. Example: ids 12
        // and 15 give "12,15,", which becomes "12,15" once the trailing comma is removed.
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < downloadModelList.size(); i++) {
            if (downloadModelList.get(i).isChecked()) {
                ids.append(downloadModelList.get(i).download_id).append(",");
            }
        }
        // Checked before deleteCharAt, which would throw StringIndexOutOfBoundsException at index
        // -1 on an empty buffer.
        if (TextUtils.isEmpty(ids.toString())) {
            Toast.create(mActivity).show("请选择需要删除的下载记录");
            return;
        }
        ids.deleteCharAt(ids.length() - 1);

        new DownloadModel().download_del(DatasStore.getCurMember().key, ids.toString(), new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object T) {
                hideLoading();
                // On success it reloads from page 1 and posts IsRefreshModel(true); failure posts
                // IsRefreshModel(false), so subscribers hear the outcome either way.
                page = 1;
                netData();
                delRefresh = false;
                EventBus.getDefault().post(new IsRefreshModel(true));
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
                EventBus.getDefault().post(new IsRefreshModel(false));

            }

        });
    }

    /**
     * Marks only rows already loaded into downloadModelList, then redraws through the adapter.
     */
    private void setCheckedAll(Boolean isChecked) {
        for (int i = 0; i < downloadModelList.size(); i++) {
            downloadModelList.get(i).setChecked(isChecked);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    private void setVisibilityAll(Boolean visibilityAll) {
        for (int i = 0; i < downloadModelList.size(); i++) {
            downloadModelList.get(i).setVisibility(visibilityAll);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * Extras are copied only when bundle is non-null, and the screen is started from mActivity.
     */
    private void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(mActivity, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);

    }

    private void goActivity(Class<?> mClass) {
        Intent intent = new Intent(mActivity, mClass);
        mActivity.startActivity(intent);

    }

}
