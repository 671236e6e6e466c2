/*
 * Shows a pull-to-refresh list of emoticons laid out three per row, under a header ViewPager of
 * countries. onCreate binds the views, adds the header to the list, then runs a two-step request
 * chain. initData fetches the countries for the current member's key, and on success setCoutry
 * builds the pager and calls loadEmojis with the first country's id. When that succeeds, setData
 * groups the emoticons into rows and resets the list adapter. Pulling down reruns the whole chain.
 * Each callback returns early once listLv is null, which happens after onDestroy unbinds the
 * views.
 */
package com.torrato.aomeijia.ui.emojis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.torrato.aomeijia.model.CountryModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisDiyAdapter;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisDiyPageAdapter;
import com.torrato.aomeijia.ui.emojis.bean.ItemType;

import java.util.ArrayList;
import java.util.List;

public class EmojisDiyActivity extends BaseActivity {
    @Bind(R.id.list_lv)
    PullToRefreshListView listLv;
    @Bind(R.id.paint_iv)
    ImageView paintIv;
    @Bind(R.id.search_et)
    TextView searchEt;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;

    /**
     * Overwritten in setCoutry with the first country's country_id, which is then sent as the page
     * argument of emoticon_list.
     */
    private int currentPage = 1;

    private View headerView;
    private ArrayList<EmoticonModel> emList;
    private EmojisDiyAdapter emojisAdapter;
    private ViewPager viewpage_vp;
    private EmojisDiyPageAdapter emojisPageAdapter;
    private MemberModel memberModel;
    private ArrayList<CountryModel> cmList;
    private float lastMoveY;
    private float moveY;
    private float downY;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_emojis_diy);
    }

    private void initView() {
        initHeaderView();
        // Created without data; setData supplies the rows once the emoticons arrive.
        emojisAdapter = new EmojisDiyAdapter(this, null);

        ListView lv = listLv.getRefreshableView();
        // The header is added here, before setData sets any adapter, which older ListView versions
        // require.
        lv.addHeaderView(headerView);

        // Pulling down restarts from the country request, so both the pager and the list reload.
        listLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    /**
     * 初始化itemtype
     */
    private List<ItemType> initItemType(List list) {
        // Packs a flat list into rows of three, with index % 3 choosing the left, mid or right
        // slot. For example, 7 items give rows [0,1,2], [3,4,5] and [6], where the last row has
        // only its left slot set. A null or empty list yields an empty list.
        List<ItemType> mDate = new ArrayList<>();
        if (list == null || list.size() == 0){
            return mDate;
        }
        ItemType itemType = null;
        for (int i = 0; i < list.size(); i++) {
            int tmp = i % 3;
            switch (tmp) {
                case 0:
                    itemType = new ItemType();
                    itemType.setLeft(list.get(i));
                    mDate.add(itemType);
                    break;
                case 1:
                    // itemType is never null here, because index 0 always falls into case 0 and
                    // creates the first row.
                    itemType.setMid(list.get(i));
                    break;
                case 2:
                    itemType.setRight(list.get(i));
                    break;
            }
        }
        return mDate;
    }


    private void initHeaderView() {
        headerView = View.inflate(this, R.layout.header_emojis, null);

        viewpage_vp = (ViewPager) headerView.findViewById(R.id.viewpage_vp);
    }

    private void initData() {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.country( key ,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // ButterKnife.unbind nulls listLv in onDestroy, so a response that arrives after
                // the screen closes is dropped here.
                if (listLv == null) {
                    return;
                }
                // Stops the pull indicator on both success and failure.
                listLv.onRefreshComplete();
                // An unchecked cast: the model must deliver an ArrayList of CountryModel for this
                // request.
                cmList = (ArrayList<CountryModel>) object;
                setCoutry();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void loadEmojis(int currentPage) {
        if (memberModel == null) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.emoticon_list( key , currentPage , 1,new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                // Replaces the previous list outright; results are never appended.
                emList = (ArrayList<EmoticonModel>) object;
                setData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (listLv == null) {
                    return;
                }
                listLv.onRefreshComplete();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void setCoutry(){
        // Needs at least one country; with none, nothing is loaded.
        if (cmList == null || cmList.isEmpty()) {
            return;
        }
        currentPage = cmList.get(0).country_id;
        // The adapter gets the same list twice, once through its constructor and once through
        // setData.
        emojisPageAdapter = new EmojisDiyPageAdapter(this,cmList);
        emojisPageAdapter.setData(cmList);
        viewpage_vp.setAdapter(emojisPageAdapter);
        // Starting the emoticon request only after the countries arrive guarantees that
        // currentPage already holds a country id.
        loadEmojis(currentPage);
    }

    private void setData() {
        initViewPager();
        List<ItemType> itemList = initItemType(emList);
        // Setting the adapter again on every load rebuilds the list from the new rows.
        emojisAdapter.setmDate(itemList);
        listLv.setAdapter(emojisAdapter);
        emojisAdapter.notifyDataSetChanged();
    }

    private void initViewPager() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound fields; pending callbacks then see a null
        // listLv and stop.
        ButterKnife.unbind(this);
    }

    /**
     * search_tv is bound to this handler but matches no case below, so tapping it has no effect.
     */
    @OnClick({R.id.search_tv, R.id.search_et, R.id.paint_iv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_et:
                EmojisSearchListActivity.jumpActivity(this);
                break;
            case R.id.paint_iv:
                finish();
                break;
            case R.id.cancel_tv:
                // Hides both the cancel and search texts without clearing any results.
                cancelTv.setVisibility(View.GONE);
                searchTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts the screen with an explicit Intent and no extras or flags.
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EmojisDiyActivity.class);
        context.startActivity(intent);
    }
}
