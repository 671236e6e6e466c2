/*
 * Shows a finished image from a file path and offers to share it. startActivity puts the path in
 * the intent, and onCreate reads it back and either closes with a toast or calls initView.
 * initView builds the File that every share button uses and loads the image twice: blurred into
 * the large background view, and sharp with animation playback into the small preview. onClick
 * sends taps on the injected views either to closing screens or to UmengShareUtils with one
 * platform each. onActivityResult passes results to UMShareAPI so the share SDK receives what the
 * platform apps return.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import org.droidparts.annotation.inject.InjectView;

public class CustomFinishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key written by startActivity and read in onCreate; any other way of launching this
     * screen must use the same key, or onCreate finishes at once.
     */
    private static final String EXTRA_PAHT = "extra_path";
    /**
     * click = true makes the injector register this activity as the view's click listener, which
     * is how onClick receives each of these ids.
     */
    @InjectView(id = R.id.backEmojisBtn, click = true)
    private Button backEmojisBtn;
    @InjectView(id = R.id.backEditBtn, click = true)
    private Button backEditBtn;
    @InjectView(id = R.id.weichatLl, click = true)
    private LinearLayout weichatLl;
    @InjectView(id = R.id.qqLl, click = true)
    private LinearLayout qqLl;
    @InjectView(id = R.id.momentsLl, click = true)
    private LinearLayout momentsLl;
    @InjectView(id = R.id.qqzoneLl, click = true)
    private LinearLayout qqzoneLl;
    @InjectView(id = R.id.weiboLl, click = true)
    private LinearLayout weiboLl;

    private String path;
    /**
     * Built in initView from path and passed on by the share cases in onClick, so it is set only
     * when the path check in onCreate passed.
     */
    private File file;

    @InjectView(id = R.id.imageIv)
    private SimpleDraweeView imageIv;
    @InjectView(id = R.id.imageSmallIv)
    private SimpleDraweeView imageSmallIv;

    public static void startActivity(Activity act, String path) {
        Intent intent = new Intent(act, CustomFinishActivity.class);
        intent.putExtra(EXTRA_PAHT, path);
        act.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_customfinish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and up the translucent status bar lets the blurred background extend under it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        path = getIntent().getStringExtra(EXTRA_PAHT);
        // An empty or missing path gets a toast and closes the screen before any view is loaded.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("未获取到图片信息, 请重试...");
            finish();
        } else {
            initView();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the share SDK would not get the result of the platform app it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        file = new File(path);

        //图片效果
        BlurPostprocessor blurPostprocessor = new BlurPostprocessor(this, 25);
        // The blur, radius 25, is applied as a postprocessor after decoding, so only this large
        // background copy is blurred.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file)).setPostprocessor(blurPostprocessor).build();
        // Passing the view's current controller lets Fresco reuse it rather than replace it.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().
                setImageRequest(request).setOldController(imageIv.getController()).build();
        imageIv.setController(controller);

        // Same file with no postprocessor, so the small preview stays sharp.
        ImageRequest requestSmall = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file)).build();
        // Auto-play starts an animated image such as a GIF as soon as it loads; the base listener
        // adds no behaviour of its own.
        PipelineDraweeController controllerSmall = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().
                setImageRequest(requestSmall).setOldController(imageSmallIv.getController())
                .setControllerListener(new BaseControllerListener<>())
                .setAutoPlayAnimations(true)
                .build();
        imageSmallIv.setController(controllerSmall);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backEmojisBtn:
                // Closes the emoji screen tracked by AppManager as well as this one, while
                // backEditBtn closes only this screen and returns to the previous one.
                AppManager.getAppManager().finishActivity(CustomEmojisActivity.class);
                finish();
                break;
            case R.id.backEditBtn:
                finish();
                break;
            case R.id.weichatLl:
                // Each share case creates a new UmengShareUtils and differs only in the
                // SHARE_MEDIA target; moments uses WEIXIN_CIRCLE and the zone entry uses QZONE.
                new UmengShareUtils(this).share(file, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qqLl:
                new UmengShareUtils(this).share(file, SHARE_MEDIA.QQ);
                break;
            case R.id.momentsLl:
                new UmengShareUtils(this).share(file, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qqzoneLl:
                new UmengShareUtils(this).share(file, SHARE_MEDIA.QZONE);
                break;
            case R.id.weiboLl:
                new UmengShareUtils(this).share(file, SHARE_MEDIA.SINA);
                break;
        }
    }

}
