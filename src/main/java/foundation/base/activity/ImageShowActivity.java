/*
 * Screens open this viewer through startImageActivity, which packs the url list and the start
 * position into the intent. BaseActivity's onCreate first calls onCreateContentView, which builds
 * a dark frame holding the pager and a page counter. Only then does it call onPostInject, which
 * reads the extras back, attaches a pager adapter that makes one PhotoView per picture, and sets
 * the start page and counter text. The two fields are therefore set before onPostInject uses them.
 */
package foundation.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;

import java.util.ArrayList;
import java.util.List;

import foundation.glide.GlideUtil;
import foundation.zoom.PhotoView;
import foundation.zoom.PhotoViewAttacher;

/**
 * Shows pictures full screen, one page each, zoomable, starting at a given one; "n/m" tells the page and
 * a tap on a picture closes the screen.
 */
public class ImageShowActivity extends BaseActivity {
    /**
     * Extra keys written by startImageActivity and read back in onPostInject; both sides must use
     * the same names.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private ViewPager viewPager;
    private TextView pageText;

    /**
     * Opens the pictures urls at position; views are the thumbnails they were tapped in (one per url), which
     * this screen replaces.
     */
    public static void startImageActivity(Activity activity, List<ImageView> views, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, ImageShowActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(ContextCompat.getColor(this, R.color.foundation_image_show_bg));
        viewPager = new ViewPager(this);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageText = new TextView(this);
        pageText.setTextColor(0xFFFFFFFF);
        // Converts 16 dp to pixels: at density 2.0 this is 32 px, at 1.5 it is 24 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        pageText.setPadding(pad, pad, pad, pad);
        frame.addView(pageText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return frame;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The list is null when the screen is opened without the extra; count is then 0, so the
        // pager has no pages and the counter stays empty.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final int count = urls == null ? 0 : urls.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the PhotoView itself, so identity is
                // the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is built for each page the pager asks for; destroyItem takes
                // pages back out of the container once the pager drops them.
                PhotoView photoView = new PhotoView(ImageShowActivity.this);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideUtil.getInstance().loadImage(ImageShowActivity.this, photoView, urls.get(position), true);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based and the counter is one-based, so page 0 of 4 reads "1/4".
                pageText.setText((position + 1) + "/" + count);
            }
        });
        // Without the extra the viewer starts at the first picture; passing false makes the pager
        // jump there instead of scrolling.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(position, false);
        // The counter is set directly because onPageSelected does not fire when the start page is
        // already current, as with position 0. For example, position 2 of 5 urls shows "3/5", and
        // no urls leaves it blank rather than "1/0".
        pageText.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
