/*
 * Country picker. showSelectCountryActivity starts it for a result with request code 1. It fetches
 * the country list from InternationalModel.international_list and fills a vertical RecyclerView
 * with one row per country, showing the name and the code. Tapping a row returns that model in the
 * "internationalModels" extra with RESULT_OK and closes the screen. The adapter is set only after
 * the data arrives, so the list is empty until then and stays empty if the request fails.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.InternationalModel;

import foundation.base.activity.BaseActivity;
import foundation.base.adapter.BaseRecyclerViewAdapter;
import foundation.toast.ToastManager;
import foundation.widget.recyclerView.RecycleviewViewHolder;
import foundation.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecycleView;

    /**
     * Request code 1 is what the starting activity gets back in onActivityResult for this screen.
     */
    public static void showSelectCountryActivity(Activity context) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        context.startActivityForResult(intent, 1);
    }


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_select_country);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择国家");
        showBack();
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.addItemDecoration(new RecycleViewDivider(mContext, 0));
        getDataList();
    }


    private void getDataList() {
        InternationalModel internationalModel = new InternationalModel();
        internationalModel.international_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The result object is cast unchecked to a list of InternationalModel.
                ArrayList<InternationalModel> internationalModels = (ArrayList<InternationalModel>) object;
                initList(internationalModels);
            }

            @Override
            public void failed(ResultsModel errResult) {
                // On failure only a toast is shown and no adapter is set, so the screen shows an
                // empty list.
                ToastManager.manager.show(errResult.getErrorMsg());
                hideLoading();
            }
        });
    }


    private void initList(final ArrayList<InternationalModel> internationalModels) {
        // Each successful load builds a fresh adapter over the received list instead of updating
        // an existing one.
        mRecycleView.setAdapter(new BaseRecyclerViewAdapter(mContext, internationalModels) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is inflated from item_select_country through the activity's
                // inflateContentView.
                return new RecycleviewViewHolder(SelectCountryActivity.this.inflateContentView(R.layout.item_select_country));
            }

            @Override
            public void setUpData(RecyclerView.ViewHolder paramVHolder, int position, int viewtype, Object paramData) {
                // Declared final so the click listener below captures this row's own model.
                final InternationalModel internationalModel = (InternationalModel) paramData;

                RecycleviewViewHolder recycleviewViewHolder = (RecycleviewViewHolder) paramVHolder;
                TextView mTxtName = (TextView) recycleviewViewHolder.findViewById(R.id.txt_name);
                TextView mTxtCode = (TextView) recycleviewViewHolder.findViewById(R.id.txt_code);
                mTxtName.setText(internationalModel.international_name);
                // Prefixing "" turns the code into text. If it is an int, passing it bare to
                // setText would treat it as a string resource id.
                mTxtCode.setText("" + internationalModel.international_acode);
                recycleviewViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        Intent intent = new Intent();
                        // putExtra with this model requires InternationalModel to be Serializable
                        // or Parcelable, and the caller must read it back under the same key.
                        intent.putExtra("internationalModels", internationalModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }
}
