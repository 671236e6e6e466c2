/*
 * Search screen for DIY expressions. A query can come from the launching intent, the Enter key, a
 * hot-search row or a history row; each sets curSearch and calls goRefreshing, and getList fetches
 * results for curSearch into a four-column grid. Before any query, the first panel shows hot terms
 * from the server and up to five stored history terms, and clearing the input brings that panel
 * back. The text field strips listed punctuation as it is typed, and each query getList runs is
 * saved to the stored history, replacing an earlier copy.
 */
package com.torrato.aomeijia.ui.domyself.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivitySearchDiyBinding;
import com.torrato.aomeijia.databinding.ItemExpressionDiyInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemHotBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.activity.WBaseActivity;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * Shares fields with the base class: onCreateContentView must assign recyclerView, swipeLayout and
 * emptyView, and getList sends the base-class page counter.
 */
public class SearchActivityInDiy extends WBaseActivity<ExpressionDiyModel, ItemExpressionDiyInFragmentBinding> implements View.OnClickListener {
    ActivitySearchDiyBinding binding;

    private HotAdapter hotAdapter;

    /**
     * Query used by getList; while it is null or empty, getList does nothing.
     */
    String curSearch;
    /**
     * Snapshot of the stored history that getHistory reloads; the delete buttons index into it, so
     * it must match the rows shown.
     */
    ArrayList<String> mHistorys;


    /**
     * A non-empty searchStr is searched at once in onPostInject.
     */
    public static void into(Activity mActivity, String searchStr) {
        Intent intent = new Intent(mActivity, SearchActivityInDiy.class);
        intent.putExtra("SearchStr", searchStr);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        getHot();
        getHistory();
        binding.rcHot.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new HotAdapter();

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            // Text before the current edit, refreshed by beforeTextChanged; afterTextChanged
            // compares against it so its own setText does not loop forever.
            String tmp = "";
            // Characters removed from the input, covering ASCII and full-width punctuation.
            String digits = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, since the setText in afterTextChanged replaces the
                // whole text.
                binding.etSearch.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field swaps back to the first panel with fresh history; the
                // filtering below still runs afterwards.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {

                    getHistory();
                    binding.llFirst.setVisibility(View.VISIBLE);
                    binding.llList.setVisibility(View.GONE);
                }

                String str = s.toString();
                // Ends the re-entry caused by setText below. For example, typing "!" after "a"
                // filters to "a" and calls setText("a"); the nested pass compares "a" with the old
                // "a!" and sets "a" once more; the third pass finds them equal and returns.
                if (str.equals(tmp)) {
                    return;
                }
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < str.length(); i++) {
                    if (digits.indexOf(str.charAt(i)) < 0) {
                        sb.append(str.charAt(i));
                    }
                }
                tmp = sb.toString();
                // Re-enters this watcher through beforeTextChanged and afterTextChanged.
                binding.etSearch.setText(tmp);
            }
        });

        binding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter counts, so one press starts one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) SearchActivityInDiy.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            SearchActivityInDiy.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    curSearch = binding.etSearch.getText().toString();
                    if (TextUtils.isEmpty(curSearch)) {
                        showToast("请输入搜索内容");
                    } else {
                        goRefreshing();
                    }
                }
                // Returning false leaves the key to the field's default handling.
                return false;
            }
        });

        // A term passed to into() is searched right away, the same way as a tapped hot term.
        String searchStr = getIntent().getStringExtra("SearchStr");
        if (!TextUtils.isEmpty(searchStr)) {
            curSearch = searchStr;
            binding.etSearch.setText(curSearch);
            binding.etSearch.setSelection(curSearch.length());
            goRefreshing();
        }
    }

    @Override
    protected View onCreateContentView() {
        // Builds a grid of four columns with 5dp spacing.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_diy, _containerLayout, false);
        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.dp_5), true));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        // Default empty text for a search with no hits; the failure path may replace it with a
        // network message, and successful() restores it.
        ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
        binding.emptyViewTipsTv.setText("换个关键词试试");
        return binding.getRoot();
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_expression_diy_in_fragment;
    }

    @Override
    public void bindItemData(ItemExpressionDiyInFragmentBinding itemExpressionDiyInFragmentBinding, ExpressionDiyModel info, int position) {
        // The thumbnail comes from ed_images1, while the GIF badge depends on ed_images ending in
        // ".gif" or ".GIF"; any other casing shows no badge.
        itemExpressionDiyInFragmentBinding.setModel(info);
        ToolUtils.loadGifAsBitmap(itemExpressionDiyInFragmentBinding.civEmpression, info.ed_images1, R.drawable.test_img);
        // isOn is the flag that dispatchTouchEvent clears on each touch release.
        itemExpressionDiyInFragmentBinding.setOn(isOn);
        if (info.ed_images.endsWith(".gif") || info.ed_images.endsWith(".GIF")) {
            itemExpressionDiyInFragmentBinding.ivGif.setVisibility(View.VISIBLE);
        } else {
            itemExpressionDiyInFragmentBinding.ivGif.setVisibility(View.GONE);
        }
        itemExpressionDiyInFragmentBinding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Consumes long presses so they do nothing and do not also fire the click.
                return true;
            }
        });
        itemExpressionDiyInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's ed_id to CustomEmojisActivity.startActivity.
                CustomEmojisActivity.startActivity(SearchActivityInDiy.this, info.ed_id);

            }
        });

    }

    @Override
    public void getList() {
        // Runs only for a non-empty query; each call switches to the results panel and records the
        // term before the request.
        if (!TextUtils.isEmpty(curSearch)) {
            binding.llFirst.setVisibility(View.GONE);
            binding.llList.setVisibility(View.VISIBLE);
            saveHistory(curSearch);
            // The country filter is always sent as 0.
            int country_id = 0;
            // Sends the base-class page counter, the current member's id and the query.
            new ExpressionModel().emoticon_expressiondiy_list(page, DatasStore.getCurMember().member_id, curSearch, country_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object o) {
                    // Casts the result to a list of ExpressionDiyModel before handing it to
                    // loadDatas.
                    ArrayList<ExpressionDiyModel> modelList = (ArrayList<ExpressionDiyModel>) o;
                    ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
                    binding.emptyViewTipsTv.setText("换个关键词试试");
                    loadDatas(modelList);
                    hideLoading();
                    // Stops the pull-to-refresh spinner if this load came from a swipe.
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading();
                    // Reports the failed load to the base class.
                    loadMoreFailed();
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    // The timeout message swaps the empty view to a network-error picture and tip;
                    // any other error text is passed to hideLoading.
                    if (resultsModel.getErrorMsg().toString().equals("网络超时")) {
                        ToolUtils.setEmptyView(binding.emptyViewTv, "网络连接失败", R.drawable.no_net);
                        binding.emptyViewTipsTv.setText("请检查网络");
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        hideLoading(resultsModel.getErrorMsg().toString());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_cancle closes the screen.
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    /**
     * Fetches hot terms; on success the adapter gets them and is attached to rcHot, while a
     * failure leaves the list empty.
     */
    private void getHot() {
        new ExpressionModel().hot_search(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<String> modelList = (ArrayList<String>) o;
                hotAdapter.addInfos(modelList);
                binding.rcHot.setAdapter(hotAdapter);
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });

    }

    /**
     * 历史搜索
     */
    private void getHistory() {
        // Reloads from DatasStore on every call, so the delete handlers index the current list.
        mHistorys = DatasStore.getStoreSearchHistory();
        if (mHistorys.size() <= 0) {
            binding.llHistory.setVisibility(View.GONE);
        } else {
            binding.llHistory.setVisibility(View.VISIBLE);
            if (binding.llHistory.getChildCount() > 0) {
                // Old rows are cleared so a reload does not append duplicates.
                binding.llHistory.removeAllViews();
            }
            // Walks backwards and inflates only the last five entries: with 8 entries, i goes 7..0
            // and mHistorys.size() - i goes 1..8, so rows are built for i = 7 down to 3.
            for (int i = mHistorys.size() - 1; i >= 0; i--) {

                if (mHistorys.size() - i <= 5) {
                    View view = getLayoutInflater().inflate(R.layout.item_history_search, null);
                    final TextView historyTv = (TextView) view.findViewById(R.id.m_tv_history);
                    historyTv.setText(mHistorys.get(i));
                    historyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String searchtext = historyTv.getText().toString();
                            curSearch = searchtext;
                            binding.etSearch.setText(curSearch);
                            binding.etSearch.setSelection(curSearch.length());
                            goRefreshing();
                        }
                    });
                    ImageView mDeleteImg = (ImageView) view.findViewById(R.id.m_img_delete_history);
                    // The list index is stored as the view id so the click handler can find which
                    // entry to delete.
                    mDeleteImg.setId(i);
                    mDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            DatasStore.removeStoreSearcHistory(mHistorys.get(id));

                            binding.llHistory.removeAllViews();
                            // Rebuilds the rows from the updated store so the ids match list
                            // positions again.
                            getHistory();
                        }
                    });
                    binding.llHistory.addView(view);
                }
            }
        }
    }

    /**
     * Removes any stored copy of the term before saving it, so a repeated search keeps one entry;
     * nothing is saved while mHistorys is still null.
     */
    private void saveHistory(String searchStr) {
        if (mHistorys != null) {
            for (int i = 0; i < mHistorys.size(); i++) {
                if (searchStr.equals(mHistorys.get(i))) {
                    DatasStore.removeStoreSearcHistory(searchStr);
                }
            }
            DatasStore.saveStoreSearchHistory(searchStr);
        }
    }

    /**
     * Adapter position redrawn on touch release; -1 means none.
     */
    int clickPostion = -1;
    boolean isOn;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // Each finger release clears isOn, redraws the item at clickPostion, then resets
                // it; the event is always passed on to super.
                if (getAdapter() != null) {
                    isOn = false;
                    getAdapter().notifyItemChanged(clickPostion);
                    clickPostion = -1;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rows of the hot-search list; tapping one runs the same search path as a history row or
     * Enter.
     */
    class HotAdapter extends IViewDataRecyclerAdapter<String, ItemHotBinding> {
        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_hot;
        }

        @Override
        protected void bindData(ItemHotBinding itemHotBinding, String info, int position) {
            itemHotBinding.setModel(info);
            itemHotBinding.tvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curSearch = info;
                    binding.etSearch.setText(curSearch);
                    binding.etSearch.setSelection(curSearch.length());
                    goRefreshing();
                }
            });
        }
    }


}
