/*
 * Rewards the 雪山 wallpaper through WallpaperTest's helpers, logged in as 13800138000, by opening
 * its 打赏 dialog. One test picks the first amount, waits for the "支付未完成" toast and checks through
 * wallpaper(1) that reward_amount has not changed. The other picks the last entry, types 0 on the
 * screen that entry opens and waits for the refusal toast.
 */
package com.torrato.aomeijia.ui.recommended;

import static com.torrato.aomeijia.ui.recommended.WallpaperTest.click;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.homeRow;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.idle;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.main;
import static com.torrato.aomeijia.ui.recommended.WallpaperTest.wallpaper;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.OtherRewardMoneyActivity;
import com.torrato.aomeijia.ui.recommended.activity.WallpaperDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rewarding a wallpaper (打赏): the payment stand-in answers unpaid, so nothing is counted. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** The reward dialog's amounts, opened from the 雪山 wallpaper's 打赏 button as member 1. */
    static RecyclerView amounts(WallpaperDetailsActivity[] detail) throws Exception {
        // The details screen is opened from the first item of the fifth home row; once the title
        // reads 雪山, its data has loaded.
        MainActivity main = main("13800138000", "test123");
        detail[0] = click(main, homeRow(main, 4).findViewById(R.id.e_layout_click_one), WallpaperDetailsActivity.class);
        TextView title = (TextView) detail[0].findViewById(R.id.tv_title);
        idle(() -> title.getText().toString().equals("雪山"));
        detail[0].findViewById(R.id.tv_reward).performClick(); // 打赏
        // A one-element array lets the lambda store what it finds, because locals captured by a
        // lambda must be effectively final; detail is passed in the same way for the caller.
        RecyclerView[] amounts = new RecyclerView[1];
        idle(() -> {
            // Every shown dialog is scanned, and the reward dialog is recognised by its
            // money_recyclerview. More than one laid-out child means the amounts have been drawn.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.money_recyclerview) != null) amounts[0] = (RecyclerView) d.findViewById(R.id.money_recyclerview);
            }
            return amounts[0] != null && amounts[0].getChildCount() > 1;
        });
        return amounts[0];
    }

    @Test
    public void rewardStaysUnpaidAndTheUserIsTold() throws Exception {
        RecyclerView amounts = amounts(new WallpaperDetailsActivity[1]);
        // The count is read before the click, so the comparison after the toast would catch any
        // change.
        int before = wallpaper(1).reward_amount;
        amounts.getChildAt(0).findViewById(R.id.tv_money).performClick();
        idle(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, wallpaper(1).reward_amount);
    }

    @Test
    public void zeroAmountIsRefused() throws Exception {
        WallpaperDetailsActivity[] detail = new WallpaperDetailsActivity[1];
        RecyclerView amounts = amounts(detail);
        RecyclerView.Adapter adapter = amounts.getAdapter();
        // The last amount entry opens a separate screen for another amount, and click returns it
        // typed as OtherRewardMoneyActivity.
        OtherRewardMoneyActivity other = click(detail[0], amounts.getChildAt(adapter.getItemCount() - 1).findViewById(R.id.tv_money),
                OtherRewardMoneyActivity.class); // 其他金额
        ((EditText) other.findViewById(R.id.et_reward)).setText("0");
        other.findViewById(R.id.tv_confirm).performClick();
        idle(() -> "打赏金额不正确".equals(ShadowToast.getTextOfLatestToast()));
    }
}
