/*
 * Lets the member change their nickname and hands the new name back to the screen that opened it.
 * jumpActivity starts it for a result with request code 3001. goNext reads the text, rejects an
 * empty entry with a toast, and otherwise calls member_nickname on a MemberModel created on first
 * use. On success the cached member's member_truename is updated and saved, result code 200 is set
 * with the name in the "nick" extra, and the activity finishes.
 */
package com.torrato.aomeijia.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

public class ModifyInfoActivity extends BaseActivity {

    @Bind(R.id.edit_et)
    EditText editEt;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_modify_info);
    }

    public static void jumpActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyInfoActivity.class);
        // Takes an Activity rather than any Context because startActivityForResult is needed, and
        // the caller's onActivityResult receives requestCode 3001.
        context.startActivityForResult(intent, 3001);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before initView, and before goNext can read editEt.
        ButterKnife.bind(this);
        registerBack();
        initView();
    }

    private void initView() {
        setTitle("修改昵称");
        setRightText("完成");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void goNext() {
        String nickName = editEt.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length entry, so a name made of spaces is sent
        // unchanged.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("请输入昵称...");
        } else {
            modifyNick(nickName);
        }
    }

    private MemberModel memberModel;

    private void modifyNick(final String nick) {
        // Created on the first attempt and reused on later ones.
        if (memberModel == null) memberModel = new MemberModel();
        String key = DatasStore.getCurMember().key;

        memberModel.member_nickname(key, nick, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();

                MemberModel curMember = DatasStore.getCurMember();
                // Writes the nickname into member_truename, the field that MineFragment displays,
                // and saves it back so the change lasts beyond this activity.
                curMember.member_truename = nick;
                DatasStore.setCurMember(curMember);

                Intent intent = new Intent();
                intent.putExtra("nick", nick);
                // 200 is this code's own result code, not Activity.RESULT_OK (-1), so the caller
                // must compare against 200 to read the "nick" extra.
                setResult(200, intent);
                finish();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showToast(error.getErrorMsg());
            }
        });
    }

}
