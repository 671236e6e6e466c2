/*
 * Builds the settings screen: it fills in the cache size, the current image-quality and
 * video-network labels, and a login or logout action from DatasStore and AppContext. It then
 * routes each row tap to another screen, a web page or a cache-clearing dialog. Two rows open
 * picker screens for a result, and onActivityResult shows the label each returns under "data"
 * without rereading DatasStore. Page-view statistics are reported to Umeng analytics between
 * onResume and onPause.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.AppContancts;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.SimpleWebviewActivity;

/**
 * @类的描述 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * Request codes for the two picker screens; onActivityResult tells the answers apart only by
     * these values, so they must stay distinct.
     */
    private static final int SELECT_PHOTO_TYPE_RESULT_CODE = 7;
    private static final int SELECT_NET_TYPE_RESULT_CODE = 8;

    @BindView(R.id.tv_photo_type)
    TextView tv_photo_type;
    @BindView(R.id.tv_net_type)
    TextView tv_net_type;
    @BindView(R.id.txt_cache)
    TextView mTxtCache;
    @BindView(R.id.tv_out_login)
    TextView tvOutLogin;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache size is read once here and again after the clear dialog is confirmed.
        mTxtCache.setText(AppContext.getInstance().calculateCacheSize());

        //保存图片状态，1，自适应 2，高清 3，普通
        int imageReadState = DatasStore.getImageReadState();
        // A state outside 1 to 3 leaves the label at whatever the layout holds, and that text is
        // then what gets passed to the photo picker.
        switch (imageReadState){
            case 1:
                tv_photo_type.setText("自适应");
                break;
            case 2:
                tv_photo_type.setText("高清");
                break;
            case 3:
                tv_photo_type.setText("普通");
                break;
        }

        //保存视频状态，1，使用移动流量和WIFI 2，仅WIFI
        int videoReadState = DatasStore.getVideoReadState();
        switch (videoReadState){
            case 1:
                tv_net_type.setText("使用移动流量和WIFI");
                break;
            case 2:
                tv_net_type.setText("仅WIFI");
                break;
        }
        // The same login check decides, on tap, whether the bottom button opens the logout dialog
        // or the login screen; the button text is set only in onCreate.
        if (DatasStore.isLogin()){
            tvOutLogin.setText("退出账户");
        }else {
            tvOutLogin.setText("立即登陆");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * MobClick统计
         */
        MobclickAgent.onPageStart("设置页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * MobClick统计
         */
        MobclickAgent.onPageEnd("设置页面"); //统计页面
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.layout_account, R.id.layout_select_photo, R.id.layout_select_video,
            R.id.layout_clear_cache,R.id.layout_feedback,R.id.layout_contact_us,R.id.layout_user_agreement,R.id.tv_out_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_account:
                goActivity(AccountActivity.class);
                break;
            case R.id.layout_select_photo:
                // The current label is passed trimmed so SelectPhotoTypeActivity can match it
                // exactly against its three option strings.
                SelectPhotoTypeActivity.launch(this, tv_photo_type.getText().toString().trim(), SELECT_PHOTO_TYPE_RESULT_CODE);
                break;
            case R.id.layout_select_video:
                goActivityForResult(SelectNetTypeActivity.class, SELECT_NET_TYPE_RESULT_CODE);
                break;
            case R.id.layout_clear_cache:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确认要清理数据？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After clearing, the size is recomputed so the row shows the new
                                // value without leaving the screen.
                                AppContext.getInstance().clearAppCache(true);
                                mTxtCache.setText(AppContext.getInstance().calculateCacheSize());
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Log.i("alertdialog", " 请保存数据！");
                    }
                }).show();
                break;
            case R.id.layout_feedback:
                // An empty member key is treated as logged out, so the login screen opens instead
                // of feedback.
                if (TextUtils.isEmpty(DatasStore.getCurMember().key)) {
                    //未登陆，跳转登录注册界面
                    LoginActivity.jumpActivity(SettingActivity.this);
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    goActivity(FeedBackActivity.class, bundle);
                }
                break;
            case R.id.layout_contact_us:
                SimpleWebviewActivity.showWebview(mContext, AppContancts.MEMBER_ABOUTUS, "联系我们");
                break;
            case R.id.layout_user_agreement:
                SimpleWebviewActivity.showWebview(mContext, AppContancts.MEMBER_RULE, "用户协议");
                break;
            case R.id.tv_out_login:
                if (DatasStore.isLogin()){
                    goActivity(OutLoginDialog.class);
                }else {
                    LoginActivity.jumpActivity(this);
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return a code other than RESULT_OK and leave both labels unchanged; an
        // empty returned label is also ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PHOTO_TYPE_RESULT_CODE:
                    // Only the label is updated here; for the photo picker,
                    // SelectPhotoTypeActivity writes the stored setting itself before it returns.
                    String type = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(type)) {
                        tv_photo_type.setText(type);
                    }
                    break;
                case SELECT_NET_TYPE_RESULT_CODE:
                    String net = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(net)) {
                        tv_net_type.setText(net);
                    }
                    break;
            }
        }

    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void goActivity(Class<?> mClass, Bundle data) {
        Intent mintent = new Intent(this, mClass);
        if (data != null) {
            mintent.putExtras(data);
        }
        startActivity(mintent);
    }

    protected void goActivity(Class<?> mClass) {
        Intent mintent = new Intent(this, mClass);
        startActivity(mintent);
    }

    /**
     * Delegates with a null bundle, so the screen starts with only the request code attached.
     */
    protected void goActivityForResult(Class<?> mClass, int requestCode) {
        goActivityForResult(mClass, null, requestCode);
    }

    protected void goActivityForResult(Class<?> mClass, Bundle data, int requestCode) {
        Intent mintent = new Intent(this, mClass);
        if (data != null) {
            mintent.putExtras(data);
        }
        startActivityForResult(mintent, requestCode);
    }

}
