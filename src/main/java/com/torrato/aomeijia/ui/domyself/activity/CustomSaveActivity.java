/*
 * Passes a saved custom image on to CustomFinishActivity: when onCreate gets a path, it forwards
 * the path, ed_id and model there and finishes itself, and an empty path shows a toast and
 * finishes. The click handlers cover going back (which deletes the file), discarding (which also
 * closes CustomEmojisActivity) and saving (a media scan broadcast followed by the same forward).
 * Share results are forwarded to the Umeng SDK.
 */
package com.torrato.aomeijia.ui.domyself.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.AppManager;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.ActivityCustomsaveBinding;
import com.torrato.aomeijia.model.aimeijianew.ExpressionDiyModel;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;

public class CustomSaveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The value differs from CustomFinishActivity's key, so each screen reads only extras written
     * by its own launcher method.
     */
    private static final String EXTRA_PAHT = "extra_paht";
    ActivityCustomsaveBinding binding;
    private ImageView backIv;
    ExpressionDiyModel expressionDiyModel;
    private ImageView rightIv;
    private ImageView imageIv;
    private Button shareBtn;
    private Button saveBtn;
    private String path;
    private File file;
    int ed_id;

    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_customsave, _containerLayout, false);
        backIv = binding.backIv;
        rightIv = binding.rightIv;
        imageIv = binding.imageIv;
        shareBtn = binding.shareBtn;
        saveBtn = binding.saveBtn;
        return binding.getRoot();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressionDiyModel = (ExpressionDiyModel) getIntent().getSerializableExtra("ExpressionDiyModel");
        path = getIntent().getStringExtra(EXTRA_PAHT);
        // ed_id defaults to -1 when the extra is missing.
        ed_id = getIntent().getIntExtra("ED_ID",-1);

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("未获取到图片路径, 请重试");
            finish();
        } else {
            CustomFinishActivity.into(this, path, ed_id, expressionDiyModel);
            // finish() only schedules the close, so initView still runs after the forward.
            finish();
            initView();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets file, which every click handler uses.
     */
    private void initView() {
        Glide.with(this).load(path).into(imageIv);
        file = new File(path);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike CustomFinishActivity's back, this deletes the image file before closing.
            case R.id.backIv:
                if (file.exists()) {
                    file.delete();
                }
                finish();
                break;
            case R.id.rightIv:
                new AlertDialog.Builder(this)
                        .setMessage("是否放弃当前编辑")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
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
            case R.id.saveBtn:
                // Makes the file visible to the gallery, then opens the finish screen with the
                // same data.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.path)));
                CustomFinishActivity.into(this, path, ed_id, expressionDiyModel);
                finish();
                break;
        }
    }

    /**
     * Writes the three extras that onCreate reads, under matching keys.
     */
    public static void startActivity(Activity act, String path, int ed_id, ExpressionDiyModel expressionDiyModel) {
        Intent intent = new Intent(act, CustomSaveActivity.class);
        intent.putExtra(EXTRA_PAHT, path);
        intent.putExtra("ED_ID",ed_id);
        intent.putExtra("ExpressionDiyModel",expressionDiyModel);
        act.startActivity(intent);
    }
}
