/*
 * Shows the signed-in member's profile and lets the user change the nickname, sex, birthday and
 * avatar. onCreate builds the birthday picker and then asks MemberModel.member_info for the
 * profile, which refreshData writes into the views. Each edit comes back through the picker
 * listener or onActivityResult, updates the view and calls editMemberInfo at once. editMemberInfo
 * sends the whole profile: the nickname and sex are read back from the TextViews, and the avatar,
 * birthday and image type come from the fields member_avatar, time and imgType. Each edit path
 * sets member_avatar first, so the request carries the value that path chose.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvato.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.AppContext;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.login.PortraitSettigActivity;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;
import com.torrato.aomeijia.ui.recommended.base.Toast;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideCircleTransform;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 个人信息界面
 */

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * Created in onCreate before any click can reach onSelectBirthday, so the birthday row never
     * finds it null.
     */
    private TimePickerView pvTime;
    @BindView(R.id.iv_head_img)
    CircularImageView iv_head_img;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    // 编辑昵称回调码
    private static final int EDIT_NAME_RESULT_CODE = 88;
    // 性别回调码
    private static final int SELECT_SEX_RESULT_CODE = 77;
    // 选择图片回调码
    private static final int SELECT_PHOTO_RESULT_CODE = 99;
    // 要修改的头像值
    private String member_avatar = "";
    // 要修改的时间
    private Long time = 0l;
    // 性别类型
    private int sexType;
    // 图片类型
    private int imgType;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_personal_information);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTimePicker();
        // Loads the profile asynchronously. Until successful() runs, the views keep their layout
        // defaults and sexType stays 0.
        netData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics
        // library can pair them and measure time on this screen.
        MobclickAgent.onPageStart("个人信息界面");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息界面");
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches the profile for the key of the current member from DatasStore. StartOp shows the
     * loading indicator, and each outcome hides it again.
     */
    private void netData() {
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                MemberModel model = (MemberModel) data;
                // A null model hides the loader but leaves every view and field unchanged.
                if (model == null) {
                    return;
                }
                refreshData(model);
            }

            @Override
            public void failed(ResultsModel errorModel) {
                hideLoading(errorModel.getErrorMsg());
            }
        });
    }

    private void refreshData(MemberModel model) {
        // The avatar bitmap arrives later through the SimpleTarget callback. The text fields below
        // are filled straight away without waiting for it.
        GlideUtil.getInstance().loadBitmapSync(AppContext.getInstance(), model.member_avatar, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_head_img.setImageBitmap(resource);
            }
        });
        tv_user_name.setText(model.member_name);
        tv_nickname.setText(model.member_nick);
        // Keeps the server's avatar value, but every edit path below overwrites member_avatar
        // before it calls editMemberInfo.
        member_avatar = model.member_avatar;
        // Only member_sex 1 counts as male. Any other value, for example 0 or 2, shows "女" and
        // sets sexType to 2.
        if (model.member_sex == 1) {
            tv_sex.setText("男");
            sexType = 1;
        } else {
            tv_sex.setText("女");
            sexType = 2;
        }
        // The birthday string is shown exactly as received. The time field stays 0 until the user
        // picks a date.
        tv_birthday.setText(model.member_birthday);
    }

    /**
     * 点击退出 单击方法
     */
    @OnClick(R.id.iv_back)
    void onBack() {
        this.finish();
    }

    /**
     * 选择生日 单击方法
     */
    @OnClick(R.id.layout_birthday)
    void onSelectBirthday() {
        //时间选择器
        pvTime.show();
    }

    /**
     * 编辑姓名 单击方法
     */
    @OnClick({R.id.layout_user_name, R.id.layout_nickname, R.id.tv_sex})
    void onEditName(View view) {
        // The intent is prepared for every id but only started for the nickname row. The user-name
        // row falls into an empty case, and the sex row goes to SelectSexActivity instead.
        Intent intent = new Intent();
        intent.setClass(PersonalInformationActivity.this, EditNameActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_user_name:
                // 用户名不可修改
                break;
            case R.id.layout_nickname:
                // Type "2" is checked again when the result returns; any other type is ignored in
                // onActivityResult.
                bundle.putString("type", "2");
                // 进来时显示的文字
                bundle.putString("text", tv_nickname.getText().toString());
                intent.putExtras(bundle);
                startActivityForResult(intent, EDIT_NAME_RESULT_CODE);
                break;
            case R.id.tv_sex:
                Bundle bundle1 = new Bundle();
                // Sends the current sexType (1, 2, or 0 if the profile has not loaded yet) so the
                // next screen can preselect it.
                bundle1.putInt("sex_type", sexType);
                goActivityForResult(SelectSexActivity.class, bundle1, SELECT_SEX_RESULT_CODE);
                break;
        }
    }


    // 初始化时间选择器
    private void initTimePicker() {
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Offers years from 1900 up to the current year plus 20. Future dates can still be
        // scrolled to, and they are refused in the listener below.
        pvTime.setRange(1900, TimeUtils.getTimeYear(System.currentTimeMillis()) + 20);//设置时间加减年
        pvTime.setTime(new Date());//设置系统时间
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // Accepts only instants strictly before now. The value is stored in milliseconds,
                // and editMemberInfo divides it by 1000 before sending.
                if (System.currentTimeMillis() > date.getTime()) {
                    time = date.getTime();
                    tv_birthday.setText(TimeUtils.getBaseTime(date));
                    // Clears the avatar so that this birthday-only edit sends an empty avatar
                    // value instead of the one loaded from the server.
                    member_avatar = "";
                    editMemberInfo();
                } else {
                    Toast.create(PersonalInformationActivity.this).show("生日日期不能大于现在时间");
                }
            }
        });
    }

    /**
     * 选择头像 单击方法
     */
    @OnClick(R.id.layout_select_photo)
    void onSelectHead() {
        // The chosen portrait comes back in onActivityResult under
        // PortraitSettigActivity.CHOOSE_RESULT.
        PortraitSettigActivity.jumpActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 is checked on its own: RESULT_OK parses the Album paths and hands them
        // to crop, a cancel shows a toast, and any other result code is ignored.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                // Successfully obtained the photo image data.
                ArrayList<String> pathList = Album.parseResult(data);
                crop(pathList);
            } else if (resultCode == RESULT_CANCELED) {
                ToastUtil.showToast("用户取消了单张照片选取");
            }
        } else if (resultCode == RESULT_OK) {// 其他 直接返回也是返回-1 要放在这里判断
            switch (requestCode) {
                case SELECT_PHOTO_RESULT_CODE:
                    // 裁剪回来重新给头像赋值
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    // An empty crop result leaves the avatar untouched. Otherwise the first path
                    // becomes member_avatar before the request, and the preview is loaded
                    // afterwards.
                    if (mImageList.size() > 0) {
                        member_avatar = mImageList.get(0);
                        editMemberInfo();
                        // 把它显示出来
                        GlideUtil.getInstance().loadBitmapSync(this, mImageList.get(0), new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                iv_head_img.setImageBitmap(resource);
                            }
                        });
                    }
                    break;
                case SELECT_SEX_RESULT_CODE:
                    // A null or empty extra is ignored and sends no request. "男" maps to 1, and
                    // any other non-empty text maps to 2 and is shown as given.
                    String sex = data.getStringExtra("sex");
                    if (!TextUtils.isEmpty(sex)) {
                        if ("男".equals(sex)) {
                            sexType = 1;
                        } else {
                            sexType = 2;
                        }
                        tv_sex.setText(sex);
                        member_avatar = "";
                        editMemberInfo();
                    }
                    break;
                case EDIT_NAME_RESULT_CODE: // 修改名称后回来
                    String type = data.getStringExtra("type");
                    // Only type "2" updates the nickname, and a blank returned nickname is
                    // ignored.
                    if (TextUtils.equals("2", type)) {
                        String nick_name = data.getStringExtra("text");
                        if (!TextUtils.isEmpty(nick_name)) {
                            tv_nickname.setText(nick_name);
                            member_avatar = "";
                            editMemberInfo();
                        }
                    }
                    break;
                case PortraitSettigActivity.CHOOSE_RESULT:
                    // imgType defaults to 0 when the extra is missing. Type 1 sends the image URL
                    // as the avatar, and any other type sends the image name. imgType is never
                    // reset, so later edits send the same value.
                    imgType = data.getIntExtra("type", 0);
                    String imgName = data.getStringExtra("img_name");
                    String ImageUrl = data.getStringExtra("img_url");
                    Glide.with(this).load(ImageUrl).transform(new GlideCircleTransform(this)).into(iv_head_img);
                    if (imgType == 1) {
                        member_avatar = ImageUrl;
                    } else {
                        member_avatar = imgName;
                    }
                    editMemberInfo();
                // The CHOOSE_RESULT case has no break and runs into default, which only breaks.
                default:
                    break;
            }
        }
    }

    // 编辑个人信息
    private void editMemberInfo() {
        // Sex is derived from the label text: "男" gives 1, "女" gives 2, and anything else gives 0.
        // The birthday is sent in seconds by integer division, for example 86,400,000 ms becomes
        // 86,400, and it is 0 while no date has been picked.
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, imgType, tv_nickname.getText().toString(), member_avatar, TextUtils.equals("男", tv_sex.getText().toString()) ? 1 :
                TextUtils.equals("女", tv_sex.getText().toString()) ? 2 : 0, time / 1000, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Success only shows a toast. The views already show the new values, and they are
                // not reverted if the request fails.
                ToastUtil.showToast("修改成功");
            }

            @Override
            public void failed(ResultsModel errorModel) {
                hideLoading(errorModel.getErrorMsg());
            }
        });
    }

    private void crop(ArrayList<String> pathList) {
        // Crops to a 1:1 square no larger than 500 by 500 at quality 100. The request code makes
        // the result land in the SELECT_PHOTO_RESULT_CODE case of onActivityResult.
        Durban.with(this)
                // 头像裁剪，比例为1:1
                .title("Crop")
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .inputImagePaths(pathList)
                .maxWidthHeight(500, 500)
                .aspectRatio(1, 1)
                .compressFormat(0)
                .compressQuality(100)
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build()
                )
                .requestCode(SELECT_PHOTO_RESULT_CODE)
                .start();
    }

    /**
     * Starts mClass and attaches the bundle only when it is non-null. No result is delivered back.
     */
    protected void goActivity(Class<?> mClass, Bundle bundle) {
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void goActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
    }

    protected void goActivityForResult(Class<?> mClass, int requestCode) {
        // Delegates with a null bundle, so the started activity receives no extras.
        goActivityForResult(mClass, null, requestCode);
    }

    protected void goActivityForResult(Class<?> mClass, Bundle bundle, int requestCode) {
        // Same as goActivity, except the result returns to onActivityResult under the given
        // requestCode.
        Intent intent = new Intent(this, mClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
