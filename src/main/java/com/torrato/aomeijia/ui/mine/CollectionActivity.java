/*
 * Shows the member's four collections, picture books, expressions, expression packages and goods,
 * in one pull-to-refresh list and swaps which adapter that list holds when a tab is picked.
 * currentTab (1 goods, 2 expressions, 3 packages, 4 books) chooses which list, adapter and page
 * counter refresh, select-all, share and delete act on. Each load callback replaces its tab's list
 * on page 1, appends later pages and then advances that tab's counter. The title's right button
 * toggles edit mode, which shows the bottom bar, switches the adapters to edit state and blocks
 * refreshing and tab changes. Delete sends the selected ids to the server and removes the kept
 * selection from the list once the request succeeds.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.GoodsModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.adapter.CollectionAdapter;
import com.torrato.aomeijia.ui.mine.adapter.CollectionExpressionAdapter;
import com.torrato.aomeijia.ui.mine.adapter.CollectionExpressionPackageAdapter;
import com.torrato.aomeijia.ui.mine.adapter.CollectionStoreAdapter;
import com.torrato.aomeijia.ui.mine.view.EmptyView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {
    @Bind(R.id.goods_tv)
    TextView goodsTv;
    @Bind(R.id.expression_tv)
    TextView expressionTv;
    @Bind(R.id.expression_package_tv)
    TextView expressionPackageTv;
    @Bind(R.id.collection_tv)
    TextView collectionTv;
    @Bind(R.id.list_lv)
    PullToRefreshListView listLv;
    @Bind(R.id.all_check_iv)
    ImageView allCheckIv;
    @Bind(R.id.del_rl)
    RelativeLayout delRl;
    @Bind(R.id.bottom_edit_rl)
    RelativeLayout bottomEditRl;
    @Bind(R.id.main_rl)
    RelativeLayout mainRl;
    @Bind(R.id.share_iv)
    ImageView shareIv;
    /**
     * collectionAdapter serves picture books (tab 4); the next three serve expressions (2),
     * packages (3) and goods (1). All four are created in setListenner and kept for the life of
     * the activity.
     */
    private CollectionAdapter collectionAdapter;
    private CollectionExpressionAdapter collectionExpressionAdapter;
    private CollectionExpressionPackageAdapter collectionExpressionPackageAdapter;
    private CollectionStoreAdapter collectionStoreAdapter;
    /**
     * Next page to request for each tab. Each starts at 1, advances only after a successful load,
     * and pull-down resets it to 1 so the following success replaces the list instead of appending
     * to it.
     */
    private int curGoodsPager = 1;
    private int curExpressionPager = 1;
    private int curEmoticonPager = 1;
    private int curPicktureBookPager = 1;
    /**
     * Shared request object, created on first use by loadEmojis, loadExps, loadBooks or delItem;
     * loadGoods builds its own instance instead.
     */
    private MemberModel memberModel;
    private boolean editEnable = false;
    /**
     * Starts at 4 to match the books adapter and tab highlight that initData sets up.
     */
    private int currentTab = 4;
    /**
     * Mirrors the all-check icon and is the value selectAll writes into every item of the current
     * tab.
     */
    private boolean isSelectAll = false;
    /**
     * Each list is null until its loader's first page-1 success; share, delete and select-all
     * check for null before using it.
     */
    private ArrayList<GoodsModel> stores;
    private ArrayList<PictureBookModel> books;
    private ArrayList<EmoticonModel> emmjiPackges;
    private ArrayList<ExpressionModel> expressions;
    /**
     * Tab labels scanned by swipCheck, which matches by view id, so their order here does not
     * matter.
     */
    private ArrayList<TextView> views;
    /**
     * Items picked by the latest delAction. It is a field because delItem's success callback
     * removes these objects only after the server responds.
     */
    private ArrayList<Object> tempList;

    /**
     * Keeps the flag and the icon in step; switching tabs calls this with false, which also
     * changes what the next selectAll would write.
     */
    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        if (isSelectAll) {
            allCheckIv.setImageResource(R.drawable.goods_select_focus);
        } else {
            allCheckIv.setImageResource(R.drawable.collection_check);
        }
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_collection);
    }

    /**
     * initView must run before initData: it fills views and creates the four adapters that
     * swipCheck, setAdapter and the load callbacks use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setTitle("我的收藏");
        registerBack();
        setRightText("编辑");
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 加载全部收藏数据
     */
    private void initData() {
        //默认加载全部收藏数据
        loadGoods();
        // Together with loadGoods above, all four first-page requests start at once and each fills
        // its own adapter, so tabs picked later already show their first page.
        loadEmojis();
        loadExps();
        loadBooks();
        // Highlights the books tab and clears select-all, matching the initial currentTab of 4.
        swipCheck(R.id.collection_tv);
        listLv.setAdapter(collectionAdapter);
    }

    /**
     * 收藏商品
     */
    private void loadGoods() {
        // Requests the page in curGoodsPager using the current member's key, read fresh on every
        // call.
        new MemberModel().member_collection_goods(DatasStore.getCurMember().key, curGoodsPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // listLv becomes null once ButterKnife.unbind has run in onDestroy, so a late
                // response skips every UI and state update here, including hideLoading and the
                // page advance.
                if (listLv != null) {
                    listLv.onRefreshComplete();
                    // stores is the list the adapter holds, so later pages that addmDate appends
                    // land in it too. Select-all, share and delete all read this field.
                    ArrayList<GoodsModel> page = (ArrayList<GoodsModel>) o;
                    // Example: the first load sets stores and moves the counter to 2; a pull-up
                    // then appends page 2 and moves it to 3; a pull-down sets it back to 1 and the
                    // reply replaces stores.
                    if (1 == curGoodsPager) {
                        stores = page;
                        collectionStoreAdapter.setmDate(stores);
                    } else {
                        collectionStoreAdapter.addmDate(page);
                    }
                    curGoodsPager++;
                    hideLoading();
                }
            }

            // The page counter is left as it was, so the next pull-up asks for the same page
            // again.
            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                if (listLv != null) {
                    listLv.onRefreshComplete();
                }
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 收藏表情包
     */
    private void loadEmojis() {
        // Lazily creates the shared request object used by this loader and by loadExps, loadBooks
        // and delItem.
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_emoticon(key, curEmoticonPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                if (listLv != null) {
                    listLv.onRefreshComplete();
                    ArrayList<EmoticonModel> page = (ArrayList<EmoticonModel>) o;
                    if (1 == curEmoticonPager) {
                        // The page-1 result becomes the list that the packages check listener,
                        // shareAction, delAction and selectAll scan.
                        emmjiPackges = page;
                        collectionExpressionPackageAdapter.setmDate(emmjiPackges);
                    } else {
                        collectionExpressionPackageAdapter.addmDate(page);
                    }
                    curEmoticonPager++;
                    hideLoading();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                if (listLv != null) {
                    listLv.onRefreshComplete();
                }
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 收藏表情
     */
    private void loadExps() {
        if (memberModel == null) {
            listLv.onRefreshComplete();
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_expresstion(key, curExpressionPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                if (listLv != null) {
                    listLv.onRefreshComplete();
                    ArrayList<ExpressionModel> page = (ArrayList<ExpressionModel>) o;
                    if (1 == curExpressionPager) {
                        // Same replace-or-append rule as goods; expressions is what tab 2's share,
                        // delete and select-all read.
                        expressions = page;
                        collectionExpressionAdapter.setmDate(expressions);
                    } else {
                        collectionExpressionAdapter.addmDate(page);
                    }
                    curExpressionPager++;
                    hideLoading();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                if (listLv != null) {
                    listLv.onRefreshComplete();
                }
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 收藏绘本
     */
    private void loadBooks() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_book(key, curPicktureBookPager, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                if (listLv != null) {
                    listLv.onRefreshComplete();
                    ArrayList<PictureBookModel> page = (ArrayList<PictureBookModel>) o;
                    if (1 == curPicktureBookPager) {
                        // books is what tab 4's check listener, share, delete and select-all read,
                        // so it only changes on a page-1 response.
                        books = page;
                        collectionAdapter.setmDate(books);
                    } else {
                        collectionAdapter.addmDate(page);
                    }
                    curPicktureBookPager++;
                    hideLoading();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                if (listLv != null) {
                    listLv.onRefreshComplete();
                }
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * view初始化方法
     */
    private void initView() {
        views = new ArrayList<>();
        views.add(collectionTv);
        views.add(expressionTv);
        views.add(expressionPackageTv);
        views.add(goodsTv);
        // ListView shows this view whenever the adapter it currently holds has no rows, on any
        // tab.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setImage(R.drawable.empty_collection);
        listLv.getRefreshableView().setEmptyView(emptyView);
        // Creates the adapters, so it has to run before initData or any setAdapter call.
        setListenner();
        //刷新列表
        listLv.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables pull-down and pull-up; each gesture reloads only the tab in
        // currentTab, and values other than 1 to 4 do nothing.
        listLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting the counter to 1 routes the reply through setmDate, so the whole tab
                // list is replaced.
                switch (currentTab) {
                    case 1:
                        curGoodsPager = 1;
                        loadGoods();
                        break;
                    case 2:
                        curExpressionPager = 1;
                        loadExps();
                        break;
                    case 3:
                        curEmoticonPager = 1;
                        loadEmojis();
                        break;
                    case 4:
                        curPicktureBookPager = 1;
                        loadBooks();
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No reset here: the counter already points one past the last page that loaded
                // successfully.
                switch (currentTab) {
                    case 1:
                        loadGoods();
                        break;
                    case 2:
                        loadExps();
                        break;
                    case 3:
                        loadEmojis();
                        break;
                    case 4:
                        loadBooks();
                        break;
                }
            }
        });


    }

    /**
     * 设置监听事件
     */
    private void setListenner() {
        // Each adapter reports item check changes to a listener that rescans its whole list and
        // sets select-all to whether every item is now selected.
        collectionAdapter = new CollectionAdapter(this);
        collectionExpressionAdapter = new CollectionExpressionAdapter(this);
        collectionExpressionPackageAdapter = new CollectionExpressionPackageAdapter(this);
        collectionStoreAdapter = new CollectionStoreAdapter(this);
        collectionAdapter.setOnCheckedChangeListenner(new CollectionAdapter.OnCheckedChangeListenner() {
            @Override
            public void onCheckedChange(View view, int position) {
                // Starts true and, once an unselected item is met, stays false because the AND
                // with false keeps the condition true. Example: flags true, false, true give true,
                // false, false, so the result is false; an empty list leaves it true.
                boolean isSelected = true;
                for (int i = 0; i < books.size(); i++) {
                    if (!(books.get(i).isSelected && isSelected)) {
                        isSelected=false;
                    } else {
                        isSelected = true;
                    }
                }
                setSelectAll(isSelected);
            }
        });
        // Expressions, packages and goods repeat the books scan against their own lists, all
        // through CollectionAdapter's listener type.
        collectionExpressionAdapter.setOnCheckedChangeListenner(new CollectionAdapter.OnCheckedChangeListenner() {
            @Override
            public void onCheckedChange(View view, int position) {
                boolean isSelected = true;
                for (int i = 0; i < expressions.size(); i++) {
                    if (!(expressions.get(i).isSelected && isSelected)) {
                        isSelected=false;
                    } else {
                        isSelected = true;
                    }
                }
                setSelectAll(isSelected);
            }
        });
        collectionExpressionPackageAdapter.setOnCheckedChangeListenner(new CollectionAdapter.OnCheckedChangeListenner() {
            @Override
            public void onCheckedChange(View view, int position) {
                boolean isSelected = true;
                for (int i = 0; i < emmjiPackges.size(); i++) {
                    if (!(emmjiPackges.get(i).isSelected && isSelected)) {
                        isSelected=false;
                    } else {
                        isSelected = true;
                    }
                }
                setSelectAll(isSelected);
            }
        });
        collectionStoreAdapter.setOnCheckedChangeListenner(new CollectionAdapter.OnCheckedChangeListenner() {
            @Override
            public void onCheckedChange(View view, int position) {
                boolean isSelected = true;
                for (int i = 0; i < stores.size(); i++) {
                    if (!(stores.get(i).isSelected && isSelected)) {
                        isSelected=false;
                    } else {
                        isSelected = true;
                    }

                }
                setSelectAll(isSelected);
            }
        });

    }

    /**
     * 页面跳转
     *
     * @param context
     */
    public static void jumpActivity(Context context) {
        // Plain explicit intent with no extras; the activity loads everything itself from the
        // current member's key.
        Intent intent = new Intent();
        intent.setClass(context, CollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 点击右按钮
     */
    @Override
    protected void goNext() {
        // Entering edit mode shows the bottom bar, puts every adapter in edit state and sets
        // refresh mode to DISABLED, so no pull can reload or page a list while items are being
        // chosen; leaving restores mode BOTH.
        editEnable = !editEnable;
        if (editEnable) {
            // Passing false lets mainRl's parents intercept touches while editing; true outside
            // edit mode stops them.
            mainRl.requestDisallowInterceptTouchEvent(false);
            setRightText("完成");
            bottomEditRl.setVisibility(View.VISIBLE);
            collectionAdapter.edit(true);
            collectionExpressionAdapter.edit(true);
            collectionExpressionPackageAdapter.edit(true);
            collectionStoreAdapter.edit(true);
            listLv.setMode(PullToRefreshBase.Mode.DISABLED);

        } else {
            mainRl.requestDisallowInterceptTouchEvent(true);
            setRightText("编辑");
            bottomEditRl.setVisibility(View.GONE);
            collectionAdapter.edit(false);
            collectionExpressionAdapter.edit(false);
            collectionExpressionPackageAdapter.edit(false);
            collectionStoreAdapter.edit(false);
            listLv.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields; pending load callbacks then skip their work because they test
        // listLv first.
        ButterKnife.unbind(this);
    }

    /**
     * One handler for all seven clickable ids, installed by the generated binder.
     */
    @OnClick({R.id.collection_tv, R.id.expression_tv, R.id.expression_package_tv, R.id.goods_tv, R.id.all_check_iv, R.id.del_rl,R.id.share_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            //收藏
            case R.id.collection_tv:
                // A click on the active tab does nothing, and tabs cannot change during edit mode.
                // A real switch sets currentTab, swaps the list's adapter, then recolours the tabs
                // and clears the select-all flag; item flags keep their values.
                if (4 == currentTab) {
                    break;
                }
                if (editEnable) {
                    ToastUtil.showToast("请在非编辑模式下切换");
                    break;
                }
                currentTab = 4;
                listLv.setAdapter(collectionAdapter);
                swipCheck(R.id.collection_tv);
                break;
            //表情
            case R.id.expression_tv:
                if (2 == currentTab) {
                    break;
                }
                if (editEnable) {
                    ToastUtil.showToast("请在非编辑模式下切换");
                    break;
                }
                currentTab = 2;
                listLv.setAdapter(collectionExpressionAdapter);
                swipCheck(R.id.expression_tv);
                break;
            //表情包
            case R.id.expression_package_tv:
                if (3 == currentTab) {
                    break;
                }
                if (editEnable) {
                    ToastUtil.showToast("请在非编辑模式下切换");
                    break;
                }
                currentTab = 3;
                listLv.setAdapter(collectionExpressionPackageAdapter);
                swipCheck(R.id.expression_package_tv);
                break;
            //商品
            case R.id.goods_tv:
                //当前在商品页面，或者正处于编辑页面 不去做跳转
                if (1 == currentTab) {
                    break;
                }
                if (editEnable) {
                    ToastUtil.showToast("请在非编辑模式下切换");
                    break;
                }
                currentTab = 1;
                listLv.setAdapter(collectionStoreAdapter);
                swipCheck(R.id.goods_tv);
                break;
            case R.id.all_check_iv:
                // The flag is flipped before selectAll because selectAll writes the new value into
                // each item of the current tab.
                setSelectAll(isSelectAll ? false : true);
                selectAll();
                break;
            case R.id.del_rl:
                delAction();
                break;
            case R.id.share_iv:
                shareAction();
                break;
        }
    }

    /**
     * Joins the ids of selected items in the current tab with commas and passes them, with a type
     * string for that tab, to the share helper. A null list, an empty list and an empty selection
     * each stop with their own toast.
     */
    private void shareAction(){
        StringBuilder sb = new StringBuilder();
        ArrayList<Object> tempList = new ArrayList<>();
        switch (currentTab) {
            case 1:
                if(stores==null){
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                if(stores.isEmpty()){
                    ToastUtil.showToast("收藏列表为空");
                    break;
                }
                for (int i = 0; i < stores.size(); i++) {
                    GoodsModel goodsModel = stores.get(i);
                    if (goodsModel.isSelected) {
                        tempList.add(goodsModel);
                        sb.append(goodsModel.goods_id + ",");
                    }
                }
                //判断请选择您要分享的商品
                if(sb.length()==0){
                    ToastUtil.showToast("请选择您要分享的商品");
                    break;
                }
                // Drops the trailing comma; the no-selection case already stopped above. Example:
                // selected goods 12 and 40 build "12,40," and share "12,40".
                if(sb.length()>1){
                    sb.deleteCharAt(sb.length() - 1);
                }
                shareAll(sb.toString(),"goodslist");
                break;
            case 2:
                if(expressions==null){
                    ToastUtil.showToast("未获取到表情列表");
                    break;
                }
                if(expressions.isEmpty()){
                    ToastUtil.showToast("表情列表为空");
                    break;
                }
                for (int i = 0; i < expressions.size(); i++) {
                    ExpressionModel em = expressions.get(i);
                    if (em.isSelected) {
                        tempList.add(em);
                        sb.append(em.expression_id + ",");
                    }
                }
                //判断请选择您要分享的表情
                if(sb.length()==0){
                    ToastUtil.showToast("请选择您要分享的表情");
                    break;
                }
                if(sb.length()>1){
                    sb.deleteCharAt(sb.length() - 1);
                }
                shareAll(sb.toString(),"expression_all");
                break;
            case 3:
                if(emmjiPackges==null){
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                if(emmjiPackges.isEmpty()){
                    ToastUtil.showToast("收藏列表为空");
                    break;
                }
                for (int i = 0; i < emmjiPackges.size(); i++) {
                    EmoticonModel emoticonModel = emmjiPackges.get(i);
                    if (emoticonModel.isSelected) {
                        tempList.add(emoticonModel);
                        sb.append(emoticonModel.emoticon_id + ",");
                    }
                }
                //判断请选择您要分享的表情包
                if(sb.length()==0){
                    ToastUtil.showToast("请选择您要分享的表情包");
                    break;
                }
                if(sb.length()>1){
                    sb.deleteCharAt(sb.length() - 1);
                }
                shareAll(sb.toString(),"emoticon_all");
                break;
            case 4:
                if(books==null){
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                if(books.isEmpty()){
                    ToastUtil.showToast("收藏列表为空");
                    break;
                }
                for (int i = 0; i < books.size(); i++) {
                    PictureBookModel pictureBookModel = books.get(i);
                    if (pictureBookModel.isSelected) {
                        tempList.add(pictureBookModel);
                        sb.append(pictureBookModel.pb_id + ",");
                    }
                }
                //判断请选择您要分享的绘本
                if(sb.length()==0){
                    ToastUtil.showToast("请选择您要分享的绘本");
                    break;
                }
                if(sb.length()>1){
                    sb.deleteCharAt(sb.length() - 1);
                }
                shareAll(sb.toString(),"picture_all");
                break;
        }
    }

    /**
     * A new share helper is built for each share, with this activity as its context.
     */
    private void shareAll(String s,String type){
        new UmengShareUtils(this).share(s,type);
    }

    /**
     * Unlike shareAction, an empty but non-null list is not rejected on its own; it falls through
     * to the nothing-selected toast.
     */
    private void delAction() {
        StringBuilder sb = new StringBuilder();
        // A fresh list on each call, so a later success in delItem removes only the most recent
        // selection.
        tempList = new ArrayList<>();
        // The type strings goods, expresstion, emoticon and book go to the server and are matched
        // again in delItem's callback, so both places must change together.
        switch (currentTab) {
            case 1:
                if (stores == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < stores.size(); i++) {
                    GoodsModel goodsModel = stores.get(i);
                    if (goodsModel.isSelected) {
                        tempList.add(goodsModel);
                        sb.append(goodsModel.goods_id + ",");
                    }
                }
                // Here the comma is trimmed before the empty check; the length is still 0 only
                // when no item was selected.
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    ToastUtil.showToast("请选择您要删除的商品");
                    break;
                }
                //请求网络删除
                delItem(sb.toString(), "goods");
                break;
            case 2:
                if (expressions == null) {
                    ToastUtil.showToast("未获取到表情列表");
                    break;
                }
                for (int i = 0; i < expressions.size(); i++) {
                    ExpressionModel expressionModel = expressions.get(i);
                    if (expressionModel.isSelected) {
                        tempList.add(expressionModel);
                        sb.append(expressionModel.expression_id + ",");
                    }
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    ToastUtil.showToast("请选择您要删除的表情");
                    break;
                }
                delItem(sb.toString(), "expresstion");
                break;
            case 3:
                if (emmjiPackges == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < emmjiPackges.size(); i++) {
                    EmoticonModel emoticonModel = emmjiPackges.get(i);
                    if (emoticonModel.isSelected) {
                        tempList.add(emoticonModel);
                        sb.append(emoticonModel.emoticon_id + ",");
                    }
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    ToastUtil.showToast("请选择您要删除的表情包");
                    break;
                }
                delItem(sb.toString(), "emoticon");
                break;
            case 4:
                if (books == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < books.size(); i++) {
                    PictureBookModel pictureBookModel = books.get(i);
                    if (pictureBookModel.isSelected) {
                        tempList.add(pictureBookModel);
                        sb.append(pictureBookModel.pb_id + ",");
                    }
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    ToastUtil.showToast("请选择您要删除的绘本");
                    break;
                }
                //请求网络删除
                delItem(sb.toString(), "book");
                break;
        }
    }

    /**
     * Writes isSelectAll into every item of the current tab's list and redraws that adapter; a
     * null list only shows a toast.
     */
    private void selectAll() {
        switch (currentTab) {
            case 1:
                if (stores == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < stores.size(); i++) {
                    GoodsModel goodsModel = stores.get(i);
                    goodsModel.isSelected = isSelectAll;
                }
                collectionStoreAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (expressions == null) {
                    ToastUtil.showToast("未获取到表情列表");
                    break;
                }
                for (int i = 0; i < expressions.size(); i++) {
                    ExpressionModel expressionModel = expressions.get(i);
                    expressionModel.isSelected = isSelectAll;
                }
                collectionExpressionAdapter.notifyDataSetChanged();
                break;
            case 3:
                if (emmjiPackges == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < emmjiPackges.size(); i++) {
                    EmoticonModel emoticonModel = emmjiPackges.get(i);
                    emoticonModel.isSelected = isSelectAll;
                }
                collectionExpressionPackageAdapter.notifyDataSetChanged();
                break;
            case 4:
                if (books == null) {
                    ToastUtil.showToast("未获取到收藏列表");
                    break;
                }
                for (int i = 0; i < books.size(); i++) {
                    PictureBookModel pictureBookModel = books.get(i);
                    pictureBookModel.isSelected = isSelectAll;
                }
                collectionAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Clears select-all, then gives the tab whose id matches the active text and background
     * colours and every other tab the inactive ones. Item selection flags in the lists are left
     * untouched.
     */
    private void swipCheck(int id) {
        setSelectAll(false);
        for (TextView tv : views) {
            if (tv.getId() == id) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundColor(getResources().getColor(R.color.bababa));
            } else {
                tv.setTextColor(getResources().getColor(R.color.b969696));
                tv.setBackgroundColor(getResources().getColor(R.color.f0f0f0));
            }
        }
    }

    /**
     * Sends the ids and type with the member key. Only a successful reply removes the objects in
     * tempList from the list for that type and redraws its adapter; a failure leaves the list and
     * its selections as they were.
     */
    private void delItem(final String ids, final String type) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.member_collection_del(key, ids, type, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // removeAll matches by equals against the objects delAction took from this same
                // list, so they must still be the items that list holds.
                if ("goods".equals(type)) {
                    stores.removeAll(tempList);
                    collectionStoreAdapter.notifyDataSetChanged();
                } else if ("expresstion".equals(type)) {
                    expressions.removeAll(tempList);
                    collectionExpressionAdapter.notifyDataSetChanged();
                } else if ("emoticon".equals(type)) {
                    emmjiPackges.removeAll(tempList);
                    collectionExpressionPackageAdapter.notifyDataSetChanged();
                } else if ("book".equals(type)) {
                    books.removeAll(tempList);
                    collectionAdapter.notifyDataSetChanged();
                }
                hideLoading();
                ToastUtil.showToast("删除成功");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Edit mode stays on after either outcome, so the user can retry or adjust the
                // selection.
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }


}
