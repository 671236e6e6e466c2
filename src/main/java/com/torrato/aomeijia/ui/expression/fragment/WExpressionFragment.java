/*
 * Shows a paged four-column grid of single expressions for the country selected in the parent
 * ExpressionFragment, on top of the inherited WBaseFragment list machinery. onCreateContentView
 * hands the recycler, swipe layout and empty view to the base-class fields, and getList fetches
 * the current page and passes the result to loadDatas. While the grid scrolls, the parent's
 * refreshSwipe is enabled only when the top row sits at or below the top edge. Tapping a cell
 * opens its detail screen, and a long press marks the cell and shows the GifPop above it; that
 * popup exists only after onActivityCreated has run.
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
import com.torrato.aomeijia.databinding.FragmentWExpressionBinding;
import com.torrato.aomeijia.databinding.ItemExpressionInFragmentBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.fragment.WBaseFragment;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.expression.ExpressionFragment;
import com.torrato.aomeijia.ui.expression.GifPop;
import com.torrato.aomeijia.ui.expression.activity.ExpressionDetailAcitivity;

import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class WExpressionFragment extends WBaseFragment<ExpressionModel, ItemExpressionInFragmentBinding> {
    public FragmentWExpressionBinding binding;
    public boolean isOn;
    /**
     * Cell index of the last long press; -1 matches no adapter position, so no cell is marked
     * until a long press sets it.
     */
    public int clickPostion = -1;
    public GifPop mGifPop;
    ExpressionModel curExpressionModel;

    @Override
    protected View onCreateContentView() {
        // attachToRoot is false, so the inflated root is returned unattached and the base fragment
        // decides where it goes.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_w_expression, _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The column count given to the decoration must stay equal to the GridLayoutManager span
        // of 4, or the gaps are computed for the wrong number of columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        ToolUtils.setEmptyView(emptyView, "咦？好像什么都没有", R.drawable.default_img);
        setSwipeType(89);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no children the value is 0 and the parent refresh stays enabled; once the
                // first visible child is scrolled partly off, for example a top of -12, the value
                // is negative and the parent's pull-to-refresh is switched off.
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
        return R.layout.item_expression_in_fragment;
    }

    @Override
    public void bindItemData(ItemExpressionInFragmentBinding binding, final ExpressionModel info, int position) {
        binding.setModel(info);
        // Each cell binds its own model's expression_images1, with test_img passed as the default
        // drawable.
        ToolUtils.loadGifAsBitmap(binding.civEmpression, info.expression_images1, R.drawable.test_img);
        // isOn is never cleared in this class, so it is applied only to the cell at
        // clickPostion.
        binding.setOn(isOn && position == clickPostion);
        // info is final per call, so every cell's listener opens the detail of the model it was
        // bound with.
        binding.civEmpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressionDetailAcitivity.into(mActivity, info);
            }
        });
        if (info.expression_images.endsWith(".gif") || info.expression_images.endsWith(".GIF")) {
            binding.ivGif.setVisibility(View.GONE);
        } else {
            binding.ivGif.setVisibility(View.GONE);
        }
        binding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The state is set before notifyItemChanged so the rebind of this cell evaluates
                // setOn to true.
                isOn = true;
                clickPostion = position;
                getAdapter().notifyItemChanged(clickPostion);
                mGifPop.setCurModel(info);
                // The popup is anchored above the thumbnail, with no show or dismiss animation and
                // no background dimming; mGifPop must already exist from onActivityCreated.
                mGifPop.anchorView(binding.civEmpression)
                        .offset(0, 0)
                        .gravity(Gravity.TOP)
                        .showAnim(null)
                        .dismissAnim(null)
                        .dimEnabled(false)
                        .show();
                // Returning true consumes the long press, so the cell's click listener does not
                // also open the detail screen.
                return true;
            }
        });
    }


    @Override
    public void getList() {
        // Without a parent or a selected country no request is sent, and nothing here resets the
        // swipe layout's refreshing state.
        if ((ExpressionFragment) getParentFragment() == null) {
            return;
        }
        if (((ExpressionFragment) getParentFragment()).curCountryModel == null) {
            return;
        }
        // The inherited page and the parent's current country select the rows, and the signed-in
        // member's id is sent with them; DatasStore.getCurMember() must not return null.
        new ExpressionModel().emoticon_expression_list(0, "", page, ((ExpressionFragment) getParentFragment()).curCountryModel.country_id, DatasStore.getCurMember().member_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object model) {
                // Unchecked cast: the model layer must deliver an ArrayList of ExpressionModel, or
                // this throws ClassCastException.
                ArrayList<ExpressionModel> list = (ArrayList<ExpressionModel>) model;
                loadDatas(list);
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel error) {
                // loadMoreFailed is called for every failure, including a failed first page.
                loadMoreFailed();
                // Assumes the error carries a non-null message, since toString is called on it
                // directly.
                showToast(error.getErrorMsg().toString());
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
