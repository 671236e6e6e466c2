/*
 * Lists downloads held by the app-wide download data manager in a vertical list, keeping only
 * entries whose type parses to 2 or 3, with per-item and batch deletion. setAdapter and
 * pullDownRefresh both load and filter the same downloadModelList that MyDownLoadAdapter displays.
 * Each deletion removes an entry from the data manager and from this list together, so the two
 * stay matched. Tapping an item opens a local viewer chosen by its type string. Select-all, batch
 * delete and visibility changes arrive as MessageEvents with position 0, and check state is
 * reported back the same way. The host must be a MyDownloadActivity, since onActivityCreated casts
 * to it.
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
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.bean.DownLoad;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.domyself.activity.CustomEmojisActivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;
import com.torrato.aomeijia.ui.recommended.activity.LocalPhotoShowActivity;
import com.torrato.aomeijia.ui.recommended.activity.LocalVideoShowActivity;
import com.torrato.aomeijia.ui.recommended.activity.MyDownloadActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.MyDownLoadAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;
import com.torrato.aomeijia.ui.recommended.model.IsRefreshModel;
import com.torrato.aomeijia.ui.recommended.model.MessageEvent;

import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDownloadFragment extends VerticalLinearRecyclerViewFragment {

    /**
     * Position value that events must carry for onSelectedEvent to act on them.
     */
    private static final int FRAGMENT_LABEL_TYPE = 0;

    /**
     * Shared with the adapter; every change to it is followed by notifyDataSetChanged.
     */
    ArrayList<DownLoad> downloadModelList = new ArrayList<>();
    MyDownLoadAdapter downloadAdapter;
    private MyDownloadActivity activity;
    LinearLayoutManager linearLayoutManager;

    public MyDownloadFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast throws ClassCastException in any other host activity. The reference is kept for
        // the reset calls made after reloads and deletions.
        activity = (MyDownloadActivity) getActivity();
        activity.reset();
        setRefreshing(false);
        // The empty-state text and image are set up front; the list itself is filled when
        // setAdapter runs.
        setEmptyTxt("快去下载呀", R.drawable.mydownload_bg);
    }

    /**
     * Copies the array into a new list in the same order, so {"a","b"} gives [a, b].
     */
    private ArrayList<String> arrayToList(String[] arrays) {
        ArrayList<String> arraysList = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            arraysList.add(arrays[i]);
        }
        return arraysList;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The list and adapter are built only once; later reloads go through pullDownRefresh.
        if (downloadAdapter == null) {
            downloadModelList.clear();
            downloadModelList.addAll(AppContext.getInstance().getDownLoadDataManager().getDownList());
            // Removes every entry whose type is not 2 or 3. After a removal, i is stepped back so
            // the element that slid into index i is checked too. For types ["1","2","5"], "1" is
            // removed, "2" is then examined at index 0 and kept, and "5" at index 1 is removed,
            // leaving ["2"]. A type that is not an integer string makes parseInt throw.
            for (int i = 0; i < downloadModelList.size(); i++) {
                if (Integer.parseInt(downloadModelList.get(i).getType()) != 2 && Integer.parseInt(downloadModelList.get(i).getType()) != 3) {
                    downloadModelList.remove(i);
                    i -= 1;
                }
            }
            downloadAdapter = new MyDownLoadAdapter(downloadModelList, mActivity);
            downloadAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Taps do nothing unless MyDownloadActivity.isgo is true and the entry has a
                    // non-empty id.
                    if (MyDownloadActivity.isgo && !TextUtils.isEmpty(downloadModelList.get(position).getId())) {
                        Bundle bundle = new Bundle();
                        // Dispatch compares the raw type string. A type such as "02" passes the
                        // numeric filter but matches no case and falls to default.
                        switch (downloadModelList.get(position).getType()) {
                            case "2": //视频
                                LocalVideoShowActivity.launch(getContext(), downloadModelList.get(position).getVideourl(), downloadModelList.get(position).getTitle());
                                break;
                            case "3"://书
                                BookModel bookModel = new BookModel();
                                MonographModel monographModel = new MonographModel();
                                ArrayList<BookImagesModel> bookImagesModels = new ArrayList<>();


                                // Page descriptions are read from the entry's stored JSON, parsed
                                // as an array of BookImagesModel.
                                ArrayList<BookImagesModel> bookImageModel2 = new Gson().fromJson(downloadModelList.get(position).getBookModelJson(),
                                        new TypeToken<ArrayList<BookImagesModel>>() {
                                        }.getType());

                                // The image URL field is a comma-separated list whose first
                                // element is skipped, and element i becomes a page paired with
                                // description i-1. For "a,b,c" the pages are b and c, with
                                // descriptions 0 and 1, so the JSON array needs at least one entry
                                // fewer than the split array.
                                String book_image = downloadModelList.get(position).getImageurl();
                                String book[] = book_image.split(",");
                                for (int i = 1; i < book.length; i++) {
                                    BookImagesModel bookImagesModel = new BookImagesModel();
                                    bookImagesModel.book_image = book[i];
                                    bookImagesModel.book_image_desc = bookImageModel2.get(i - 1).book_image_desc;
                                    bookImagesModels.add(bookImagesModel);
                                }
                                monographModel.bookImagesModelList = bookImagesModels;
                                // The stored id must be an integer string, because parseInt throws
                                // otherwise.
                                bookModel.book_id = Integer.parseInt(downloadModelList.get(position).getId());
                                bookModel.book_desc = downloadModelList.get(position).getTitle();
                                monographModel.bookModel = bookModel;
                                monographModel.bookModel.book_name = downloadModelList.get(position).getTitle();
                                bundle.putSerializable("MonographModel", monographModel);

                                PictureBookReadActivity.showLocalRead(mActivity, 1, monographModel);
                                break;
                            case "1":   //壁纸
                                // Builds a wallpaper list from every entry in downloadModelList,
                                // not only the tapped one, copying each title and image URL.
                                ArrayList<WallpaperModel> wallpaperModels = new ArrayList<>();
                                for (int i = 0; i < downloadModelList.size(); i++) {
                                    WallpaperModel wallpaperModel = new WallpaperModel();
                                    wallpaperModel.wallpaper_name = downloadModelList.get(i).getTitle();
                                    wallpaperModel.wallpaper_images = downloadModelList.get(i).getImageurl();
                                    wallpaperModels.add(wallpaperModel);
                                }
                                bundle.putSerializable("data", wallpaperModels);
                                goActivity(WallpaperDetailsActivity.class, bundle);
                                break;
                            case "6"://表情包
                                EmoticonModel emoticonModel = new EmoticonModel();
                                // The id is parsed to an int and set as emoticon_id on a fresh
                                // model. That model is passed under the "EmoticonModel" key.
                                emoticonModel.emoticon_id = Integer.parseInt(downloadModelList.get(position).getId());
                                bundle.putSerializable("EmoticonModel", emoticonModel);
                                goActivity(ExpressionsIntroduceActivity.class, bundle);
                                break;
                            case "7": //表情
                                ExpressionModel expressionModel = new ExpressionModel();
                                expressionModel.emoticon_id = Integer.parseInt(downloadModelList.get(position).getId());
                                bundle.putSerializable("ExpressionModel", expressionModel);
                                goActivity(ExpressionDetailAcitivity.class, bundle);
                                break;
                            case "8"://自定义表情
                                // The custom-emoji screen receives the parsed id as an int under
                                // "extra_ed_id" instead of as a model.
                                bundle.putInt("extra_ed_id", Integer.parseInt(downloadModelList.get(position).getId()));
                                goActivity(CustomEmojisActivity.class, bundle);
                                break;
                            case "4":
                            case "5": //图集
                                // The comma-separated image URLs become the photo list, so "a,b"
                                // shows two photos under the entry's title.
                                String urls[] = downloadModelList.get(position).getImageurl().split(",");
                                LocalPhotoShowActivity.launch(getContext(), arrayToList(urls), downloadModelList.get(position).getTitle());
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            // Reports whether everything is selected. The scan stops at the first unchecked entry
            // and posts false, and true is posted only when every entry is checked. An empty list
            // posts nothing.
            downloadAdapter.setCheckedChangeListener(new MyDownLoadAdapter.CheckedChangeListener() {
                @Override
                public void check() {
                    Boolean check = false;
                    for (int i = 0; i < downloadModelList.size(); i++) {
                        if (downloadModelList.get(i).isChecked()) {
                            check = true;
                        } else {
                            check = false;
                            EventBus.getDefault().post(new MessageEvent(4, 0, false));
                            break;
                        }
                    }
                    if (check) {
                        EventBus.getDefault().post(new MessageEvent(4, 0, true));
                    }
                }

                @Override
                public void delete(final int position) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("确认删除?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d(TAG, "delete: ------->" + downloadModelList.get(position).id);
                                    // The stored record is deleted by its id before the list entry
                                    // is removed, so the id is read while position still points at
                                    // that entry.
                                    AppContext.getInstance().getDownLoadDataManager().delDown(downloadModelList.get(position).id);
                                    downloadModelList.remove(position);
                                    downloadAdapter.notifyDataSetChanged();
                                    // When the last entry is gone, the host is reset and the
                                    // empty-state text and image are shown again.
                                    if (downloadModelList == null || downloadModelList.size() == 0) {
                                        activity.reset();
                                        setRefreshing(false);
                                        setEmptyTxt("快去下载呀", R.drawable.mydownload_bg);
                                    }
                                }
                            }).show();
                }
            });
        }
        return downloadAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        // Kept in a field as well as returned.
        linearLayoutManager = new LinearLayoutManager(mActivity);
        return linearLayoutManager;
    }

    @Override
    protected void pullDownRefresh() {

        // Reloads from the data manager, replacing whatever was shown; everything comes from local
        // storage and no network request is made.
        activity.reset();
        downloadModelList.clear();
        downloadModelList.addAll(AppContext.getInstance().getDownLoadDataManager().getDownList());

        // Same type filter as in setAdapter, with the index stepped back after each removal.
        for (int i = 0; i < downloadModelList.size(); i++) {
            if (Integer.parseInt(downloadModelList.get(i).getType()) != 2 && Integer.parseInt(downloadModelList.get(i).getType()) != 3) {
                downloadModelList.remove(i);
                i -= 1;
            }
        }

        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
        setRefreshing(true);
        // Setting the flag re-enables taps, which the click listener checks before opening
        // anything.
        MyDownloadActivity.isgo = true;
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    protected void loadMore() {
        // Nothing more is loaded, since the whole list already comes from local storage. This only
        // resets the host, sets the refresh state, allows taps again and notifies other
        // subscribers.
        activity.reset();
        setRefreshing(true);
        MyDownloadActivity.isgo = true;
        EventBus.getDefault().post(new IsRefreshModel(true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.d("download", "onQuitFullscreen--------------------");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedEvent(MessageEvent message) {
        if (message != null && message.getPosition() == FRAGMENT_LABEL_TYPE) {
            // Type 1 sets every entry's checked state, 2 deletes the checked entries and -1 sets
            // visibility. The boolean for types 1 and -1 comes from getRevealView. Any other type,
            // 3 included, falls to default.
            switch (message.getType()) {

                case 1:     //判断全选
                    setCheckedAll(message.getRevealView());
                    break;
                case 2:       //批量删除
                    setDeleteAll();
                    break;
                case -1:  //改变显示状态
                    setVisibilityAll(message.getRevealView());
                    break;
                default:
                    break;
            }
        }
    }

    private void setDeleteAll() {
        // Counts the checked entries first, so a toast can be shown when none is selected without
        // touching the list.
        int deletenum = 0;
        int i;
        for (i = 0; i < downloadModelList.size(); i++) {
            if (downloadModelList.get(i).isChecked()) {
                deletenum++;
            }
        }
        if (deletenum == 0) {
            //没有选中任何项
            ToastUtil.showToast("请选择要删除的下载内容！");
        } else {
            //有选中的项
            for (i = 0; i < downloadModelList.size(); i++) {
                // Each checked entry is deleted from the data manager and then from the list, and
                // i is stepped back after a removal so the shifted element is not skipped. With
                // entries 0 and 1 of three checked, both are removed at index 0 and the unchecked
                // third entry stays.
                if (downloadModelList.get(i).isChecked()) {
                    AppContext.getInstance().getDownLoadDataManager().delDown((downloadModelList.get(i).id));
                    downloadModelList.remove(i);
                    i -= 1;
                }
            }
            downloadAdapter.notifyDataSetChanged();
            // If nothing is left, the host is reset and the empty state is shown, as after a
            // single delete.
            if (downloadModelList == null || downloadModelList.size() == 0) {
                activity.reset();
                setRefreshing(false);
                setEmptyTxt("快去下载呀", R.drawable.mydownload_bg);
            }
            // Asks other subscribers to refresh, then posts a false check state, because none of
            // the remaining entries is checked.
            EventBus.getDefault().post(new IsRefreshModel(true));
            EventBus.getDefault().post(new MessageEvent(4, 0, false));
        }
    }

    /**
     * Applies one checked state to every entry and then redraws; the adapter must already exist.
     */
    private void setCheckedAll(Boolean isChecked) {
        for (int i = 0; i < downloadModelList.size(); i++) {
            downloadModelList.get(i).setChecked(isChecked);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * Applies one visibility value to every entry, then redraws the whole list through the shared
     * adapter.
     */
    private void setVisibilityAll(Boolean visibilit) {
        for (int i = 0; i < downloadModelList.size(); i++) {
            downloadModelList.get(i).setVisibility(visibilit);
        }
        downloadAdapter.notifyDataSetChanged();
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

    private void goActivity(Class<?> mClass) {
        Intent intent = new Intent(mActivity, mClass);
        mActivity.startActivity(intent);
    }
}
