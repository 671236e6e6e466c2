/*
 * Shows the member's coin screen: a vertical carousel of monster levels with the gold each
 * exchanges for, the exchange count and gold balance on top, and a grid fragment below for the
 * centred level's monsters. onCreate wires the carousel, adapter and EventBus, then calls
 * fetchData. That asks MemberModel.my_gold for a MengdeModel and passes it to fillMengdeCoin,
 * which refills the shared list behind the adapter. Every centre change and every fill pushes the
 * centred item's monster_list into MonsterGridFragment. An ExchangeSuccess event or a RESULT_OK
 * activity result triggers a refetch; after an exchange, the next fill scrolls back to the last
 * centred position.
 */
package com.torrato.aomeijia.ui.mine.mengde;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.MengdeModel;
import com.torrato.aomeijia.model.MosterModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.castle.BarracksActivity;
import com.torrato.aomeijia.ui.giftShop.GiftShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MengdeCoinActivity extends BaseActivity {

    /**
     * The intent extra holds 1 when the screen is opened through comeToMeFromGiftShop. onCreate
     * then hides the gift and collapse buttons.
     */
    private static final String EXTRA_ISFROMGIFTSHOP = "extra_isfromgiftshop";
    private int mLevel;
    private MengdeCoinAdapter mengdeCoinAdapter;

    @Bind(R.id.num_to_try)
    TextView num_to_try;
    @Bind(R.id.my_coin)
    TextView my_coin;
    @Bind(R.id.last)
    ImageButton last;
    @Bind(R.id.next)
    ImageButton next;
    @Bind(R.id.mengde_coin_level)
    RecyclerView mengde_coin_level;
    private CarouselLayoutManager layoutManager;
    /**
     * The list is handed to the adapter at construction and refilled in place by fillMengdeCoin
     * rather than reassigned.
     */
    private List<MosterModel> mengdeModelLIst = new ArrayList<>();
    private MonsterGridFragment monsterGridFragment;
    @Bind(R.id.top_one)
    ViewGroup top_one;
    @Bind(R.id.bottom)
    ViewGroup bottom;
    @Bind(R.id.gift)
    ImageButton gift;
    @Bind(R.id.collapse)
    ImageButton collapse;
    /**
     * Static, so getMemberGold can read it without an activity instance. It keeps the last fetched
     * balance after the activity is gone and is 0 before any successful fetch.
     */
    private static int memberGold;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_mende_coin);
    }

    public static void comeToMe(Context ctx) {
        ctx.startActivity(new Intent(ctx, MengdeCoinActivity.class));
    }

    public static void comeToMeFromGiftShop(Context ctx) {
        Intent intent = new Intent(ctx, MengdeCoinActivity.class);
        intent.putExtra(EXTRA_ISFROMGIFTSHOP, 1);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to 0 when absent, so comeToMe leaves both buttons visible. INVISIBLE
        // hides them but keeps their layout space.
        int isGift = getIntent().getIntExtra(EXTRA_ISFROMGIFTSHOP, 0);
        if (1 == isGift) {
            collapse.setVisibility(View.INVISIBLE);
            gift.setVisibility(View.INVISIBLE);
        }
        mengdeCoinAdapter = new MengdeCoinAdapter(this, mengdeModelLIst);
        layoutManager = new CarouselLayoutManager(CarouselLayoutManager.VERTICAL, true);
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.addOnItemSelectionListener(onCenterItemSelectionListener);
        mengde_coin_level.setLayoutManager(layoutManager);
        mengde_coin_level.setAdapter(mengdeCoinAdapter);
        mengde_coin_level.setHasFixedSize(true);
        mengde_coin_level.addOnScrollListener(new CenterScrollListener());
        // Registration lasts until onDestroy; onExchangeSuccess only receives posts in between.
        EventBus.getDefault().register(this);
        ViewCompat.setElevation(gift, 24f);
        ViewCompat.setElevation(collapse, 24f);
        // The fragment comes from the inflated layout by id. refreshList is later called on it
        // without a null check.
        monsterGridFragment = (MonsterGridFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_frag);
        // The fetch runs last so the adapter, layout manager and fragment exist before
        // fillMengdeCoin uses them.
        fetchData();
    }

    private void fetchData() {
        MemberModel memberModel = new MemberModel();
        // StartOp shows the loading indicator, and successful or failed each hide it again.
        // successful casts returnData to MengdeModel.
        memberModel.my_gold(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object returnData) {
                hideLoading();
                fillMengdeCoin((MengdeModel) returnData);
            }

            @Override
            public void failed(ResultsModel err) {
                hideLoading();
                // On failure the error text is shown as a short toast and the current list is left
                // unchanged.
                Toast.makeText(getApplicationContext(), err.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result refetches the data.
        if (resultCode == RESULT_OK) {
            fetchData();
        }
    }

    /**
     * This is the last centred adapter position, reused by fillMengdeCoin to restore the scroll
     * after an exchange.
     */
    private int mAdapterPosition;
    private CarouselLayoutManager.OnCenterItemSelectionListener onCenterItemSelectionListener
            = new CarouselLayoutManager.OnCenterItemSelectionListener() {
        @Override
        public void onCenterItemChanged(final int adapterPosition) {
            mAdapterPosition = adapterPosition;
            // The bounds check skips positions outside the data. For example, with 3 items,
            // position -1 or 3 leaves the grid as it was.
            if (mengdeCoinAdapter != null && mengdeCoinAdapter.mData.size() > adapterPosition && adapterPosition >= 0) {
                monsterGridFragment.refreshList(mengdeCoinAdapter.mData.get(adapterPosition).monster_list);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static int getMemberGold() {
        return memberGold;
    }

    private boolean refresh;

    public void fillMengdeCoin(MengdeModel mengdeModel) {
        num_to_try.setText(String.valueOf(mengdeModel.exchange_num));
        memberGold = mengdeModel.member_gold;
        my_coin.setText("x" + mengdeModel.member_gold);
        // The list is cleared and refilled before notifyDataSetChanged so the adapter redraws from
        // the new contents.
        mengdeModelLIst.clear();
        mengdeModelLIst.addAll(mengdeModel.list);
        mengdeCoinAdapter.notifyDataSetChanged();
        // The centre position is read after the refill. For example, centre 2 with 5 items shows
        // item 2's monster_list. A negative centre or an empty list skips the grid refresh.
        int currentItemPostion = layoutManager.getCenterItemPosition();
        if (currentItemPostion >= 0 && currentItemPostion < mengdeModelLIst.size()) {
            monsterGridFragment.refreshList(mengdeModelLIst.get(currentItemPostion).monster_list);
        }
        // The flag is set only by onExchangeSuccess. It is cleared after one scroll so ordinary
        // refetches do not jump the carousel.
        if (refresh) {
            mengde_coin_level.scrollToPosition(mAdapterPosition);
            refresh = false;
        }
    }

    @Subscribe
    public void onMonsterEvent(MaterialModel materialModel) {
    }

    @Subscribe
    public void onExchangeSuccess(SynthesisSuccessActivity.ExchangeSuccess exchangeSuccess) {
        // The flag marks the next fillMengdeCoin to scroll back to mAdapterPosition.
        fetchData();
        refresh = true;
    }

    @OnClick({R.id.gift, R.id.back, R.id.next, R.id.last, R.id.collapse})
    void click(View view) {
        // The centre position is read once before the switch and drives the wrap checks for last
        // and next.
        int currentItemPostion = layoutManager.getCenterItemPosition();
        switch (view.getId()) {
            case R.id.collapse:
                // collapse opens the barracks screen, gift opens the gift shop with a plain
                // startActivity, and back closes this screen.
                BarracksActivity.jumpActivity(this);
                break;
            case R.id.gift:
                startActivity(new Intent(this, GiftShopActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.last:
                // Moves up one item and wraps at the top. With 5 items, centre 3 goes to 2, while
                // centre 0 goes to 4.
                if (currentItemPostion > 0) {
                    mengde_coin_level.scrollToPosition(layoutManager.getCenterItemPosition() - 1);
                } else {
                    mengde_coin_level.scrollToPosition(layoutManager.getItemCount() - 1);
                }
                break;
            case R.id.next:
                // Moves down one item and wraps at the end. With 5 items, centre 1 goes to 2,
                // while centre 4 goes to 0.
                if (currentItemPostion < layoutManager.getItemCount() - 1) {
                    mengde_coin_level.scrollToPosition(layoutManager.getCenterItemPosition() + 1);
                } else {
                    mengde_coin_level.scrollToPosition(0);
                }

                break;
        }
    }
}
