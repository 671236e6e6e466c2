/*
 * Shows one image full screen, loaded by Glide from the URL in the launching intent's IMAGE_URL
 * extra. The image starts translucent, and switchAlpha toggles it between translucent and opaque,
 * with mAlphaTranslucent recording which level is current.
 */
package com.torrato.aomeijia.comparedesign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;

public class DesignImageActivity extends BaseActivity {

    public static final String IMAGE_URL = "imageUrl";
    /**
     * Alpha for ImageView.setAlpha(int), whose range is 0 to 255, so this is about half opacity.
     */
    private static final int TRANSLUCENT = 128;
    @Bind(R.id.design_image)
    ImageView design_image;
    /**
     * True while the image is at TRANSLUCENT; it must change with every setAlpha call so that
     * switchAlpha picks the other level.
     */
    private boolean mAlphaTranslucent;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_design_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        // Alpha is set before loading, matching mAlphaTranslucent = true on the line below.
        design_image.setAlpha(TRANSLUCENT);
        mAlphaTranslucent = true;
        Glide.with(mContext).load(imageUrl).into(design_image);
    }


    /**
     * Flips between 255 (opaque) and 128; the view argument is not used.
     */
    public void switchAlpha(View view) {
        if (mAlphaTranslucent) {
            design_image.setAlpha(255);
            mAlphaTranslucent = false;
        }
        else {
            design_image.setAlpha(TRANSLUCENT);
            mAlphaTranslucent = true;
        }
    }
}
