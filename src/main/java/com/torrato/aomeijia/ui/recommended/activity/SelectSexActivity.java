/*
 * Lets the user pick one of two options, shows a check image on the current one, and returns the
 * picked value's display text to the caller. onCreate reads the integer "sex_type" extra to set
 * the initial checks. A tap on either row goes through selectSex, which updates the checks and
 * hands off to finishActivity to deliver the result and close.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;

import foundation.base.activity.BaseActivity;

public class SelectSexActivity extends BaseActivity {

    @BindView(R.id.iv_boy)
    ImageView iv_boy;
    @BindView(R.id.iv_gril)
    ImageView iv_gril;

    @BindView(R.id.layout_boy)
    RelativeLayout layout_boy;
    @BindView(R.id.layout_gril)
    RelativeLayout layout_gril;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_select_sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int is compared as text, so 1 becomes "1"; the default -1, or any value other than 1
        // or 2, hides both check images.
        int current = getIntent().getExtras().getInt("sex_type", -1);
        if (TextUtils.equals("1",current+"")){
            iv_boy.setVisibility(View.VISIBLE);
            iv_gril.setVisibility(View.GONE);

        }else if(TextUtils.equals("2",current+"")){
            iv_boy.setVisibility(View.GONE);
            iv_gril.setVisibility(View.VISIBLE);

        }else {
            iv_boy.setVisibility(View.GONE);
            iv_gril.setVisibility(View.GONE);
        }
    }



    @OnClick({  R.id.layout_gril,R.id.layout_boy})
    void onCheckChangeSex(View view) {
        switch (view.getId()){
            case R.id.layout_boy:
                selectSex("1");
                break;
            case R.id.layout_gril:
                selectSex("2");
                break;
        }
    }
    @OnClick(R.id.iv_back)
    void onFinish(){
        finish();
    }

    /**
     * Codes "1" and "2" are turned into the text returned to the caller; any other code only
     * clears both checks and keeps the screen open.
     */
    private void selectSex(String sex) {
        if (TextUtils.equals("1", sex)){
            iv_boy.setVisibility(View.VISIBLE);
            iv_gril.setVisibility(View.GONE);
            finishActivity("男");
        }else if(TextUtils.equals("2", sex)){
            iv_boy.setVisibility(View.GONE);
            iv_gril.setVisibility(View.VISIBLE);
            finishActivity("女");
        }else {
            iv_boy.setVisibility(View.GONE);
            iv_gril.setVisibility(View.GONE);
        }
    }


    /**
     * The result travels in a Bundle under the "sex" key, paired with RESULT_OK.
     */
    private void finishActivity(String sex) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putString("sex", sex);
        intent.putExtras(data);
        setResult(RESULT_OK,intent);
        finish();
    }
}
