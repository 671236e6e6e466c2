/*
 * Pager adapter that shows one page per book image for MonographDetailsActivity. Each page holds a
 * rounded image and an optional description. update swaps the backing list and getCount reads it.
 * instantiateItem inflates and fills a page on demand. Because getItemPosition returns
 * POSITION_NONE, the notifyDataSetChanged in setIsShowDesc rebuilds every page, so a new
 * description visibility reaches pages that already exist.
 */
package com.torrato.aomeijia.ui.aoman.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.ui.aoman.activity.MonographDetailsActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import java.util.List;

public class BookAdapter extends PagerAdapter {
    private MonographDetailsActivity mContext;
    private List<BookImagesModel> imgUrl;
    /**
     * Read only inside instantiateItem, so a change reaches a page only when that page is rebuilt.
     */
    private boolean isShowDesc;

    public BookAdapter(MonographDetailsActivity context) {
        this.mContext = context;
    }

    /**
     * The caller's list is kept by reference, not copied, and the next update with another list clears it in place.
     * A null argument leaves the old list, now empty. No notifyDataSetChanged() is issued here.
     */
    public void update(List<BookImagesModel> imgUrl) {
        if (this.imgUrl != null && this.imgUrl != imgUrl) this.imgUrl.clear();
        if (imgUrl != null) this.imgUrl = imgUrl;
    }

    @Override
    public int getCount() {
        // Count stays 0 until the first update with a non-null list.
        return imgUrl == null ? 0 : imgUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent and added to the container by hand; the view itself is the page
        // key, which matches isViewFromObject and destroyItem.
        View view = mContext.getLayoutInflater().inflate(R.layout.pager_book, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.civ_book);
        TextView tv = (TextView) view.findViewById(R.id.tv_desc);
        tv.setText(imgUrl.get(position).book_image_desc);
        tv.setVisibility(isShowDesc ? View.VISIBLE : View.GONE);

        // The stored path becomes a full URL through ImageUtil before the rounded load.
        ToolUtils.loadRoundImage(ImageUtil.getImageUrl(imgUrl.get(position).book_image), imageView, 6);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every page on each notifyDataSetChanged instead of
        // keeping existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    public void setIsShowDesc(boolean isShowDesc) {
        this.isShowDesc = isShowDesc;
        notifyDataSetChanged();
    }
}
