/*
 * Shows one search result split into two grids, with emoticon packs on top and single expressions
 * below, each backed by its own adapter. jumpActivity passes a SearchResultModel as an extra.
 * onCreate binds the views, attaches empty adapters in initView and then fills them in initData
 * from that extra, so initView must run first. Each section hides itself when its list is empty
 * and hides its "more" card when it has fewer than six items. Tapping "more" switches that adapter
 * to display all of its items.
 */
package com.torrato.aomeijia.ui.emojis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.widgets.MyGridView;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.SearchResultModel;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisSearchEmoAdapter;
import com.torrato.aomeijia.ui.emojis.adapter.EmojisSearchExpAdapter;
import com.torrato.aomeijia.ui.lgoin.bean.PortraitBean;

import java.util.ArrayList;

public class EmojisSearchActivity extends BaseActivity {
    @Bind(R.id.nav_back_iv)
    ImageView navBackIv;
    @Bind(R.id.cancel_tv)
    TextView cancelTv;
    @Bind(R.id.search_tv)
    TextView searchTv;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.sign_iv)
    ImageView signIv;
    @Bind(R.id.top_gv)
    MyGridView topGv;
    @Bind(R.id.top_more_tv)
    CardView topMoreTv;
    @Bind(R.id.emjos_top_ll)
    LinearLayout emjosTopLl;
    @Bind(R.id.signe_iv)
    ImageView signeIv;
    @Bind(R.id.bottom_gv)
    MyGridView bottomGv;
    @Bind(R.id.bottom_more_tv)
    CardView bottomMoreTv;
    @Bind(R.id.emjos_bottom_ll)
    LinearLayout emjosBottomLl;
    @Bind(R.id.main_ll)
    LinearLayout mainLl;
    @Bind(R.id.scroll_sv)
    ScrollView scrollSv;
    @Bind(R.id.to_top_iv)
    ImageView toTopIv;
    private ArrayList<PortraitBean> modle;
    private EmojisSearchEmoAdapter topAdapter;
    private EmojisSearchExpAdapter bottomAdapter;
    /**
     * Read once from the launching intent in initData; both lists below come from it.
     */
    private SearchResultModel srm;
    private ArrayList<EmoticonModel>emoticon_list;
    private ArrayList<ExpressionModel>expression_list;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_emojis_search);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so nothing may touch them once the activity
        // is destroyed.
        ButterKnife.unbind(this);
    }

    public static void jumpActivity(Context con, SearchResultModel modle) {
        Intent intent = new Intent();
        intent.setClass(con, EmojisSearchActivity.class);
        // The key "modle" must match the one initData reads back with getSerializableExtra, so the
        // model travels as a Serializable.
        intent.putExtra("modle", modle);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which calls setAdapter on topGv and bottomGv.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The activity relies on the extra set by jumpActivity, because srm is dereferenced on the
        // next line.
        srm = (SearchResultModel) getIntent().getSerializableExtra("modle");
        emoticon_list=srm.emoticon_list;
        expression_list= srm.expression_list;
        if(emoticon_list!=null&&emoticon_list.size()>0){
            int count=emoticon_list.size();
            // A list of 5 hides the more card, while a list of 6 or more leaves it visible.
            if(count<6){
                topMoreTv.setVisibility(View.GONE);
            }
            topAdapter.setmDate(emoticon_list);
        }else{
            // A null or empty list hides the whole top container rather than showing an empty
            // grid.
            emjosTopLl.setVisibility(View.GONE);
        }
        if(expression_list!=null&&expression_list.size()>0){
            int count=expression_list.size();
            if(count<6){
                bottomMoreTv.setVisibility(View.GONE);
            }
            bottomAdapter.setmDate(expression_list);
        }else{
            emjosBottomLl.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // The adapters start empty and are attached now; initData later hands them their lists
        // through setmDate.
        topAdapter = new EmojisSearchEmoAdapter(this);
        bottomAdapter = new EmojisSearchExpAdapter(this);
        topGv.setAdapter(topAdapter);
        bottomGv.setAdapter(bottomAdapter);
    }

    @OnClick({R.id.search_tv, R.id.nav_back_iv,R.id.top_more_tv,R.id.bottom_more_tv,R.id.to_top_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                // Opens the search list screen and finishes this one, so going back from there
                // does not return to this result.
                EmojisSearchListActivity.jumpActivity(this);
                finish();
                break;
            case R.id.nav_back_iv:
                finish();
                break;
            case R.id.top_more_tv:
                topAdapter.setDisplayAll(true);
                // Once a section is expanded the card is hidden, because nothing here collapses it
                // again.
                topMoreTv.setVisibility(View.GONE);
                break;
            case R.id.bottom_more_tv:
                bottomAdapter.setDisplayAll(true);
                bottomMoreTv.setVisibility(View.GONE);
                break;
            case R.id.to_top_iv:
                // Scrolls the outer ScrollView back to its top edge.
                scrollSv.scrollTo(0,0);
                break;
        }
    }
}
