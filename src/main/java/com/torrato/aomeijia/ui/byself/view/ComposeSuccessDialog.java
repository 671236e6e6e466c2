/*
 * Shows a non-cancelable, dimmed dialog anchored to the top of the screen with the stats, name,
 * level and images of an ArmsModel. The constructor finds every view once; setData then fills them
 * and returns the dialog for chaining. The confirm button is the only control in it that closes
 * the dialog.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.ArmsModel;

public class ComposeSuccessDialog extends Dialog {

    private Activity mActivity;

    private final ImageView country_img;
    private final ImageView monster_img;
    private final TextView level;
    private final TextView monster_name;
    private final TextView fight;
    private final TextView blood;
    private final TextView attack;
    private final TextView defense;
    private final Button confirm;

    public ComposeSuccessDialog(Activity context) {
        super(context);
        mActivity = context;
        // Back presses do not close this dialog, so the user has to press confirm.
        setCancelable(false);
        setContentView(R.layout.dialog_compose_success);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.5f);
        getWindow().setGravity(Gravity.TOP);

        country_img = (ImageView) findViewById(R.id.country_img);
        monster_img = (ImageView) findViewById(R.id.monster_img);
        level = (TextView) findViewById(R.id.level);
        monster_name = (TextView) findViewById(R.id.monster_name);
        fight = (TextView) findViewById(R.id.fight);
        blood = (TextView) findViewById(R.id.blood);
        attack = (TextView) findViewById(R.id.attack);
        defense = (TextView) findViewById(R.id.defense);
        confirm = (Button) findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ComposeSuccessDialog setData(ArmsModel armsModel) {
        // Empty-string concatenation turns each value into a String, keeping setText away from its
        // resource-id overload.
        fight.setText("" + armsModel.fight_num);
        blood.setText("" + armsModel.hp);
        attack.setText("" + armsModel.attack);
        defense.setText("" + armsModel.def);
        level.setText("LV." + armsModel.arms_level);
        monster_name.setText(armsModel.arms_name);
        // Both images load asynchronously through Glide, tied to the activity's lifecycle, so they
        // may appear after the dialog is already shown.
        Glide.with(mActivity).load(armsModel.country_soldier_bg_img).into(country_img);
        Glide.with(mActivity).load(armsModel.arms_image).into(monster_img);
        return this;
    }
}
