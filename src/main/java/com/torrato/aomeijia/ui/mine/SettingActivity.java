/*
 * Settings screen that shows and edits the picture-browsing and video-autoplay modes, and shows
 * the image cache size with a confirm popup to clear it. Its bottom button either binds a phone
 * number or signs out, depending on the member's tourist state. onCreate binds views, sets the
 * title and back button, then initData fills the labels from the current member and the stored
 * preferences. Each picker is built on its first tap and reused, and saves the chosen index
 * through DatasStore. The cache popup is built by getPopupWindow and shown by showPop, and either
 * popup button dismisses it and sets the field to null.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.AppManager;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.account_tv)
    TextView accountTv;
    @Bind(R.id.account_rl)
    RelativeLayout accountRl;
    @Bind(R.id.browser_rl)
    RelativeLayout browserRl;
    @Bind(R.id.browser_tv)
    TextView browser_tv;
    @Bind(R.id.video_play_tv)
    TextView video_play_tv;
    @Bind(R.id.video_play_rl)
    RelativeLayout videoPlayRl;
    @Bind(R.id.clean_memory_tv)
    TextView cleanMemoryTv;
    @Bind(R.id.clean_memory_rl)
    RelativeLayout cleanMemoryRl;
    @Bind(R.id.quite_tv)
    Button quiteTv;
    /**
     * Each picker is created on the first tap of its row and kept for the activity's life, so its
     * list and listener are set only once.
     */
    private OptionsPickerView pk_picture;
    private OptionsPickerView pk_video;
    /**
     * Copied from the current member in initData; onClick reads this copy, and the values 0 and 2
     * both take the unbound branch.
     */
    private int istourist;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_setting);
    }


    /**
     * Starts this screen with no extras; everything it shows is read from DatasStore.
     */
    public static void jumpActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, SettingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView and initData, because initData writes to the bound
        // text views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        istourist = DatasStore.getCurMember().istourist;
        // For example, istourist 0 or 2 labels the button for phone binding, and any other value,
        // such as 1, labels it for signing out.
        if (0 == istourist || 2 == istourist) {//未绑定
            quiteTv.setText("绑定手机号");
        } else {
            quiteTv.setText("退出当前账号");
        }
        String imageSize = GlideCacheUtil.getInstance().getCacheSize(this);
        cleanMemoryTv.setText(imageSize);
        // Stored indexes become labels through setPictuerText and setWifiText; an index outside
        // 0..2 shows an empty label.
        setPictuerText(DatasStore.getPictureBrowseMode());
        setWifiText(DatasStore.getVideoPlaySettings());
    }

    private void initView() {
        registerBack();
        setTitle("设置");
    }

    @OnClick({R.id.quite_tv, R.id.account_rl, R.id.browser_rl, R.id.video_play_rl, R.id.clean_memory_rl})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.quite_tv:
                if (0 == istourist || 2 == istourist) {//未绑定
                    BindingAccountActivity.jumpActivity(this);
                } else {
                    // Signing out removes the stored member, reports sign-off to Umeng analytics,
                    // then opens login.
                    DatasStore.removeCurMember();
                    MobclickAgent.onProfileSignOff();
                    LoginActivity.jumpActivity(this);
                }
                // Runs after both branches: the next screen is started first, then every activity
                // that AppManager tracks is finished.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.account_rl:
                AccountSafeActivity.jumpActivity(this);
                break;
            case R.id.browser_rl:
                if (pk_picture == null) {
                    pk_picture = new OptionsPickerView(this);
                    ArrayList<String> pic_item = new ArrayList<>();
                    pic_item.add("默认加载普清图片");
                    pic_item.add("自适应");
                    pic_item.add("默认加载高清大图");
                    pk_picture.setPicker(pic_item);
                    // Index 1 is the option highlighted when the picker is first built.
                    pk_picture.setSelectOptions(1);
                    pk_picture.setCyclic(false);
                    pk_picture.setCancelable(true);
                    pk_picture.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is the picked index 0..2, in the same order as pic_item and
                            // as the cases in setPictuerText; the label changes first, then the
                            // value is saved.
                            setPictuerText(options1);
                            DatasStore.savePictureBrowseMode(options1);
                        }
                    });

                }
                pk_picture.show();

                break;
            case R.id.video_play_rl:
                if (pk_video == null) {
                    pk_video = new OptionsPickerView(this);
                    ArrayList<String> video_item = new ArrayList<>();
                    video_item.add("WIFI下自动播放");
                    video_item.add("自适应");
                    video_item.add("蜂窝网路下自动播放");
                    pk_video.setPicker(video_item);
                    pk_video.setSelectOptions(1);
                    pk_video.setCyclic(false);
                    pk_video.setCancelable(true);
                    pk_video.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Same index order as video_item and setWifiText; the label is
                            // updated, then the index is saved.
                            setWifiText(options1);
                            DatasStore.saveVideoPlaySettings(options1);
                        }
                    });
                }
                pk_video.show();
                break;
            case R.id.clean_memory_rl:
                cleanMemory();
                break;
        }
    }

    /**
     * Turns a stored picture mode into its label; for example 2 gives the third label, and 5 or -1
     * gives an empty string.
     */
    private void setPictuerText(int type) {
        if (type == 0) {
            browser_tv.setText("默认加载普清图片");
        } else if (1 == type) {
            browser_tv.setText("自适应");
        } else if (2 == type) {
            browser_tv.setText("默认加载高清大图");
        } else {
            browser_tv.setText("");
        }
    }

    /**
     * Same mapping for the video setting: 0, 1 and 2 give the three picker labels, and any other
     * value clears the label.
     */
    private void setWifiText(int type) {
        if (type == 0) {
            video_play_tv.setText("WIFI下自动播放");
        } else if (1 == type) {
            video_play_tv.setText("自适应");
        } else if (2 == type) {
            video_play_tv.setText("蜂窝网路下自动播放");
        } else {
            video_play_tv.setText("");
        }
    }

    /**
     * The cache is never cleared directly; that waits for the confirm button in the popup.
     */
    private void cleanMemory() {
        showPop();
    }

    private void showPop() {
        getPopupWindow();
        // If a popup already existed, getPopupWindow only dismisses it and the same instance is
        // shown again; otherwise the one just built is shown.
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow popupWindow;

    /**
     * Builds a full-screen, focusable confirm popup from pop_dialog_confirm. Both of its buttons
     * dismiss it and set the field to null, so the next showPop inflates a new view.
     */
    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_dialog_confirm, null,
                false);
        View confiem_tv = popupWindow_view.findViewById(R.id.confiem_tv);
        View cancel_tv = popupWindow_view.findViewById(R.id.cancel_tv);
        confiem_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After the Glide cache is cleared, the label is set to a fixed zero string rather
                // than to a size read back from the cache.
                GlideCacheUtil.getInstance().clearImageAllCache(getApplicationContext());
                GlideCacheUtil.getInstance().getCacheSize(getApplicationContext());
                cleanMemoryTv.setText("0Byte");
                ToastUtil.showToast("已清除");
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
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Makes popupWindow non-null for showPop: it builds one when absent, or dismisses the existing
     * one and keeps it.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing, so it is not left attached after the activity
        // is gone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        super.onDestroy();
        // Nulls the fields that the view binder set.
        ButterKnife.unbind(this);
    }


}
