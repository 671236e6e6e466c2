/*
 * Shows the result of a gold exchange. comeToMe passes the gained gold as an int extra, and
 * onCreate displays the gain and the new total. Leaving through goBack, including the
 * exchange_success click, posts ExchangeSuccess on the default EventBus.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SynthesisSuccessActivity extends BaseActivity {

    private static final String KEY_TOTAL_GOLD = "totalGold";
    private static final String KEY_INCREMENTED_GOLD = "incrementedGold";
    @Bind(R.id.my_coin)
    TextView my_coin;
    @Bind(R.id.incremented_gold)
    TextView incremented_gold;

    public static void comeToMe(Context context, int incrementedGold) {
        Intent intent = new Intent(context, SynthesisSuccessActivity.class);
        intent.putExtra(KEY_INCREMENTED_GOLD, incrementedGold);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_synthesis_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Falls back to 0 when the extra is missing.
        int incrementedGold = getIntent().getIntExtra(KEY_INCREMENTED_GOLD, 0);
        // The total adds the gain to MengdeCoinActivity.getMemberGold(); for example, 100 held
        // plus 12 gained shows "x112".
        my_coin.setText("x" + (MengdeCoinActivity.getMemberGold() + incrementedGold));
        incremented_gold.setText("x" + incrementedGold);
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Posted after super.goBack, so subscribers learn the exchange finished whenever the
        // screen is left through this path.
        EventBus.getDefault().post(new ExchangeSuccess());
    }

    @OnClick(R.id.exchange_success)
    void click(View view) {
        goBack();
    }

    /**
     * An empty event; subscribers match on its type alone.
     */
    public static class ExchangeSuccess {

    }
}
