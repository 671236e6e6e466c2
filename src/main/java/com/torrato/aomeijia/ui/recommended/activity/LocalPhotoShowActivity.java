/*
 * Shows a set of images, passed in as path strings, as swipeable pages in a ViewPager with one
 * PhotoView per image. launch packs the paths and a title into the Intent, and getExtra unpacks
 * them, sets the title and fills two parallel lists. The inner adapter serves pages from those
 * lists. onCreate has to build the adapter before getExtra runs, because getExtra notifies that
 * adapter once the lists are filled.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.aomeijia.R;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;
import foundation.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

/**
 * 查看本地图片
 */
public class LocalPhotoShowActivity extends BaseActivity {
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_local_photo_show);
    }

    /**
     * Stores the path list under "data" and the title under "name", the same keys getExtra reads
     * back. The ArrayList type lets the list travel as a Serializable extra.
     */
    public static void launch(Context context, ArrayList<String> imageUrl,String name) {
        Intent intent = new Intent(context, LocalPhotoShowActivity.class);
        intent.putExtra("data",  imageUrl);
        intent.putExtra("name",  name);
        context.startActivity(intent);
    }

    /**
     * Parallel to photoViewList: index i here is the path shown by the PhotoView at index i there.
     * getCount reads only photoViewList, so the two lists must always grow together.
     */
    List<String> wallpaperModelList = new ArrayList<>();
    List<PhotoView> photoViewList = new ArrayList<>();
    @InjectView
    ViewPager viewpager;
    ImageViewAdapter imageViewAdapter;
    private String name;
    /**
     * If the "data" extra is missing, the cast yields null, both lists stay empty and the pager
     * shows no pages. The title is set either way, even when "name" is absent.
     */
    private void getExtra() {
        ArrayList<String> wallpaperModels = (ArrayList<String>) getIntent().getSerializableExtra("data");
        name = getIntent().getStringExtra("name");
        setTitle(name);
        if (wallpaperModels != null){
            wallpaperModelList.addAll(wallpaperModels);
            // Creates one view per path up front, so each position always reuses the same view
            // object. For example, three paths give three PhotoViews and getCount returns 3.
            for (int i = 0; i < wallpaperModelList.size(); i++) {
                PhotoView photoView = new PhotoView(this);
                photoViewList.add(photoView);
            }
            // The adapter created in initWallpaperImage is told the count changed from 0. Without
            // that step the pager would keep showing no pages.
            imageViewAdapter.notifyDataSetChanged();
        }
    }


    private void initWallpaperImage() {
        imageViewAdapter = new ImageViewAdapter();
        viewpager.setAdapter(imageViewAdapter);
    }

    class ImageViewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so plain identity is
            // enough to match them.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = photoViewList.get(position);
            view.setClickable(true);
            // The image is loaded again every time a page is instantiated, such as after it is
            // swiped out of range and back. The meaning of the final false flag is left to
            // GlideUtil.
            GlideUtil.getInstance().loadImage(LocalPhotoShowActivity.this,view,wallpaperModelList.get(position),false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view. It stays in photoViewList and is added back if the page is
            // instantiated again.
            PhotoView view = photoViewList.get(position);
            container.removeView(view);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
        // Must run before getExtra, which calls notifyDataSetChanged on the adapter created here.
        initWallpaperImage();
        getExtra();
    }
}
