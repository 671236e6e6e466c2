/*
 * Lets the user search cartoons by keyword and browse the results in a three-column grid, showing
 * hot terms and up to five stored history entries while the box is empty. A text watcher strips
 * punctuation as the user types. The Enter key, the search icon, a hot term or a history entry
 * each set curSearchStr and lead to getDatas, which dispatches on the type passed to into. The
 * cartoon path saves the term to history, switches from the first panel to the list panel, and
 * requests a page using the sort code curPaiXu chosen by the sort buttons. Results are appended to
 * a list that is shared with the detail screen opened when an item is tapped.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivitySearchByWBinding;
import com.torrato.aomeijia.databinding.ItemCartoonInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemHotBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.CartoonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.CartoonListModel;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import foundation.util.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * Uses the base activity's page, curStatus, refresh layout, loading helpers and loadDatas; this
 * class supplies the item layout, the item binding and the content view.
 */
public class SearchActivity extends WBaseActivity<CartoonModel, ItemCartoonInFragmentBinding> implements View.OnClickListener {


    ActivitySearchByWBinding binding;
    /**
     * Holds one of the FROM_ constants read from the intent, or -1 when the extra is missing. -1
     * matches no case in getDatas, so no request is made.
     */
    int curType;
    String curSearchStr;

    public static final int FROM_BOOK = 1;
    public static final int FROM_CARTOON = 2;
    public static final int FROM_EXPRESSION = 3;
    /**
     * Sort code sent with each cartoon request. It stays 0 until a sort button is tapped and then
     * holds a value from 1 to 8.
     */
    int curPaiXu;

    ArrayList<String> mHistorys;
    private HotAdapter hotAdapter;

    /**
     * Pairs with onPostInject, which reads back the same two extra keys.
     */
    public static void into(Activity mAcivity, String searchStr, int fromType) {
        Intent intent = new Intent(mAcivity, SearchActivity.class);
        intent.putExtra("SearchStr", searchStr);
        intent.putExtra("FromType", fromType);
        mAcivity.startActivity(intent);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        curSearchStr = getIntent().getStringExtra("SearchStr");
        curType = getIntent().getIntExtra("FromType", -1);

        // Both calls fill views through binding, so binding must already exist from
        // onCreateContentView.
        getHot();
        getHistory();

        // Every child of thirdSelect is cast to RadioButton, so the group must contain only radio
        // buttons.
        for (int i = 0; i < binding.thirdSelect.getChildCount(); i++) {
            binding.thirdSelect.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton rb = (RadioButton) v;

                    // Each label toggles its own flag and picks one of two codes. The flags start
                    // true, so the first tap on 点赞 sets zan to false and curPaiXu to 3, and the
                    // next tap sets them to true and 7. A button whose text matches none of the
                    // four labels leaves curPaiXu and shen unchanged.
                    if (rb.getText().toString().equals("点赞")) {
                        if (zan) {
                            zan = false;
                            curPaiXu = 3;
                        } else {
                            zan = true;
                            curPaiXu = 7;
                        }
                        shen = zan;
                    } else if (rb.getText().toString().equals("评论")) {
                        if (re) {
                            re = false;
                            curPaiXu = 2;
                        } else {
                            re = true;
                            curPaiXu = 6;
                        }
                        shen = re;

                    } else if (rb.getText().toString().equals("按时间排序")) {
                        if (xin) {
                            xin = false;
                            curPaiXu = 1;
                        } else {
                            xin = true;
                            curPaiXu = 5;
                        }
                        shen = xin;

                    } else if (rb.getText().toString().equals("按字母排序")) {
                        if (zimu) {
                            zimu = false;
                            curPaiXu = 4;
                        } else {
                            zimu = true;
                            curPaiXu = 8;
                        }
                        shen = zimu;

                    }

                    // Only the checked button shows an arrow, up_red when shen is true and
                    // down_red otherwise; every other button loses its compound drawables.
                    for (int i = 0; i < binding.thirdSelect.getChildCount(); i++) {
                        RadioButton bb = (RadioButton) binding.thirdSelect.getChildAt(i);
                        if (bb.isChecked()) {
                            if (shen) {
                                Drawable downRed = getResources().getDrawable(R.drawable.up_red);
                                downRed.setBounds(0, 0, downRed.getMinimumWidth(), downRed.getMinimumHeight());
                                bb.setCompoundDrawables(null, null, downRed, null);
                            } else {
                                Drawable downRed = getResources().getDrawable(R.drawable.down_red);
                                downRed.setBounds(0, 0, downRed.getMinimumWidth(), downRed.getMinimumHeight());
                                bb.setCompoundDrawables(null, null, downRed, null);
                            }
                        } else {
                            bb.setCompoundDrawables(null, null, null, null);
                        }
                    }

                    // Re-runs the search through the base class so the new sort code takes effect.
                    goRefreshing();
                }
            });
        }

        binding.rcHot.setLayoutManager(new LinearLayoutManager(this));

        hotAdapter = new HotAdapter();

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so afterTextChanged can tell a real change
            // from the echo of its own setText.
            String tmp = "";
            String digits = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after every change, including the rewrite done in
                // afterTextChanged.
                binding.etSearch.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box returns to the first panel and rebuilds the history rows.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    getHistory();
                    binding.llFirst.setVisibility(View.VISIBLE);
                    binding.llList.setVisibility(View.GONE);
                }

                // Each real change writes the filtered text back, and setText re-enters this
                // watcher. Example: typing "!" after "a" leaves tmp as "a", so the text is
                // rewritten to "a". That nested pass sees tmp as "a!" and writes "a" again. The
                // third pass finds the text equal to tmp and stops.
                String str = s.toString();
                if (!str.equals(tmp)) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length(); i++) {
                        if (digits.indexOf(str.charAt(i)) < 0) {
                            sb.append(str.charAt(i));
                        }
                    }
                    tmp = sb.toString();
                    binding.etSearch.setText(tmp);
                }
            }
        });

        binding.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press searches once.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    curSearchStr = binding.etSearch.getText().toString();
                    if (TextUtils.isEmpty(curSearchStr)) {
                        showToast("请输入搜索内容");
                    } else {
                        getDatas();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking; this onPageStart pairs with the onPageEnd in onPause
        // under the same page name.
        MobclickAgent.onPageStart("搜索页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索页面");
        MobclickAgent.onPause(this);
    }

    private void getHot() {
        new ExpressionModel().hot_search(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The result is cast without a check to a list of strings, and the adapter is
                // attached to the list only once the data arrives.
                ArrayList<String> modelList = (ArrayList<String>) o;
                hotAdapter.addInfos(modelList);
                binding.rcHot.setAdapter(hotAdapter);
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    private void getDatas() {
        // Chooses the request by entry type; a value other than the three constants does nothing.
        switch (curType) {
            case FROM_BOOK:
                getBooks();
                break;
            case FROM_CARTOON:
                getCartoons();
                break;
            case FROM_EXPRESSION:
                getExpression();
                getExpressions();
                break;
        }
    }

    private void getExpressions() {

    }

    private void getExpression() {

    }

    private void getHistory() {
        // The list is re-read on every call, so saves and deletes appear at the next rebuild.
        mHistorys = DatasStore.getStoreSearchHistory();
        if (mHistorys.size() <= 0) {
            binding.llHistory.setVisibility(View.GONE);
        } else {
            binding.llHistory.setVisibility(View.VISIBLE);
            if (binding.llHistory.getChildCount() > 0) {
                binding.llHistory.removeAllViews();
            }
            // Walks down from the last index and keeps indices where size minus index is at most
            // 5, which gives the last five stored entries in reverse order. With eight entries,
            // indices 7 to 3 are shown and index 2 is skipped because 8 - 2 = 6.
            for (int i = mHistorys.size() - 1; i >= 0; i--) {
                if (mHistorys.size() - i <= 5) {
                    View view = getLayoutInflater().inflate(R.layout.item_history_search, null);

                    final TextView historyTv = (TextView) view.findViewById(R.id.m_tv_history);
                    historyTv.setText(mHistorys.get(i));

                    historyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a history row fills the box and searches for its text;
                            // setText also passes through the punctuation filter.
                            String searchtext = historyTv.getText().toString();
                            curSearchStr = searchtext;
                            binding.etSearch.setText(curSearchStr);
                            binding.etSearch.setSelection(curSearchStr.length());
                            getDatas();
                        }
                    });

                    ImageView mDeleteImg = (ImageView) view.findViewById(R.id.m_img_delete_history);
                    // the view id holds the history index to delete
                    mDeleteImg.setId(i);
                    mDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is looked up in mHistorys as it was when the rows were
                            // built. All rows are then rebuilt so the stored indices match the new
                            // list.
                            int id = v.getId();
                            DatasStore.removeStoreSearcHistory(mHistorys.get(id));
                            binding.llHistory.removeAllViews();
                            getHistory();
                        }
                    });
                    binding.llHistory.addView(view);
                }
            }
        }
    }

    private void saveHistory(String searchStr) {
        // Nothing is saved until getHistory has loaded mHistorys. An existing equal entry is
        // removed before the term is saved again.
        if (mHistorys != null) {
            for (int i = 0; i < mHistorys.size(); i++) {
                if (searchStr.equals(mHistorys.get(i))) {
                    DatasStore.removeStoreSearcHistory(searchStr);
                }
            }
            DatasStore.saveStoreSearchHistory(searchStr);
        }
    }

    private void getCartoons() {
        // Category and tag ids are fixed at 0, so only the keyword and the sort code narrow a
        // search started here.
        int tc_id = 0;
        int tc_tag_id = 0;
        // An empty term sends no request and leaves the panels unchanged.
        if (!TextUtils.isEmpty(curSearchStr)) {
            saveHistory(curSearchStr);
            binding.llFirst.setVisibility(View.GONE);
            binding.llList.setVisibility(View.VISIBLE);
            new CartoonModel().cartoon_list(tc_id, tc_tag_id, curSearchStr, curPaiXu, page,
                    DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            if (!swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(true);
                            }
                        }

                        @Override
                        public void successful(Object o) {
                            ArrayList<CartoonModel> modelList = (ArrayList<CartoonModel>) o;
                            // Only an empty first page sets the no-results text in the empty view;
                            // later empty pages leave it alone.
                            if (page == 1 && modelList.size() == 0) {
                                ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
                                binding.emptyViewTipsTv.setText("换个关键词试试");
                            }
                            // When the base-class status is 22, the accumulated list is cleared
                            // before appending; otherwise each page adds to it.
                            if (curStatus == 22) {
                                CartoonModelList.clear();
                            }
                            CartoonModelList.addAll(modelList);
                            // The detail screen receives this same list through cartoonListModel.
                            cartoonListModel.list = CartoonModelList;

                            loadDatas(modelList);


                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            loadMoreFailed();
                            // The error text is compared with the exact string "网络超时". Only that
                            // message shows the network-failure empty view; any other message goes
                            // to hideLoading.
                            if (resultsModel.getErrorMsg().toString().equals("网络超时")) {
                                ToolUtils.setEmptyView(binding.emptyViewTv, "网络连接失败", R.drawable.no_net);
                                binding.emptyViewTipsTv.setText("请检查网络");
                                showEmptyView(true);
                            } else {
                                hideLoading(resultsModel.getErrorMsg().toString());
                            }

                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }
                        }
                    });
        }
    }

    private void getBooks() {

    }

    @Override
    protected View onCreateContentView() {
        // Inflated with attachToRoot false, and the root is returned instead of added here. The
        // method also hands the grid, the refresh layout and the empty view to the base-class
        // fields.
        binding = (ActivitySearchByWBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_by_w, _containerLayout, false);

        recyclerView = binding.recycler;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing of dp_3 with edges included, for the same three columns as the GridLayoutManager
        // span.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_3), true));
        swipeLayout = binding.swipeLayout;
        emptyView = binding.emptyView;
        // Presets the no-results text so the empty view reads correctly before any search.
        ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
        binding.emptyViewTipsTv.setText("换个关键词试试");

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_search:
                // Applies the same empty check as the Enter key, but reaches getDatas through
                // getList.
                curSearchStr = binding.etSearch.getText().toString();
                if (TextUtils.isEmpty(curSearchStr)) {
                    showToast("请输入搜索内容");
                } else {
                    getList();
                }
                break;
        }
    }

    @Override
    public int getItemLayout(int viewTyoe) {
        return R.layout.item_cartoon_in_fragment;
    }

    @Override
    public void bindItemData(ItemCartoonInFragmentBinding itemCartoonInFragmentBinding, CartoonModel info, final int position) {
        itemCartoonInFragmentBinding.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the tapped position, the current sort code and page minus one along
                // with the shared list. The ids are set to 0 and searchStr to an empty string.
                cartoonListModel.positon = position;
                cartoonListModel.curTcId = 0;
                cartoonListModel.curTcTagId = 0;
                cartoonListModel.searchStr = "";
                cartoonListModel.curPaiXu = curPaiXu;
                cartoonListModel.page = page - 1;
                CartoonListDetailNewActivity.into(SearchActivity.this, cartoonListModel);
            }
        });
        itemCartoonInFragmentBinding.setModel(info);
        ToolUtils.loadImageNomalCompress(itemCartoonInFragmentBinding.civCartoon, info.cartoon_image, R.drawable.test_img);
    }

    @Override
    public void getList() {
        getDatas();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 88 and RESULT_OK also closes this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 88) {
            finish();
        }
    }

    /**
     * Direction flags for the four sort labels. They all start true, so the first tap on each
     * label picks its lower code.
     */
    boolean zan = true;
    boolean re = true;
    boolean xin = true;
    boolean zimu = true;

    /**
     * Copy of whichever flag was toggled last; it decides which arrow is drawn on the checked
     * button.
     */
    boolean shen;


    /**
     * Holds every loaded page and is shared by reference through cartoonListModel.list.
     */
    ArrayList<CartoonModel> CartoonModelList = new ArrayList<>();
    CartoonListModel cartoonListModel = new CartoonListModel();

    /**
     * Lists hot search terms; tapping one fills the box and searches for it at once.
     */
    class HotAdapter extends IViewDataRecyclerAdapter<String, ItemHotBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_hot;
        }

        @Override
        protected void bindData(ItemHotBinding itemHotBinding, final String info, int position) {
            itemHotBinding.setModel(info);
            itemHotBinding.tvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    curSearchStr = info;
                    binding.etSearch.setText(curSearchStr);
                    binding.etSearch.setSelection(curSearchStr.length());
                    getDatas();
                }
            });
        }
    }
}
