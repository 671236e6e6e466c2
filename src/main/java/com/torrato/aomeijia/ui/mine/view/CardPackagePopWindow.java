package com.torrato.aomeijia.ui.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.torrato.aomeijia.model.MaterialModel;

import java.util.ArrayList;

/**
 * The cards just taken from the card pack, shown like {@link SignedDetailPopWindow}; after opening
 * the whole pack a footer tells how many cards it gave.
 */
public class CardPackagePopWindow extends SignedDetailPopWindow {
    private final TextView footer;
    private boolean showFooter;

    public CardPackagePopWindow(Context context) {
        super(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setVisibility(TextView.GONE);
        content.addView(footer, content.getChildCount() - 1);
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        footer.setVisibility(showFooter ? TextView.VISIBLE : TextView.GONE);
    }

    @Override
    public void setmData(ArrayList<MaterialModel> data) {
        super.setmData(data);
        int cards = 0;
        if (data != null) {
            for (MaterialModel card : data) {
                cards += Math.max(1, card.num);
            }
        }
        footer.setText(showFooter ? "共获得" + cards + "张卡牌" : "");
    }
}
