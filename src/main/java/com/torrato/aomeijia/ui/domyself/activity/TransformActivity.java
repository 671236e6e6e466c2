/*
 * Shows a loading dialog over a plain image screen while it is open, and is started for a result
 * with REQUEST_CODE so the caller can match the reply.
 */
package com.torrato.aomeijia.ui.domyself.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.torrato.aomeijia.R;

import foundation.widget.load.LoadingDialog;

public class TransformActivity extends Activity {

    public static void into(Activity activity) {
        Intent intent = new Intent(activity, TransformActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Request code used by into().
     */
    public final static int REQUEST_CODE = 98;

    ImageView img;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform);

        img = (ImageView) findViewById(R.id.img);

        loadingDialog = new LoadingDialog(this, "正在合成...", false);
        loadingDialog.show();
    }

    /**
     * Dismisses the dialog when the screen leaves the foreground, so it is not left showing over a
     * paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
