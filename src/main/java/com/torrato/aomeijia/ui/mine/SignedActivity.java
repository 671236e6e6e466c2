/*
 * Daily sign-in screen that loads the member's sign-in list, shows it in a ListView through
 * SignedAdapter, and shows the sign button based on today's entry. Tapping the button sends signin
 * with the stored member key. On success it hides the button, shows a toast and reloads the list,
 * so the list and the button follow the new sign-in state. goNext opens the rules screen. A detail
 * popup field is built by getPopupWindow, shown by showPop and dismissed in onDestroy.
 */
package com.torrato.aomeijia.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.SignInModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.mine.adapter.SignedAdapter;
import com.torrato.aomeijia.ui.mine.view.SignedDetailPopWindow;

import java.util.ArrayList;

public class SignedActivity extends BaseActivity {

    private ListView list_lv;
    private SignedAdapter signedAdapter;
    private ImageView signed_iv;
    private SignedDetailPopWindow popupWindow;
    private MemberModel memberModel;
    /**
     * Today's entry from the last load; setData sets it when an entry has is_nowday 1.
     */
    private SignInModel currentSignInModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_signed);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before initData, because setData uses signed_iv and signedAdapter,
        // which initView creates.
        initView();
        setTitle("签到");
        registerBack();
        setRightImage(R.drawable.signed_rule_icon);
        initData();
    }

    private void initData() {
        loadSignedInfo();
    }

    private void loadSignedInfo() {
        if (null == memberModel) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        memberModel.signed_list(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The cast treats the reply as an ArrayList of SignInModel; a null object passes
                // through and setData ignores it.
                ArrayList<SignInModel> simList = (ArrayList<SignInModel>) object;
                setData(simList);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }


    /**
     * Scans every entry, and only an entry with is_nowday 1 changes the button: is_sign 1 hides it
     * and anything else shows it. If no entry is today, the button keeps its current visibility.
     * For example, entries with is_nowday 0, 1, 0 and is_sign 1 on the second hide the button. The
     * whole list then replaces the adapter's data.
     */
    private void setData(ArrayList<SignInModel> simList) {
        if (null != simList) {
            for (int i = 0; i < simList.size(); i++) {
                SignInModel signInModel = simList.get(i);
                int is_nowday = signInModel.is_nowday;
                int nowday = signInModel.nowday;
                int is_sign = signInModel.is_sign;
                if (1 == is_nowday) {//当前日期
                    currentSignInModel = signInModel;
                    if (is_sign == 1) {//已签到
                        signed_iv.setVisibility(View.GONE);
                    } else {
                        signed_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
            signedAdapter.setmDate(simList);
        }
    }

    private void initView() {
        list_lv = (ListView) findViewById(R.id.list_lv);
        signed_iv = (ImageView) findViewById(R.id.signed_iv);
        signedAdapter = new SignedAdapter(this, _contentView);
        list_lv.setAdapter(signedAdapter);
        list_lv.setDividerHeight(0);

        signed_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sign();
            }
        });
    }

    private void sign() {
        if (null == memberModel) {
            memberModel = new MemberModel();
        }
        String key = DatasStore.getCurMember().key;
        // StartOp is empty, so no loading indicator appears during sign-in, and a failure only
        // shows a toast.
        memberModel.signin(key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // Hidden at once so it cannot be tapped again while the list reloads;
                // loadSignedInfo then sets visibility again from the new data.
                signed_iv.setVisibility(View.GONE);
                ToastUtil.showToast("签到成功");
                loadSignedInfo();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }


    public static void jumpActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, SignedActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Same pattern as the settings popup: an existing popup is dismissed and kept, otherwise a new
     * SignedDetailPopWindow is made.
     */
    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new SignedDetailPopWindow(this);

    }

    @Override
    protected void goNext() {
        // Opens the sign-in rules screen.
        SignedRuleActivity.jumpActivity(this);
    }

    private void showPop() {
        getPopupWindow();
        popupWindow.showAtLocation(_contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity is destroyed, so it is not left on screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
