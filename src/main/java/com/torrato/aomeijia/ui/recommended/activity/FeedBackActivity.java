/*
 * Runs two flows chosen by the "type" extra: "1" sends feedback and "2" reports the comment given
 * by the "comment_id" extra. On create it loads the member's info and then the question
 * categories, which the recycler view shows as a single-choice list with the first entry checked.
 * For feedback, the user either relies on the bound mobile number from the member info or ticks an
 * option to type a number and an SMS code. That code is requested through getCode, and the
 * TimeCount countdown throttles the request button. A successful submit shows the server's message
 * and closes the screen after a short delay.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FeedQuesModel;
import com.torrato.aomeijia.model.aimeijianew.InternationalModel;
import com.torrato.aomeijia.model.aimeijianew.ReportModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.recommended.adapter.FeedBackAdapter;
import com.torrato.aomeijia.ui.recommended.base.BaseRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.widget.recyclerView.ResourceItemDivider;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    /**
     * Extra keys; onCreate reads the same values as string literals.
     */
    public static final String TYPE = "type";
    public static final String COMMENT_ID = "comment_id";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_lenght)
    TextView tv_content_lenght;
    @BindView(R.id.iv_selected_img)
    ImageView iv_selected_img;
    @BindView(R.id.et_photo)
    EditText et_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_code)
    EditText code;
    /**
     * Seconds left on the code button: getCode sets it to 60 and each TimeCount tick lowers it by
     * one.
     */
    private int num = 0;
    private String type;
    private String comment_id;
    @BindView(R.id.layout_bind_phone)
    LinearLayout layout_bind_phone;
    @BindView(R.id.txt_country)
    TextView mTxtCountry;
    /**
     * Country picked in SelectCountryActivity; while null, getCode creates a model with code 86
     * and keeps it.
     */
    private InternationalModel internationalModel;

    FeedBackAdapter feedBackAdapter;//反馈类型
    /**
     * Backing list shared with feedBackAdapter; the isCheck flags record the selected category,
     * which onNext and feedBack read as quesid.
     */
    List<FeedQuesModel> feedQuesModelList = new ArrayList<>();

    private TimeCount timeCount;
    /**
     * Mobile number from member info, sent when the user does not enter a number by hand.
     */
    private String phone;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60 s total with 1 s ticks; created once here but started only after a code request
        // succeeds.
        timeCount = new TimeCount(60000, 1000);
        type = getIntent().getStringExtra("type");
        comment_id = getIntent().getStringExtra("comment_id");
        netData();
        if (TextUtils.equals("1",type)) {
            tv_title.setText("意见反馈");
        } else if (TextUtils.equals("2",type)) {
            tv_title.setText("举报");
        }
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.txt_country)
    void onGetCountryCode() {
        SelectCountryActivity.showSelectCountryActivity(this);
    }

    private void netData() {
        // Member info loads first and the category list is requested only from its success
        // callback, so one loading indicator spans both calls and a failure here skips the
        // category request.
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                MemberModel modelList = (MemberModel) o;
                if (modelList != null) {
                    // The manual phone section is shown only in the feedback flow and only when
                    // member_mobile_bind is 0, which the code treats as not bound.
                    phone = modelList.member_mobile;
                    //1 绑定   0 未绑定
                    if (TextUtils.equals("1",type) && (modelList.member_mobile_bind == 0)) {
                        layout_bind_phone.setVisibility(View.VISIBLE);
                    }
                }

                new FeedQuesModel().member_feedques(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        List<FeedQuesModel> feedQuesModels = (ArrayList) o;
                        if (feedQuesModels != null) {
                            // Replaces the list instead of appending, so a repeated load does not
                            // duplicate categories.
                            feedQuesModelList.clear();
                            feedQuesModelList.addAll(feedQuesModels);
                            feedBackAdapter.notifyDataSetChanged();
                            // Checks the first category by default so a quesid is sent even if the
                            // user never taps one; an empty list leaves nothing checked and quesid
                            // stays an empty string.
                            if (feedQuesModelList.size() > 0) {
                                feedQuesModelList.get(0).setCheck(true);
                                feedBackAdapter.notifyItemChanged(0);
                            }
                        }
                    }

                    @Override
                    public void failed(ResultsModel e) {
                        hideLoading();
                        ToastUtil.showToast(e.getErrorMsg());
                    }
                });
            }

            @Override
            public void failed(ResultsModel e) {
                hideLoading(e.getErrorMsg());
            }
        });
    }

    /***
     * 获取验证码
     */
    @OnClick(R.id.tv_get_code)
    void onGetCode() {
        if (PhoneUtils.isMobileNO(et_photo.getText().toString())) {
            getCode();
        } else {
            ToastUtil.showToast("请输入正确手机号");
        }
    }

    private String getContent() {
        return et_content.getText().toString();
    }

    @OnClick(R.id.tv_next)
    void onNext() {
        // Feedback needs 1 to 100 characters of content; e.g. 101 characters is rejected with the
        // length message before any phone check.
        if (TextUtils.equals("1",type)) {
            if (TextUtils.isEmpty(getContent())) {
                ToastUtil.showToast("请输入内容");
            } else if (getContent().length() > 100) {
                ToastUtil.showToast("反馈字数限制100字");
            } else {
                // A visible tick means the user types a number, which must pass the mobile format
                // check and needs a non-empty code; otherwise the bound number from member info is
                // sent with an empty code.
                if(iv_selected_img.getVisibility() == View.VISIBLE){
                    if (!PhoneUtils.isMobileNO(et_photo.getText().toString())) {
                        ToastUtil.showToast("请输入正确手机号");
                    } else if (TextUtils.isEmpty(code.getText().toString())) {
                        ToastUtil.showToast("请输入手机验证码");
                    } else {
                        feedBack(et_photo.getText().toString(), code.getText().toString());
                    }
                }else{
                    if(TextUtils.isEmpty(phone)){
                        ToastUtil.showToast("綁定手机号不正确");
                    }else{
                        feedBack(phone, "");
                    }
                }
            }
        } else if (TextUtils.equals("2",type)) {
            String quesid = "";
            // Keeps the last checked category; the item click listener leaves at most one checked,
            // and an empty list leaves quesid as "".
            for (int i = 0; i < feedQuesModelList.size(); i++) {
                if (feedQuesModelList.get(i).isCheck()) {
                    quesid = feedQuesModelList.get(i).quesid;
                }
            }
            if (TextUtils.isEmpty(getContent())) {
                ToastUtil.showToast("请输入内容");
            } else {
                new ReportModel().member_report(DatasStore.getCurMember().key, quesid, getContent(), comment_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        ToastUtil.showToast(o.toString());
                        Intent intent = new Intent();
                        // The result is set before the delayed close so the caller receives
                        // RESULT_OK when this screen goes away.
                        setResult(RESULT_OK, intent);
                        // Waits 800 ms on a separate thread before finishing, keeping the screen
                        // open while the toast shows.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(800);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        }).start();
                    }

                    @Override
                    public void failed(ResultsModel e) {
                        hideLoading(e.getErrorMsg());
                    }
                });
            }
        }
    }

    /**
     * Submits feedback with the selected category, the content and the given phone and code; code
     * is "" when the bound number is used. Unlike the report path, no result is set before
     * finishing.
     */
    private void feedBack(String phone, String code) {
        String quesid = "";
        for (int i = 0; i < feedQuesModelList.size(); i++) {
            if (feedQuesModelList.get(i).isCheck()) {
                quesid = feedQuesModelList.get(i).quesid;
            }
        }
        new FeedQuesModel().member_feedback(DatasStore.getCurMember().key, quesid, getContent(), phone, code, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ToastUtil.showToast(o.toString());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                }).start();
            }

            @Override
            public void failed(ResultsModel e) {
                hideLoading(e.getErrorMsg());
            }
        });
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new ResourceItemDivider(mContext, R.drawable.div_line));

        feedBackAdapter = new FeedBackAdapter(feedQuesModelList, this);
        recyclerview.setAdapter(feedBackAdapter);
        feedBackAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: the tapped row is checked, every other row is unchecked, and the
                // whole list is redrawn.
                for (int i = 0; i < feedQuesModelList.size(); i++) {

                    if (i == position) {
                        feedQuesModelList.get(i).setCheck(true);

                    } else {
                        feedQuesModelList.get(i).setCheck(false);

                    }
                }
                feedBackAdapter.notifyDataSetChanged();
            }
        });

    }

    /***
     * 选择绑定手机号
     */
    @OnClick(R.id.layout_checked)
    void onSelectedBindPhone() {
        // The tick's visibility is the only record of whether onNext uses the typed phone and code
        // instead of the bound number.
        if(iv_selected_img.getVisibility() == View.VISIBLE){
            iv_selected_img.setVisibility(View.GONE);
        }else{
            iv_selected_img.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 字数监听
     */
    @OnTextChanged(R.id.et_content)
    void onContentLength() {
        // Shows the current length against the limit, e.g. "37/100"; onNext enforces the same
        // 100-character bound.
        tv_content_lenght.setText(getContent().length() + "/100");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks after the screen is destroyed; nulling the field makes
        // the onPause check skip it.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeCount != null) {
            // Calling onFinish directly restores the button text and makes it clickable, then
            // cancel stops further ticks, so leaving the screen ends any running countdown.
            timeCount.onFinish();
            timeCount.cancel();
        }
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * 初始化数据 调用start方法开始计时
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕触发
         */
        @Override
        public void onFinish() {
            tv_get_code.setText("获取验证码");
            tv_get_code.setClickable(true);
        }

        /**
         * 计时过程
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // With num set to 60, the first tick shows "59s"; the button stays unclickable until
            // onFinish runs.
            num--;
            tv_get_code.setText(num + "s");
            tv_get_code.setClickable(false);
        }
    }

    /***
     * 获取验证码
     */
    private void getCode() {
        /**
         * 获取验证码 接口
         */
        tv_get_code.setClickable(false);
        // The code button is already disabled at this point and becomes clickable again only on
        // failure or when the countdown ends.
        if (internationalModel == null) {
            internationalModel = new InternationalModel();
            internationalModel.international_acode = 86;
        }
        // The dial code is sent as a decimal string, e.g. 86 becomes "86".
        new MemberModel().registidentifycode(et_photo.getText().toString(), "" + internationalModel.international_acode, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // num is reset before start so each new countdown counts down from 60 again.
                num = 60;
                timeCount.start();
            }

            @Override
            public void failed(ResultsModel e) {
                hideLoading(e.getErrorMsg());
                tv_get_code.setClickable(true);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 1 is handled. A null model leaves the label unchanged,
        // and getCode then falls back to code 86.
        if (resultCode == RESULT_OK && requestCode == 1) {
            internationalModel = (InternationalModel) data.getSerializableExtra("internationalModels");
            if (internationalModel != null) {
                // The label is the country name followed by its code, e.g. a code of 44 gives
                // "(+44)" after the name.
                mTxtCountry.setText(internationalModel.international_name + String.format("(+%s)", internationalModel.international_acode));
            }
        }
    }
}
