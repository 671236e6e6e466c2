/*
 * Binds a list of picture-book page images to full-width RecyclerView rows, each 1.4 times as tall
 * as the screen is wide. The constructor captures the connectivity service and the stored browse
 * mode once. onBindViewHolder then uses both to choose, for each row, between the full image URL
 * and the small one, and loads it through Glide with all disk caching.
 */
package com.torrato.aomeijia.ui.pictureBook.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.PictureBookImagesModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PbAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PictureBookImagesModel> pbList = new ArrayList<>();
    private ConnectivityManager connManager;
    /**
     * Read once from DatasStore in the constructor, so a later change to the stored mode only
     * applies to adapters created afterwards. Modes 0 and 1 pick the image by network, and mode 2
     * always loads the original. Any other value loads nothing into the row.
     */
    private int pictureBrowseMode = 0;//图片观看模式(省流看图模式)


    public PbAdapter(Context context, List<PictureBookImagesModel> list) {
        mContext = context;
        // A null list keeps the empty default, so getItemCount returns 0 instead of failing.
        if (list != null) {
            pbList = list;
        }
        connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        pictureBrowseMode = DatasStore.getPictureBrowseMode();
    }

    private class PbViewHolder extends RecyclerView.ViewHolder {
        public ImageView pbrListIv;

        public PbViewHolder(View itemView) {
            super(itemView);
            pbrListIv = (ImageView) itemView.findViewById(R.id.pbrListIv);
            // Sizes each page to the screen width with a 1.4 height ratio, e.g. a width of 1080
            // pixels gives rows 1512 pixels tall.
            pbrListIv.setLayoutParams(new RelativeLayout.LayoutParams(MainActivity.mSrceenWidth, (int) (MainActivity.mSrceenWidth * 1.4)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pbr_list_item, parent, false);
        return new PbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PbViewHolder viewHolder = (PbViewHolder) holder;
        PictureBookImagesModel pbim = pbList.get(position);
        switch (pictureBrowseMode) {
            case 0:
            case 1://自动        仅在WIFI下查看所有原始图片
                // On Wi-Fi the full image loads; on any other connection pbi_images_small is used
                // to save data.
                if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                    Glide.with(mContext).load(pbim.pbi_images).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.pbrListIv);
                } else {
                    Glide.with(mContext).load(pbim.pbi_images_small).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.pbrListIv);
                }
                break;
            case 2://始终        不管什么网络都查看原始图片
                Glide.clear(viewHolder.pbrListIv);//先清除上次加载的内容
                Glide.with(mContext).load(pbim.pbi_images).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.pbrListIv);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return pbList.size();
    }
}
