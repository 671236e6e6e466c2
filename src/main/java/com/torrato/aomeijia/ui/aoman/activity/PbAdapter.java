/*
 * Backs a RecyclerView that shows one image per BookImagesModel, each in a view as wide as the
 * screen and 1.4 times as tall. Paths starting with "http" are resolved through
 * ImageUtil.getImageUrl and loaded with a placeholder; other paths go to
 * ToolUtils.loadImageRencent1. The constructor keeps the given list by reference, so the item
 * count follows that list.
 */
package com.torrato.aomeijia.ui.aoman.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief 用于RecyclerView的adapter，只用于加载图片
 */
public class PbAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private int pictureBrowseMode = 0; //图片浏览模式
    private ConnectivityManager connManager; //网络连接管理
    /**
     * Starts empty so a null list from the constructor gives zero items instead of a crash in
     * getItemCount.
     */
    private List<BookImagesModel> pbList = new ArrayList<>();

    /**
     * @brief PbAdapter构造函数
     */
    public PbAdapter(Context context, List<BookImagesModel> list) {
        mContext = context;
        if (null != list) {
            pbList = list;
        }
        connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

    }

    /**
     * 初始化一个ViewHolder，设定显示图片的ImageView的子条目布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pbr_list_item, parent, false);
        return new PbViewHolder(view);
    }

    /**
     * 设定具体的值
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PbViewHolder viewHolder = (PbViewHolder) holder;
        BookImagesModel pbim = pbList.get(position);
        String path = pbim.book_image;

        // A prefix test, so both http and https addresses take the remote branch.
        if (path.startsWith("http")) {
            ToolUtils.loadImage(viewHolder.pbrListIv, ImageUtil.getImageUrl(path), R.drawable.text_img_manhua);
        } else {
            ToolUtils.loadImageRencent1(viewHolder.pbrListIv, path);
        }

    }

    @Override
    public int getItemCount() {
        return pbList.size();
    }

    /**
     * The image size is fixed once when a holder is created, so recycled rows keep it.
     */
    private class PbViewHolder extends RecyclerView.ViewHolder {
        public ImageView pbrListIv;

        public PbViewHolder(View itemView) {
            super(itemView);
            pbrListIv = (ImageView) itemView.findViewById(R.id.pbrListIv);
            // Height is the screen width times 1.4, truncated to int: 1080 gives 1512 and 1081
            // gives 1513.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MainActivity.mSrceenWidth, (int) (MainActivity.mSrceenWidth * 1.4));
            pbrListIv.setLayoutParams(params);
        }
    }

}
