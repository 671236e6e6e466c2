/*
 * Shows a finished custom emoji image from the file path that into() passes in: a blurred,
 * centre-cropped copy fills the background and the image itself sits in a smaller view. GIFs play
 * through Fresco, and other images load through Glide. initView records which of the two it was in
 * curType, and that value is passed to the WeChat share. On every resume the logged-in member's
 * server record for the emoji is fetched; the backEditBtn label and the goLike toggle both work
 * from that record, so a favorite can only change once it has loaded. getimage and compressImage
 * are static helpers that shrink a bitmap file to about 100 px per side and under 100 KB.
 */
package com.torrato.aomeijia.ui.domyself.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.AppManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.UmengShareUtils;
import com.torrato.aomeijia.databinding.ActivityCustomfinishBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.torrato.aomeijia.model.aimeijianew.FavoritesModel;
import com.torrato.aomeijia.oss.BitmapUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CustomFinishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the image path; into() writes it and onCreate reads it, so both must
     * keep using this constant.
     */
    private static final String EXTRA_PAHT = "extra_path";

    ActivityCustomfinishBinding binding;
    private String path;
    private ImageView imageIv;
    private SimpleDraweeView imageSmallIv;
    /**
     * Created from path in initView and shared by the share buttons and the discard dialog, which
     * deletes it.
     */
    private File file;
    /**
     * 1 for a GIF, 2 for any other image, 0 until initView runs; only the WeChat share reads it.
     */
    int curType = 0;
    /**
     * Model from the intent; its ed_id keys the server lookup, and it is handed back to
     * CustomEmojisActivity with is_favorites kept current by goLike.
     */
    ExpressionDiyModel expressionDiyModel;
    /**
     * Server copy of the record, null until the first successful reply in getRealExpresssdiy;
     * goLike decides add or remove from its is_favorites.
     */
    ExpressionDiyModel expressionDiyModel1;
    /**
     * Taken from the ED_ID extra, -1 when absent; used for favorite add and remove and for
     * reopening the edit screen.
     */
    int ed_id;

    /**
     * Inflates the layout through data binding into the base class container and caches the two
     * image views that initView fills, so this must run before initView.
     */
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_customfinish, _containerLayout, false);
        imageIv = binding.imageIv;
        imageSmallIv = binding.imageSmallIv;
        return binding.getRoot();
    }

    /**
     * A missing or empty path ends the activity with a toast, so initView only ever runs with a
     * usable path.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        expressionDiyModel = (ExpressionDiyModel) getIntent().getSerializableExtra("ExpressionDiyModel");
        path = getIntent().getStringExtra(EXTRA_PAHT);
        ed_id = getIntent().getIntExtra("ED_ID",-1);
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
        // Hands results from launched share apps to the Umeng SDK so it can report the share
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        file = new File(path);
        Log.d("", file.length() + "----------------------------");
        // For a GIF the blurred background is not built from the file but from the static
        // BitmapUtil.bitmap encoded as PNG; if that bitmap is null, Glide gets an empty byte
        // array.
        if (path.endsWith(".gif")) {//gif的情况下
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                if (BitmapUtil.bitmap != null) {
                    BitmapUtil.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                }
                byte[] bytes = baos.toByteArray();
                Glide.with(CustomFinishActivity.this).load(bytes).bitmapTransform(new BlurTransformation(CustomFinishActivity.this, 25, 3), new CenterCrop(CustomFinishActivity.this)).into(imageIv);
            } catch (Exception e) {
                ToastUtil.showToast("背景去哪了？");
            }

            // Weibo sharing is hidden and disabled for GIFs; INVISIBLE keeps the row's space in
            // the layout.
            binding.weiboLl.setVisibility(View.INVISIBLE);
            binding.weiboLl.setClickable(false);
            curType = 1;
            // Fresco animates the GIF from a file URI; passing the old controller lets the view
            // reuse it.
            PipelineDraweeController controller = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.parse("file://"+path))
                            .setOldController(imageSmallIv.getController())
                            .setAutoPlayAnimations(true)
                            .build();
            imageSmallIv.setController(controller);
        } else {
            curType = 2;
            // Both views read the same file; the small one caches the source data on disk.
            Glide.with(this).load(file).bitmapTransform(new BlurTransformation(CustomFinishActivity.this, 25, 3), new CenterCrop(CustomFinishActivity.this)).into(imageIv);
            Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageSmallIv);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the favorite label current, for example after returning
        // from the LoginActivity that goLike opens.
        getRealExpresssdiy();
    }

    /**
     * Runs only when logged in and uses the ed_id of the passed model, not the ED_ID extra.
     * StartOp and failed do nothing, so a failed fetch leaves expressionDiyModel1 as it was,
     * possibly null.
     */
    private void getRealExpresssdiy() {
        if (DatasStore.isLogin()) {
            ExpressionDiyModel expressionDiyModel = new ExpressionDiyModel();
            expressionDiyModel.emoticon_expressiondiy_one(this.expressionDiyModel.ed_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object ob) {
                    expressionDiyModel1 = (ExpressionDiyModel) ob;
                    // 1 means already a favorite, so the button offers removal; any other value
                    // offers adding.
                    if (expressionDiyModel1.is_favorites == 1) {
                        binding.backEditBtn.setText("取消收藏");
                    } else {
                        binding.backEditBtn.setText("点击收藏");
                    }
                }

                @Override
                public void failed(ResultsModel resultsModel) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Returns to the edit screen with the same id and model, exactly as onBackPressed
                // does.
                CustomEmojisActivity.startActivity(CustomFinishActivity.this, ed_id, expressionDiyModel);
                finish();
                break;
            case R.id.iv_right:
                // Confirming deletes the file and closes CustomEmojisActivity through AppManager
                // as well as this screen; the negative button only dismisses.
                new AlertDialog.Builder(this)
                        .setMessage("是否放弃当前编辑")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (file.exists()) {
                                    file.delete();
                                }
                                AppManager.getAppManager().finishActivity(CustomEmojisActivity.class);
                                finish();
                            }
                        })
                        .show();
                break;
            case R.id.backEmojisBtn:
                // Nothing is copied: the file already sits at path, and the media scan broadcast
                // only makes it visible to gallery apps.
                showToast("下载成功");
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.path)));
                break;
            case R.id.backEditBtn:
                goLike();
                break;
            case R.id.weichatLl:
                // Only the WeChat share gets the path and curType; the other targets receive just
                // the file.
                new UmengShareUtils(this).share(file, path, SHARE_MEDIA.WEIXIN, curType);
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

    /**
     * An empty member key sends the user to login. If the server record has not arrived yet, it is
     * requested and the tap does nothing more, so the user must tap again. Otherwise is_favorites
     * 0 adds a favorite and any other value removes it.
     */
    private void goLike() {
        if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
            LoginActivity.jumpActivity(this);
        } else {
            if (expressionDiyModel1 == null) {
                getRealExpresssdiy();
                return;
            }
            if (expressionDiyModel1.is_favorites == 0) {
                new FavoritesModel().favorites_add(DatasStore.getCurMember().key, ed_id, 8, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object ob) {
                        ToastUtil.showCustomToast(CustomFinishActivity.this, R.layout.toast_like);
                        // Both models are updated so the one passed back to CustomEmojisActivity
                        // carries the new state without another fetch.
                        expressionDiyModel.is_favorites = 1;
                        expressionDiyModel1.is_favorites = 1;
                        binding.backEditBtn.setText("取消收藏");
                        hideLoading();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                    }
                });
            } else {
                new FavoritesModel().favorites_del(DatasStore.getCurMember().key, "0", ed_id, 8, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object ob) {
                        expressionDiyModel.is_favorites = 0;
                        expressionDiyModel1.is_favorites = 0;
                        binding.backEditBtn.setText("点击收藏");
                        // On removal, the success payload is cast to String and shown through
                        // hideLoading.
                        hideLoading((String) ob);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg().toString());
                    }
                });
            }
        }
    }

    /**
     * 路由分发
     *
     * @param act  act
     * @param path 文件路径
     */
    public static void into(Activity act, String path, int ed_id, ExpressionDiyModel expressionDiyModel) {
        // The only writer of the extras onCreate reads; the key names here and there must match.
        Intent intent = new Intent(act, CustomFinishActivity.class);
        intent.putExtra("ExpressionDiyModel", expressionDiyModel);
        intent.putExtra(EXTRA_PAHT, path);
        intent.putExtra("ED_ID", ed_id);
        act.startActivity(intent);
    }

    /**
     * Decodes twice: the first pass with inJustDecodeBounds only fills outWidth and outHeight, and
     * the second decodes pixels with the computed inSampleSize before quality compression.
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 100f;// 目标高度
        float ww = 100f;// 目标宽度
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Scale is the longer side divided by 100 and truncated. For example, 1200x800 gives 12,
        // and the decoder rounds inSampleSize down to a power of two, which is 8. When width
        // equals height, the width branch applies.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
    }

    /**
     * Encodes at quality 100, then re-encodes at 90, 80 and so on while the size in whole KB
     * exceeds 100. Because of integer division, 103,424 bytes (101 KB) loops again while 103,300
     * bytes (100 KB) stops. The bytes are decoded back into a new Bitmap, so the result carries
     * the JPEG loss.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }
    @Override
    public void onBackPressed() {
        CustomEmojisActivity.startActivity(CustomFinishActivity.this, ed_id, expressionDiyModel);
        finish();
    }
}
