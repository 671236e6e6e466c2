/*
 * Shows the upgraded monster's level, name, image, fight, blood, attack and defense in a dialog
 * that cannot be cancelled, over a background dimmed by half. setData fills the views and returns
 * the dialog, so the calls can be chained. The exchange button opens MengdeCoinActivity; the
 * confirm button passes this dialog to the listener set through setOnConfirmListener.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rey.material.widget.ImageButton;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity;

public class UpgradeSuccessDialog extends Dialog {


    private final ImageView monster_img;
    private final TextView level;
    private final TextView monster_name;
    private final TextView fight;

    private final ImageButton to_exchange;
    private final TextView blood;
    private final TextView attack;
    private final TextView defense;
    private final Button confirm;
    private DialogInterface.OnDismissListener onDismissListener;

    public UpgradeSuccessDialog(Context context) {
        super(context);
        // The back key does not close the dialog; the confirm button calls the listener but does
        // not dismiss the dialog itself.
        setCancelable(false);
        setContentView(R.layout.dialog_upgrade_success);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
        monster_img = (ImageView) findViewById(R.id.monster_img);
        level = (TextView) findViewById(R.id.level);
        monster_name = (TextView) findViewById(R.id.monster_name);
        fight = (TextView) findViewById(R.id.fight);
        to_exchange = (ImageButton) findViewById(R.id.to_exchange);
        to_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MengdeCoinActivity.comeToMe(getContext());
            }
        });
        blood = (TextView) findViewById(R.id.blood);
        attack = (TextView) findViewById(R.id.attack);
        defense = (TextView) findViewById(R.id.defense);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDismissListener != null){
                    onDismissListener.onDismiss(UpgradeSuccessDialog.this);
                }
            }
        });
    }

    /**
     * The listener is only stored, not registered with setOnDismissListener, so it runs only when
     * confirm is tapped; returns this for chaining.
     */
    public UpgradeSuccessDialog setOnConfirmListener(OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
        return this;
    }

    public UpgradeSuccessDialog setData(MaterialModel materialModel) {
        // Numbers are turned into text by string concatenation, and the level gets an "LV."
        // prefix.
        fight.setText("" + materialModel.fight);
        blood.setText("" + materialModel.blood);
        attack.setText("" + materialModel.attack);
        defense.setText("" + materialModel.defense);
        level.setText("LV." + materialModel.monster_level);
        monster_name.setText(materialModel.met_name);
        Glide.with(getContext()).load(materialModel.met_image).into(monster_img);
        return this;
    }
}
