/*
 * Runs a goods search screen made of a text box, a list of past keywords kept through DatasStore,
 * and a second keyword list that MemberModel.hot_search loads for the search_type passed in the
 * Intent. Pressing Enter or tapping a keyword calls search, which queries member_onsell_list. It
 * opens GoodsListActivity when goods come back and shows the empty view otherwise, and it records
 * the keyword in strList1 and in storage. strList1 backs list1Lv through mAdapter1 and also backs
 * the expanded allHistoryLv, so changes to it are paired with saveHistory and adapter refreshes.
 * ButterKnife.bind in onCreate must come before any use of the bound fields.
 */
package com.torrato.aomeijia.ui.giftShop;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.foundation.widgets.MyListView;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.SearchResultModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.giftShop.adapter.HotListAdapter;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Implements HotListAdapter.Callback so that mAdapter1, which is built with this activity as its
 * callback, can ask the activity to recheck whether historyMoryTv should show.
 */
public class SearchListActivity extends BaseActivity implements HotListAdapter.Callback {
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_ll)
    RelativeLayout searchLl;
    @Bind(R.id.editDeleteIv)
    ImageView editDeleteIv;
    @Bind(R.id.list1Lv)
    MyListView list1Lv;
    @Bind(R.id.history_mory_tv)
    TextView historyMoryTv;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.list2Lv)
    MyListView list2Lv;
    @Bind(R.id.hot_mory_tv)
    TextView hotMoryTv;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.emptyView)
    RelativeLayout emptyView;
    @Bind(R.id.allHistoryLl)
    LinearLayout allHistoryLl;
    @Bind(R.id.allHistoryLv)
    ListView allHistoryLv;
    @Bind(R.id.clearHistoryTv)
    TextView clearHistoryTv;
    /**
     * Keyword history: loaded from DatasStore, extended by addToList, and shared as the data of
     * both list1Lv and allHistoryLv.
     */
    private ArrayList<String> strList1=new ArrayList<>();
    /**
     * Keywords returned by hot_search; only list2Lv and its click handler read them.
     */
    private ArrayList<String> strList2=new ArrayList<>();
    private  HotListAdapter mAdapter1;
    private  HotListAdapter mAdapter2;
    /**
     * Goods from the latest search. Only their count is used here, to choose between opening
     * GoodsListActivity and showing the empty view.
     */
    private ArrayList<GoodsModel> strList;
    private String keyWord;
    private SearchResultModel srm;
    private MemberModel memberModel;
    /**
     * Read from the "search_type" Intent extra, with a default of 1. It is passed only to
     * hot_search.
     */
    private int search_type;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_list_search);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields that the generated binder set.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        search_type=getIntent().getIntExtra("search_type",1);
        // Must run before the listeners below are attached, because they dereference the bound
        // views.
        ButterKnife.bind(this);
        list1Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The position maps straight into strList1 because mAdapter1 is built over that
                // same list object.
                search(strList1.get(i));
            }
        });
        list2Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                search(strList2.get(i));
            }
        });
        allHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // allHistoryLv's adapter is also built over strList1, so positions in that list
                // index strList1 as well.
                search(strList1.get(i));
            }
        });
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    //按下回车后要执行的动作
                    keyWord = searchEt.getText().toString();
                    // An empty box only shows a toast. No request is sent and the history is
                    // unchanged.
                    if (TextUtils.isEmpty(keyWord)) {

                        ToastUtil.showToast("请输入您要搜索的内容");
                    } else {
                        search(keyWord);
                        saveHistory(strList1);
                    }
                    return true;
                } else {
                    // Other keys, and the ACTION_DOWN half of Enter, go on to default handling.
                    return false;
                }
            }
        });
        initData();
    }


    private void initData() {
        // The model is created once and reused if initData runs again.
        if (memberModel==null) {
            memberModel = new MemberModel();
        }
        // Relies on a current member being present; its key is passed to both requests on this
        // screen.
        String key = DatasStore.getCurMember().key;
        memberModel.hot_search(key, search_type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {

                hideLoading();
                // strList1 is replaced with a new list rebuilt from storage, so it includes any
                // keyword saved before this callback arrived.
                strList1 = getStrList1();
                // Unchecked cast: if hot_search delivers anything other than an ArrayList of
                // strings, a ClassCastException is thrown here.
                strList2 = (ArrayList<String>) o;
                list1Lv.setVisibility(View.VISIBLE);
                list2Lv.setVisibility(View.VISIBLE);
                allHistoryLl.setVisibility(View.GONE);
                // Only the history adapter receives this activity as its callback; the second
                // adapter gets null.
                mAdapter1= new HotListAdapter(SearchListActivity.this, strList1,true,SearchListActivity.this);
                list1Lv.setAdapter(mAdapter1);
                mAdapter2 = new HotListAdapter(mContext, strList2,true,null);
                list2Lv.setAdapter(mAdapter2);
                // The more link shows only for more than three entries: four saved keywords show
                // it, and three hide it.
                if (3<strList1.size()) {
                   historyMoryTv.setVisibility(View.VISIBLE);
                }else {
                     historyMoryTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {

                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private ArrayList<String> getStrList1() {

        // A HashSet has no order, so the returned list's order does not follow the order in which
        // keywords were searched.
        HashSet<String>hashSet=DatasStore.getGoodsSearchHistory();
        ArrayList<String> tempList=new ArrayList<>();
        tempList.clear();
        tempList.addAll(hashSet);
        return tempList;
    }

    private void saveHistory(ArrayList<String> list) {
        // Duplicates collapse and order is lost on save, so the next getStrList1 may list keywords
        // differently.
        HashSet<String>hashSet=new HashSet<>();
        hashSet.clear();
        hashSet.addAll(list);
        DatasStore.saveGoodsSearchHistory(hashSet);
    }

    private void search(final String keyWord) {
        // A fresh model is created for each search, separate from the memberModel field.
        MemberModel memberModel = new MemberModel();
        String key = DatasStore.getCurMember().key;
        memberModel.member_onsell_list(key, 1, 1, keyWord, 1,0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                if (strList == null) {
                    strList = new ArrayList<>();
                }
                strList.clear();
                // Unchecked cast of the result to a list of GoodsModel.
                strList.addAll((ArrayList<GoodsModel>) o);
                if (strList.size() > 0) {
                    GoodsListActivity.jumpActivity(SearchListActivity.this, 1, 1, keyWord);
                }else {
                    allHistoryLl.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Loading is hidden after either branch, including after the jump to
                // GoodsListActivity.
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {

                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

        // History is recorded as soon as the request is sent, not in its callback. So the keyword
        // is kept even when the search fails or finds nothing.
        addToList(strList1,keyWord);
        saveHistory(strList1);
    }

    private void addToList(ArrayList<String> list, String string) {
        if (list==null&&TextUtils.isEmpty(string)) {
            return;
        }
        boolean isHave=false;
        // Exact-match linear scan: searching "tea" twice leaves a single "tea" entry.
        for (int i = 0; i <list.size() ; i++) {
            if (string.equals(list.get(i))) {
                isHave=true;
                break;
            }
        }
        if (isHave==false) {
            list.add(string);
            // This only ever shows the link; hiding it is left to click(), initData and the clear
            // button.
            if (3<list.size()) {
                historyMoryTv.setVisibility(View.VISIBLE);
            }
            if (mAdapter1!=null) {

                mAdapter1.notifyDataSetChanged();
            }
        }

    }

    /**
     * Entry point for other screens: it carries search_type in the Intent that onCreate reads.
     */
    public static void jumpActivity(Context context,int search_type) {
        Intent intent=new Intent();
        intent.putExtra("search_type",search_type);
        intent.setClass(context, SearchListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.search_tv, R.id.editDeleteIv, R.id.history_mory_tv, R.id.hot_mory_tv, R.id.clearHistoryTv})
    public void onClick(View view) {
        // The cases match the IDs in @OnClick and the five listeners wired by the generated
        // binder.
        switch (view.getId()) {
            case R.id.search_tv:
                finish();
                break;
            case R.id.editDeleteIv:
                searchEt.setText("");
                break;
            case R.id.history_mory_tv:

                // A new adapter is created on each tap, but it wraps strList1 itself, so a delete
                // here also changes what list1Lv shows.
                allHistoryLv.setAdapter(new CommonListAdapter<String>(this, R.layout.item_hot_list, strList1) {
                    @Override
                    public void convert(CommonListAdapterViewHolder holder, final String s, int position) {
                        holder.setText(R.id.history_three_tv, s);
                        View delete = holder.findViewById(R.id.history_three_del_iv);
                        delete.setVisibility(View.VISIBLE);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removes the first equal entry, writes the shortened list to
                                // storage, then redraws both the small list and this full list.
                                strList1.remove(s);
                                saveHistory(strList1);
                                mAdapter1.notifyDataSetChanged();
                                notifyDataSetChanged();
                            }
                        });
                    }
                });

                allHistoryLl.setVisibility(View.VISIBLE);
                break;
            case R.id.hot_mory_tv:
                // Sets mAdapter2's isOpen flag to false and redraws. The link is then hidden, so
                // this change cannot be reversed from this screen.
                mAdapter2.isOpen=false;
                mAdapter2.notifyDataSetChanged();
                hotMoryTv.setVisibility(View.GONE);
                break;
            case R.id.clearHistoryTv:
                // Storage is overwritten with an empty set before the in-memory list is cleared,
                // so both end up empty.
                HashSet<String>hashSet=new HashSet<>();
                DatasStore.saveGoodsSearchHistory(hashSet);
                strList1.clear();
                mAdapter1.notifyDataSetChanged();
                historyMoryTv.setVisibility(View.GONE);
                allHistoryLl.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Uses the same more-than-three rule as initData to decide whether historyMoryTv shows.
     */
    @Override
    public void click() {
        if (3<strList1.size()) {
            historyMoryTv.setVisibility(View.VISIBLE);
        }else {
            historyMoryTv.setVisibility(View.GONE);
        }
    }
}
