package com.torrato.aomeijia.ui.recommended.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one layout over the caller's list that loop without end: with two or more items the
 * pager gets many pages and starts in the middle on item 0. Views of pages that leave are reused
 * for new ones.
 */
public abstract class RecyclingUnlimitedPagerAdapter<T> extends PagerAdapter {

    private static final int LOOPS = 10000;

    private final ViewPager viewPager;
    private final LayoutInflater inflater;
    private final List<T> data;
    private final int layoutId;
    private final List<ViewHolder> recycled = new ArrayList<>();

    public RecyclingUnlimitedPagerAdapter(ViewPager viewPager, Context context, List<T> data, int layoutId) {
        this.viewPager = viewPager;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Fills a page; position is the item's index in the list.
     */
    protected abstract void onBind(int position, T data, ViewHolder holder);

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    public int getRealPosition(int position) {
        return getRealCount() == 0 ? 0 : position % getRealCount();
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = recycled.isEmpty()
                ? new ViewHolder(inflater.inflate(layoutId, container, false))
                : recycled.remove(recycled.size() - 1);
        int realPosition = getRealPosition(position);
        onBind(realPosition, data.get(realPosition), holder);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);
        recycled.add(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ViewHolder) object).itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Rebinds the pages and goes back to item 0 in the middle of the loop.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int middle = getCount() / 2;
        viewPager.setCurrentItem(getRealCount() > 1 ? middle - middle % getRealCount() : 0, false);
    }
}
