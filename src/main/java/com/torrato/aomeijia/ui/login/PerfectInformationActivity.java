/*
 * Runs a profile-completion screen that loads the current member's data and lets the user change
 * portrait, nickname, sex and birthday before submitting them. Child screens return their choices
 * to onActivityResult, which writes them into labels or into sexType, imgType and member_avatar;
 * the date picker writes time. editMemberInfo reads all of these at submit, and on success starts
 * MainActivity and calls AppManager's finishAllActivity. Both netData and editMemberInfo
 * dereference DatasStore.getCurMember().key, so a current member must exist when the screen opens.
 */
package com.torrato.aomeijia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvato.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.MainActivity;
import com.torrato.aomeijia.ui.recommended.activity.EditNameActivity;
import com.torrato.aomeijia.ui.recommended.activity.SelectSexActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideCircleTransform;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.portrait_iv)
    ImageView portraitIv;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.layout_user_name)
    RelativeLayout layoutUserName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.layout_birthday)
    RelativeLayout layoutBirthday;
    /**
     * Request codes for child screens; onActivityResult matches them, along with
     * PortraitSettigActivity.CHOOSE_RESULT, while request 999 is handled apart from the switch.
     */
    private static final int SELECT_SEX_RESULT_CODE = 0X004D;
    private static final int EDIT_NAME_RESULT_CODE = 0X0058;
    private static final int SELECT_PHOTO_RESULT_CODE = 0X0063;
    private TimePickerView pvTime;

    /**
     * Sent to SelectSexActivity as sex_type. The value submitted is derived from the tvSex label
     * text, not from this field.
     */
    private int sexType = 1;
    private String member_avatar = "";

    /**
     * Milliseconds of the picked birthday. It stays 0 until a past date is chosen and is divided
     * by 1000 at submit.
     */
    private Long time=0l;
    /**
     * Stays 0 unless a CHOOSE_RESULT reply supplies a type.
     */
    private int imgType;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_perfect_information);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
        setTitle("完善资料");
        initTimePicker();
        netData();
    }

    public static void into(Context context){
        Intent starter = new Intent(context, PerfectInformationActivity.class);
        context.startActivity(starter);
    }

    /**
     * On success only the user-name and birthday labels are filled; nickname and sex keep their
     * layout text.
     */
    private void netData(){
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();

                MemberModel memberModel= (MemberModel) o;
                if (memberModel!=null){
                    tvUserName.setText(memberModel.member_name);
                    tvBirthday.setText(memberModel.member_birthday);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * tv_user_name, layout_user_name, tv_nickname, layout_sex and tv_birthday are bound here but
     * match no case, so tapping them does nothing.
     */
    @OnClick({R.id.portrait_iv, R.id.tv_user_name, R.id.layout_user_name, R.id.tv_nickname, R.id.layout_nickname,
            R.id.tv_sex, R.id.layout_sex, R.id.tv_birthday, R.id.done_botton, R.id.layout_birthday})
    public void onViewClicked(View view) {
        // Built on every click but started only in the layout_nickname case.
        Intent intent = new Intent();
        intent.setClass(this,EditNameActivity.class );
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.portrait_iv:
                PortraitSettigActivity.jumpActivity(this);
                break;
            case R.id.layout_nickname:
                // Type "2" marks a nickname edit; onActivityResult reads the same "type" key back
                // to decide what changed.
                bundle.putString("type","2");
                bundle.putString("text",tvNickname.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent,EDIT_NAME_RESULT_CODE);
                break;
            case R.id.tv_sex:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("sex_type",sexType);
                goActivityForResult(SelectSexActivity.class,bundle1,SELECT_SEX_RESULT_CODE);
                break;
            case R.id.layout_birthday:
                // pvTime exists because onCreate calls initTimePicker before any click can arrive.
                pvTime.show();
                break;
            case R.id.done_botton:
                editMemberInfo();
                break;
        }
    }

    private void initTimePicker() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        // The picker scrolls up to twenty years past the current year, but the listener below
        // rejects any date that is not in the past.
        pvTime.setRange(1900, TimeUtils.getTimeYear(System.currentTimeMillis())+ 20);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Compares full timestamps, so picking tomorrow shows the toast and leaves both
                // time and the label unchanged.
                if (System.currentTimeMillis() > date.getTime()) {
                    time = date.getTime();
                    tvBirthday.setText(TimeUtils.getBaseTime(date));
                } else {
                    Toast.create(PerfectInformationActivity.this).show("生日日期不能大于现在时间");
                }
            }
        });
    }

    //开启startActivityForResult
    protected void goActivityForResult(Class<?> mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sex is mapped from the label text: "男" gives 1, "女" gives 2, anything else gives 0. Birthday
     * goes in seconds, so a time of 1000000500 ms is sent as 1000000.
     */
    private void editMemberInfo() {
        // imgType and member_avatar come from the CHOOSE_RESULT result or the photo pick. They keep 0 and
        // "" if neither arrived.
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, imgType,tvNickname.getText().toString(), member_avatar, TextUtils.equals("男",tvSex.getText().toString())?1:TextUtils.equals("女",tvSex.getText().toString())?2:0, time/1000, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                startActivity(new Intent(PerfectInformationActivity.this,MainActivity.class));
                AppManager.getAppManager().finishAllActivity();
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 is checked before the resultCode switch; a cancelled pick only shows a
        // toast.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                Album.parseResult(data);
            } else if (resultCode == RESULT_CANCELED) { // 用户取消了单张照片选取。
                ToastUtil.showToast("用户取消了单张照片选取");
            }
        }else {
            // All other replies are ignored unless they come back with RESULT_OK.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case SELECT_SEX_RESULT_CODE:
                        String sex = data.getStringExtra("sex");
                        if (!TextUtils.isEmpty(sex)) {
                            tvSex.setText(sex);
                            // Any non-empty value other than "男" sets sexType to 2.
                            if ("男".equals(sex)){
                                sexType = 1;
                            }else {
                                sexType = 2;
                            }
                        }

                        break;
                    case EDIT_NAME_RESULT_CODE:
                        String type=data.getStringExtra("type");
                        // A reply of type "1" changes nothing; only type "2" with non-empty text
                        // updates the nickname.
                        if (TextUtils.equals("1",type)){

                        }else if (TextUtils.equals("2",type)){
                            String nick_name = data.getStringExtra("text");
                            if (!TextUtils.isEmpty(nick_name)) {
                                tvNickname.setText(nick_name);
                            }
                        }
                        break;
                    case SELECT_PHOTO_RESULT_CODE:
                        // Only the first returned path is used. It becomes member_avatar and is
                        // loaded into the portrait view.
                        ArrayList<String> paths = Durban.parseResult(data);
                        if (paths.size() > 0) {
                            member_avatar = paths.get(0);
                            GlideUtil.getInstance().loadBitmapSync(this, paths.get(0), new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    portraitIv.setImageBitmap(resource);
                                }
                            });
                        }
                        break;
                    case PortraitSettigActivity.CHOOSE_RESULT:
                        // member_avatar becomes img_url when type is 1 and img_name otherwise. For
                        // example, type 2 stores the name, while the portrait is still drawn
                        // circular from the URL.
                        imgType = data.getIntExtra("type",0);
                        String imgName = data.getStringExtra("img_name");
                        String ImageUrl = data.getStringExtra("img_url");
                        Glide.with(this)
                                .load(ImageUrl)
                                .transform(new GlideCircleTransform(this))
                                .into(portraitIv);
                        if (imgType == 1)
                            member_avatar = ImageUrl;
                        else member_avatar = imgName;
                        break;
                }
            }
        }
    }

}
