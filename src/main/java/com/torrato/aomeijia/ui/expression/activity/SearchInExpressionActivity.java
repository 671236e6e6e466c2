/*
 * Search screen for single expressions and albums. onPostInject loads hot keywords from the server
 * and the stored history. If a SearchStr extra was given, it fills the box with that keyword and
 * searches at once. Typing strips a fixed set of punctuation, and clearing the box brings back the
 * hot and history panel. A search started by the enter key, the search icon, a hot keyword or a
 * history entry saves the keyword and calls ExpressionModel.search. setDatas then fills two grids
 * with up to six items each, and the two "more" buttons hand the whole curModel to
 * MoreExpressionActivity. The panels llFirst, llList and emptyView are switched between as
 * searches start, succeed or fail.
 */
package com.torrato.aomeijia.ui.expression.activity;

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
import com.torrato.aomeijia.databinding.ActivitySearchInExpressionBinding;
import com.torrato.aomeijia.databinding.ItemEmoticonInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemExpressionInFragmentBinding;
import com.torrato.aomeijia.databinding.ItemHotBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.EmoticonModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.base.activity.BaseActivity;
import foundation.util.GridSpacingItemDecoration;
import foundation.util.ListUtils;

import java.util.ArrayList;

public class SearchInExpressionActivity extends BaseActivity implements View.OnClickListener {
    ActivitySearchInExpressionBinding binding;
    /**
     * 成功访问网络后返回的大entity
     */
    ExpressionModel curModel;
    /**
     * Keyword of the current search; onClick also overwrites it from the box on every click,
     * whichever view was tapped.
     */
    String curSearch;
    /**
     * Loaded from DatasStore by getHistory. saveHistory does nothing while this is null.
     */
    ArrayList<String> mHistorys;
    MySearchAdapter mExpressionAdapter;
    MySearchsAdapter mExpressionsAdapter;
    private HotAdapter hotAdapter;
    /**
     * isOn drives single-expression items and issOn drives album items; each has its own redraw
     * position below.
     */
    boolean isOn;
    boolean issOn;
    int clickPostion = -1;
    int clickPostions = -1;

    public static void into(Activity mActivity, String issuSearch) {
        Intent intent = new Intent(mActivity, SearchInExpressionActivity.class);
        intent.putExtra("SearchStr", issuSearch);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onPostInject() {
        super.onPostInject();
        curSearch = getIntent().getStringExtra("SearchStr");
        getHot();
        // Runs before the first getDatas so mHistorys is loaded and saveHistory can record a
        // keyword that came in from the extra.
        getHistory();
        if (!TextUtils.isEmpty(curSearch)) {
            binding.etSearch.setText(curSearch);
            // Puts the cursor after the keyword.
            binding.etSearch.setSelection(curSearch.length());
            getDatas();
        }
        mExpressionAdapter = new MySearchAdapter();
        mExpressionsAdapter = new MySearchsAdapter();
        binding.rvExpression.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvExpression.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_5), false));
        binding.rvExpressions.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvExpressions.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_5), false));


        // Presets the "no results" empty view; a timeout in getDatas replaces it with the
        // no-network variant.
        ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
        binding.emptyViewTipsTv.setText("请换个关键词试试");
        binding.rcHot.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new HotAdapter();


        binding.etSearch.addTextChangedListener(new TextWatcher() {

            // Holds the text as it was before each change. It is compared in afterTextChanged to
            // stop the rewrite loop.
            String tmp = "";
            // Characters in this set, in both half- and full-width forms, are removed from the
            // box.
            String digits = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end after every change, including the programmatic
                // rewrites below.
                binding.etSearch.setSelection(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box returns to the hot and history panel and rereads the history, so
                // deletions made elsewhere show up.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    // 输入框内容被清空
                    getHistory();
                    binding.llFirst.setVisibility(View.VISIBLE);
                    binding.llList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.GONE);
                }
                String str = s.toString();
                // Each edit is rewritten until the text stops changing. Typing "!" after "a" gives
                // str "a!" against tmp "a", so "a" is set. That setText fires beforeTextChanged
                // with the old "a!", so "a" is set once more. On the third round str equals tmp,
                // and it stops.
                if (!str.equals(tmp)) {
                    // 如果不加这句判断    setText->afterTextChanged->
                    //setText->afterTextChanged->..........这样会产生一个死循环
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
                // Reacting only to ACTION_DOWN makes one press search once, since the key-up also
                // reaches this listener.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下回车键时收起键盘并搜索
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Closes the keyboard before the search starts.
                    imm.hideSoftInputFromWindow(SearchInExpressionActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    curSearch = binding.etSearch.getText().toString();
                    if (TextUtils.isEmpty(curSearch)) {
                        showToast("请输入搜索内容");
                    } else {
                        getDatas();
                    }
                }
                // Returning false leaves the key to the EditText's own handling as well.
                return false;
            }
        });
    }


    /**
     * Switches to the results panel and records the keyword before the request. The callbacks then
     * fill the grids or show an error view.
     */
    private void getDatas() {
        binding.emptyView.setVisibility(View.GONE);
        binding.llFirst.setVisibility(View.GONE);
        binding.llList.setVisibility(View.VISIBLE);
        saveHistory(curSearch);
        new ExpressionModel().search(curSearch, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // The new result replaces curModel, and the "more" buttons use it from now on.
                curModel = (ExpressionModel) o;
                setDatas();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // Only the exact message 网络超时 swaps in the no-network empty view; any other
                // message is shown through hideLoading and leaves the results panel visible.
                if (resultsModel.getErrorMsg().toString().equals("网络超时")) {
                    ToolUtils.setEmptyView(binding.emptyViewTv, "网络连接失败", R.drawable.no_net);
                    binding.emptyViewTipsTv.setText("请检查网络");
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.llFirst.setVisibility(View.GONE);
                    binding.llList.setVisibility(View.GONE);
                } else {
                    hideLoading(resultsModel.getErrorMsg().toString());
                }

            }
        });
    }

    /**
     * Clears both grids, then copies at most six items from each list. For example, a list of 10
     * adds 6 and a list of 4 adds 4, because any size above 5 is capped at total.
     */
    private void setDatas() {
        if (mExpressionsAdapter != null && mExpressionsAdapter.getCount() > 0) {
            mExpressionsAdapter.clear();
            mExpressionsAdapter.notifyDataSetChanged();
        }
        if (mExpressionAdapter != null && mExpressionAdapter.getCount() > 0) {
            mExpressionAdapter.clear();
            mExpressionAdapter.notifyDataSetChanged();
        }

        ArrayList<EmoticonModel> emoticon_list = curModel.emoticon_list;
        if (emoticon_list != null && emoticon_list.size() > 0) {
            int total = 6;
            int curTotal;
            if (emoticon_list.size() > 5) {
                curTotal = total;
            } else {
                curTotal = emoticon_list.size();
            }
            for (int i = 0; i < curTotal; i++) {
                mExpressionsAdapter.addInfo(emoticon_list.get(i));
            }
        }
        // The adapter is attached even when nothing was added, so an empty list shows an empty
        // grid.
        binding.rvExpressions.setAdapter(mExpressionsAdapter);
        ArrayList<ExpressionModel> expression_list = curModel.expression_list;
        if (expression_list != null && expression_list.size() > 0) {
            int total = 6;
            int curTotal;
            if (expression_list.size() > 5) {
                curTotal = total;
            } else {
                curTotal = expression_list.size();
            }
            for (int i = 0; i < curTotal; i++) {
                mExpressionAdapter.addInfo(expression_list.get(i));
            }


        }
        binding.rvExpression.setAdapter(mExpressionAdapter);
        // The empty view appears only when both lists are missing or empty; one non-empty list
        // keeps the results panel.
        if ((emoticon_list == null || emoticon_list.size() == 0) && (expression_list == null || expression_list.size() == 0)) {
            ToolUtils.setEmptyView(binding.emptyViewTv, "没有找到该关键词", R.drawable.no_content);
            binding.emptyViewTipsTv.setText("请换个关键词试试");
            binding.llList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search_in_expression, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so curSearch follows the box text even for cancel and the "more"
        // buttons.
        curSearch = binding.etSearch.getText().toString();
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_search:
                if (TextUtils.isEmpty(curSearch)) {
                    showToast("请输入搜索内容");
                } else {
                    getDatas();
                }
                break;
            case R.id.tv_more_expressions:
                if (curModel == null || ListUtils.isEmpty(curModel.emoticon_list)) {
                    return;
                }
                if (curModel.emoticon_list.size() > 0) {
                    // Passes the whole curModel, so the next screen lists every album, not just
                    // the six shown here.
                    MoreExpressionActivity.into(this, curModel, MoreExpressionActivity.FROM_EXPRESSIONS);
                } else {
                    showToast("没有更多相关表情专辑~");
                }
                break;
            case R.id.tv_more_expression:
                if (curModel == null || curModel.expression_list == null) {
                    return;
                }
                // A present but empty list shows a toast instead of opening the next screen.
                if (curModel.expression_list.size() > 0) {
                    MoreExpressionActivity.into(this, curModel, MoreExpressionActivity.FROM_EXPRESSION);
                } else {
                    showToast("没有更多相关表情~");
                }
                break;

        }
    }

    /**
     * Grid cell for a single expression; a tap opens its detail screen.
     */
    class MySearchAdapter extends IViewDataRecyclerAdapter<ExpressionModel, ItemExpressionInFragmentBinding> {


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_expression_in_fragment;
        }

        @Override
        protected void bindData(ItemExpressionInFragmentBinding itemExpressionInFragmentBinding, final ExpressionModel info, final int position) {
            itemExpressionInFragmentBinding.setModel(info);
            ToolUtils.loadGifAsBitmap(itemExpressionInFragmentBinding.civEmpression, info.expression_images1, R.drawable.test_img);
            itemExpressionInFragmentBinding.setOn(isOn);
            itemExpressionInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressionDetailAcitivity.into(SearchInExpressionActivity.this, info);
                }
            });
            if (info.expression_images.endsWith(".gif") || info.expression_images.endsWith(".GIF")) {
                itemExpressionInFragmentBinding.ivGif.setVisibility(View.GONE);
            } else {
                itemExpressionInFragmentBinding.ivGif.setVisibility(View.GONE);
            }

            // Returning true marks the long press as handled, so it does not also count as a tap.
            itemExpressionInFragmentBinding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    class MySearchsAdapter extends IViewDataRecyclerAdapter<EmoticonModel, ItemEmoticonInFragmentBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_emoticon_in_fragment;
        }

        @Override
        protected void bindData(ItemEmoticonInFragmentBinding itemEmoticonInFragmentBinding, final EmoticonModel info, final int position) {
            itemEmoticonInFragmentBinding.setModel(info);
            ToolUtils.loadGifAsBitmap(itemEmoticonInFragmentBinding.civEmpression, info.emoticon_covers1, R.drawable.test_img);
            // Album cells take issOn, not isOn, so the two grids are reset separately.
            itemEmoticonInFragmentBinding.setOn(issOn);
            itemEmoticonInFragmentBinding.civEmpression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressionsIntroduceActivity.into(SearchInExpressionActivity.this, info);
                }
            });
            itemEmoticonInFragmentBinding.civEmpression.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * Each finger lift clears both flags and redraws the remembered positions in both grids, then
     * resets both positions to -1.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mExpressionAdapter != null) {
                    isOn = false;
                    mExpressionAdapter.notifyItemChanged(clickPostion);
                    clickPostion = -1;
                }
                if (mExpressionsAdapter != null) {
                    issOn = false;
                    mExpressionsAdapter.notifyItemChanged(clickPostions);
                    clickPostions = -1;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * List of hot keywords; tapping one fills the box and searches it.
     */
    class HotAdapter extends IViewDataRecyclerAdapter<String, ItemHotBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_hot;
        }

        @Override
        protected void bindData(ItemHotBinding itemHotBinding, final String info, final int position) {
            itemHotBinding.setModel(info);
            itemHotBinding.tvHot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // curSearch is set before setText. The search therefore uses the keyword
                    // exactly as sent by the server, even though the watcher may strip punctuation
                    // from the box.
                    curSearch = info;
                    binding.etSearch.setText(curSearch);
                    binding.etSearch.setSelection(curSearch.length());
                    getDatas();

                }
            });
        }
    }

    private void getHot() {
        new ExpressionModel().hot_search(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The server result is cast unchecked to a list of strings. The adapter is
                // attached only after the items are added.
                ArrayList<String> modelList = (ArrayList) o;
                hotAdapter.addInfos(modelList);
                binding.rcHot.setAdapter(hotAdapter);
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    /**
     * Rebuilds the history rows from DatasStore, walking from the last entry backwards and showing
     * at most five. For example, with 8 entries, i runs 7 down to 3 (8 - i from 1 to 5), and i = 2
     * gives 6, so it is skipped.
     */
    private void getHistory() {
        mHistorys = DatasStore.getStoreSearchHistory();
        if (mHistorys.size() <= 0) {
            binding.llHistory.setVisibility(View.GONE);
        } else {
            binding.llHistory.setVisibility(View.VISIBLE);
            if (binding.llHistory.getChildCount() > 0) {
                binding.llHistory.removeAllViews();
            }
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
                            getDatas();
                        }
                    });
                    ImageView mDeleteImg = (ImageView) view.findViewById(R.id.m_img_delete_history);
                    // The view id stores the list index i, so the tap handler can find which entry
                    // to delete.
                    mDeleteImg.setId(i);
                    mDeleteImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = v.getId();
                            DatasStore.removeStoreSearcHistory(mHistorys.get(id));
                            // Clears the rows and calls getHistory again, which rereads the store
                            // and renumbers the ids.
                            binding.llHistory.removeAllViews();
                            getHistory();
                        }
                    });
                    binding.llHistory.addView(view);
                }
            }
        }
    }

    /**
     * 保存搜索历史记录
     *
     * @param history 搜索内容
     */
    private void saveHistory(String history) {
        // Removes every stored entry equal to the keyword, then saves it again, so a repeated
        // search leaves a single copy. The loop checks mHistorys as last loaded by getHistory, not
        // the store itself.
        if (mHistorys != null) {
            for (int i = 0; i < mHistorys.size(); i++) {
                if (history.equals(mHistorys.get(i))) {
                    DatasStore.removeStoreSearcHistory(history);
                }
            }
            DatasStore.saveStoreSearchHistory(history);
        }
    }
}
