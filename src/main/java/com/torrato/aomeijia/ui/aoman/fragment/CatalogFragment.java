/*
 * Shows the image pages of the book held by the host BookIntroduceActivity as a four-column grid
 * of thumbnails, and opens the picture-book reader at a tapped page. onCreateContentView builds
 * the binding and grid, onActivityCreated creates the shared MonographModel and adapter and
 * fetches the list, and getDatas fills the adapter or shows the empty view. The fetched list is
 * also stored in the MonographModel, so the reader opened from any cell gets the whole page list
 * along with the tapped position.
 */
package com.torrato.aomeijia.ui.aoman.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentCatalogBinding;
import com.torrato.aomeijia.databinding.ItemCatalogInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.BookIntroduceActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.activity.PictureBookReadActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.base.fragment.BaseFragment;
import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class CatalogFragment extends BaseFragment {

    public FragmentCatalogBinding binding;
    RecyclerView recyclerView;
    MyCatalogAdapter adapter;
    public ArrayList<BookImagesModel> modelList;
    /**
     * Static so other screens can set it; onResume clears it before reloading, so each set causes
     * a single reload.
     */
    public static boolean isRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getDatas();
        }
    }

    /**
     * Shared by every cell's click handler: it carries the page list from getDatas plus the book
     * and position written at tap time, and is handed to PictureBookReadActivity.
     */
    MonographModel monographModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        monographModel = new MonographModel();
        adapter = new MyCatalogAdapter();
        getDatas();
        ToolUtils.setEmptyView(binding.emptyView, "咦？好像什么都没有", R.drawable.default_img);
        binding.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
    }

    public void getDatas() {
        // The book id comes from the host's bookModel, so this fragment only works inside
        // BookIntroduceActivity; binding and recyclerView must already be set by
        // onCreateContentView.
        new BookModel().book_image_list(((BookIntroduceActivity) mActivity).bookModel.book_id,
                DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        modelList = (ArrayList<BookImagesModel>) o;
                        if (modelList != null && modelList.size() != 0) {
                            showEmptyView(false);
                            monographModel.bookImagesModelList = modelList;
                            // A reload reuses the same adapter, so old items are cleared first;
                            // without this every page would be listed twice.
                            if (adapter.getCount() > 0) {
                                adapter.clear();
                            }
                            adapter.addInfos(modelList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            showEmptyView(true);
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        showEmptyView(true);
                    }
                });
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recycler.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_catalog, null, false);
        recyclerView = binding.recycler;
        // Four columns; the spacing decoration repeats the span count of 4, so changing one means
        // changing both.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        return binding.getRoot();
    }

    class MyCatalogAdapter extends IViewDataRecyclerAdapter<BookImagesModel, ItemCatalogInFragmentBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_catalog_in_fragment;
        }

        @Override
        protected void bindData(ItemCatalogInFragmentBinding itemCatalogInFragmentBinding, BookImagesModel info, final int position) {
            // The saved reading page is compared with the zero-based cell position: with a saved
            // page of 3, only the fourth cell gets isShow true.
            int pictureBookHistoryPage = DatasStore.getPictureBookHistoryPage(info.book_id);
            itemCatalogInFragmentBinding.setIsShow(pictureBookHistoryPage == position ? true : false);
            // The image last loaded into this recycled cell is kept as a tag on backIvRL, and
            // Glide runs only when the bound page's image differs, so rebinding the same page
            // neither reloads it nor flashes the placeholder.
            if (!info.book_image.equals((String) itemCatalogInFragmentBinding.backIvRL.getTag(R.id.backIv_RL))) {
                Glide.with(getActivity()).load(ImageUtil.getNormalImageUrlO(info.book_image))
                        .placeholder(R.drawable.text_img_manhua)
                        .priority(Priority.NORMAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(itemCatalogInFragmentBinding.civBookCatalog);
                itemCatalogInFragmentBinding.backIvRL.setTag(R.id.backIv_RL, info.book_image);
            }
            itemCatalogInFragmentBinding.civBookCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Book and position are written into the shared model at tap time, so the
                    // reader gets the position of the cell actually tapped.
                    monographModel.bookModel = ((BookIntroduceActivity) mActivity).bookModel;
                    monographModel.position = position;
                    PictureBookReadActivity.into(mActivity, monographModel);
                }
            });
        }
    }
}
