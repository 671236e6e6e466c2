/*
 * Shows a paged four-column grid of emoticon packs for the country selected in the parent
 * ExpressionFragment, using the inherited WBaseFragment list machinery. onCreateContentView gives
 * the recycler, swipe layout and empty view to the base-class fields, and getList fetches the
 * current page through emoticon_list and hands the rows to loadDatas. While the grid scrolls, the
 * parent's refreshSwipe is enabled only when the top row is at or below the top edge. Tapping a
 * cover opens the pack's introduction screen, and a long press marks the cell and shows the GifPop
 * above it; that popup is created in onActivityCreated.
 */
package com.torrato.aomeijia.ui.expression.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentWExpressionsBinding;
import com.torrato.aomeijia.databinding.ItemEmoticonInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.fragment.WBaseFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.expression.ExpressionFragment;
import com.torrato.aomeijia.ui.expression.GifPop;
import com.torrato.aomeijia.ui.expression.activity.ExpressionsIntroduceActivity;

import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class WExpressionsFragment extends WBaseFragment<EmoticonModel, ItemEmoticonInFragmentBinding> {
    public FragmentWExpressionsBinding binding;
    public boolean isOn;
    /**
     * Cell index of the last long press; -1 matches no adapter position, so no cell starts out
     * marked.
     */
    public int clickPostion = -1;
    public GifPop mGifPop;

    @Override
    protected View onCreateContentView() {
        // attachToRoot is false; the root is returned unattached and placed by the base fragment.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_w_expressions, _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The decoration's column count must stay equal to the GridLayoutManager span of 4.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        setSwipeType(89);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No children gives 0, which keeps the parent refresh enabled; a first visible
                // child scrolled partly off, for example a top of -20, gives a negative value and
                // turns the parent's pull-to-refresh off.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                ((ExpressionFragment) getParentFragment()).binding.refreshSwipe.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGifPop = new GifPop(mActivity);
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_emoticon_in_fragment;
    }

    @Override
    public void bindItemData(ItemEmoticonInFragmentBinding binding, final EmoticonModel info, int position) {
        binding.setModel(info);
        // Loads the pack's emoticon_covers1 as the thumbnail, with test_img passed as the default
        // drawable.
        ToolUtils.loadGifAsBitmap(binding.civEmpression, info.emoticon_covers1, R.drawable.test_img);
        // isOn is never cleared in this class, so it is applied only to the cell at
        // clickPostion.
        binding.setOn(isOn && position == clickPostion);
        if (info.emoticon_covers.endsWith(".gif") || info.emoticon_covers.endsWith(".GIF")) {
            binding.ivGif.setVisibility(View.GONE);
        } else {
            binding.ivGif.setVisibility(View.GONE);
        }
        // Tapping opens the introduction of the pack this cell was bound with, because info is
        // final per call.
        binding.civEmpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressionsIntroduceActivity.into(mActivity, info);
            }
        });
        binding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The state is set before notifyItemChanged so the rebind of this cell evaluates
                // setOn to true.
                isOn = true;
                clickPostion = position;
                getAdapter().notifyItemChanged(clickPostion);
                mGifPop.setCurModel(info);
                // Anchored above the cover with no animations and no dimming; depends on mGifPop
                // from onActivityCreated.
                mGifPop.anchorView(binding.civEmpression)
                        .offset(0, 0)
                        .gravity(Gravity.TOP)
                        .showAnim(null)
                        .dismissAnim(null)
                        .dimEnabled(false)
                        .show();
                // Returning true consumes the long press, so the click listener does not also open
                // the introduction screen.
                return true;
            }
        });
    }


    @Override
    public void getList() {
        // Only a missing country is checked: the parent is cast directly, so this fragment must be
        // nested in an ExpressionFragment.
        if (((ExpressionFragment) getParentFragment()).curCountryModel == null) {
            return;
        }
        // The request is built from the inherited page, the parent's country id and the signed-in
        // member's id.
        new ExpressionModel().emoticon_list("", page, ((ExpressionFragment) getParentFragment()).curCountryModel.country_id, DatasStore.getCurMember().member_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object model) {
                // Unchecked cast: the model layer must deliver an ArrayList of EmoticonModel, or
                // this throws ClassCastException.
                ArrayList<EmoticonModel> list = (ArrayList<EmoticonModel>) model;
                loadDatas(list);
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel error) {
                // Every failure goes through loadMoreFailed, whether it was a first page or a
                // later one.
                loadMoreFailed();
                // Assumes the error has a non-null message.
                showToast(error.getErrorMsg().toString());
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
