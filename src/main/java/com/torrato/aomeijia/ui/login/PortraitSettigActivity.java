/*
 * Lets the user choose an avatar and hands the choice back to the activity that started this one
 * for CHOOSE_RESULT. initView loads default avatars from MemberModel.castlehead into a
 * PortraitAdapter grid. Tapping a default marks it and records its name and URL as type 2, which
 * goNext returns; tapping cell 0 opens a camera/album popup instead. A picked or captured photo
 * goes through a 600x600 crop, and the cropped file's path is returned at once as type 1.
 * ImageName, ImageUrl, type and isSelectedPhoto carry the choice between these callbacks and
 * uploadImage.
 */
package com.torrato.aomeijia.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.AvatarModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class PortraitSettigActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The caller's onActivityResult sees this request code, and the returned Intent carries the
     * type, img_name and img_url extras.
     */
    public static final int CHOOSE_RESULT = 1235;
    /**
     * Both camera() and photo() use this code, so one branch of onActivityResult handles either
     * source.
     */
    public static final int RESULT_REQUEST_PHOTO = 3003;
    private final int RESULT_REQUEST_PHOTO_CROP = 3006;
    private String ImageName;
    private String ImageUrl;
    /**
     * Output target of the crop; its path becomes ImageUrl and uploadFile.
     */
    private Uri fileCropUri;
    /**
     * Crop input, set by camera() before capture or replaced by the gallery's returned Uri.
     */
    private Uri fileUri;
    @BindView(R.id.gridview_gv)
    GridView gridviewGv;
    private boolean isSelectedPhoto;
    private ArrayList<AvatarModel> modle;
    private PopupWindow popupWindow;
    private PortraitAdapter portraitAdapter;
    /**
     * 1 for a cropped photo, 2 for a default avatar from the grid; it is sent as the type extra.
     */
    private int type;
    private File uploadFile;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_portrait_setting);
    }

    protected void onDestroy() {
        // A PopupWindow still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("头像设置");
        showNavigationBar(true);
        setRightTitle("完成");
        showBack();
        // The grid and its click listener are set only in successful, so onItemClick never runs
        // while modle is null. On failure the grid stays empty and only the error toast shows.
        new MemberModel().castlehead("13000000000", new BaseModel.BaseModelIB() {
            public void StartOp() {
            }

            public void successful(Object tag) {
                PortraitSettigActivity.this.modle = (ArrayList) tag;
                PortraitSettigActivity.this.portraitAdapter = new PortraitAdapter(PortraitSettigActivity.this, PortraitSettigActivity.this.modle);
                PortraitSettigActivity.this.gridviewGv.setAdapter(PortraitSettigActivity.this.portraitAdapter);
                PortraitSettigActivity.this.gridviewGv.setOnItemClickListener(PortraitSettigActivity.this);
            }

            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("获取默认头像信息失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    public static void jumpActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, PortraitSettigActivity.class);
        context.startActivityForResult(intent, CHOOSE_RESULT);
    }

    private void showPop() {
        getPopupWindow();
        // 80 is Gravity.BOTTOM. The popup was built full-screen (-1 is MATCH_PARENT) and
        // focusable, so it takes touches until dismissed.
        this.popupWindow.showAtLocation(this._contentView, 80, 0, 0);
    }

    protected void initPopuptWindow() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_portrait, null, false);
        View camera_tv = popupWindow_view.findViewById(R.id.camera_tv);
        View album_tv = popupWindow_view.findViewById(R.id.album_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);
        album_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each popup button also nulls the field after dismissing, so the next showPop
                // builds a fresh popup through initPopuptWindow.
                PortraitSettigActivity.this.photo();
                if (PortraitSettigActivity.this.popupWindow != null && PortraitSettigActivity.this.popupWindow.isShowing()) {
                    PortraitSettigActivity.this.popupWindow.dismiss();
                    PortraitSettigActivity.this.popupWindow = null;
                }
            }
        });
        camera_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PortraitSettigActivity.this.camera();
                if (PortraitSettigActivity.this.popupWindow != null && PortraitSettigActivity.this.popupWindow.isShowing()) {
                    PortraitSettigActivity.this.popupWindow.dismiss();
                    PortraitSettigActivity.this.popupWindow = null;
                }
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PortraitSettigActivity.this.popupWindow != null && PortraitSettigActivity.this.popupWindow.isShowing()) {
                    PortraitSettigActivity.this.popupWindow.dismiss();
                    PortraitSettigActivity.this.popupWindow = null;
                }
            }
        });
        this.popupWindow = new PopupWindow(popupWindow_view, -1, -1, true);
    }

    private void getPopupWindow() {
        // An existing popup is only dismissed here and then shown again by showPop; a null one is
        // built first.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    private void photo() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_REQUEST_PHOTO);
    }

    private void camera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The capture is written to this Uri, which onActivityResult passes to the crop when the
        // result Intent holds no Uri.
        this.fileUri = CameraPhotoUtil.getOutputMediaFileUri();
        intent.putExtra("output", this.fileUri);
        startActivityForResult(intent, RESULT_REQUEST_PHOTO);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or capture does nothing.
        if (requestCode == RESULT_REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The gallery returns the picked Uri in data. When data holds no Uri, the Uri that
                // camera() set as the capture output is used instead.
                if (data != null && data.getData() != null) {
                    this.fileUri = data.getData();
                }
                // A second Uri from CameraPhotoUtil receives the cropped image.
                this.fileCropUri = CameraPhotoUtil.getOutputMediaFileUri();
                // Crops to a 1:1 square scaled to 600x600, and the result comes back with
                // RESULT_REQUEST_PHOTO_CROP.
                cropImageUri(this.fileUri, this.fileCropUri, 600, 600, RESULT_REQUEST_PHOTO_CROP);
            }
        } else if (requestCode == RESULT_REQUEST_PHOTO_CROP && resultCode == RESULT_OK) {
            // A finished crop returns to the caller straight away through uploadImage, without
            // waiting for goNext.
            this.isSelectedPhoto = true;
            this.uploadFile = new File(this.fileCropUri.getPath());
            this.ImageUrl = this.fileCropUri.getPath();
            this.type = 1;
            uploadImage();
        }
    }

    /**
     * Sends nothing over the network. An empty or null ImageUrl toasts and keeps the screen open;
     * otherwise the extras go back with RESULT_OK (-1) and the activity finishes.
     */
    private void uploadImage() {
        if (StringUtils.isEmpty(this.ImageUrl)) {
            ToastUtil.showToast("获取头像失败请重试");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", this.type);
        intent.putExtra("img_name", this.ImageName);
        intent.putExtra("img_url", this.ImageUrl);
        setResult(-1, intent);
        finish();
    }

    private void cropImageUri(Uri uri, Uri outputUri, int outputX, int outputY, int requestCode) {
        // Whatever installed app answers this action does the crop. return-data false makes it
        // write the JPEG to outputUri rather than return a bitmap in the Intent, which is why
        // fileCropUri is read afterwards.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("output", outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    protected void goNext() {
        // A grid tap or a finished crop sets isSelectedPhoto; until then this step only toasts.
        if (!this.isSelectedPhoto) {
            ToastUtil.showToast("请选择头像");
        } else {
            uploadImage();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            showPop();
            return;
        }
        // Clearing every flag before setting one keeps at most one check mark, and
        // notifyDataSetChanged then redraws the grid.
        for (int i = 0; i < this.modle.size(); i++) {
            this.modle.get(i).isSelected = false;
        }
        // Grid positions are shifted by the add cell, so position 3 maps to modle index 2.
        AvatarModel model = this.modle.get(position - 1);
        model.isSelected = true;
        this.portraitAdapter.notifyDataSetChanged();
        this.ImageName = model.head_img;
        this.ImageUrl = model.head_img_url;
        this.isSelectedPhoto = true;
        this.type = 2;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new file from CameraPhotoUtil and keeps that
     * file in uploadFile; an IOException goes to the caller.
     */
    public void saveFile(Bitmap bm) throws IOException {
        this.uploadFile = new File(CameraPhotoUtil.getOutputMediaFileUri().getPath());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(this.uploadFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }
}
