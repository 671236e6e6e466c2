/*
 * Lays out a four-column grid of monster cards grouped by country, with a full row of four title
 * cells before each group and hidden filler cells after it. myGetCount builds countArray, which
 * holds the grid position of each group's first card. Both getItem and getView use that array to
 * map a grid position back to a group and an index in its monster_list. getCount must therefore
 * run before either lookup, and each call rebuilds the array from the current list. Title cells
 * are inflated fresh each time, while card cells reuse a CardView convert view through ViewHolder.
 */
package com.torrato.aomeijia.ui.castle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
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

public class MountGvAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<MaterialModel> mlist = new ArrayList<MaterialModel>();
    private int mclassID;
    Context mContext;
    /**
     * Start position of each group's cards; countArray[0] is 4 because positions 0–3 form the
     * first title row.
     */
    private int[] countArray;
    /**
     * Item width converted from dp to pixels; title rows are sized from it rather than from the
     * card width.
     */
    private int mItemWidth;

    /**
     * Indexed by country_id; entry 0 is never read because getView only looks up IDs 1 to 7.
     */
    private int[] countryColor = {0, R.drawable.country_1, R.drawable.country_2, R.drawable.country_3, R.drawable.country_4, R.drawable.country_5, R.drawable.country_6, R.drawable.country_7};
    /**
     * Indexed by class_id; IDs outside 1 to 4 fall back to entry 0.
     */
    private int[] classTypeImg = {0, R.drawable.bingqi, R.drawable.zuoqi, R.drawable.gongbing, R.drawable.fashi};

    public MountGvAdapter(Context c, ArrayList<MaterialModel> list, int width, int classID) {
        mContext = c;
        mlist = list;
        mclassID = classID;
        mInflater = LayoutInflater.from(mContext);
        mItemWidth = DpUtil.dip2px(width);
    }

    @Override
    public int getCount() {
        return myGetCount();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for title and filler positions, because they fall inside no group's card
        // range.
        for (int j = 0; j < mlist.size(); j++) {
            if (i >= countArray[j] && i < countArray[j] + mlist.get(j).monster_list.size()) {
                int current = i - countArray[j];
                return mlist.get(j).monster_list.get(current);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private int flag = 0;

    @Override
    public View getView(int selectPosition, View holderView, ViewGroup parent) {
        ViewHolder holder;
        // Only a CardView is reused, so a recycled title view fails this check and a new card is
        // inflated; visibility is reset because filler cells are set to GONE.
        if (holderView != null && holderView instanceof CardView) {
            holderView.setVisibility(View.VISIBLE);
            holder = (ViewHolder) holderView.getTag();
        } else {
            holder = new ViewHolder();
            holderView = mInflater.inflate(R.layout.card_gv_item, null);

            holder.cardIv = (ImageView) holderView.findViewById(R.id.cardIv);
            holder.classTypeIv = (ImageView) holderView.findViewById(R.id.classTypeIv);
            holder.cardTv = (TextView) holderView.findViewById(R.id.cardTv);
            holder.classTypeIv.setVisibility(View.VISIBLE);
            // Splits the screen into four columns after 70dp of fixed margins; e.g. a 1080px
            // screen at density 3 gives (1080 - 210) / 4 = 217px wide and 260px tall.
            int width = (MainActivity.mSrceenWidth - DpUtil.dip2px(36) - DpUtil.dip2px(16) - DpUtil.dip2px(18)) / 4;
            holder.cardIv.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (1.2 * width)));
            holderView.setTag(holder);
        }

        // Groups are scanned in order. Integer division makes the title test true for positions
        // countArray[j]-7 through countArray[j]-1, but the lower of these are already caught by
        // the previous group's filler check, so only the last four become title cells.
        for (int j = 0; j < mlist.size(); j++) {
            // 表示出现了标题
            if ((selectPosition + 4 - countArray[j]) / 4 == 0) {
                holderView = mInflater.inflate(R.layout.card_gv_item_title, null);
                TextView titile = (TextView) holderView.findViewById(R.id.text1);
                titile.setVisibility(View.VISIBLE);
                holderView.setLayoutParams(new AbsListView.LayoutParams(mItemWidth * 5, mItemWidth / 3));
                // Only the first cell of a title row gets the country name and colour dot; the
                // other three cells stay blank.
                if (selectPosition % 4 == 0) {
                    titile.setText(mlist.get(j).country_name);
                    int countryID = mlist.get(j).country_id;
                    if (countryID > 0 && countryID <= 7) {
                        Drawable drawable = mContext.getResources().getDrawable(countryColor[countryID]);
                        drawable.setBounds(0, 0, DpUtil.dip2px(5), DpUtil.dip2px(5));
                        titile.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                return holderView;
            } else if (selectPosition >= countArray[j] && selectPosition < countArray[j] + mlist.get(j).monster_list.size()) {
                // Offset inside the group's monster_list; e.g. position 6 with countArray[j] = 4
                // is the group's third card.
                int current = selectPosition - countArray[j];
                MaterialModel model = mlist.get(j).monster_list.get(current);
                int class_id = model.class_id;

                //设置网络图片
                Glide.with(mContext).load(model.met_image)
                        .transform(new GlideRoundTransform(mContext, 10))
                        .into(holder.cardIv);
                holder.cardTv.setText(model.met_name);
                holder.classTypeIv.setImageResource(classTypeImg[class_id > 0 && class_id <= 4 ? class_id : 0]);
                return holderView;
            } else if (selectPosition < countArray[j] || selectPosition >= countArray[j] + mlist.get(j).monster_list.size()) {
                // Hides filler cells between a group's last card and the next title row; e.g. with
                // a 5-card group starting at 4 and the next group at 16, positions 9–11 are GONE.
                if (selectPosition >= countArray[j] && selectPosition < countArray[j + 1] - 4) {
                    holderView.setVisibility(View.GONE);
                    return holderView;
                }
            }
        }
        // Reached only if no group claims the position; the card view is returned without new
        // data.
        return holderView;
    }

    static class ViewHolder {
        public ImageView cardIv;
        public TextView cardTv;
        ImageView classTypeIv;
    }

    private int myGetCount() {
        int count = 0;
        int size = mlist.size();
        countArray = new int[size];
        for (int j = 0; j < size; j++) {
            if (j == 0) {
                countArray[j] = 4;
            } else {
                // Each later group starts after the previous group's start, a four-cell title row
                // and the previous group's size as padded by UtilCount.getList. If getList(5)
                // returns 8, a 5-card first group puts the second group at 4 + 4 + 8 = 16.
                countArray[j] = countArray[j - 1] + 4 + UtilCount.getList(mlist.get(j - 1).monster_list.size());
            }
        }
        LogUtil.e("size:" + size + "count:" + (size == 0 ? 0 : countArray[size - 1] + mlist.get(size - 1).monster_list.size()));
        // The total ends at the last group's final card, with no filler after it; an empty list
        // gives 0.
        count = size == 0 ? 0 : countArray[size - 1] + mlist.get(size - 1).monster_list.size();
        return count;
    }


}
