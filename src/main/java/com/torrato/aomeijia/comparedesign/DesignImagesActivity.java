/*
 * Screen titled 效果图 that shows design images in a grid. onCreate attaches a DesignImageAdapter
 * over mDesignImageList and then asks DesignImageModel for the images. Its callback shows loading
 * in StartOp; on success it replaces the list contents and refreshes the adapter, and on failure
 * it shows the error message in a toast. After the base behaviour, goNext clears Glide's disk
 * cache on a background thread and its memory cache on the calling thread.
 */
package com.torrato.aomeijia.comparedesign;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.DesignImageModel;
import com.torrato.aomeijia.model.ResultsModel;

import java.util.ArrayList;
import java.util.List;

public class DesignImagesActivity extends BaseActivity {

    @Bind(R.id.design_image_grid)
    GridView design_image_grid;
    /**
     * Handed to the adapter at creation and later refilled in place by the load callback.
     */
    private ArrayList<DesignImageModel> mDesignImageList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_desisn_images);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("效果图");
        setRightImage(R.drawable.ic_cached_black_24dp);
        // Glide requests are paused while the grid is scrolling and resumed once it comes to
        // rest.
        design_image_grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Glide.with(DesignImagesActivity.this).resumeRequests();
                } else {
                    Glide.with(DesignImagesActivity.this).pauseRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // final so the anonymous load callback can call notifyDataSetChanged on it.
        final DesignImageAdapter designImageAdapter = new DesignImageAdapter(this, mDesignImageList);
        design_image_grid.setAdapter(designImageAdapter);
        DesignImageModel designImageModel = new DesignImageModel();
        designImageModel.getDesignImageList(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                // Clearing first means a repeated success callback replaces the items instead of
                // duplicating them.
                mDesignImageList.clear();
                // Unchecked cast: obj must be a List of DesignImageModel, or a ClassCastException
                // is thrown here.
                mDesignImageList.addAll((List<DesignImageModel>) obj);
                designImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                Toast.makeText(mContext, results.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void goNext() {
        super.goNext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide's clearDiskCache must not run on the main thread, hence the separate
                // thread.
                Glide.get(DesignImagesActivity.this).clearDiskCache();
            }
        }).start();
        // clearMemory, in contrast, must be called on the main thread, so it stays outside the new
        // thread.
        Glide.get(this).clearMemory();
    }
}
