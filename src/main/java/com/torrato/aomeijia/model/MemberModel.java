package com.torrato.aomeijia.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.aomeijia.model.aimeijianew.AvatarModel;
import com.torrato.aomeijia.model.aimeijianew.VersionModel;
import com.torrato.aomeijia.oss.Ossutil;
import com.torrato.aomeijia.system.DatasStore;

import foundation.log.LogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds one member record as the server returns it in JSON, and also sends the account requests.
 * Every request method builds the URL, calls BIBStart, posts form fields and then reports once.
 * BIBSucessful is called only when the server state is 1. Any other state goes to BIBFailed with
 * the server's ResultsModel, and any transport error goes to BIBFailed with code -999.
 */
public class MemberModel extends BaseModel {

    /**
     * Tag used by the Log.d calls in member_info, sys_evaluate and sns_noread_message.
     */
    private static final String TAG = "MemberModel";
    /**
     * Session key. It has no initializer, so it stays null until JSON parsing or a caller sets it.
     */
    public String key;
    public int member_id = 0;
    public String member_name = "";// 用户名
    public String member_truename = "";// 真实姓名
    public String member_avatar = "";// 头像
    public int member_sex = 0;// 性别，0为男，1为女，2为保密
    public String member_birthday = "";// 生理年龄
    public String member_passwd = "";// 用户密码
    public String member_paypwd = "";// 支付密码
    public String member_email = "";// 用户邮箱
    public int member_email_bind = 0;// 0为未绑定，1为已绑定
    public String member_mobile = "";// 手机号码
    public int member_mobile_bind = 0;// 0为未绑定，1为已绑定
    public String member_qq = "";
    public String member_ww = "";
    public int member_login_num = 0;// 登录次数
    public String member_time = "";
    public String member_login_time = "";
    public String member_old_login_time = "";
    public String member_login_ip = "";
    public String member_old_login_ip = "";
    public String member_qqopenid = "";
    public String member_qqinfo = "";
    public String member_sinaopenid = "";
    public String member_sinainfo = "";
    public String member_wx_openid = "";
    public int member_points = 0;//用户积分
    /**
     * Boxed Double, unlike the int fields, so this can hold null. Unboxing it in arithmetic would
     * then throw.
     */
    public Double available_predeposit = 0.00;
    public int freeze_gold = 0;
    public Double freeze_predeposit = 0.00;
    public Double available_rc_balance = 0.00;
    public Double freeze_rc_balance = 0.00;
    public int inform_allow = 0;// 是否允许举报(1可以/2不可以)
    public int is_buy = 0;// 是否会员(1是,0否)
    public int is_allowtalk = 0;// 用户是否允许咨询(1可以/2不可以)
    public int member_state = 0;// 用户的禁用状态(1为启用/0为禁用)
    public int member_snsvisitnum = 0;// 会员空间访问次数
    public int member_areaid = 0;// 地区ID
    public int member_cityid = 0;// 城市ID
    public int member_provinceid = 0;// 省份ID
    public String member_areainfo = "";// 地区内容
    public String member_privacy = "";// 隐私设定
    public String member_quicklink = "";// 用户中心自定义菜单
    public int member_exppoints = 0;// 会员经验值
    public String hx_username = "";
    public String hx_userpwd = "";
    public String member_nick = "";//昵称
    public String member_cid_1 = "";//'用户信鸽推送id(安卓)',
    public String member_cid_2 = "";//'用户信鸽推送id(ios)',
    public String member_cid_3 = "";//'用户信鸽推送id(android)',
    public String member_cid_4 = "";//'用户信鸽推送id(web)',
    public String member_cid_5 = "";//'用户信鸽推送id(wap)',
    public String client_type_1 = "";//'注册客户端',
    public String client_type_2 = "";//'登入客户端',
    public String client_type_3 = "";//'最后操作客户端',
    public String client_type_4 = "";
    public String client_type_5 = "";
    public String member_client = "";//'注册客户端(android/ios/web/wap)',
    public String member_invitation_code = "";// 邀请码
    public int member_level = 0;//等级 0 租客 1 房东 2 中介
    /**
     * Kept apart from member_id; both are plain ints that default to 0.
     */
    public int userid =0;
    public int country_id =0;//国家ID
    public int istourist =0;//是否是游客
    public int member_gold = 0;//欲豆叮唧
    public int member_rank = 0;//会员等级
    public int member_share = 0;//分享次数
    public String member_avatar_third = "";//第三方头像
    public int message_count = 0;//系统消息
    public int comments_count = 0;//回复我的
    public int sns_like_list = 0;//他人点赞
    public int message_sum = 0;//聊天总数
    /**
     * These three have no initializer. On a fresh instance the two Strings are null rather than ""
     * like the other String fields, and sys_is_eva is 0.
     */
    public String sys_eva_url;//印象测试地址
    public String sys_evaid;//测试id
    public int sys_is_eva;//是否测试 1需要测试

    /**
     * Returns "access" when key has at least one character, otherwise " key非法", which starts with
     * a space. key must not be null here: length() on null throws NullPointerException.
     */
    public String isLegal() {
        if (key.length() < 1) {
            return " key非法";

        }
        return "access";
    }

    /**
     * Registers the push id for the member who is logged in. It does nothing when no one is logged
     * in. It takes the key from the stored member, not from this instance, and it ignores the
     * outcome.
     */
    public void uploadCid (String cid) {
        if (DatasStore.isLogin()) {
            update_cid(DatasStore.getCurMember().key, cid, new BaseModelIB() {
                @Override
                public void StartOp() {
                }

                @Override
                public void failed(ResultsModel rm) {
                }

                @Override
                public void successful(Object data) {
                }
            });
        }
    }

    /**
     * Resets the password with a verification code. The client never compares password with
     * confirm_password; both are sent exactly as given.
     */
    public void forget_pwd(String username, String captcha,String password,String confirm_password, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "forget_pwd");
        // This check only logs and does not return, so BIBStart and the request still run with a
        // null bib. The same holds in every request method below.
        if (bib == null) {
            LogUtils.e("TTError", "forget_pwd" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("username", username);
        params.addBodyParameter("captcha", captcha);
        params.addBodyParameter("password", password);
        params.addBodyParameter("confirm_password", confirm_password);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        // Only state 1 counts as success. Here the payload is handed on as the
                        // data string and is not parsed.
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Every transport failure, not only a timeout, is reported as -999 with
                        // the timeout message. The exception and the text s are dropped.
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Asks for a forgot-password code. The international area code is sent along with the phone
     * number.
     */
    public void forgetidentifycode(String phone_num, String international_acode, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "forgetidentifycode");
        if (bib == null) {
            LogUtils.e("TTError", "forgetidentifycode" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("international_acode", international_acode);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Sends the same two fields as check_captcha, but to a different action.
     */
    public void checkIdentifyCode(String phone_num, String identify_code, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "checkIdentifyCode");
        if (bib == null) {
            LogUtils.e("TTError", "checkIdentifyCode" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("identify_code", identify_code);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Asks for a code to change the password. Only the phone number is sent, with no area code.
     */
    public void updatepasswordidentifycode(String phone_num, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "updatepasswordidentifycode");
        if (bib == null) {
            LogUtils.e("TTError", "updatepasswordidentifycode" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Same fields as checkIdentifyCode, posted to the check_captcha action.
     */
    public void check_captcha(String phone_num, String identify_code, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "check_captcha");
        if (bib == null) {
            LogUtils.e("TTError", "check_captcha" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("identify_code", identify_code);


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * The key comes from the caller and is not read from DatasStore.
     */
    public void modify_pwd(String key, String password, String confirm_password, final BaseModelIB bib) {
        String url = buildGetUrl("MemberPaypwd", "modify_pwd");
        if (bib == null) {
            LogUtils.e("TTError", "modify_pwd" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("password", password);
        params.addBodyParameter("confirm_password", confirm_password);


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Asks for a binding code. Only the phone number is sent.
     */
    public void bindcode(String phone_num, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "bindcode");
        if (bib == null) {
            LogUtils.e("TTError", "bindcode" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * The confirmation field is named password_confirm here, while forget_pwd and modify_pwd use
     * confirm_password. Each endpoint keeps its own spelling.
     */
    public void register(String username, String captcha, String password, String password_confirm, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "register");
        if (bib == null) {
            LogUtils.e("TTError", "register" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("username", username);
        params.addBodyParameter("captcha", captcha);
        params.addBodyParameter("password", password);

        params.addBodyParameter("password_confirm", password_confirm);
        // The client is always reported as "android".
        params.addBodyParameter("client", "android");

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // The order matters. The member is stored before uploadCid runs,
                            // because uploadCid takes its key from DatasStore.getCurMember(). The
                            // caller is told last, so by then the new member is already stored.
                            MemberModel item = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            DatasStore.setCurMember(item);
                            uploadCid(DatasStore.getCid());
                            BIBSucessful(bib, item);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Asks for a registration code. Like forgetidentifycode, it sends the area code with the phone
     * number.
     */
    public void registidentifycode(String phone_num, String international_acode, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "registidentifycode");
        if (bib == null) {
            LogUtils.e("TTError", "registidentifycode" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("phone_num", phone_num);
        params.addBodyParameter("international_acode", international_acode);


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Login posts to the Login "index" action, and the null-bib log uses that action name as well.
     */
    public void Login(String username, String password, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "index");
        if (bib == null) {
            LogUtils.e("TTError", "index" + " 参数bib为null");

        }
        BIBStart(bib);
        RequestParams params = new RequestParams();

        params.addBodyParameter("client", "android");
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // Same order as in register: store the member, upload the push id,
                            // then notify the caller.
                            MemberModel item = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            DatasStore.setCurMember(item);
                            uploadCid(DatasStore.getCid());
                            BIBSucessful(bib, item);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /*
    * 第三方登录
     */
    public void third_party_login(String member_openid, int type, String member_avatar_third, String member_nick, final BaseModelIB bib) {
        // Signs in with a third-party openid. type picks the form field: 1 QQ, 2 WeChat, 3 Weibo.
        // third_party_bind numbers the same platforms differently (2 WeChat, 3 Weibo, 4 QQ), so
        // one set of codes cannot serve both methods.
        String url = buildGetUrl("Login", "third_party_login");
        if (bib == null) {
            LogUtils.e("TTError", "third_party_login" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        // Any other type adds no openid field. The request still goes out with only client, avatar
        // and nick.
        switch (type) {
            case 1:
                //qq登录
                params.addBodyParameter("member_qqopenid", member_openid);
                break;
            case 2:
                //微信登录
                params.addBodyParameter("member_wx_openid", member_openid);
                break;
            case 3:
                //微博登录
                params.addBodyParameter("member_sinaopenid", member_openid);
                break;
        }
        params.addBodyParameter("client", "android");
        params.addBodyParameter("member_avatar_third", member_avatar_third);
        params.addBodyParameter("member_nick", member_nick);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // Same store, upload and notify order as in register.
                            MemberModel item = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            DatasStore.setCurMember(item);
                            uploadCid(DatasStore.getCid());
                            BIBSucessful(bib, item);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * On success the caller receives an ArrayList of AvatarModel rather than a string.
     */
    public void castlehead(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "castlehead");
        if (bib == null) {
            LogUtils.e("TTError", "castlehead" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            // The TypeToken keeps the element type AvatarModel. A plain
                            // ArrayList.class would lose it to erasure, and Gson would then fill
                            // the list with maps.
                            ArrayList<AvatarModel> list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AvatarModel>>() {
                            }.getType());
                            BIBSucessful(bib, list);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Sends the version code as given and returns the parsed VersionModel.
     */
    public void mb_version(String version_code, final BaseModelIB bib) {
        String url = buildGetUrl("UserHelp", "mb_version");
        if (bib == null) {
            LogUtils.e("TTError", "mb_version" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("version_code", version_code);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            VersionModel list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), VersionModel.class);
                            BIBSucessful(bib, list);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 第三方绑定手机号
     * @param bind_type 绑定类型：2 微信 3新浪微博 4QQ
     * @param member_mobile 手机号
     * @param captcha 验证码
     * @param member_openid 第三方openid
     */
    public void third_party_bind(String key,int bind_type,String member_mobile,int captcha,String member_openid, final BaseModelIB bib) {
        // Binds a phone to a third-party account. captcha is an int, so leading zeros are lost: a
        // code of 0123 is sent as "123". The returned member replaces the stored member, but
        // unlike the login methods this does not call uploadCid.
        String url = buildGetUrl("MemberBindPhone", "third_party_bind");
        if (bib == null) {
            LogUtils.e("TTError", "third_party_bind" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("bind_type", String.valueOf(bind_type));
        params.addBodyParameter("member_mobile", member_mobile);
        params.addBodyParameter("captcha", String.valueOf(captcha));


        // A bind_type outside 2 to 4 still sends bind_type, but no openid field.
        switch (bind_type) {
            case 2:
                //微信
                params.addBodyParameter("member_wx_openid",member_openid);
                break;
            case 3:
                //微博
                params.addBodyParameter("member_sinaopenid",member_openid);
                break;
            case 4:
                //qq
                params.addBodyParameter("member_qqopenid",member_openid);
                break;
        }

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            MemberModel list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            DatasStore.setCurMember(list);
                            BIBSucessful(bib, list);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * 绑定手机号
     * @param key 用户key
     * @param bind_type 绑定类型
     * @param member_mobile 手机号
     * @param captcha 验证码
     */
    public void bindPhone(String key,int bind_type,String member_mobile,String captcha, final BaseModelIB bib) {
        // Posts to the same third_party_bind action, and logs the same name, as third_party_bind,
        // but sends no openid. It returns the data string and leaves the stored member unchanged.
        String url = buildGetUrl("MemberBindPhone", "third_party_bind");
        if (bib == null) {
            LogUtils.e("TTError", "third_party_bind" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("bind_type", String.valueOf(bind_type));
        params.addBodyParameter("member_mobile", member_mobile);
        // captcha is already a String here. String.valueOf returns it unchanged, and a null
        // captcha becomes the text "null".
        params.addBodyParameter("captcha", String.valueOf(captcha));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Nick, sex and birthday are always sent. member_avatar is sent only when it is not "". The
     * birthday long goes out as its decimal digits.
     */
    public void edit_member_info(String key, final int type, String member_nick, String member_avatar, int member_sex, long member_birthday, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "edit_member_info");
        if (bib == null) {
            LogUtils.e("TTError", "edit_member_info" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("member_nick", member_nick);

        // type 1: the avatar is an OSS object that still has to be turned into a URL
        if (!"".equals(member_avatar)) {
            if (type == 1) {
                params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar));
            } else {
                params.addBodyParameter("member_avatar", member_avatar);
            }
        }

        params.addBodyParameter("member_sex",String.valueOf(member_sex));
        params.addBodyParameter("member_birthday", String.valueOf(member_birthday));


        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Fetches the member and replaces the stored current member with the new copy. Changes made
     * only to the old object are not carried over.
     */
    public void member_info(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "member_info");
        if (bib == null) {
            LogUtils.e("TTError", "member_info" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.d(TAG, "onSuccess: --------->  member_info");
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            MemberModel list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            DatasStore.setCurMember(list);
                            BIBSucessful(bib, list);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * client_type is always "android". uploadCid calls this with the stored member's key and
     * ignores the result.
     */
    public void update_cid(String key, String member_cid, final BaseModelIB bib) {
        String url = buildGetUrl("MemberIndex", "update_cid");
        if (bib == null) {
            LogUtils.e("TTError", "update_cid" + " 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("member_cid", member_cid);
        params.addBodyParameter("client_type", "android");

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }
    /**
     * member_id is sent as the field "mid". No key is sent with this request.
     */
    public void sharing_url(int member_id, int share_type,String sid, final BaseModelIB bib) {
        String url = buildGetUrl("MemberShare", "sharing_url");
        if (bib == null) {
            LogUtils.e("TTError", "sharing_url");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("mid", String.valueOf(member_id));
        params.addBodyParameter("share_type", String.valueOf(share_type));
        params.addBodyParameter("sid", sid);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Reads the key from DatasStore.getCurMember(), so a current member must be stored before this
     * is called. The parsed MemberModel goes to the caller only and does not replace the stored
     * member.
     */
    public void sys_evaluate(final BaseModelIB bib) {
        String url = buildGetUrl("HomePage", "sys_evaluate");
        if (bib == null) {
            LogUtils.e("TTError", "sys_evaluate" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", DatasStore.getCurMember().key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Logs the whole response body before it is parsed.
                        Log.d(TAG, "onSuccess: --------->  sys_evaluate" + responseInfo.result);
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {

                            MemberModel list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            BIBSucessful(bib, list);

                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Same rules as sys_evaluate: a stored current member is required for the key, and the parsed
     * result is not stored.
     */
    public void sns_noread_message(final BaseModelIB bib) {
        String url = buildGetUrl("MemberChat", "sns_noread_message");
        if (bib == null) {
            LogUtils.e("TTError", "sns_noread_message" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", DatasStore.getCurMember().key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        Log.d(TAG, "onSuccess: --------->  sns_noread_message" + responseInfo.result);
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {

                            MemberModel list = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            BIBSucessful(bib, list);

                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }
    /**
     * Sends only the gif URL with no key, and returns the data string.
     */
    public void gif_images(String gifurl, final BaseModelIB bib) {
        String url = buildGetUrl("UserHelp", "gif_images");
        if (bib == null) {
            LogUtils.e("TTError", "sharing_url");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("gifurl", gifurl);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Posts file1 as img0 and file2 as img1, with no key, and returns the data string.
     */
    public void save_expressiondiy(File file1, File file2, final BaseModelIB bib) {
        String url = buildGetUrl("SaveExpression", "save_expressiondiy");
        if (bib == null) {
            LogUtils.e("TTError", "order_list");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("img0", file1);
        params.addBodyParameter("img1", file2);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

}
