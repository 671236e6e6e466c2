/*
 * Lets the current member pick a new avatar from the camera, the album, or a grid of default heads
 * fetched from the server, shows it in portraitIv, and uploads it when goNext runs. A camera shot
 * or an album pick comes back through onActivityResult and is sent to a square 600×600 crop. The
 * crop writes to fileCropUri, and that file becomes uploadFile. Picking a grid item shows its
 * image and clears uploadFile, so uploadImage re-encodes the displayed bitmap into a new JPEG
 * before sending it. isSelect gates the upload: if nothing was chosen, finishing only closes the
 * screen.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.HeadModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.lgoin.CameraPhotoUtil;
import com.torrato.aomeijia.ui.lgoin.adapter.PortraitAdapter;
import com.torrato.aomeijia.ui.widget.GlideCircleTransform;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PortraitModifyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.username_rl)
    RelativeLayout usernameRl;
    /**
     * Camera and album both use this request code, so onActivityResult handles them on the same
     * path and tells them apart only by whether the result intent holds a Uri.
     */
    public static final int RESULT_REQUEST_PHOTO = 3003;
    /**
     * Request code for the crop step, which starts only after a photo result succeeds.
     */
    private final int RESULT_REQUEST_PHOTO_CROP = 3006;

    /**
     * Set back to null after any popup button dismisses it, so the next showPop builds a fresh
     * popup.
     */
    private PopupWindow popupWindow;
    private MemberModel memberModel;

    /**
     * Set to the camera output target before capture, and replaced by the picked image Uri when the
     * result intent carries one.
     */
    private Uri fileUri;
    /**
     * Output target for the crop, created just before the crop starts and read when it returns OK.
     */
    private Uri fileCropUri;
    /**
     * The file that uploadImage sends; null after a grid pick means it is rebuilt from portraitIv.
     */
    private File uploadFile;
    /**
     * Becomes true once a crop succeeds or a grid image has loaded.
     */
    private boolean isSelect = false;

    @Bind(R.id.gridview_gv)
    GridView gridviewGv;
    /**
     * Stays null until castlehead succeeds; onItemClick can only fire after that, because the
     * listener is set in the same callback.
     */
    private ArrayList<HeadModel> modle;
    private PortraitAdapter portraitAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_portrait_modify);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open popup so its window does not outlive the activity.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes to usernameTv and, later, gridviewGv.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String member_avatar = DatasStore.getCurMember().member_avatar;
        if (!TextUtils.isEmpty(member_avatar)) {
            // With an empty avatar, portraitIv keeps whatever its layout shows.
            Glide.with(this).load(member_avatar).transform(new GlideCircleTransform(this)).into(portraitIv);
        }
    }

    private void initView() {

        this.setTitle("头像设置");
        this.showNavigationBar(true);
        this.setRightText("完成");

        MemberModel curMember = DatasStore.getCurMember();
        // The default heads arrive asynchronously; a callback can run after the activity is
        // destroyed.
        curMember.castlehead(curMember.key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object result) {
                // gridviewGv is null after unbind, so a response that arrives after onDestroy is
                // ignored.
                if (gridviewGv == null) return;
                // Unchecked cast: the result is expected to be the list of default heads.
                modle = (ArrayList<HeadModel>) result;
                portraitAdapter = new PortraitAdapter(PortraitModifyActivity.this, modle);
                gridviewGv.setAdapter(portraitAdapter);
                gridviewGv.setOnItemClickListener(PortraitModifyActivity.this);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("获取默认头像信息失败: " + resultsModel.getErrorMsg());
            }
        });

        String member_nick = curMember.member_nick;
        usernameTv.setText(member_nick);
    }

    @OnClick({R.id.username_rl, R.id.portrait_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.username_rl:
                ModifyInfoActivity.jumpActivity(this);
                break;
            case R.id.portrait_iv:
                showPop();
                break;
        }
    }

    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PortraitModifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * 底部弹窗
     */
    private void showPop() {
        getPopupWindow();
        // The popup is full-screen (MATCH_PARENT both ways) and anchored at the bottom of the
        // content view.
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_portrait, null, false);

        View camera_tv = popupWindow_view.findViewById(R.id.camera_tv);
        View album_tv = popupWindow_view.findViewById(R.id.album_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);


        // Each action dismisses the popup and nulls it, so getPopupWindow builds a new one next
        // time.
        album_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupWindow_view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
    }


    /**
     * An existing popup is only dismissed and then shown again by showPop; otherwise a new one is
     * built.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }


    private void photo() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_REQUEST_PHOTO);
    }

    private void camera() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // 设置保存在外部存储（例如sdcard）的路径
        // 并将保存的图像URI返回给该意图
        fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        // The camera writes the photo to fileUri. onActivityResult keeps this Uri when the result
        // intent carries no Uri.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(cameraIntent, RESULT_REQUEST_PHOTO);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        if (requestCode == RESULT_REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {

                // An album pick returns the chosen image Uri in data. When data holds no Uri, fileUri
                // still holds the camera target.
                if (data != null && data.getData() != null) {
                    fileUri = data.getData();
                } else {
                    // 保存到相册
                    try {
                        // Runs for camera shots only; a picked photo is in the album already. An
                        // IOException is only logged, and cropping goes ahead anyway.
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri), "title", "description");
                        ToastUtil.showToast("已保存");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 丢入裁剪页面
                fileCropUri = CameraPhotoUtil.getOutputMediaFileUri();

                // Trace: a camera shot at fileUri yields a 600×600 JPEG at fileCropUri when
                // RESULT_REQUEST_PHOTO_CROP returns.
                cropImageUri(fileUri, fileCropUri, 600, 600,
                        RESULT_REQUEST_PHOTO_CROP);

            }
        } else if (requestCode == RESULT_REQUEST_PHOTO_CROP) {
            if (resultCode == RESULT_OK) {
                // The File is built from the Uri's path, so this expects a file Uri from
                // CameraPhotoUtil.
                uploadFile = new File(fileCropUri.getPath());
                Glide.with(this).load(uploadFile).transform(new GlideCircleTransform(this)).into(portraitIv);
                // uploadFile is already set here, so uploadImage sends the cropped file without
                // re-encoding it.
                isSelect = true;
            }
        } else if (resultCode == 200 && requestCode == 3001) {
            String nick = data.getStringExtra("nick");
            usernameTv.setText(nick);
        }
    }

    /**
     * 裁剪
     *
     * @param uri
     * @param outputX
     * @param outputY
     * @param requestCode
     */
    private void cropImageUri(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        // Uses the implicit crop action. aspectX/aspectY of 1 force a square selection,
        // outputX/outputY scale it, and return-data false together with EXTRA_OUTPUT asks for a
        // file instead of an inline bitmap.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);

        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传头像
     */
    private void uploadImage() {
        // With no new choice, finishing returns without any request.
        if (!isSelect) {
            finish();
            return;
        }

        // Only a grid pick leaves uploadFile null; the shown bitmap is taken from the view's
        // drawing cache and written to disk.
        if (uploadFile == null) {
            portraitIv.setDrawingCacheEnabled(true);
            Bitmap bitmap1 = portraitIv.getDrawingCache();
            try {
                saveFile(bitmap1);
            } catch (IOException e) {
                // saveFile sets uploadFile before writing, so a failed write would otherwise leave
                // a partial file to upload.
                uploadFile = null;
                ToastUtil.showToast("图片转换错误, 请稍后重试");
                return;
            } finally {
                // The cache is switched off whether or not the save worked.
                portraitIv.setDrawingCacheEnabled(false);
            }
        }
        String key = DatasStore.getCurMember().key;
        // The loading dialog opens in StartOp. Success finishes the screen; on failure the screen
        // stays open with the error shown, so the user can try again.
        new MemberModel().member_upload(key, uploadFile, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("头像上传中");
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                ToastUtil.showToast("上传成功");
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected void goNext() {
        uploadImage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every flag before setting one, so at most one grid item is marked selected.
        for (int i = 0; i < modle.size(); i++) {
            modle.get(i).isSelected = false;
        }
        HeadModel headModel = modle.get(position);
        headModel.isSelected = true;
        portraitAdapter.notifyDataSetChanged();
        // The flags change only when the bitmap is ready; until then, uploadFile and isSelect keep
        // their earlier values.
        Glide.with(this).load(headModel.head_img).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                portraitIv.setImageBitmap(resource);
                // 上传时重新从显示的头像生成文件
                uploadFile = null;
                isSelect = true;
            }
        });

    }

    /**
     * Writes bm as a quality-100 JPEG to a new output file and points uploadFile at it, closing
     * the stream even if compress or flush throws.
     */
    public void saveFile(Bitmap bm) throws IOException {
        uploadFile = new File(CameraPhotoUtil.getOutputMediaFileUri().getPath());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(uploadFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }
}
