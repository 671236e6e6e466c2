/*
 * Builds a top-anchored, dimmed upgrade dialog that shows a material card's current and next-level
 * stats and the monsters and cards the upgrade needs. The constructor inflates the layout and
 * finds every view, so setData can run any time after construction. setData maps the monster level
 * and card class id onto local drawable tables, and sends out-of-range values to entry 0. The
 * upgrade button only forwards clicks to the listener given to setOnButtonClickListener, so
 * closing the dialog is left to that listener.
 */
package com.torrato.aomeijia.ui.byself.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.MaterialModel;

public class ComposeJumpUpgradeDialog extends Dialog {
	private Activity context;
	/**
	 * Indexed directly by monster level: entry 0 is resource id 0, used for any level outside 1 to
	 * 18, which leaves the icon empty.
	 */
	private int[] icon_lvDrawable = { 0, R.drawable.icon_lv1,
			R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4,
			R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7,
			R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10,
			R.drawable.icon_lv11, R.drawable.icon_lv12, R.drawable.icon_lv13,
			R.drawable.icon_lv14, R.drawable.icon_lv15, R.drawable.icon_lv16,
			R.drawable.icon_lv17, R.drawable.icon_lv18 };
	/**
	 * Indexed by card class id: ids 1 to 4 pick their own entry, anything else falls back to entry
	 * 0, which holds the same drawable as entry 4.
	 */
	private int[] classTypeImg = { R.drawable.jin, R.drawable.tie,
			R.drawable.tong, R.drawable.yin, R.drawable.jin };
	/**
	 * Grade badges for levels 1 to 16; entry 0 is resource id 0 and is the fallback for both the
	 * current and the next grade.
	 */
	private int[] icon_grades = { 0, R.drawable.compose_1, R.drawable.compose_2,
			R.drawable.compose_3, R.drawable.compose_4, R.drawable.compose_5,
			R.drawable.compose_6, R.drawable.compose_7, R.drawable.compose_8,
			R.drawable.compose_9, R.drawable.compose_10, R.drawable.compose_11,
			R.drawable.compose_12, R.drawable.compose_13, R.drawable.compose_14,
			R.drawable.compose_15, R.drawable.compose_16 };
    /**
     * Used only by the upgrade button and never registered as the Dialog's own dismiss listener,
     * so cancelling with the back key does not call it.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    private ImageView cardBackIv; //背景
    private ImageView cardIv;//兵卡图片
    private TextView countryNameTv;//兵卡名称
	private TextView LevelTv;//等级
    private final ImageView curgradeIv;
    private final ImageView nextgradeIv;
    private ImageView monsterIv;//怪兽图标
   	private TextView monsterNumTv;//怪兽数量
    private ImageView classTypeIv;//兵卡类型
	private TextView classNumTv;//数量
    private TextView text11;
    private TextView text12;
    private TextView text21;
    private TextView text22;
    private TextView text31;
    private TextView text32;
    private TextView text41;
    private TextView text42;
	private Button upgradeBtn;
	private MaterialModel materialModel;
	
	public ComposeJumpUpgradeDialog(Activity context) {
		super(context);
		this.context = context;
		setCancelable(true);
		setContentView(R.layout.dialog_compose_jump_upgrade);
		// Removes the default window background so only the layout is drawn, and dims the activity
		// behind it at half strength.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		this.getWindow().setDimAmount(0.5f);
		this.getWindow().setGravity(Gravity.TOP);
        cardBackIv = (ImageView) findViewById(R.id.cardBackIv);
        cardIv = (ImageView) findViewById(R.id.cardIv);
        countryNameTv = (TextView) findViewById(R.id.countryNameTv);
        LevelTv = (TextView) findViewById(R.id.LevelTv);
        curgradeIv = (ImageView) findViewById(R.id.curgradeIv);
        nextgradeIv = (ImageView) findViewById(R.id.nextgradeIv);
        text11 = (TextView) findViewById(R.id.text11);
        text12 = (TextView) findViewById(R.id.text12);
        text21 = (TextView) findViewById(R.id.text21);
        text22 = (TextView) findViewById(R.id.text22);
        text31 = (TextView) findViewById(R.id.text31);
        text32 = (TextView) findViewById(R.id.text32);
        text41 = (TextView) findViewById(R.id.text41);
        text42 = (TextView) findViewById(R.id.text42);
        monsterIv = (ImageView) findViewById(R.id.monsterIv);
        monsterNumTv = (TextView) findViewById(R.id.monsterNumTv);
        classTypeIv = (ImageView) findViewById(R.id.classTypeIv);
		classNumTv = (TextView) findViewById(R.id.classNumTv);
		upgradeBtn = (Button) findViewById(R.id.upgradeBtn);
		// Passes this dialog to the listener but does not dismiss it; with no listener set the
		// click does nothing.
		upgradeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDismissListener != null)
					onDismissListener.onDismiss(ComposeJumpUpgradeDialog.this);
			}
		});
	}

    public ComposeJumpUpgradeDialog setOnButtonClickListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

	public ComposeJumpUpgradeDialog setData(MaterialModel materialModel) {
		this.materialModel = materialModel;
		// Only the exact value 1 gives the selected state and the first label; any other value,
		// including 0, gives the unselected state and the second label.
		if (1 == materialModel.is_upgraded) {
			upgradeBtn.setSelected(true);
			upgradeBtn.setText("升级");
		} else {
			upgradeBtn.setSelected(false);
			upgradeBtn.setText("损耗升级");
		}
		final int class_id = materialModel.upgraded_need_card_class;
		final int tempLv = materialModel.monster_level;
		// Loaded as a Bitmap into a custom target because it becomes the view's background, not
		// its image; it arrives asynchronously, after setData returns.
		Glide.with(context).load(materialModel.country_soldier_bg_img).asBitmap().into(new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				cardBackIv.setBackgroundDrawable(new BitmapDrawable(resource));
			}
		});
		Glide.with(context).load(materialModel.met_image).into(cardIv);
		countryNameTv.setText(materialModel.met_name);
		LevelTv.setText("LV. " + materialModel.monster_level);
		// Example: level 5 shows grades 5 and 6; level 16 shows grade 16 and resource id 0 for the
		// next grade, since 17 is past the table's end; level 0 or below blanks both.
		curgradeIv.setImageResource(icon_grades[tempLv > 0 && tempLv < icon_grades.length ? tempLv : 0]);
		nextgradeIv.setImageResource(icon_grades[tempLv > 0 && tempLv + 1 < icon_grades.length ? tempLv + 1 : 0]);
		// Concatenating with an empty string makes a String, so setText takes its CharSequence
		// overload rather than the int overload that looks up a string resource.
		text11.setText(""+materialModel.fight_num);
		text12.setText(""+materialModel.fight_num_next);

		text21.setText(""+materialModel.hp);
		text22.setText(""+materialModel.hp_next);

		text31.setText(""+materialModel.attack);
		text32.setText(""+materialModel.attack_next);

		text41.setText(""+materialModel.def);
		text42.setText(""+materialModel.def_next);

        Glide.with(context).load(materialModel.monster_level_bg_img2).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                monsterIv.setBackgroundDrawable(new BitmapDrawable(resource));
            }
        });
		// This badge is the foreground; the bitmap loaded above fills the background of the same
		// view.
		monsterIv.setImageResource(icon_lvDrawable[tempLv > 0 && tempLv <= 18 ? tempLv : 0]);
		monsterNumTv.setText("X" + materialModel.upgraded_need_monster);
		classTypeIv.setImageResource(classTypeImg[class_id > 0 && class_id <= 4 ? class_id : 0]);
		classNumTv.setText("X" + materialModel.upgraded_need_card);
		return this;
	}
}
