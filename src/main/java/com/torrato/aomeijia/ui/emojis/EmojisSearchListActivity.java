/*
 * Runs the emoticon search entry screen. It shows a search box, up to three stored recent
 * searches, up to three hot terms from MemberModel.hot_search, and a list panel that replaces the
 * main panel for the full history, the full hot list or an empty result. onCreate binds views,
 * then initView wires the list and the enter key and fills the history rows, then initData
 * requests the hot terms that setHot displays. Every search path (enter key, history or hot row,
 * list item) ends in search, which opens EmojisSearchActivity when either result list is
 * non-empty. Only the enter key saves a query to history, and the history rows are filled only at
 * creation.
 */
package com.torrato.aomeijia.ui.emojis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.SearchResultModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisSearchListAdapter;
import com.torrato.aomeijia.ui.mine.view.EmptyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class EmojisSearchListActivity extends BaseActivity {

    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_ll)
    RelativeLayout searchLl;
    @Bind(R.id.editDeleteIv)
    ImageView editDeleteIv;
    @Bind(R.id.history_one_tv)
    TextView historyOneTv;
    @Bind(R.id.history_one_rl)
    RelativeLayout historyOneRl;
    @Bind(R.id.history_two_tv)
    TextView historyTwoTv;
    @Bind(R.id.history_two_rl)
    RelativeLayout historyTwoRl;
    @Bind(R.id.history_three_tv)
    TextView historyThreeTv;
    @Bind(R.id.history_three_rl)
    RelativeLayout historyThreeRl;
    @Bind(R.id.history_mory_tv)
    TextView historyMoryTv;
    @Bind(R.id.history_mory_rl)
    RelativeLayout historyMoryRl;
    @Bind(R.id.emojis_search_history_ll)
    LinearLayout emojisSearchHistoryLl;
    @Bind(R.id.hot_one_tv)
    TextView hotOneTv;
    @Bind(R.id.hot_one_rl)
    RelativeLayout hotOneRl;
    @Bind(R.id.hot_two_tv)
    TextView hotTwoTv;
    @Bind(R.id.hot_two_rl)
    RelativeLayout hotTwoRl;
    @Bind(R.id.hot_three_tv)
    TextView hotThreeTv;
    @Bind(R.id.hot_three_rl)
    RelativeLayout hotThreeRl;
    @Bind(R.id.hot_mory_tv)
    TextView hotMoryTv;
    @Bind(R.id.hot_more_rl)
    RelativeLayout hotMoreRl;
    @Bind(R.id.emojis_search_hot_ll)
    LinearLayout emojisSearchHotLl;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.list_lv)
    PullToRefreshListView listLv;
    @Bind(R.id.history_one_del_iv)
    ImageView historyOneDelIv;
    @Bind(R.id.history_two_del_iv)
    ImageView historyTwoDelIv;
    @Bind(R.id.history_three_del_iv)
    ImageView historyThreeDelIv;
    @Bind(R.id.listLl)
    LinearLayout listLl;
    @Bind(R.id.clearHistoryTv)
    TextView clearHistoryTv;
    /**
     * Created on first need by initData or search, whichever runs first, and then shared by both.
     */
    private MemberModel memberModel;
    /**
     * Latest hot terms, null until hot_search succeeds. setHot shows the first three, and the hot
     * more row hands the whole list to the adapter.
     */
    private ArrayList<String> strList;
    private EmojisSearchListAdapter emojisSearchListAdapter;
    /**
     * Last search reply, overwritten by each search; EmojisSearchActivity receives it when it
     * holds any results.
     */
    private SearchResultModel srm;

    /**
     * Supplies the layout that must hold every id the binder requires; dropping one makes
     * ButterKnife.bind throw in onCreate.
     */
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_emoji__list_search);
    }

    /**
     * Unbinding nulls every bound field. The hot-search and search callbacks check
     * emojisSearchHotLl and mainLl for null, so a reply that arrives after this point returns
     * without touching views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * No extras are passed, so everything this screen shows comes from DatasStore and the
     * hot-search request.
     */
    public static void jumpActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, EmojisSearchListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Binding has to come first: initView touches listLv, searchEt and the history rows, and
     * initData's reply writes into the hot rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Requests the hot terms for the current member. StartOp shows the loading dialog, and both
     * successful and failed hide it before doing anything else, so the dialog closes even if the
     * screen is already gone.
     */
    private void initData() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        // Assumes a current member is stored; its key is sent with the request.
        String memberId = DatasStore.getCurMember().key;
        memberModel.hot_search(memberId,2,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("搜索中");
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // A null bound view means onDestroy already unbound the activity, so the reply is
                // dropped.
                if (emojisSearchHotLl == null) {
                    return;
                }
                // The reply is cast to a list of strings without a check; setHot then reads its
                // size and first three entries.
                strList = (ArrayList<String>) object;
                setHot();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }

    /**
     * Chooses the hot rows to show from the number of terms; a row that a case does not mention
     * keeps its current visibility. For example, with 5 terms the default case fills rows one to
     * three with entries 0 to 2 and shows hotMoreRl, whose click puts all 5 terms in the list.
     */
    private void setHot() {
        switch (strList.size()) {
            case 0:
                emojisSearchHotLl.setVisibility(View.GONE);
                hotMoreRl.setVisibility(View.GONE);
                break;
            case 1:
                emojisSearchHotLl.setVisibility(View.VISIBLE);
                hotMoreRl.setVisibility(View.GONE);
                hotTwoRl.setVisibility(View.GONE);
                hotThreeRl.setVisibility(View.GONE);
                hotOneTv.setText(strList.get(0));
                break;
            case 2:
                emojisSearchHotLl.setVisibility(View.VISIBLE);
                hotMoreRl.setVisibility(View.GONE);
                hotThreeRl.setVisibility(View.GONE);
                hotOneTv.setText(strList.get(0));
                hotTwoTv.setText(strList.get(1));
                break;
            case 3:
                emojisSearchHotLl.setVisibility(View.VISIBLE);
                hotMoreRl.setVisibility(View.GONE);
                hotOneTv.setText(strList.get(0));
                hotTwoTv.setText(strList.get(1));
                hotThreeTv.setText(strList.get(2));
                break;

            // With more than three terms only the first three get rows, and hotMoreRl becomes
            // visible so the full list can be opened.
            default:
                emojisSearchHotLl.setVisibility(View.VISIBLE);
                hotMoreRl.setVisibility(View.VISIBLE);
                hotOneTv.setText(strList.get(0));
                hotTwoTv.setText(strList.get(1));
                hotThreeTv.setText(strList.get(2));
                break;
        }
    }

    /**
     * Pull-to-refresh is disabled, so listLv acts as a plain list for history, hot terms or an
     * empty result.
     */
    private void initView() {
        emojisSearchListAdapter = new EmojisSearchListAdapter(this);
        listLv.setMode(PullToRefreshBase.Mode.DISABLED);
        listLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes every item is a String. The history list is built from the
                // stored set of strings and the hot list from strList. A list tap searches but
                // does not call saveHistory.
                String str = (String) parent.getItemAtPosition(position);
                search(str);
            }
        });
        EmptyView emptyView = new EmptyView(this);
        emptyView.setImage(R.drawable.empty_search);
        listLv.setEmptyView(emptyView);
        setHistory();
        // Only the enter key's ACTION_UP searches and is consumed. ACTION_DOWN returns false, so
        // one key press searches once rather than twice.
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            //点击键盘上的按钮
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean bool=false;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event!=null && event.getAction() == KeyEvent.ACTION_UP){
                        searchBySoftKeyBoard();
                        bool=true;
                    }
                }
                return bool;
            }
        });

    }

    /**
     * 软键盘搜索框搜索
     */
    private synchronized void searchBySoftKeyBoard() {
        // Searches even when the box is empty, with condition null or blank. saveHistory then
        // skips such values, so only non-blank queries reach the history.
        String condition=null;
        if (searchEt.getText()!=null) {
            condition = searchEt.getText().toString();
        }
        search(condition);
        // The entry is saved after the request starts. It appears in the history rows only when
        // setHistory runs again, which happens at the next creation of this screen.
        saveHistory(condition);
    }

    /**
     * Fills the three history rows from the stored set and hides the section when the set is
     * missing. A HashSet iterates in no set order, so the rows show any three entries rather than
     * the latest ones. With 5 stored terms, i=1 to 3 fill rows one to three, i=4 shows the more
     * row, and at i=5 the i>4 check ends the loop, so a 6th term is never visited.
     */
    private void setHistory() {
        HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
        if (searchRecode!=null){
            int i=0;
            // Everything starts hidden, so unused rows stay gone, and an empty set leaves the
            // whole section hidden because case 1 never runs.
            emojisSearchHistoryLl.setVisibility(View.GONE);
            historyMoryRl.setVisibility(View.GONE);
            historyOneRl.setVisibility(View.GONE);
            historyTwoRl.setVisibility(View.GONE);
            historyThreeRl.setVisibility(View.GONE);

            for ( final String str : searchRecode){
                i++;
                switch (i){
                    case 1:
                        emojisSearchHistoryLl.setVisibility(View.VISIBLE);
                        historyOneTv.setText(str);
                        historyOneRl.setVisibility(View.VISIBLE);
                        // Each delete icon captures its row's term. A click rereads the set from
                        // DatasStore, removes that term, saves the set and hides only this row.
                        // The section and the more row are not recomputed, so another stored term
                        // does not move up until the screen is recreated.
                        historyOneDelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
                                searchRecode.remove(str);
                                DatasStore.saveSearchRecode_Emoticon(searchRecode);
                                historyOneRl.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 2:
                        historyTwoTv.setText(str);
                        historyTwoRl.setVisibility(View.VISIBLE);
                        historyTwoDelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
                                searchRecode.remove(str);
                                DatasStore.saveSearchRecode_Emoticon(searchRecode);
                                historyTwoRl.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 3:
                        historyThreeTv.setText(str);
                        historyThreeRl.setVisibility(View.VISIBLE);
                        historyThreeDelIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
                                searchRecode.remove(str);
                                DatasStore.saveSearchRecode_Emoticon(searchRecode);
                                historyThreeRl.setVisibility(View.GONE);
                            }
                        });
                        break;
                    // A fourth or later term means more terms exist than rows, so row three is
                    // shown again and the more row opens the full list.
                    default:
                        historyThreeRl.setVisibility(View.VISIBLE);
                        historyMoryRl.setVisibility(View.VISIBLE);
                        break;
                }

                if (i>4){
                    break;
                }
            }
        }else {
            emojisSearchHistoryLl.setVisibility(View.GONE);
            historyMoryRl.setVisibility(View.GONE);
        }

    }

    /**
     * Single handler for every bound click. A row's text view acts as its row. Ids without a case,
     * such as the section containers, do nothing.
     */
    @OnClick({R.id.search_et, R.id.search_tv, R.id.search_ll, R.id.history_one_tv, R.id.history_one_rl, R.id.history_two_tv, R.id.history_two_rl, R.id.history_three_tv, R.id.history_three_rl, R.id.history_mory_tv, R.id.history_mory_rl, R.id.emojis_search_history_ll, R.id.hot_one_tv, R.id.hot_one_rl, R.id.hot_two_tv, R.id.hot_two_rl, R.id.hot_three_tv, R.id.hot_three_rl, R.id.hot_mory_tv, R.id.hot_more_rl, R.id.emojis_search_hot_ll, R.id.clearHistoryTv, R.id.editDeleteIv})
    public void onClick(View view) {
        String condition = null;
        switch (view.getId()) {
            // search_tv closes the screen rather than searching; typed queries are searched only
            // through the enter key.
            case R.id.search_tv:
                finish();
                break;
            case R.id.editDeleteIv:
                searchEt.setText("");
                break;
            case R.id.history_one_tv:
            case R.id.history_one_rl:
                if (historyOneTv.getText() != null) {
                    condition = historyOneTv.getText().toString();
                }
                search(condition);
                break;
            case R.id.history_two_tv:
            case R.id.history_two_rl:
                if (historyTwoTv.getText() != null) {
                    condition = historyTwoTv.getText().toString();
                }
                search(condition);
                break;
            case R.id.history_three_tv:
            case R.id.history_three_rl:
                if (historyThreeTv.getText() != null) {
                    condition = historyThreeTv.getText().toString();
                }
                search(condition);
                break;
            // The panel switches to the list before the store is checked, so with no records the
            // toast appears over the switched panel. Otherwise the set becomes a list in the set's
            // iteration order, the adapter is put in history mode, and the clear button is shown.
            case R.id.history_mory_tv:
            case R.id.history_mory_rl:
                mainLl.setVisibility(View.GONE);
                listLl.setVisibility(View.VISIBLE);
                HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
                if (searchRecode==null||searchRecode.isEmpty()){
                    ToastUtil.showToast("没有搜索记录");
                }else {
                    Object[] objects=searchRecode.toArray();
                    List<Object> objectList= Arrays.asList(objects);
                    emojisSearchListAdapter.setHistory(true);
                    emojisSearchListAdapter.setmDate(objectList);
                    listLv.setAdapter(emojisSearchListAdapter);
                    clearHistoryTv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.hot_one_tv:
            case R.id.hot_one_rl:
                if (hotOneTv.getText() != null) {
                    condition = hotOneTv.getText().toString();
                }
                search(condition);
                break;
            case R.id.hot_two_tv:
            case R.id.hot_two_rl:
                if (hotTwoTv.getText() != null) {
                    condition = hotTwoTv.getText().toString();
                }
                search(condition);
                break;
            case R.id.hot_three_tv:
            case R.id.hot_three_rl:
                if (hotThreeTv.getText() != null) {
                    condition = hotThreeTv.getText().toString();
                }
                search(condition);
                break;
            // strList goes to the adapter whole, so the list shows every hot term, including the
            // three already in rows. History mode is off and the clear button is hidden.
            case R.id.hot_mory_tv:
            case R.id.hot_more_rl:
                mainLl.setVisibility(View.GONE);
                listLl.setVisibility(View.VISIBLE);
                emojisSearchListAdapter.setHistory(false);
                emojisSearchListAdapter.setmDate(strList);
                listLv.setAdapter(emojisSearchListAdapter);
                clearHistoryTv.setVisibility(View.GONE);
                break;
            // Saves an empty set instead of deleting the record, hides all history rows including
            // the more row, and shows the main panel again.
            case R.id.clearHistoryTv:
                //清除搜索记录
                historyOneRl.setVisibility(View.GONE);
                historyTwoRl.setVisibility(View.GONE);
                historyThreeRl.setVisibility(View.GONE);
                historyMoryRl.setVisibility(View.GONE);
                mainLl.setVisibility(View.VISIBLE);
                listLl.setVisibility(View.GONE);
                DatasStore.saveSearchRecode_Emoticon(new HashSet<String>());
                break;
        }
    }

    /**
     * condition may be null or empty and is passed through unchanged. Each call overwrites srm
     * when the reply arrives.
     */
    private void search(final String condition) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String memberId = DatasStore.getCurMember().key;
        memberModel.search(memberId, condition, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("搜索中...");
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                if (mainLl == null) {
                    return;
                }
                srm = (SearchResultModel) object;
                if (srm != null) {
                    // A non-empty emoticon or expression list counts as a hit. The whole result
                    // model goes to EmojisSearchActivity, and this screen does not finish. A null
                    // result does nothing beyond hiding the loading dialog.
                    if ((srm.emoticon_list != null && srm.emoticon_list.size() > 0)
                            || (srm.expression_list != null && srm.expression_list.size() > 0)) {
                        EmojisSearchActivity.jumpActivity(EmojisSearchListActivity.this, srm);
                    } else {
                        // With no results, the list panel is shown with null adapter data and the
                        // clear button hidden.
                        mainLl.setVisibility(View.GONE);
                        listLl.setVisibility(View.VISIBLE);
                        emojisSearchListAdapter.setmDate(null);
                        listLv.setAdapter(emojisSearchListAdapter);
                        clearHistoryTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        });
    }

    private void saveHistory(final String condition) {
        // Ignores null, empty and whitespace-only queries; isEmpty returns true for null, so trim
        // is never called on null. The set drops duplicates, so searching one term twice keeps one
        // entry, and a missing set is started fresh. The untrimmed text is stored, so " cat" and
        // "cat" become two entries.
        if (TextUtils.isEmpty(condition) || TextUtils.isEmpty(condition.trim())) {
            return;
        }
        HashSet<String> searchRecode=DatasStore.getSearchRecode_Emoticon();
        if (searchRecode==null){
            searchRecode=new HashSet<>();
        }
        searchRecode.add(condition);
        DatasStore.saveSearchRecode_Emoticon(searchRecode);
    }

}
