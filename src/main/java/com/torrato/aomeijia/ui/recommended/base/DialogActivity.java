package com.torrato.aomeijia.ui.recommended.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torrato.aomeijia.foundation.widgets.LoadingDialog;

import butterknife.ButterKnife;
import foundation.toast.ToastUtil;

/**
 * An activity shown as a dialog. Subclasses give their content view and exit animation; the
 * window's size and gravity are theirs to set in onCreate.
 */
public abstract class DialogActivity extends Activity {

    private LoadingDialog loadingDialog;

    protected abstract View onCreateContentView();

    /**
     * The animation resource the window leaves with, 0 for none.
     */
    protected abstract int exitAnim();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateContentView());
        ButterKnife.bind(this);
    }

    protected View inflateContentView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the loading dialog and shows the message, e.g. a request's error.
     */
    public void hideLoading(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, exitAnim());
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
