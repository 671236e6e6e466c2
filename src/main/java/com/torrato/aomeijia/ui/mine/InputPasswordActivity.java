/*
 * Builds a form in code with two masked password fields and a confirm button, and checks the input
 * when the button is tapped. It then sends the passwords to the member model with a callback that
 * shows loading, closes the screen on success, or toasts the server's error. The type extra is
 * read on each tap, not at start. The phone extra is read only for the reset request.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

/**
 * The new password, typed twice, after ModifyPasswordActivity verified the phone. type 2 is the
 * logged-in change (modify_pwd with the member's key); any other type resets a forgotten password
 * of the phone (forget_pwd, the code having been checked already).
 */
public class InputPasswordActivity extends BaseActivity {
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_TYPE = "type";

    private EditText passwordEt;
    private EditText confirmEt;

    public static void jumpActivity(Context context, String phone, int type) {
        Intent intent = new Intent(context, InputPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        // Converts 16dp to pixels: on a density 2.0 screen this gives 32px of padding on every
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        passwordEt = passwordField("请输入新密码");
        confirmEt = passwordField("请再次输入新密码");
        content.addView(passwordEt);
        content.addView(confirmEt);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        content.addView(confirm);
        return content;
    }

    private EditText passwordField(String hint) {
        EditText field = new EditText(this);
        field.setHint(hint);
        // The password variation takes effect only when combined with the text class; together
        // they mask the typed characters.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置新密码");
        registerBack();
    }

    private void submit() {
        String password = passwordEt.getText().toString();
        String confirm = confirmEt.getText().toString();
        // Only emptiness is checked here; an empty confirm field still fails the equality test
        // below, so both fields are in effect required.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }
        // The comparison is exact, so spaces count: "abc " and "abc" are rejected as different.
        if (!password.equals(confirm)) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }
        BaseModel.BaseModelIB bib = new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在提交...");
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                ToastUtil.showToast("密码修改成功");
                // finish is called only on success, so after a failure the typed passwords stay
                // for another try.
                finish();
            }

            @Override
            public void failed(ResultsModel rm) {
                hideLoading();
                ToastUtil.showToast(rm.getErrorMsg());
            }
        };
        // A missing type defaults to 2, so a launch without the extra takes the logged-in change
        // and needs a current member in DatasStore.
        if (getIntent().getIntExtra(EXTRA_TYPE, 2) == 2) {
            new MemberModel().modify_pwd(DatasStore.getCurMember().key, password, confirm, bib);
        } else {
            // The phone is read from the intent only on this path; if the extra was never set, it
            // is null.
            new MemberModel().forget_pwd(getIntent().getStringExtra(EXTRA_PHONE), "", password, confirm, bib);
        }
    }
}
