/*
 * Collects the invoice header. A radio group picks personal or other, and only "other" shows the
 * name field and requires it. Confirm sends the title through add_inv and, on success, returns the
 * server's InvoiceModel to the caller under EXTRA_INVOICE with RESULT_OK; cancel just closes.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.InvoiceModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import org.droidparts.annotation.inject.InjectView;

public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which the caller reads the returned InvoiceModel from the result intent.
     */
    public static final String EXTRA_INVOICE = "extra_invoice";
    @InjectView(id = R.id.invoiceHeadRg)
    private RadioGroup invoiceHeadRg;
    @InjectView(id = R.id.invoiceHeadEt)
    private EditText invoiceHeadEt;
    @InjectView(id = R.id.cancelBtn, click = true)
    private Button cancelBtn;
    @InjectView(id = R.id.enterBtn, click = true)
    private Button enterBtn;

    /**
     * 1 means personal and 2 means other. The radio listener sets it and the confirm handler reads
     * it.
     */
    private int personOrOther = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_invoiceinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("发票信息");
        initView();

    }

    private void initView() {
        invoiceHeadRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The field is hidden for personal because the confirm path discards any text in
                // it for that choice.
                if (i == R.id.personRbn) {
                    personOrOther = 1;
                    invoiceHeadEt.setVisibility(View.GONE);
                } else if (i == R.id.otherRbn) {
                    personOrOther = 2;
                    invoiceHeadEt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterBtn:
                String inv_title = invoiceHeadEt.getText().toString();
                // For "other", an empty name stops with a toast. For personal, the title is forced
                // to empty, so text typed before switching to personal is not sent.
                if (2 == personOrOther) {
                    if (TextUtils.isEmpty(inv_title)) {
                        ToastUtil.showToast("请输入个人或公司名称...");
                        break;
                    }
                } else {
                    inv_title = "";
                }
                new MemberModel().add_inv(DatasStore.getCurMember().key, inv_title, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading("正在提交发票信息...");
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        InvoiceModel im = (InvoiceModel) object;
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_INVOICE, im);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel em) {
                        hideLoading();
                        ToastUtil.showToast("提交发票信息失败: " + em.getErrorMsg());
                    }
                });
                break;
            case R.id.cancelBtn:
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // receives no invoice.
                finish();
                break;
            default:
                break;
        }
    }

}
