/*
 * Fetches the current member's payment methods into a list and returns the one the user taps to
 * the screen that opened this one. initView binds the adapter to the shared paymentList before
 * starting the request. StartOp shows the loading indicator. Success appends the results to that
 * same list and refreshes the adapter, and failure shows the error in a toast. A tap serializes
 * the chosen MemberPayModel to JSON under the "pay" extra, sets the result and finishes.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.PaymentAdapter;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberPayModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

/**
 * 支付方式选择
 *
 */
public class PaymentActivity extends BaseActivity {
    @InjectView(id = R.id.lv_payment)
    private ListView mPaymentList;

    /**
     * Created empty so the adapter can be bound at once; the request callback fills this same
     * instance later, and the adapter sees it because it holds this list.
     */
    private ArrayList<MemberPayModel> paymentList = new ArrayList<>();
    private PaymentAdapter adapter;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.tht_activity_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("支付方式");
        initView();
    }

    private void initView() {
        adapter = new PaymentAdapter(paymentList,this);
        mPaymentList.setAdapter(adapter);
        mPaymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reuses the launching intent as the result carrier, so the caller reads the
                // choice with getStringExtra("pay").
                Intent intent = getIntent();
                intent.putExtra("pay",paymentList.get(position).toJson());
                // -1 is Activity.RESULT_OK, which PurchaseStep1 checks before it reads the "pay"
                // extra.
                setResult(-1,intent);
                PaymentAdapter payAdapter = (PaymentAdapter) parent.getAdapter();
                payAdapter.setChecked(position);
                finish();
            }
        });
        MemberPayModel model = new MemberPayModel();
        model.getPaymentList(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object object) {
                hideLoading();
                // Appends rather than replaces, so a second successful callback would add
                // duplicate entries; the unchecked cast expects the model to deliver an ArrayList
                // of MemberPayModel.
                paymentList.addAll((ArrayList<MemberPayModel>) object);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg());
            }

            @Override
            public void StartOp() {
                showLoading();
            }
        });
    }
}
