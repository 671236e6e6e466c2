/*
 * Shows the outcome of a payment or exchange, chosen by an integer flag from the intent. 0, also
 * used when the extra is missing, opens the order list and closes this screen; 1 keeps the success
 * layout; any other value switches to the failure texts and buttons.
 */
package com.torrato.aomeijia.cartModule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;

import org.droidparts.annotation.inject.InjectView;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.imageIv)
    private ImageView imageIv;
    @InjectView(id = R.id.payStateTv)
    private TextView payStateTv;
    @InjectView(id = R.id.payAmountOrCheckTv)
    private TextView payAmountOrCheckTv;

    @InjectView(id = R.id.orderBtn, click = true)
    private Button orderBtn;
    @InjectView(id = R.id.continueBtn, click = true)
    private Button continueBtn;

    public static final String EXTAR_ISSUCCESS = "extar_issuccess";
    private int isSuccess;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_payresult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntExtra falls back to 0, so a missing flag is treated like the redirect case.
        isSuccess = getIntent().getIntExtra(EXTAR_ISSUCCESS, 0);
        if (isSuccess == 0){
            startActivity(new Intent(this, MyOrderListActivity.class));
            finish();
        } else {
            initView();
        }
    }

    private void initView(){
        if (1 == isSuccess){
            // curPayAmount is a static field shared with ChoicePaymentActivity. It is read once
            // and reset to 0.0 so a later visit cannot show an old amount; for example, 12.5 shows
            // as "支付金额为 ¥12.50". At 0.0 the layout's default text stays.
            if (0.0 != ChoicePaymentActivity.curPayAmount){
                payAmountOrCheckTv.setText(String.format("支付金额为 ¥%.2f", ChoicePaymentActivity.curPayAmount));
                ChoicePaymentActivity.curPayAmount = 0.0;
            }
        } else {
            imageIv.setImageResource(R.drawable.icon_payresult_fail);
            payStateTv.setText("支付未完成");
            payAmountOrCheckTv.setText("请在我的订单中查看");
            orderBtn.setText("查看我的订单");
            continueBtn.setText("继续逛逛");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.orderBtn:
                // This button does not finish the screen, so it stays under the order list;
                // continueBtn, by contrast, closes it after opening the gift shop.
                startActivity(new Intent(this, MyOrderListActivity.class));
                break;

            case R.id.continueBtn:
                GiftShopActivity.jumpActivity(this);
                finish();
                break;
        }
    }

    /**
     * Callers pass 1 for success; NewSubmitOrderActivity uses 1 after a zero-amount exchange.
     */
    public static void startActivity(Activity act, int isSuccess){
        Intent it = new Intent(act, PayResultActivity.class);
        it.putExtra(EXTAR_ISSUCCESS, isSuccess);
        act.startActivity(it);
    }
}
