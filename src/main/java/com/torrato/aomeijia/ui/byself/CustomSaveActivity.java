/*
 * Previews an edited image file and lets the user discard, share or keep it. startActivity passes
 * the path, onCreate checks it, and initView shows the image with Glide and builds the File that
 * onClick deletes or shares. Saving asks the media scanner to index the file and hands the same
 * path to CustomFinishActivity before closing; discarding deletes the file first. getSmallBitmap
 * and calculateInSampleSize are static helpers that decode a file scaled down toward a 200 by 300
 * target.
 */
package com.torrato.aomeijia.ui.byself;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

import org.droidparts.annotation.inject.InjectView;

public class CustomSaveActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This key is separate from CustomFinishActivity's; only this class's startActivity and
     * onCreate need to agree on it.
     */
    private static final String EXTRA_PAHT = "extra_paht";

    @InjectView(id = R.id.backIv, click = true)
    private ImageView backIv;
    @InjectView(id = R.id.rightIv, click = true)
    private ImageView rightIv;
    @InjectView(id = R.id.saveBtn, click = true)
    private Button saveBtn;
    @InjectView(id = R.id.shareBtn, click = true)
    private Button shareBtn;

    private String path;
    private File file;

    @InjectView(id = R.id.imageIv)
    private ImageView imageIv;

    public static void startActivity(Activity act, String path){
        Intent intent = new Intent(act, CustomSaveActivity.class);
        intent.putExtra(EXTRA_PAHT, path);
        act.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_customsave);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        path = getIntent().getStringExtra(EXTRA_PAHT);

        // An empty or missing path shows a toast and closes the screen without loading anything,
        // leaving file unset.
        if(TextUtils.isEmpty(path)) {
            ToastUtil.showToast("未获取到图片路径, 请重试");
            finish();
        } else {
            initView();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK learns the outcome of the app it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        Glide.with(this).load(path).into(imageIv);

        file = new File(path);
    }

    /**
     * 根据路径获得突破并压缩返回bitmap用于显示
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; decodeFile returns no pixels here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize 压缩图片
        options.inSampleSize = calculateInSampleSize(options, 200,300);

        // Decode bitmap with inSampleSize set 将options.inJustDecodeBounds 再次设为 false
        options.inJustDecodeBounds = false;
        // The second pass decodes pixels at the chosen sample size; it returns null when the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算压缩比例
     * @param options  存放了原图的信息
     * @param reqWidth  需要显示的大小
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A value of 1 means full size. It is kept when the image already fits the requested size,
        // and also when outWidth and outHeight are -1 after a failed bounds decode.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Example: a 900 by 600 image with the 200 by 300 target gives widthRatio round(4.5) =
            // 5 and heightRatio round(2.0) = 2, so the smaller value, 2, is used.
            final int widthRatio = Math.round((float) width / (float) reqWidth);


            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIv:
                // Back discards the edit: the file is deleted before the screen closes.
                if(file.exists()) file.delete();
                finish();
                break;
            case R.id.rightIv:
                // The dialog asks whether to abandon the current edit; the cancel button does
                // nothing but close it.
                new AlertDialog.Builder(this).setMessage("是否放弃当前编辑")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming deletes the file and also closes the emoji screen, so
                                // both screens of the editing flow go away.
                                if(file.exists()) file.delete();
                                AppManager.getAppManager().finishActivity(CustomEmojisActivity.class);
                                finish();
                            }
                        }).show();
                break;
            case R.id.shareBtn:
                // This call passes no platform, unlike the per-platform calls in
                // CustomFinishActivity.
                new UmengShareUtils(this).share(file);
                break;
            case R.id.saveBtn:
                // The scanner broadcast makes the kept file visible to gallery apps; the file URI
                // is built straight from the raw path.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                CustomFinishActivity.startActivity(this, path);
                // This screen closes so that going back from the finish screen does not return
                // here.
                finish();
                break;
        }

    }

}
