/*
 * Pager adapter for browsing the pages of a MonographModel, one image page per entry of its
 * bookImagesModelList. Each page is inflated on demand and sized to the screen width minus 5dp,
 * with a height of 1.4 times that width, and stretched FIT_XY. Paths that start with "http" go
 * through ImageUtil and a rounded loader with a placeholder drawable, and other paths go to
 * loadImageRencent1. The count is read from the model's list each time, so the pager reflects that
 * list's current size.
 */
package com.torrato.aomeijia.ui.aoman.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import foundation.util.DpUtil;

/**
 * 浏览图书Viewpager的Adapter
 */
public class pbrVpAdapter extends PagerAdapter {
    private Context mContext;
    private int pictureBrowseMode = 0;
    private MonographModel mpbim;
    private ConnectivityManager connManager;
    /**
     * Computed once in the constructor from MainActivity.mSrceenWidth, which must already be set;
     * for example a 1080 px screen with 5dp = 15 px gives 1065, and a height of (int)(1065 * 1.4)
     * = 1491.
     */
    private final int  width;
    public pbrVpAdapter(Context context, MonographModel pbim) {
        this.mContext = context;
        this.mpbim = pbim;
        connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        width = MainActivity.mSrceenWidth- DpUtil.dip2px(5);
    }
    @Override
    public int getCount() {
        // No null check, so the model and its list must be non-null whenever the pager asks.
        return mpbim.bookImagesModelList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(mContext, R.layout.item_picturebook_viewpager, null);
        ImageView pbIv = (ImageView) view.findViewById(R.id.pbIv);
        pbIv.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.4)));
        pbIv.setScaleType(ImageView.ScaleType.FIT_XY);
        String path =mpbim.bookImagesModelList.get(position).book_image;
        // The prefix test is case-sensitive and also matches "https".
        if (path.startsWith("http")) {
            ToolUtils.loadRoundImageRencent(ImageUtil.getImageUrl(mpbim.bookImagesModelList.get(position).book_image),pbIv,R.drawable.text_img_manhua);
        } else {
            ToolUtils.loadImageRencent1(pbIv,path);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }
}
