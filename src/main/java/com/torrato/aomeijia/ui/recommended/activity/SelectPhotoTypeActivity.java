/*
 * Shows three image-quality options, marks the one in effect with a check image, and on a tap
 * returns the chosen label to the caller as a result. launch starts it for a result with the
 * current label in the "type" extra. onCreate picks the marked row from that label, or from
 * DatasStore's image read state when no label was passed. A tap on a row stores the row's number
 * through DatasStore and hands back its label under "data" before finishing.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.system.DatasStore;

import foundation.base.activity.BaseActivity;

public class SelectPhotoTypeActivity extends BaseActivity {

    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;

    /**
     * Label received from the launching screen; it is null or empty when none was given, which
     * makes onCreate fall back to the stored state.
     */
    private String type;//界面上显示的类型

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_select_photo_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtra();
        if(TextUtils.isEmpty(type)){
            //进入界面
            int readState = DatasStore.getImageReadState();
            // States 1, 2 and 3 map to the first, second and third rows; any other value leaves
            // all three check images untouched.
            switch (readState){
                case 1:
                    iv_one.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    iv_two.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_three.setVisibility(View.VISIBLE);
                    break;
            }
        }else {
            // The label must match one of the three strings exactly, which is why SettingActivity
            // trims it before passing it; an unknown label marks nothing.
            if("自适应".equals(type)){
                iv_one.setVisibility(View.VISIBLE);
            }else if("高清".equals(type)){
                iv_two.setVisibility(View.VISIBLE);
            }else if("普通".equals(type)) {
                iv_three.setVisibility(View.VISIBLE);
            }

        }
    }


    public static void launch(Activity context ,String type , int requestCode) {
        Intent it = new Intent(context, SelectPhotoTypeActivity.class);
        it.putExtra("type",type);
        context.startActivityForResult(it,requestCode);
    }

    private void getExtra(){
        type = getIntent().getStringExtra("type");
    }

    @OnClick({R.id.layout_one,R.id.layout_two,R.id.layout_three})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_one:
                iv_one.setVisibility(View.VISIBLE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                result("自适应");
                DatasStore.setSaveImageStatues(1);
                break;
            case R.id.layout_two:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.GONE);
                DatasStore.setSaveImageStatues(2);
                result("高清");
                break;
            case R.id.layout_three:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.VISIBLE);
                DatasStore.setSaveImageStatues(3);
                result("普通");
                break;
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish(){
        finish();
    }

    /**
     * Sends the label back under the "data" key with RESULT_OK and closes the screen;
     * SettingActivity reads that key in onActivityResult.
     */
    private void result(String data){
        Intent intent = new Intent();
        intent.putExtra("data",data);
        setResult(RESULT_OK,intent);
        finish();
    }
}
