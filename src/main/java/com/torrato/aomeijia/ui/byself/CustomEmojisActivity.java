/*
 * Lets the user put styled text over a downloaded picture or GIF and export the result. onCreate
 * reads an id from the intent. initData fetches the expression record, sets curType from whether
 * the image URL contains .gif, and builds the three tool pages. getImage then either downloads raw
 * GIF bytes, which gifDecode splits into bmList, or loads a bitmap through Glide, and initView
 * shows it with a text overlay. The text, color and font pages update the shared cur* fields and
 * re-render the overlay, and the enter button composes and saves a GIF or PNG before opening
 * CustomSaveActivity with its path.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ExpressionDiyModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.utils.ImageUtil;
import com.torrato.aomeijia.ui.byself.view.MyRelativeLayout;
import com.torrato.aomeijia.ui.byself.view.NoScrollViewPager;
import com.torrato.aomeijia.ui.byself.view.ViewPagerIndicator;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

public class CustomEmojisActivity extends BaseActivity implements View.OnClickListener, MyRelativeLayout.MyRelativeTouchCallBack {

    /**
     * Intent key for the expression id. startActivity writes it and onCreate reads it with a
     * default of 0, which counts as missing.
     */
    private static final String EXTRA_ED_ID = "extra_ed_id";
    /**
     * Argument key under which the fetched ExpressionDiyModel is handed to TextFragment.
     */
    public static final String EXTAR_BUNDLE = "extra_bundle";

    @InjectView(id = R.id.myRl)
    private MyRelativeLayout myRl;
    @InjectView(id = R.id.textview)
    private TextView textview;
    @InjectView(id = R.id.viewPager)
    private NoScrollViewPager viewPager;
    @InjectView(id = R.id.indicatorVpi)
    private ViewPagerIndicator indicatorVpi;
    @InjectView(click = true, id = R.id.enterIv)
    private ImageView enterIv;
    @InjectView(click = true, id = R.id.cancelIv)
    private ImageView cancelIv;

    // 1 GIF    2 静态图片
    private int curType;
    /**
     * Still image used when curType is 2. The static branch of onClick overwrites it with the
     * composed snapshot before saving.
     */
    private Bitmap bitmap;

    /**
     * Original GIF frames in playback order, filled by gifDecode. Frame 0 sets the editing
     * background and the layout's aspect ratio.
     */
    private ArrayList<Bitmap> bmList = new ArrayList<>();
    /**
     * Raw GIF bytes from the download, consumed by gifDecode.
     */
    private byte[] byteArray;

    private int gif_width;
    private int gif_height;
    /**
     * Delay of frame 0 only. gifEncoder applies it to every output frame.
     */
    private int gif_delay;

    /**
     * Tab icons in the same order as the text, color and font fragments. The array length also
     * sets how many tabs are visible.
     */
    private int[] images = new int[]{R.drawable.icon_custom_text, R.drawable.icon_custom_color, R.drawable.icon_custom_font};

    /**
     * Output file path. In GIF mode it is written on the encoder thread and then read inside
     * runOnUiThread.
     */
    private String path;
    private String erroeMessage;
    /**
     * Outcome of the last GIF file write. Like erroeMessage, it is set on the worker thread and
     * read on the UI thread.
     */
    private boolean isSuccess;

    private int ed_id;
    /**
     * Current overlay text, color and font. getTextBitmap reads all three, and each tool callback
     * changes one of them and re-renders.
     */
    private String curString = "开心";
    private String curColor = "#eb1515";
    private Typeface curTypeface = Typeface.DEFAULT;
    private ExpressionDiyModel edModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_customemojis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ed_id = getIntent().getIntExtra(EXTRA_ED_ID, 0);

        // An id of zero means the extra was absent, so the screen closes instead of requesting
        // with it.
        if (ed_id == 0) {
            ToastUtil.showToast("未获取到自定义表情信息，请重试...");
            finish();
        } else {
            initData();
        }


    }

    private void initData() {
        // Requests the record for the current member's key and this id. The rest of setup runs in
        // the success callback.
        new MemberModel().expression_edit(DatasStore.getCurMember().key, ed_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取自定义表情详情...");
            }

            @Override
            public void successful(Object object) {
                edModel = (ExpressionDiyModel) object;
                if (edModel == null) {
                    ToastUtil.showToast("未获取到自定义表情信息, 请重试...");
                } else {
                    // Chooses the GIF path whenever the URL contains .gif anywhere. Any other URL
                    // is loaded as a still bitmap.
                    if (edModel.ed_images.contains(".gif")) {
                        curType = 1;
                    } else {
                        curType = 2;
                    }

                    // The first tag's description becomes the starting text. With no tags, the
                    // initial default stays.
                    if (edModel != null && (!edModel.exp_diy_tag.isEmpty())) {
                        curString = edModel.exp_diy_tag.get(0).edt_desc;
                    }

                    initViewPager();

                    getImage();
                    // Runs as soon as the image load starts, not when it finishes, since both
                    // loaders in getImage are asynchronous.
                    hideLoading();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("...." + resultsModel.getErrorMsg());
            }
        });
    }

    private void getImage() {
        if (1 == curType) {
            // Fetches raw bytes instead of going through Glide so the GIF can be split into
            // frames. On failure only a toast appears and no view is set up.
            new AsyncHttpClient().get(edModel.ed_images, new BinaryHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                    byteArray = binaryData;

                    //解码
                    gifDecode();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                    ToastUtil.showToast("图片下载错误: " + error.getMessage());
                }
            });
        } else {
            // initViewPager paused this screen's requests (Glide onStop), so they are resumed first.
            Glide.with(CustomEmojisActivity.this).resumeRequests();
            Glide.with(CustomEmojisActivity.this).load(edModel.ed_images).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmap = resource;
                    initView();
                }
            });
        }
    }

    /**
     * Gif解码
     */
    private void gifDecode() {
        // A provider without pooling: obtain returns null and release does nothing.
        GifDecoder localGifDecoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return null;
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        int result = localGifDecoder.read(byteArray);
        // read returns 0 on success. Any other status stops here with bmList left empty and
        // initView never called.
        if (result != 0) {
            ToastUtil.showToast("GIF解码错误");
            return;
        }

        int frameCount = localGifDecoder.getFrameCount();

        if (frameCount == 0) {
            ToastUtil.showToast("GIF解码错误: " + result);
            return;
        }

        // Collects one entry per frame in playback order. The enter button composes from these
        // frames and leaves them unchanged.
        for (int i = 0; i < frameCount; i++) {
            // advance moves to the next frame before getNextFrame renders it, so the first pass
            // yields frame 0.
            localGifDecoder.advance();
            Bitmap bitmap = localGifDecoder.getNextFrame();
            bmList.add(bitmap);
        }

        gif_width = localGifDecoder.getWidth();
        gif_height = localGifDecoder.getHeight();
        // Only the first frame's timing is kept, so GIFs with varying delays come out evenly
        // paced.
        gif_delay = localGifDecoder.getDelay(0);

        initView();
    }

    private void initView() {
        // Called by either loader once its image is ready. The background is set before the
        // overlay is added and the layout is sized.
        initImageView();
        initRelativeTextView();
    }

    /**
     * 初始文本
     */
    private void initRelativeTextView() {
        //添加文字
        myRl.addSingleTouchView(CustomEmojisActivity.this, getTextBitmap());
        // This activity is registered for touch callbacks, but its handlers below are empty.
        myRl.setMyRelativeTouchCallBack(CustomEmojisActivity.this);

        int measureHeight;

        // Height follows the image's aspect ratio at myRl's current width. For example, a 200x100
        // frame in a 1080-wide layout gives 0.5 * 1080 = 540.
        if (1 == curType) {
            measureHeight = (int) (((double) bmList.get(0).getHeight() / bmList.get(0).getWidth()) * myRl.getWidth());
        } else {
            measureHeight = (int) (((double) bitmap.getHeight() / bitmap.getWidth()) * myRl.getWidth());
        }

        RelativeLayout.LayoutParams parasm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measureHeight);
        // Full width at the computed height, centered in the parent.
        parasm.addRule(RelativeLayout.CENTER_IN_PARENT);
        myRl.setLayoutParams(parasm);
    }

    private Bitmap getTextBitmap() {
        textview.setText(curString);
        textview.setTextColor(Color.parseColor(curColor));
        textview.setTypeface(curTypeface);
        textview.setDrawingCacheEnabled(true);
        // Measured unbounded and laid out at its natural size, so the drawing cache holds exactly
        // the text. The cache is copied into a new bitmap before it is destroyed.
        textview.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textview.layout(0, 0, textview.getMeasuredWidth(), textview.getMeasuredHeight());
        Bitmap bp = Bitmap.createBitmap(textview.getDrawingCache());
        textview.destroyDrawingCache();
        return bp;
    }

    /**
     * 初始化view
     */
    private void initImageView() {
        if (1 == curType) {
            // In GIF mode only frame 0 is shown while editing. The other frames appear only during
            // composition in onClick.
            myRl.setBackGroundBitmap(bmList.get(0));
        } else {
            myRl.setBackGroundBitmap(bitmap);
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        TextFragment textFragment = new TextFragment();
        ColorFragment colorFragment = new ColorFragment();
        FontFragment fontFragment = new FontFragment();
        Bundle bundle = new Bundle();
        // Only TextFragment receives the model, as its arguments.
        bundle.putSerializable(EXTAR_BUNDLE, edModel);
        textFragment.setArguments(bundle);

        // Each callback changes one style field and pushes a freshly rendered text bitmap into
        // myRl, keeping the other two choices.
        textFragment.setOnTextClickListener(new TextFragment.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {
                curString = text;
                myRl.setImageBitamp(getTextBitmap());
            }
        });
        colorFragment.setOnColorClickListener(new ColorFragment.OnColorClickListener() {
            @Override
            public void onColorClick(String color) {
                curColor = color;
                myRl.setImageBitamp(getTextBitmap());
            }
        });
        fontFragment.setOnFontClickListener(new FontFragment.OnFontClickListener() {
            @Override
            public void onFontClick(Typeface font) {
                curTypeface = font;
                myRl.setImageBitamp(getTextBitmap());
            }
        });

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(textFragment);
        fragments.add(colorFragment);
        fragments.add(fontFragment);

        // Pauses this activity's Glide requests before the pager attaches its fragments.
        Glide.with(this).onStop();
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        indicatorVpi.setTabItemTitles(images);
        indicatorVpi.setVisibleTabCount(images.length);
        // The pager opens on the first tab, the text page.
        indicatorVpi.setViewPager(viewPager, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterIv:
                if (1 == curType) {
                    showLoading("正在合成");
                    int size = bmList.size();

                    // The text view's touch handling is off while snapshots are taken and back on
                    // afterwards.
                    myRl.setSingleTouchViewEnable(false);
                    // Each frame becomes the background and is captured with the text on top into a
                    // new list, so bmList keeps the original frames for another confirm. This runs
                    // on the UI thread before encoding starts.
                    ArrayList<Bitmap> frames = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        myRl.setBackGroundBitmap(bmList.get(i));
                        Bitmap b = createBitmap();
                        frames.add(b);
                    }
                    myRl.setSingleTouchViewEnable(true);
                    // Encoding and file writing continue on a background thread, with the loading
                    // indicator still showing.
                    gifEncoder(frames);
                } else {
                    // A still image is composed with a single capture, using the same disable and
                    // enable of touch handling.
                    myRl.setSingleTouchViewEnable(false);
                    bitmap = createBitmap();
                    myRl.setSingleTouchViewEnable(true);
                    path = saveImage(bitmap);
                    // A null path means saveImage failed and already showed a toast, so nothing is
                    // opened.
                    if (!TextUtils.isEmpty(path)) {
                        CustomSaveActivity.startActivity(CustomEmojisActivity.this, path);
                    }
                }
                break;
            case R.id.cancelIv:
                finish();
                break;
        }
    }

    /**
     * Gif编码
     */
    private void gifEncoder(final ArrayList<Bitmap> frames) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole GIF is built in memory, and the file is written only after every frame
                // is added.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
                localAnimatedGifEncoder.start(baos);
                // A repeat count of 0 makes the GIF loop indefinitely.
                localAnimatedGifEncoder.setRepeat(0);
                localAnimatedGifEncoder.setDelay(gif_delay);

                if (frames.size() > 0) {
                    for (int i = 0; i < frames.size(); i++) {
                        // Each snapshot is resized to myRl's current size before being added as a
                        // frame.
                        Bitmap resizeBm = ImageUtil.resizeImage(frames.get(i), myRl.getWidth(), myRl.getHeight());
                        localAnimatedGifEncoder.addFrame(resizeBm);
                    }
                }

                localAnimatedGifEncoder.finish();

                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/aomeijia");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The millisecond timestamp names each export as a new .gif under the aomeijia
                // folder on external storage.
                path = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".gif";

                FileOutputStream fos;
                // Cleared before each write so that an older message does not carry over.
                erroeMessage = "";
                try {
                    fos = new FileOutputStream(path);
                    baos.writeTo(fos);
                    baos.flush();
                    fos.flush();
                    baos.close();
                    fos.close();
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    erroeMessage = e.getMessage();
                    isSuccess = false;
                }

                // The outcome is posted to the UI thread, where isSuccess decides between opening
                // the save screen with path and showing a failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            hideLoading();
                            ToastUtil.showToast("合成成功");
                            CustomSaveActivity.startActivity(CustomEmojisActivity.this, path);
                        } else {
                            hideLoading();
                            ToastUtil.showToast("合成失败: " + erroeMessage);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 生成bitmap
     *
     * @return bitmap
     */
    private Bitmap createBitmap() {
        // Renders myRl at its current size, overlay included, into an ARGB_8888 bitmap so the
        // output matches what is on screen.
        Bitmap bitmap = Bitmap.createBitmap(myRl.getWidth(), myRl.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        myRl.draw(canvas);
        // Each capture is also inserted into the media store, so a GIF of n frames adds n still
        // images there as well.
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title",
                "description");
        return bitmap;
    }

    /**
     * 保存图片到指定目录
     */
    private String saveImage(Bitmap b) {
        FileOutputStream fileOutputStream;
        File dir = new File(Environment.getExternalStorageDirectory() + "/aomeijia");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Same timestamp naming as the GIF path but with .png. On any exception the path becomes
        // null.
        String path = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".png";
        try {
            fileOutputStream = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect here.
            b.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("保存图片信息失败: " + e.getMessage());
            path = null;
        }
        return path;
    }

    /**
     * Pager adapter over the fixed fragment list, where each position maps directly to a list
     * index.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public MyAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * MyRelativeTouchCallBack requires these three callbacks, and each is empty here.
     */
    @Override
    public void touchMoveCallBack(int direction) {
    }

    @Override
    public void onTextViewMoving(TextView textView) {

    }

    @Override
    public void onTextViewMovingDone() {

    }

    /**
     * 图片编辑
     */
    public static void startActivity(Activity act, int ed_id) {
        // Opens the editor with the id that onCreate needs to be nonzero.
        Intent intent = new Intent(act, CustomEmojisActivity.class);
        intent.putExtra(EXTRA_ED_ID, ed_id);
        act.startActivity(intent);
    }

    /**
     * 图片编辑
     */
    public static void startActivity(Context act, int ed_id) {
        // Builds the same intent as the Activity overload, for callers that hold only a Context.
        Intent intent = new Intent(act, CustomEmojisActivity.class);
        intent.putExtra(EXTRA_ED_ID, ed_id);
        act.startActivity(intent);
    }
}
