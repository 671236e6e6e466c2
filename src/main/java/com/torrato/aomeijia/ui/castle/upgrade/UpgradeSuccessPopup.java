/*
 * Shows a top-anchored dialog that reports a monster's stats after an upgrade: fight value, HP,
 * attack, defense, level, name, a country background image and the monster image. The constructor
 * inflates the layout, styles the window and wires two buttons: the exchange image opens
 * MengdeCoinActivity, and the confirm button forwards to the caller's listener. Callers chain
 * setData and setDismissListener, since both return the dialog. The confirm button never calls
 * dismiss itself, so the listener decides whether the dialog closes.
 */
package com.torrato.aomeijia.ui.castle.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.mine.mengde.MengdeCoinActivity;

/**
 * Desc：升级成功
 */
public class UpgradeSuccessPopup extends Dialog {

	private final TextView monster_name;
	private final ImageView to_exchange;
	private Activity mActivity;
	/**
	 * Stored only for the confirm button and never registered through Dialog.setOnDismissListener,
	 * so closing the dialog with back or an outside touch does not call it.
	 */
	private DialogInterface.OnDismissListener onDismissListener;
	private final ImageView country_img;
	private final ImageView monster_img;
	private final TextView level;
	private final TextView fight;
	private final TextView blood;
	private final TextView attack;
	private final TextView defense;
	private final Button confirm;

	public UpgradeSuccessPopup(Activity context) {
		super(context);
		mActivity = context;
		setCancelable(true);
		setContentView(R.layout.popup_upgrade_success);
		// The transparent window background lets the layout's own shape show, and the dim flag
		// with 0.5 darkens the activity behind it by half.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
		to_exchange = (ImageView) findViewById(R.id.to_exchange);
		// Forced visible whatever the layout declares.
		to_exchange.setVisibility(View.VISIBLE);
		to_exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MengdeCoinActivity.comeToMe(mActivity);
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, tapping confirm does nothing at all.
				if (onDismissListener != null) {
					onDismissListener.onDismiss(UpgradeSuccessPopup.this);
				}
			}
		});


	}

	/**
	 * Fills the views from one model and returns this for chaining. Appending "" turns each value
	 * into a String, so setText never receives an int, which TextView would treat as a resource
	 * id.
	 */
	public UpgradeSuccessPopup setData(MaterialModel materialModel) {

		fight.setText(materialModel.fight_num + "");
		blood.setText(materialModel.hp + "");
		attack.setText(materialModel.attack + "");
		defense.setText(materialModel.def + "");
		// For example, monster_level 5 is shown as "LV.5".
		level.setText("LV." + materialModel.monster_level);
		monster_name.setText(materialModel.met_name);
		// Glide loads both images asynchronously, bound to the activity's lifecycle, so the text
		// can appear before the pictures.
		Glide.with(mActivity).load(materialModel.country_soldier_bg_img).into(country_img);
		Glide.with(mActivity).load(materialModel.met_image).into(monster_img);
		return UpgradeSuccessPopup.this;
	}

	public UpgradeSuccessPopup setDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
		return UpgradeSuccessPopup.this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
