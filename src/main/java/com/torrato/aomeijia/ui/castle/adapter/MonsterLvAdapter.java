/*
 * Shows one row per group in mlist, each with a preview image, the country name with its dot, and
 * a nested HorizontalListView of the group's monsters bound through HorizontalListAdapter. Tapping
 * a monster opens an UpgradePopupWindow for that model, and when the popup calls its
 * onMeDismissListener, UpgradeActivity is started for the same model before the popup is
 * dismissed. backgroundAlpha and poponDismissListener dim the host window and restore it to full
 * opacity when a popup closes.
 */
package com.torrato.aomeijia.ui.castle.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.byself.view.UpgradePopupWindow;
import com.torrato.aomeijia.ui.castle.horizontalListView.HorizontalListView;
import com.torrato.aomeijia.ui.castle.upgrade.UpgradeActivity;

import java.util.ArrayList;

public class MonsterLvAdapter extends BaseAdapter {
    /**
     * Held as an Activity because backgroundAlpha changes its window, and UpgradeActivity.comeToMe
     * and UpgradePopupWindow receive it.
     */
    Activity mContext;
    private LayoutInflater mInflater;

    private ArrayList<MaterialModel> mlist = new ArrayList<MaterialModel>();
    private PopupWindow mPopupWindow;

    /**
     * Indexed directly by country_id; slot 0 is a placeholder, since only ids 1 to 7 are looked
     * up.
     */
    private int[] countryColor = {0,
            R.drawable.country_1,
            R.drawable.country_2, R.drawable.country_3, R.drawable.country_4, R.drawable.country_5,
            R.drawable.country_6, R.drawable.country_7};

    private int[] icon_lvDrawable = {0, R.drawable.icon_lv1,
            R.drawable.icon_lv2, R.drawable.icon_lv3, R.drawable.icon_lv4,
            R.drawable.icon_lv5, R.drawable.icon_lv6, R.drawable.icon_lv7,
            R.drawable.icon_lv8, R.drawable.icon_lv9, R.drawable.icon_lv10,
            R.drawable.icon_lv11, R.drawable.icon_lv12,
            R.drawable.icon_lv13, R.drawable.icon_lv14,
            R.drawable.icon_lv15, R.drawable.icon_lv16,
            R.drawable.icon_lv17, R.drawable.icon_lv18};

    private int[] classTypeImg = {0, R.drawable.tie,
            R.drawable.tong, R.drawable.yin, R.drawable.jin};
    private int[] icon_grades = {0, R.drawable.compose_1,
            R.drawable.compose_2, R.drawable.compose_3,
            R.drawable.compose_4, R.drawable.compose_5, R.drawable.compose_6,
            R.drawable.compose_7, R.drawable.compose_8, R.drawable.compose_9,
            R.drawable.compose_10, R.drawable.compose_11,
            R.drawable.compose_12, R.drawable.compose_13,
            R.drawable.compose_14, R.drawable.compose_15,
            R.drawable.compose_16};

    private TextView text11;
    private TextView text12;
    private TextView text21;
    private TextView text22;
    private TextView text31;
    private TextView text32;
    private TextView text41;
    private TextView text42;

    private RelativeLayout popupRl;
    private TextView countryNameTv;
    private TextView classNumTv;
    private TextView LevelTv;
    private TextView monsterNumTv;


    private ImageView classTypeIv;
    private ImageView cardIv;
    private ImageView cardBackIv;
    private ImageView curgradeIv;
    private ImageView nextgradeIv;
    private ImageView monsterIv;
    private Button upgradeBtn;

    private View popupView;

    public MonsterLvAdapter(Activity context, ArrayList<MaterialModel> list) {
        this.mContext = context;
        this.mlist = list;

        this.mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mlist.size();
    }

    public Object getItem(int position) {
        return mlist.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Row views are recycled through the ViewHolder tag, while the nested adapter, preview, label
     * and click listener are rebound for each position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.monster_lv_item, null);
            holder.horizontalListView = (HorizontalListView) convertView.findViewById(R.id.horizontalListView);
            holder.monsterIv = (ImageView) convertView.findViewById(R.id.monsterIv);
            holder.countryNameTv = (TextView) convertView.findViewById(R.id.countryNameTv);
            convertView.setTag(holder);
        }

        final MaterialModel materialModel = mlist.get(position);
        // A new HorizontalListAdapter is made on every bind, so a recycled row shows this group's
        // monsters and not those of the row it last held.
        final HorizontalListAdapter mAdapter = new HorizontalListAdapter(mContext, materialModel.monster_list);
        holder.horizontalListView.setAdapter(mAdapter);
        // The preview uses the first monster's image; an empty group clears the preview.
        if (materialModel.monster_list.size() > 0) {
            Glide.with(mContext).load(materialModel.monster_list.get(0).met_image).into(holder.monsterIv);
        } else {
            // Loading null clears Glide's earlier request on this recycled ImageView, so an image
            // from the row's previous group cannot arrive after the drawable is cleared.
            Glide.with(mContext).load((String) null).into(holder.monsterIv);
            holder.monsterIv.setImageDrawable(null);
        }
        holder.countryNameTv.setText(materialModel.country_name);
        int colorID = materialModel.country_id;
        // Only ids 1 to 7 get a 5dp square dot, so slot 0 of countryColor is never read.
        if (colorID > 0 && colorID <= 7) {
            Drawable image = mContext.getResources().getDrawable(countryColor[colorID]);
            image.setBounds(0, 0, DpUtil.dip2px(5), DpUtil.dip2px(5));
            holder.countryNameTv.setCompoundDrawables(image, null, null, null);
        }
        // The listener is replaced on each bind so that it uses this row's mAdapter; its position
        // is the index within the horizontal list, not the outer row.
        holder.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final MaterialModel model = (MaterialModel) mAdapter.getItem(position);

                // setDatas and setOnDismissListener return the popup, which lets the calls chain
                // into show, called with the tapped cell.
                new UpgradePopupWindow(mContext).setDatas(model).setOnDismissListener(new UpgradePopupWindow.onMeDismissListener() {
                    @Override
                    public void onDismiss(PopupWindow popupWindow) {
                        // Starts UpgradeActivity with the model the popup was shown for, and only
                        // then dismisses the popup.
                        UpgradeActivity.comeToMe(mContext, model);
                        popupWindow.dismiss();
                    }
                }).show(view);
            }
        });

        return convertView;
    }

    /**
     * Changes the alpha of the host Activity's window and applies it through setAttributes, since
     * editing the returned params alone does not update the window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Restores full window opacity when a PopupWindow it is set on is dismissed, undoing a dimming
     * done through backgroundAlpha.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Views of one group row, stored as the row's tag so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        public HorizontalListView horizontalListView;
        public ImageView monsterIv;
        public TextView countryNameTv;
    }

}
