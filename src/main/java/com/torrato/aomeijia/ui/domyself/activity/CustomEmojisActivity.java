/*
 * Lets the user lay styled text over a stored custom expression image and then produce a finished
 * image for CustomSaveActivity. onCreate reads the id, and initData fetches the expression and
 * marks it as GIF (curType 1) or static (curType 2) by its image URL. getDatas then fetches the
 * text tags and builds the text, color and font pager, and getImage loads the picture: GIF bytes
 * are decoded into bmList, while a static image becomes a Glide bitmap. initView adds the
 * draggable text sticker and sets canClable, which onClick waits for. A static image is captured
 * with its text and saved as a 240 by 240 PNG. For a GIF, only the text layer is captured; it is
 * uploaded together with a resized copy of the source GIF, and the returned result is downloaded.
 * isfinish, set in onDestroy, stops late async callbacks from touching views.
 */
package com.torrato.aomeijia.ui.domyself.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifencoder.AnimatedGifEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivityCustomemojisBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.oss.BitmapUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.domyself.GifImageDecoder;
import com.torrato.aomeijia.ui.domyself.ImageUtil;
import com.torrato.aomeijia.ui.domyself.MyFontTypeFace;
import com.torrato.aomeijia.ui.domyself.MyRelativeLayout;
import com.torrato.aomeijia.ui.domyself.NoScrollViewPager;
import com.torrato.aomeijia.ui.domyself.ViewPagerIndicator;
import com.torrato.aomeijia.ui.domyself.fragment.ColorFragment;
import com.torrato.aomeijia.ui.domyself.fragment.FontFragmentNew;
import com.torrato.aomeijia.ui.domyself.fragment.TextFragment;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.BitmapUtils;
import foundation.widget.load.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 自定义表情编辑页面
 */


public class CustomEmojisActivity extends BaseActivity implements View.OnClickListener, MyRelativeLayout.MyRelativeTouchCallBack {

    ActivityCustomemojisBinding binding;
    LoadingDialog loadingDialog;
    private NoScrollViewPager viewPager;
    private ViewPagerIndicator indicatorVpi;
    private ExpressionDiyModel edModel;
    private MyRelativeLayout myRl;
    /**
     * Holds the decoded GIF frames in order; filled by gifDecode and read by initRelativeTextView,
     * onClick and gifEncoder.
     */
    private ArrayList<Bitmap> bmList = new ArrayList<>();
    /**
     * Tab icons for the indicator, in the same order as the text, color and font fragments that
     * initViewPager adds.
     */
    private int[] images = {R.drawable.message_checked, R.drawable.color_unchecked, R.drawable.font_unchecked};
    private TextView textview;
    private String curString = "";
    private String curColor = "#eb1515";
    private String curTypeface = "";
    private Typeface curSysTypeFace = Typeface.DEFAULT;
    /**
     * 1 means curSysTypeFace is drawn; any other value means the font is loaded from the file path
     * in curTypeface.
     */
    private int curTypeFaceType = 1;
    private Bitmap bitmap;
    /**
     * 1 for a GIF whose frames fill bmList, 2 for a static image held in bitmap; set in initData
     * from the image URL.
     */
    private int curType;
    private int gif_width;
    private int gif_height;
    private int gif_delay;
    /**
     * Stays false until initView has placed the text sticker, so the confirm button only shows a
     * toast before then.
     */
    private boolean canClable = false;
    private int ed_id;
    private static final String EXTRA_ED_ID = "extra_ed_id";
    /**
     * Bundle key under which edModel is handed to TextFragment as its argument.
     */
    public static final String EXTAR_BUNDLE = "extra_bundle";
    /**
     * Replaced by the edit-details result in getDatas and passed unchanged to CustomSaveActivity;
     * stays null if the launcher gave no model and that request fails.
     */
    ExpressionDiyModel expressionDiyModel;
    /**
     * First decoded GIF frame, kept alongside the shared BitmapUtil.bitmap.
     */
    public Bitmap thumbBitmap;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_customemojis, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Optional extra: only the three-argument startActivity sets it.
        expressionDiyModel = (ExpressionDiyModel) getIntent().getSerializableExtra("ExpressionDiyModel");
        ed_id = getIntent().getIntExtra(EXTRA_ED_ID, 0);
        // 0 is also the default that getIntExtra returns when the extra is missing, so a launch
        // without an id closes the screen before any view is bound.
        if (ed_id == 0) {
            ToastUtil.showToast("未获取到自定义表情信息，请重试...");
            finish();
            return;
        }
        viewPager = binding.viewPager;
        indicatorVpi = binding.indicatorVpi;
        myRl = binding.myRl;
        textview = binding.textview;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("自定义表情编辑");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("自定义表情编辑");
        MobclickAgent.onPause(this);
        try {
            // clearMemory is only called on the main looper, where Glide accepts it; on any other
            // thread the cache is left alone.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(CustomEmojisActivity.this).clearMemory();//清理内存缓存  可以在UI主线程中进行
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // This local shadows the field and only serves as the object that issues the request.
        ExpressionDiyModel expressionDiyModel = new ExpressionDiyModel();
        expressionDiyModel.emoticon_expressiondiy_one(ed_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取自定义表情详情...");
            }

            @Override
            public void successful(Object result) {
                edModel = (ExpressionDiyModel) result;
                if (edModel == null) {
                    hideLoading();
                    ToastUtil.showToast("未获取到自定义表情信息, 请重试...");
                    return;
                }
                // Any URL containing ".gif" anywhere, query string included, takes the GIF path;
                // everything else is handled as a static bitmap.
                if (edModel.ed_images.contains(".gif")) {
                    curType = 1;

                } else {
                    curType = 2;
                }
                // Skips loading when the activity was already destroyed, in which case the loading
                // indicator is never hidden here. getDatas is asynchronous, so the indicator
                // disappears before the tag details arrive.
                if (!isfinish) {
                    getDatas();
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

    private void getDatas() {
        new ExpressionDiyModel().expressiondiy_edit(edModel.ed_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {


            }

            @Override
            public void successful(Object o) {
                // Kept for CustomSaveActivity, while the tags are also copied into edModel below.
                expressionDiyModel = (ExpressionDiyModel) o;
                ExpressionDiyModel edModel = (ExpressionDiyModel) o;
                if (edModel != null) {
                    // The tags have to be on edModel before initViewPager, because that method
                    // puts edModel in TextFragment's arguments.
                    CustomEmojisActivity.this.edModel.exp_diy_tag = edModel.exp_diy_tag;
                    // The first tag's description becomes the starting sticker text; an empty tag
                    // list would throw IndexOutOfBoundsException here.
                    curString = edModel.exp_diy_tag.get(0).edt_desc;
                    initViewPager();
                    getImage();

                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("...." + resultsModel.getErrorMsg());

            }
        });
    }

    private String path;
    private String erroeMessage;
    private boolean isSuccess;
    private byte[] byteArray;

    private void getImage() {
        if (1 == curType) {
            // GIF branch: the raw bytes are downloaded for frame decoding, while Fresco plays the
            // same URL as the on-screen animation.
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(edModel.ed_images, new BinaryHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
                            byteArray = binaryData;
                            gifDecode();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            ToastUtil.showToast("图片下载错误: " + error.getMessage());
                        }
                    }
            );
            PipelineDraweeController controller = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder()
                            .setUri(edModel.ed_images)
                            .setOldController(myRl.getIvShow().getController())
                            .setAutoPlayAnimations(true)
                            .build();
            myRl.getIvShow().setController(controller);
        } else {
            // isfinish is checked both before the request and inside the callback, because the
            // image can arrive after onDestroy.
            if(!isfinish){
                Glide.with(this).load(edModel.ed_images)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (!isfinish) {
                                    bitmap = resource;
                                    initView();
                                }
                            }
                        });
            }
        }

    }

    private void gifDecode() {
        // obtain returns null, so the decoder has to create its own frame bitmaps; release does
        // nothing, so every frame stays referenced in bmList.
        GifDecoder gifDecoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return null;
            }

            @Override
            public void release(Bitmap bitmap) {

            }

        });
        // A non-zero read status means the bytes could not be parsed; nothing is added to bmList
        // and initView is not reached.
        int read = gifDecoder.read(byteArray);
        if (read != 0) {
            ToastUtil.showToast("GIF解码错误");
        } else {
            int count = gifDecoder.getFrameCount();
            if (count == 0) {
                ToastUtil.showToast("GIF解码错误: " + read);
            } else {
                for (int i = 0; i < count; i++) {
                    // advance must come before getNextFrame; the first call moves the decoder onto
                    // frame 0.
                    gifDecoder.advance();
                    Bitmap bitmap = gifDecoder.getNextFrame();
                    // Size and delay come from the first frame only. BitmapUtil.bitmap is a shared
                    // static that onDestroy recycles.
                    if (i == 0) {
                        thumbBitmap = bitmap;
                        BitmapUtil.bitmap=bitmap;
                        gif_width = gifDecoder.getWidth();
                        gif_height = gifDecoder.getHeight();
                        gif_delay = gifDecoder.getDelay(0);
                    }
                    bmList.add(bitmap);
                }
                Log.e("", gif_delay + "--------------------gif_delay1");
                initView();
            }
        }
    }

    /**
     * Decodes the same byte array with GifImageDecoder from a stream, taking the size from the
     * first frame bitmap instead of from the decoder.
     */
    void gifDecode2() {
        GifImageDecoder gifDecoder = new GifImageDecoder();
        try {
            InputStream sbs = new ByteArrayInputStream(byteArray);
            gifDecoder.read(sbs);
            int size = gifDecoder.getFrameCount();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = gifDecoder.getFrame(i);
                if (i == 0) {
                    thumbBitmap = bitmap;
                    gif_width = thumbBitmap.getWidth();
                    gif_height = thumbBitmap.getHeight();
                    gif_delay = gifDecoder.getDelay(0);
                }
                bmList.add(bitmap);
                Log.e("", gif_delay + "--------------------gif_delay1");
            }
            initView();
        } catch (Resources.NotFoundException e) {
            ToastUtil.showToast("GIF解码错误");
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtil.showToast("GIF解码错误");
            e.printStackTrace();
        }

    }

    /**
     * Background first, then the sticker; canClable is only set once both are in place.
     */
    private void initView() {
        initImageView();
        initRelativeTextView();
        canClable = true;

    }

    private void initRelativeTextView() {
        // The sticker starts with the text bitmap built from the current string, color and font.
        myRl.addSingleTouchView(this, getTextBitmap());
        myRl.setMyRelativeTouchCallBack(this);
        int height;
        // Height keeps the image's aspect ratio at the layout's current width. For example, a
        // 300x200 frame in a 1080-pixel-wide layout gives 200/300*1080 = 720. If the layout has
        // not been measured yet, its width is 0 and so is the height.
        if (1 == curType) {
            height = (int) (((double) bmList.get(0).getHeight() / bmList.get(0).getWidth()) * myRl.getWidth());
        } else {
            height = (int) (((double) bitmap.getHeight() / bitmap.getWidth()) * myRl.getWidth());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        myRl.setLayoutParams(params);
    }


    /**
     * Renders the off-screen TextView with the current text, color and font into a bitmap; every
     * text, color and font change calls this to rebuild the sticker image.
     */
    private Bitmap getTextBitmap() {
        textview.setText(curString);
        textview.setTextColor(Color.parseColor(curColor));
        if (curTypeFaceType == 1) {
            textview.setTypeface(curSysTypeFace);
        } else {
            // An empty font path falls back to the default typeface instead of reading a file.
            if (TextUtils.isEmpty(curTypeface)) {
                textview.setTypeface(Typeface.DEFAULT);
            } else {
                textview.setTypeface(Typeface.createFromFile(new File(curTypeface)));
            }
        }
        textview.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view take the size of its text, and layout applies that size
        // so the drawing cache has real dimensions.
        textview.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textview.layout(0, 0, textview.getMeasuredWidth(), textview.getMeasuredHeight());
        // The bitmap is created from the drawing cache before the cache is destroyed on the next
        // line.
        Bitmap bp = Bitmap.createBitmap(textview.getDrawingCache());
        textview.destroyDrawingCache();
        return bp;
    }

    private void initImageView() {
        // For a GIF the animated Fresco view shows the picture, so a background bitmap is set only
        // for a static image.
        if (1 != curType)
            myRl.setBackGroundBitmap(bitmap);
    }

    private void initViewPager() {
        TextFragment textFragment = new TextFragment();
        ColorFragment colorFragment = new ColorFragment();
        FontFragmentNew fontFragment = new FontFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTAR_BUNDLE, edModel);
        textFragment.setArguments(bundle);
        textFragment.setOnTextClickListener(new TextFragment.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {

                // A text pick is ignored until initView has created the sticker. The scale is
                // reset to 1 so the new text is drawn at its base size.
                if (myRl != null && myRl.getSingleTouchView() != null) {
                    curString = text;
                    myRl.setImageBitamp(getTextBitmap());
                    myRl.getSingleTouchView().mScale = 1.0f;
                    myRl.getSingleTouchView().transformDraw();
                }
            }
        });
        // Unlike the text listener, this one and the font listener do not check that the sticker
        // exists.
        colorFragment.setOnColorClickListener(new ColorFragment.OnColorClickListener() {
            @Override
            public void onColorClick(String color) {
                curColor = color;
                myRl.setImageBitamp(getTextBitmap());
            }
        });
        fontFragment.setOnFontClickListener(new FontFragmentNew.OnFontClickListener() {
            @Override
            public void onFontClick(MyFontTypeFace font) {
                curTypeFaceType = font.type;
                // A system font replaces curSysTypeFace; any other font only records its file
                // path, which getTextBitmap loads later.
                if (curTypeFaceType == 1) {
                    curSysTypeFace = font.typeface;
                } else {
                    curTypeface = font.filePath;
                }
                myRl.setImageBitamp(getTextBitmap());
            }
        });
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(textFragment);
        fragments.add(colorFragment);
        fragments.add(fontFragment);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), fragments));
        indicatorVpi.setTabItemTitles(images);
        indicatorVpi.setVisibleTabCount(images.length);
        indicatorVpi.setViewPager(viewPager, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelIv:
                finish();
                break;
            case R.id.enterIv:
                if (canClable) {
                    if (1 == curType) {
                        // GIF confirm: the animation view is hidden and frame 0 becomes the
                        // background, then message 0 is posted with a one-second delay. The
                        // handler belongs to the main looper, so the capture in handleMessage runs
                        // on the UI thread even though the message is sent from a worker thread.
                        loadingDialog  =new LoadingDialog(this,"正在合成...",false);
                        loadingDialog.show();
                        myRl.getIvShow().setVisibility(View.GONE);
                        myRl.setBackGroundBitmap(bmList.get(0));
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessageDelayed(0,1000);
                            }
                        }).start();
                    } else {
                        // The sticker is switched off only for the capture and switched back on
                        // right after.
                        myRl.setSingleTouchViewEnable(false);
                        bitmap = createBitmap();
                        myRl.setSingleTouchViewEnable(true);
                        // If createBitmap returned null because the layout had no size, saveImage
                        // catches the resulting exception and returns null, so the screen stays
                        // open.
                        path = saveImage(bitmap);
                        if (!TextUtils.isEmpty(path)) {
                            CustomSaveActivity.startActivity(this, path, ed_id, expressionDiyModel);
                            finish();
                        }
                    }
                } else {
                    ToastUtil.showToast("准备中");
                }
                break;
        }
    }

    /**
     * Built as a field while the activity is constructed, so it is tied to the main thread's
     * looper.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    myRl.setSingleTouchViewEnable(false);
                    // Only the text is captured here: createBitmapText clears the background and
                    // removes the animation view first.
                    Bitmap bitmaptext = createBitmapText();
                    myRl.setSingleTouchViewEnable(true);
                    String savedPath = saveImage(bitmaptext);
                    // On failure saveImage has already shown a toast, so only the dialog needs to
                    // be dismissed here.
                    if (savedPath == null) {
                        hideDialog();
                        break;
                    }
                    File file=  new File (savedPath);
                    // Starts the chain downloadImg, then loadImage, then CustomSaveActivity; the
                    // dialog stays open until one of their callbacks closes it.
                    downloadImg(file);
                    break;
            }
            return false;
        }
    });



    /**
     * Encodes bmList into a looping GIF on a worker thread, with each frame scaled to half the
     * layout size and a 120 ms delay. The file is written under the aomeijia folder and the result
     * is reported on the UI thread. loadingDialog must already exist when this runs.
     */
    private void gifEncoder() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
                localAnimatedGifEncoder.start(baos);
                // A repeat count of 0 makes the GIF loop without end.
                localAnimatedGifEncoder.setRepeat(0);
                localAnimatedGifEncoder.setDelay(120);
                if (bmList.size() > 0) {
                    for (int i = 0; i < bmList.size(); i++) {
                        Bitmap resizeBm = ImageUtil.resizeImage(bmList.get(i), myRl.getWidth() / 2, myRl.getHeight() / 2);
                        localAnimatedGifEncoder.addFrame(resizeBm);
                    }
                }
                localAnimatedGifEncoder.finish();
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/aomeijia");
                if (!file.exists())
                    file.mkdir();
                path = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".gif";
                try {
                    erroeMessage = "";
                    FileOutputStream fos = new FileOutputStream(path);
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtil.showToast("合成成功");
                            CustomSaveActivity.startActivity(CustomEmojisActivity.this, path, ed_id, expressionDiyModel);
                            finish();
                        } else {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            ToastUtil.showToast("合成失败: " + erroeMessage);
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Set in onDestroy and checked by the load callbacks, which skip their work once the activity
     * is gone.
     */
    boolean isfinish=false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isfinish=true;
        hideDialog();
        // Frees the first-frame bitmap stored in the shared BitmapUtil field.
        if(BitmapUtil.bitmap!=null){
            BitmapUtil.bitmap.recycle();
        }
    }

    private void hideDialog(){
        if(loadingDialog!=null){
            if(loadingDialog.isShowing())
                loadingDialog.cancel();
        }
    }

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
     * Serves the fixed fragment list built in initViewPager; the positions match the indicator
     * icons.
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
     * Returns null when the layout has no size yet. On success it also adds the capture to the
     * system media gallery.
     */
    private Bitmap createBitmap() {
        Bitmap b = null;
        if (myRl.getWidth() > 0 && myRl.getHeight() > 0) {
            b = BitmapUtils.getBitmapFromView(myRl);
            MediaStore.Images.Media.insertImage(getContentResolver(), b, "title", "description");
        }
        return b;
    }

    /**
     * Changes the layout for good: the GIF preview view is removed and the background is cleared,
     * so the capture holds only the text sticker.
     */
    private Bitmap createBitmapText() {
        Bitmap b = null;
        if (myRl.getWidth() > 0 && myRl.getHeight() > 0) {
            myRl.setImageBitamp(getTextBitmap());
            myRl.setBackGroundBitmap(null);
            myRl.removeView(myRl.getIvShow());
            b = BitmapUtils.getBitmapFromViewText(myRl);
        }
        return b;
    }

    /**
     * Overwrites every pixel with one color; setPixel needs a mutable bitmap.
     */
    public void setBitmapBGColor(Bitmap bitmap, int color) {
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                bitmap.setPixel(i, j, color);
            }
        }
    }

    /**
     * Writes the image as a PNG with a millisecond-timestamp name in the aomeijia folder on
     * external storage. The image is always scaled to 240x240, whatever its aspect ratio. Returns
     * null after a toast on any exception, including a null bitmap.
     */
    private String saveImage(Bitmap b) {
        File file = new File(Environment.getExternalStorageDirectory() + "/aomeijia");
        if (!file.exists())
            file.mkdir();
        String path = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".png";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // The quality value of 100 has no effect for PNG, which is lossless.
            Bitmap bb = Bitmap.createScaledBitmap(b, 240, 240, true);
            bb.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            ToastUtil.showToast("保存图片信息失败: " + e.getMessage());
            path = null;
        }
        return path;
    }


    /**
     * Returns an opaque copy in which each pixel is blended onto white by its alpha. Pixels are
     * read row by row, the same order createBitmap expects for the int array.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null)
            return null;
        int bitmap_w = oldBitmap.getWidth();
        int bitmap_h = oldBitmap.getHeight();
        int[] arrayColor = new int[bitmap_w * bitmap_h];
        int count = 0;
        for (int i = 0; i < bitmap_h; i++) {
            for (int j = 0; j < bitmap_w; j++) {
                int color = getMixtureWhite(oldBitmap.getPixel(j, i));
                arrayColor[count] = color;
                count++;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(arrayColor, bitmap_w, bitmap_h,
                Bitmap.Config.ARGB_8888);
        return newBitmap;
    }

    /**
     * 重混白色
     *
     * @param pixel
     */
    private static int getMixtureWhite(int pixel) {
        int newR = 0;
        int newG = 0;
        int newB = 0;
        int alpha = Color.alpha(pixel);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        newR = getSingleMixtureWhite(r, alpha);
        newG = getSingleMixtureWhite(g, alpha);
        newB = getSingleMixtureWhite(b, alpha);
        return Color.rgb(newR, newG, newB);
    }

    /**
     * 对单个 颜色，进行 白色 颜色 重混
     *
     * @param colorValue
     * @param alpha
     * @return
     */
    private static int getSingleMixtureWhite(int colorValue, int alpha) {
        int newColorValue = 0;
        // Alpha blend onto white: for example, channel 200 at alpha 128 gives 200*128/255 = 100,
        // plus 127, which is 227. Alpha 0 gives pure white (255), and alpha 255 leaves the value
        // unchanged.
        newColorValue = colorValue * alpha / 255 + 255 - alpha;
        if (newColorValue > 255) {
            newColorValue = 255;
        }
        return newColorValue;
    }


    /**
     * 在白色底色上绘制原图
     *
     * @param originBitmap
     * @return
     */
    public Bitmap drawBg4Bitmap(final int color, final Bitmap originBitmap) {
        // Returns a new bitmap of the same size and config, with the original drawn on top of a
        // white fill.
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap newBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
        newBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawRect(0, 0, originBitmap.getWidth(), originBitmap.getHeight(), paint);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(originBitmap, 0, 0, paint);
        return newBitmap;
    }

    /**
     * Launches without a model, so expressionDiyModel comes only from getDatas.
     */
    public static void startActivity(Activity act, int ed_id) {
        Intent intent = new Intent(act, CustomEmojisActivity.class);
        intent.putExtra(EXTRA_ED_ID, ed_id);
        act.startActivity(intent);
    }

    public static void startActivity(Context act, int ed_id, ExpressionDiyModel expressionDiyModel) {
        Intent intent = new Intent(act, CustomEmojisActivity.class);
        intent.putExtra(EXTRA_ED_ID, ed_id);
        intent.putExtra("ExpressionDiyModel", expressionDiyModel);
        act.startActivity(intent);
    }

    /**
     * Sends the downloaded source GIF and the text PNG in one save_expressiondiy request. The
     * string form of the success result is used as the URL to download the finished GIF, which
     * then opens CustomSaveActivity.
     */
    public void loadImage(final File filegif, final File filetext) {
        new MemberModel().save_expressiondiy(filegif, filetext, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                File file = new File(Environment.getExternalStorageDirectory() + "/aomeijia");
                if (!file.exists())
                    file.mkdir();
                final String pathafter = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".gif";
                MemberModel model = new MemberModel();
                model.genHttpUtils().download(o.toString(), pathafter,
                        true, true,
                        new RequestCallBack<File>() {
                            @Override
                            public void onSuccess(ResponseInfo<File> responseInfo) {
                                if (loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                ToastUtil.showToast("合成成功");
                                CustomSaveActivity.startActivity(CustomEmojisActivity.this, pathafter, ed_id, expressionDiyModel);
                                finish();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                if (loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                ToastUtil.showToast("合成失败: " + s);
                            }
                        });
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                // On this path the dialog is closed and the screen stays open for another try.
                ToastUtil.showToast("合成失败: " );
            }
        });

    }

    /**
     * Downloads the source image resized by the image host to a fixed 240 by 240, the same size
     * saveImage gives the text layer, and passes the downloaded file with the text file to
     * loadImage.
     */
    public void downloadImg(final File filetext) {
        File file = new File(Environment.getExternalStorageDirectory() + "/aomeijia");
        if (!file.exists())
            file.mkdir();
        final String pathbefore = Environment.getExternalStorageDirectory().getPath() + "/aomeijia/" + System.currentTimeMillis() + ".gif";
        MemberModel model = new MemberModel();
        model.genHttpUtils().download(edModel.ed_images + "?x-oss-process=image/resize,m_fixed,h_240,w_240", pathbefore,
                true, true,
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        loadImage(responseInfo.result, filetext);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        ToastUtil.showToast("图片下载错误: " + s);
                    }
                });
    }

}
