/*
 * Logout confirmation shown as a dialog-styled activity pinned to the bottom of the screen at full
 * width. Cancel just closes it. Confirm clears the stored member, finishes every activity tracked
 * by AppManager, reopens MainActivity through goBack and then closes itself.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.AppManager;

import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.base.DialogActivity;

/**
 * 退出登录对话框
 */

public class OutLoginDialog extends DialogActivity {

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_out_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected int exitAnim() {
        return 0;
    }

  /**
   * Both buttons route here and the view id decides the branch. On confirm, the member is removed
   * before other screens close, and MainActivity is started with this as context before this
   * activity finishes.
   */
  @OnClick({R.id.tv_cancle,R.id.tv_confirm})
    void onFinish(View view) {
      switch (view.getId()){
          case R.id.tv_cancle:
              finish();
              break;
          case R.id.tv_confirm:
              DatasStore.removeCurMember();
              AppManager.getAppManager().finishAllActivity();
              MainActivity.goBack(this, 1);
              finish();
              break;

      }
    }

}
