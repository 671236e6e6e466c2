/*
 * Shows wallpapers for the category and tag given by the fragment arguments wc_id and wc_tag_id,
 * as a paged three-column grid. Each fetch calls wallpaper_list with both ids parsed to int, the
 * current page and the member id. Page 1 replaces the list and later pages are appended. Tapping a
 * cell opens WallpaperDetailsActivity with the tapped wallpaper's id, the whole loaded list and
 * the position.
 */
package com.torrato.aomeijia.ui.recommended.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;
import com.torrato.aomeijia.ui.recommended.adapter.WallpaperClassChildAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.torrato.aomeijia.ui.recommended.base.VerticalLinearRecyclerViewFragment;
import com.torrato.aomeijia.ui.recommended.base.util.DensityUtil;
import com.torrato.aomeijia.ui.recommended.base.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class WallpaperClassChildFragment extends VerticalLinearRecyclerViewFragment {

    WallpaperClassChildAdapter wallpaperClassChildAdapter;
    private int page = 1;
    ArrayList<WallpaperModel> wallpaperModelList = new ArrayList<>();
    /**
     * Both ids arrive as strings from the arguments and default to empty when a key is absent.
     */
    String wc_id;
    String wc_tag_id;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        wc_id = bundle.getString("wc_id", "");
        wc_tag_id = bundle.getString("wc_tag_id", "");
        netData();
    }

    private void netData() {
        // The request is skipped only when both ids are empty; otherwise both strings go through
        // Integer.parseInt.
        if (TextUtils.isEmpty(wc_id) && TextUtils.isEmpty(wc_tag_id)) {
            return;
        }
        new WallpaperModel().wallpaper_list(Integer.parseInt(wc_id), Integer.parseInt(wc_tag_id), page, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<WallpaperModel> modelList = ((ArrayList<WallpaperModel>) o);
                if (modelList != null) {
                    if (page == 1) {
                        wallpaperModelList.clear();
                    }
                    // The list is replaced on page 1 and appended on later pages, and the grid
                    // then redraws from it.
                    wallpaperModelList.addAll(modelList);
                    wallpaperClassChildAdapter.notifyDataSetChanged();
                }
                setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The error message goes to hideLoading; no toast is shown here.
                hideLoading(resultsModel.getErrorMsg());
                setRefreshing(false);
                // Rolls back the loadMore increment so the same page is requested next time. For
                // example, a failed page 4 leaves the counter at 3.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        if (wallpaperClassChildAdapter == null) {
            // Item decorations accumulate, so the 4 dp spacing is added inside the null check and
            // attached only once. The 3 matches the column count of the GridLayoutManager.
            getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getActivity(), 4), DensityUtil.dip2px(getActivity(), 4), true));
            wallpaperClassChildAdapter = new WallpaperClassChildAdapter(wallpaperModelList, mActivity);
            wallpaperClassChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mActivity, WallpaperDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putSerializable("wallpaper_id", wallpaperModelList.get(position).wallpaper_id);
                    // Passes the full loaded list together with the tapped position, so the detail
                    // screen receives every loaded wallpaper, not just the tapped one.
                    bundle.putSerializable("wallpaperModelList", wallpaperModelList);
                    bundle.putSerializable("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        return wallpaperClassChildAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new GridLayoutManager(mActivity, 3);
    }

    @Override
    protected void pullDownRefresh() {
        // Restarts from the first page. On success, netData clears the list before adding the
        // results.
        page = 1;
        netData();
    }

    @Override
    protected void loadMore() {
        page++;
        netData();
    }
}
