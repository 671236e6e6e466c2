/*
 * Shows one text field for editing either a user name (type "1") or a nickname (type "2"), reading
 * the type and the current value from the "type" and "text" intent extras. Saving rejects empty
 * input. Otherwise it returns the same type and the entered text in a RESULT_OK intent and closes.
 * The back button closes without setting a result.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.aomeijia.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class EditNameActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    String type;//获取用户名类型
    String text;//展示的内容

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be missing; TextUtils.equals and isEmpty accept null, so a missing type
        // just leaves the title and hint as the layout defines them.
        type = getIntent().getStringExtra("type");
        text = getIntent().getStringExtra("text");
        initEditText();
    }

    private void initEditText() {
        // Any type other than "1" or "2" leaves both the field and the title untouched.
        if (TextUtils.equals("1",type)) {
            if (TextUtils.isEmpty(text)) {
                et_name.setHint("请输入用户名");
            } else {
                et_name.setText(text);
                // Places the cursor after the prefilled text, e.g. at index 5 for a 5-character
                // name.
                et_name.setSelection(et_name.getText().length());
            }
            tv_title.setText("用户名");

        } else if (TextUtils.equals("2",type)) {
            if (TextUtils.isEmpty(text)) {
                et_name.setHint("请输入昵称");
            } else {
                et_name.setText(text);
                et_name.setSelection(et_name.getText().length());
            }
            tv_title.setText("昵称");
        }
    }

    @OnClick(R.id.tv_save)
    void onSave() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            // Any type other than "1", including a missing one, gets the nickname message.
            ToastUtil.showToast(TextUtils.equals("1",type) ? "用户名不能为空" : "昵称不能为空");
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The type is echoed back with the text so the result says which field the value
            // belongs to.
            bundle.putString("type",type);
            bundle.putString("text",et_name.getText().toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }
}
