/*
 * Lays out grouped cards in a four-column grid: each group in mlist gets a four-cell title row,
 * then its monster_list cards, then any hidden padding cells up to the next title row. getCount
 * must run before getItem or getView, because it rebuilds countArray, the table of group start
 * positions that both of them search. getView walks the groups in order and returns one of three
 * views for a position: a newly inflated title cell, a reused or new card cell bound through
 * ViewHolder, or a card cell set to GONE as padding.
 */
package com.torrato.aomeijia.ui.castle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.castle.UtilCount;
import com.torrato.aomeijia.ui.widget.GlideRoundTransform;

import java.util.ArrayList;

public class CardGvAdapter extends BaseAdapter {

    /**
     * Groups to show, each supplying country_name, country_id and the cards in its monster_list.
     * The constructor replaces this initial list with the caller's list, and its layout is re-read
     * each time getCount runs.
     */
    private ArrayList<MaterialModel> mlist = new ArrayList<MaterialModel>();
    /**
     * Pixel width converted from the dp value given to the constructor; title rows are five times
     * this wide and a third of it tall.
     */
    private int mItemWidth;
    /**
     * Card class shown beside each title: 0 hides the class label, and values outside 0 to 4 show
     * the class_0 text with no dot.
     */
    private int mclassID;
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rebuilt by myGetCount on every getCount call, with one entry per group.
     */
    private int[] countArray;
    /**
     * Indexed directly by country_id; slot 0 is a placeholder, since getView looks up only ids 1
     * to 7.
     */
    private int[] countryColor = {0,
            R.drawable.country_1,
            R.drawable.country_2, R.drawable.country_3, R.drawable.country_4, R.drawable.country_5,
            R.drawable.country_6, R.drawable.country_7};
    /**
     * Indexed by the clamped mclassID, so class_0 covers 0 and any out-of-range id.
     */
    private int[] className = {R.string.class_0,
            R.string.card_class_1,
            R.string.card_class_2, R.string.card_class_3, R.string.card_class_4};

    /**
     * Dot drawables for class ids 1 to 4; slot 0 is never read because getView checks the range
     * first.
     */
    private int[] cardColor = {0,
            R.drawable.point_tie,
            R.drawable.point_tong, R.drawable.point_yin, R.drawable.point_jin};

    public CardGvAdapter(Context context, ArrayList<MaterialModel> list, int t_itemWidth, int classID) {
        this.mContext = context;
        this.mlist = list;
        this.mclassID = classID;
        this.mInflater = LayoutInflater.from(mContext);
        this.mItemWidth = DpUtil.dip2px(t_itemWidth);
    }


    @Override
    public int getCount() {

        return myGetCount();

    }

    /**
     * Finds the group whose card range contains position and returns that card, so title and
     * padding positions return null. It uses the countArray left by the last getCount call.
     */
    @Override
    public Object getItem(int position) {
        for (int i = 0; i < mlist.size(); i++) {
            if (position >= countArray[i] && position < countArray[i] + mlist.get(i).monster_list.size()) {
                int pisition = position - countArray[i];
                return mlist.get(i).monster_list.get(pisition);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: one group of 3 cards gives countArray {4} and a count of 4 + 3 = 7, with positions
     * 0 to 3 as the title row and 4 to 6 as the cards. Each later group starts 4 title cells after
     * the padded size that UtilCount.getList gives for the group before it.
     */
    private int myGetCount() {
        int count = 0;
        int size = mlist.size();
        // countArray[i] is the grid position of the first card of group i; each group is preceded by a 4-cell title row
        countArray = new int[size];
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                countArray[i] = 4;
            } else {
                countArray[i] = 4 + countArray[i - 1] + UtilCount.getList(mlist.get(i - 1).monster_list.size());
            }
        }
        LogUtil.e("size:" + size + "count:" + (size == 0 ? 0 : countArray[size - 1] + mlist.get(size - 1).monster_list.size()));
        // An empty group list returns 0 and leaves countArray empty, so getItem and getView match
        // no group.
        return size != 0 ? countArray[size - 1] + mlist.get(size - 1).monster_list.size() : count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only CardView cells are recycled as card cells; anything else gets a fresh card cell.
        // Visibility is reset because padding positions set a card cell to GONE.
        if (null != convertView && convertView instanceof CardView) {
            convertView.setVisibility(View.VISIBLE);
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.card_gv_item, null);
            holder.cardIv = (ImageView) convertView.findViewById(R.id.cardIv);
            holder.cardTv = (TextView) convertView.findViewById(R.id.cardTv);
            // Four cards share the screen width after 52dp of margins, and each image is 1.2 times
            // as tall as it is wide. For a 1080 px screen where 36dp and 16dp come to 108 and 48
            // px, width is (1080 - 156) / 4 = 231 and height is 277.
            int width = (MainActivity.mSrceenWidth - DpUtil.dip2px(36) - DpUtil.dip2px(16)) / 4;
            int height = (int) (width * 1.2);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            holder.cardIv.setLayoutParams(lp);
            convertView.setTag(holder);
        }

        // Groups are checked in order and every matching branch breaks, so the first group that
        // claims a position decides its view.
        for (int i = 0; i < mlist.size(); i++) {
            // Positions countArray[i]-4 through countArray[i]-1 give a quotient of 0 and form
            // group i's title row; with countArray[0] = 4, that is positions 0 to 3.
            if ((position + 4 - countArray[i]) / 4 == 0) {
                convertView = mInflater.inflate(R.layout.card_gv_item_title, null);
                TextView text1 = (TextView) convertView.findViewById(R.id.text1);
                text1.setVisibility(View.VISIBLE);
                convertView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth * 5, mItemWidth / 3));
                // Only the cell at a multiple of 4 gets the country name and dot; the other title
                // cells show text1 with no text set.
                if (position % 4 == 0) {


                    text1.setText(mlist.get(i).country_name);
                    int colorID = mlist.get(i).country_id;
                    if (colorID > 0 && colorID <= 7) {
                        Drawable image = mContext.getResources().getDrawable(countryColor[colorID]);
                        image.setBounds(0, 0, DpUtil.dip2px(5), DpUtil.dip2px(5));
                        text1.setCompoundDrawables(image, null, null, null);
                    }

                }
                // The class label and its dot are added only when a class was given; id is clamped
                // first so className is never indexed out of range.
                if (position % 4 == 0 && mclassID != 0) {
                    TextView text2 = (TextView) convertView.findViewById(R.id.text2);
                    text2.setVisibility(View.VISIBLE);
                    int id = mclassID >= 0 && mclassID <= 4 ? mclassID : 0;
                    text2.setText(mContext.getResources().getString(className[id]));
                    if (id > 0 && id <= 4) {
                        Drawable image = mContext.getResources().getDrawable(cardColor[id]);
                        image.setBounds(0, 0, DpUtil.dip2px(5), DpUtil.dip2px(5));
                        text2.setCompoundDrawables(image, null, null, null);
                    }
                }

                break;
            } else {

                if (position >= countArray[i] && position < countArray[i] + mlist.get(i).monster_list.size()) {
                    int pisition = position - countArray[i];
                    MaterialModel model = mlist.get(i).monster_list.get(pisition);
                    Glide.with(mContext).load(model.met_image).transform(new GlideRoundTransform(mContext, 10)).into(holder.cardIv);
                    // Names of exactly seven characters drop to 9sp, and every other length uses
                    // 10sp.
                    if (7 == model.met_name.length()) {
                        holder.cardTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    } else {
                        holder.cardTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    }

                    holder.cardTv.setText(model.met_name);
                    break;
                } else if (position >= countArray[i] + mlist.get(i).monster_list.size() && position < countArray[i + 1] - 4) {
                    convertView.setVisibility(View.GONE);
                    break;
                }
            }


        }

        return convertView;
    }


    static class ViewHolder {
        public ImageView cardIv;
        public TextView cardTv;
    }
}
