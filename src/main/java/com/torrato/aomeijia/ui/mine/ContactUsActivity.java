/*
 * Contact screen that fetches an image and an email address through MemberModel.getrichscan and
 * shows them in views bound by ButterKnife. A long press on the image stores what it currently
 * displays in the device gallery. Views are bound in onCreate before initView uses them and
 * unbound in onDestroy, which is why the network callback checks them for null.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.RichScanModel;
import com.torrato.aomeijia.ui.lgoin.CameraPhotoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类描述：联系我们
 */
public class ContactUsActivity extends BaseActivity {
    @Bind(R.id.code_iv)
    ImageView codeIv;
    @Bind(R.id.emailTv)
    TextView emailTv;
    private MemberModel memberModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_contact_us);
    }


    /**
     * 跳转当前的act
     *
     * @param context
     */
    public static void jumpActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which sets a listener on codeIv.
        ButterKnife.bind(this);
        registerBack();
        initView();
        initData();
    }

    private void initData() {
        if (memberModel == null)
            memberModel = new MemberModel();
        memberModel.getrichscan(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // Once onDestroy has unbound the views they are null, so a late response is
                // dropped here, hideLoading included.
                if (codeIv == null || emailTv == null)
                    return;
                RichScanModel rsc = (RichScanModel) o;
                Glide.with(getApplicationContext()).load(rsc.img).into(codeIv);
                // A newline separates the prompt from the address returned by the server.
                emailTv.setText("您也可以发送邮件到\n" + rsc.email);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initView() {
        setTitle("联系我们");
        registerBack();
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                saveImage();
                return false;
            }
        });
    }

    private void saveImage() {
        // The drawing cache gives a bitmap of what codeIv shows, and insertImage writes it to the
        // gallery. insertImage returns the new item's URL, or null when the insert fails.
        codeIv.setDrawingCacheEnabled(true);
        Bitmap bitmap = codeIv.getDrawingCache();
        String url = MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, "aomeijia", "description");
        if (url != null)
            ToastUtil.showToast("保存成功，请在相册中查看");
        else
            ToastUtil.showToast("保存失败");
    }


    /**
     * Holds the last file written by saveFile.
     */
    private File uploadFile;

    /**
     * Writes the bitmap as a JPEG at quality 100 to the path from
     * CameraPhotoUtil.getOutputMediaFileUri and keeps that file in uploadFile. I/O errors
     * propagate to the caller.
     */
    public void saveFile(Bitmap bm) throws IOException {
        uploadFile = new File(CameraPhotoUtil.getOutputMediaFileUri().getPath());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(uploadFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears codeIv and emailTv, which successful checks before use.
        ButterKnife.unbind(this);
    }
}
