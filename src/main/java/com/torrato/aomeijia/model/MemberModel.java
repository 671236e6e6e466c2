/*
 * MemberModel serves two roles: a Gson-mapped record of one member's account, and the client that
 * sends member, login, shop, castle and collection requests to the server. Each request builds its
 * URL with buildGetUrl(act, op), calls BIBStart, POSTs form fields through genHttpUtils, and
 * parses the reply with ResultsModel.getInstanseFromStr. A state of 1 goes to BIBSucessful with
 * either the data text or a Gson-parsed object; any other state goes to BIBFailed, and a transport
 * failure becomes a ResultsModel with code -999. Login-type replies are parsed into a MemberModel
 * and stored in DatasStore as the current member before uploadCid sends the push id through
 * update_cid. The later requests share the private post helper, the params builders and the
 * storing wrapper instead of repeating that flow.
 */
package com.torrato.aomeijia.model;

import android.text.TextUtils;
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
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.log.LogUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Replies become instances through ThtGosn.genGson().fromJson(..., MemberModel.class). The request
 * methods read only their parameters and DatasStore, never this instance's fields, so any
 * instance, including an empty one, can send requests. Several parameters, such as member_nick,
 * member_avatar, member_sex and member_birthday in edit_member_info, shadow fields of the same
 * name; inside those methods the names refer to the parameters.
 */
public class MemberModel extends BaseModel {

    /**
     * Log tag used by the debug lines in member_info, sys_evaluate and sns_noread_message.
     */
    private static final String TAG = "MemberModel";
    /**
     * The session key that requests send as the "key" form field. isLegal rejects it when empty,
     * and storing only puts a member into DatasStore when this is non-empty.
     */
    public String key;
    public int member_id = 0;
    public String member_name = "";// 用户名
    public String member_truename = "";// 真实姓名
    public String member_avatar = "";// 头像
    public int member_sex = 0;// 性别，0为男，1为女，2为保密
    /**
     * Held as a string once parsed from a reply, while edit_member_info sends the birthday as the
     * decimal text of a long.
     */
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
     * A boxed Double starting at 0.00, like the other predeposit and rc_balance fields, so
     * arithmetic on it unboxes, and a null value would throw at that point.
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
    public int userid =0;
    public int country_id =0;//国家ID
    public int istourist =0;//是否是游客
    public int member_gold = 0;//欲豆叮唧
    public int member_rank = 0;//会员等级
    public int member_share = 0;//分享次数
    public String member_avatar_third = "";//第三方头像
    public String member_back_image = "";//个人主页背景图
    /**
     * This and the next three counts are the fields that sns_noread_message's reply fills, since
     * that reply is parsed as a MemberModel.
     */
    public int message_count = 0;//系统消息
    public int comments_count = 0;//回复我的
    public int sns_like_list = 0;//他人点赞
    public int message_sum = 0;//聊天总数
    /**
     * This field and the two after it have no initializer, so they stay null or 0 unless a reply
     * sets them; sys_evaluate parses its reply into a MemberModel, the type that carries them.
     */
    public String sys_eva_url;//印象测试地址
    public String sys_evaid;//测试id
    public int sys_is_eva;//是否测试 1需要测试

    /**
     * Returns the literal "access" when key has at least one character, and otherwise the error
     * text with its leading space, so callers must compare the whole string. The precondition is
     * that key is non-null, because length() is called on it directly.
     */
    public String isLegal() {
        if (key.length() < 1) {
            return " key非法";

        }
        return "access";
    }

    /**
     * Reports the push id cid to the server, but only when DatasStore.isLogin() holds. It uses the
     * key of DatasStore's current member, not this instance's key. The login paths call it just
     * after setCurMember, so the key read here is the key of the member just stored.
     */
    public void uploadCid (String cid) {
        if (DatasStore.isLogin()) {
            // The callback is non-null, so update_cid does not log its missing-callback error. Its
            // three methods are empty, so the outcome of the upload is discarded and nothing
            // reports a failure.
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
     * Asks the server to reset a forgotten password from the username, the captcha and the new
     * password typed twice. The reply's data text is handed to bib.
     */
    public void forget_pwd(String username, String captcha,String password,String confirm_password, final BaseModelIB bib) {
        String url = buildGetUrl("Login", "forget_pwd");
        // A null bib is only logged. The request is still sent, and the same null reaches
        // BIBStart, BIBSucessful and BIBFailed, so how those handle null decides what happens
        // next. The request methods before post repeat this check.
        if (bib == null) {
            LogUtils.e("TTError", "forget_pwd" + " 参数bib为null");

        }
        // Runs synchronously before send, so the caller's start hook fires before any reply can
        // arrive.
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("username", username);
        params.addBodyParameter("captcha", captcha);
        params.addBodyParameter("password", password);
        params.addBodyParameter("confirm_password", confirm_password);

        // The xUtils send is asynchronous: this method returns at once, and the result reaches bib
        // later through one of the two callbacks below.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        // The raw body text becomes a ResultsModel. A state of 1 means success,
                        // and in that case only the data part, taken as text, is passed on.
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The HttpException and its message are dropped. Every transport error,
                        // whatever its cause, reaches bib as code -999 with the fixed
                        // network-timeout text.
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /**
     * Requests a verification code for the forgotten-password flow, sending the phone number
     * together with its international area code.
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
     * Checks a verification code against a phone number under op checkIdentifyCode. check_captcha
     * below sends the same two fields under another op.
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
     * Requests the verification code for a password update, sending only the phone number.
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
     * Same fields as checkIdentifyCode, posted to op check_captcha.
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
     * Changes the password under act MemberPaypwd. Unlike forget_pwd, it identifies the member by
     * the session key instead of a username and captcha.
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
     * Requests a code for binding a phone number. Only the number is sent, with no session key.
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
     * The five-argument register. The eight-argument overload further down also sends userid,
     * invite_code and third-party fields, and it stores the member through storing, which adds a
     * check that the key is non-empty.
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
        // Marks the client as android. Login, the third_party_login overloads and the
        // eight-argument register send this field as well.
        params.addBodyParameter("client", "android");

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // The reply's JSON data becomes the new member.
                            MemberModel item = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
                            // The member is stored before uploadCid runs because uploadCid reads
                            // the key from DatasStore's current member. bib is told last, so when
                            // the caller hears of success the member is already current.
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
     * Posts username and password to op "index" of act Login. A successful reply is stored and the
     * push id uploaded in the same order as in register.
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
        // type picks the form field that carries member_openid: 1 sends member_qqopenid, 2
        // member_wx_openid and 3 member_sinaopenid. Any other value sends no openid field, and the
        // rest of the request goes out unchanged.
        String url = buildGetUrl("Login", "third_party_login");
        if (bib == null) {
            LogUtils.e("TTError", "third_party_login" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        // These codes differ from third_party_bind's: there 2, 3 and 4 pick member_wx_openid,
        // member_sinaopenid and member_qqopenid. A caller must use the numbering of the method it
        // calls.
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
                            // A successful third-party login is handled like a password login: the
                            // member is stored, then the push id is uploaded, then bib is told.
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
     * Fetches the avatar choices for the member named by key.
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
                            // The anonymous TypeToken subclass keeps the generic type
                            // ArrayList<AvatarModel>, which erasure would otherwise lose, so Gson
                            // builds AvatarModel elements instead of untyped maps.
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
     * Sends the client's version_code, and passes a parsed VersionModel to bib when the state is
     * 1.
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
        // The captcha arrives as an int and goes out as its decimal text, for example 4821 becomes
        // "4821".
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


        // Only bind_type 2, 3 or 4 adds an openid field. Other values still send key, bind_type,
        // mobile and captcha.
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
                            // The reply is parsed as a MemberModel and made the current member.
                            // Unlike the login paths, no uploadCid follows.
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
        // Posts to the same act and op as third_party_bind, but without any openid field. The
        // reply is passed on as text and DatasStore is left unchanged.
        String url = buildGetUrl("MemberBindPhone", "third_party_bind");
        if (bib == null) {
            LogUtils.e("TTError", "third_party_bind" + " 参数bib为null");

        }
        BIBStart(bib);

        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("bind_type", String.valueOf(bind_type));
        params.addBodyParameter("member_mobile", member_mobile);
        // captcha is already a String, so String.valueOf returns the same text. A null captcha
        // would be sent as the four-character text "null".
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
     * Updates the profile in one request. Here member_nick, member_avatar, member_sex and
     * member_birthday are the parameters, not this instance's fields.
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
                // The avatar name is turned into an address by a fresh Ossutil before it is sent.
                params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar));
            } else {
                params.addBodyParameter("member_avatar", member_avatar);
            }
        }

        params.addBodyParameter("member_sex",String.valueOf(member_sex));
        // The long goes out as decimal text, for example 19900101 becomes "19900101".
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
     * Fetches the member for key and makes the reply DatasStore's current member, which refreshes
     * the stored copy. No push id is uploaded.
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
                        // Logs a fixed marker only, not the reply body.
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
     * Sends the push id under member_cid with client_type android. uploadCid is the caller in the
     * login paths.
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
     * Identifies the member as "mid" instead of a session key. The overload taking a String
     * share_type further down posts the same three fields.
     */
    public void sharing_url(int member_id, int share_type,String sid, final BaseModelIB bib) {
        String url = buildGetUrl("MemberShare", "sharing_url");
        if (bib == null) {
            // This log line carries only the op name.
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
     * Takes the key from DatasStore's current member at the moment the request is built, not from
     * this instance or a parameter.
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
                        Log.d(TAG, "onSuccess: --------->  sys_evaluate" + responseInfo.result);
                        ResultsModel rm = ResultsModel.getInstanseFromStr(responseInfo.result);
                        if (rm.getState() == 1) {

                            // The reply is parsed as a MemberModel so that the sys_eva fields come
                            // through. It is passed to bib but not stored in DatasStore.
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
     * Like sys_evaluate, this reads the key from DatasStore's current member and passes on the
     * parsed reply without storing it.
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

                            // The unread counts arrive in the count fields of a MemberModel, such
                            // as message_count and message_sum.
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
     * Posts gifurl to UserHelp and passes the data text on. There is no session key.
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
     * The two files go out as the body parts img0 and img1, with no session key. The reply's data
     * text is passed on.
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

    // ---------------------------------------------------------------------------------------
    // Requests of the older screens (castle game, gift shop and cart, sign-in, old home, mine,
    // login, emoticon and picture-book screens). The op is the method name; each reply goes to
    // bib in the model types those screens cast to.
    // ---------------------------------------------------------------------------------------

    /**
     * Posts the name/value pairs to act/op. On state 1 bib gets the datas parsed as type, or the
     * datas text when type is null; any other state goes to BIBFailed, a transport error as -999.
     */
    private void post(String act, final String op, RequestParams params, final Type type, final BaseModelIB bib) {
        // This is the shared form of the request flow above: a null bib is logged, BIBStart fires
        // first, and the POST is asynchronous.
        String url = buildGetUrl(act, op);
        if (bib == null) {
            LogUtils.e("TTError", op + " 参数bib为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // A null type hands over the data text. Otherwise Gson parses the JSON
                            // data into type, which may be a Class such as MemberModel.class or a
                            // TypeToken type such as ArrayList<CountryModel>. The receiver must
                            // cast to the matching type.
                            BIBSucessful(bib, type == null ? rm.getStringDatas()
                                    : ThtGosn.genGson().fromJson(rm.getJsonDatas(), type));
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // As in the request methods above, every transport error becomes code -999
                        // with the network-timeout text.
                        BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }

    /** Form fields from name/value pairs. */
    private static RequestParams params(String... namesAndValues) {
        // Reads the arguments as name, value, name, value. The loop test i + 1 < length drops an
        // unpaired last argument: ("key", "k", "x") has length 3, so i = 0 adds key=k, and at i =
        // 2 the test 3 < 3 fails and "x" is ignored. No arguments give empty params.
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.addBodyParameter(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /**
     * Like Login: a member with a key is stored and its push id sent before bib hears of it.
     */
    private BaseModelIB storing(final BaseModelIB bib) {
        // Wraps bib so that a successful member reply is stored before bib is told. Use it only
        // together with MemberModel.class as post's type.
        return new BaseModelIB() {
            @Override
            public void StartOp() {
                // When post starts the wrapper, this forwards the start to the caller's bib
                // through BIBStart.
                BIBStart(bib);
            }

            @Override
            public void successful(Object data) {
                // The cast holds because every caller of storing passes MemberModel.class to post.
                // With any other type it would throw ClassCastException.
                MemberModel item = (MemberModel) data;
                // Only a member with a non-empty key becomes current and has its push id uploaded.
                // A reply without a key, or a null item, still reaches bib, while DatasStore stays
                // as it was.
                if (item != null && !TextUtils.isEmpty(item.key)) {
                    DatasStore.setCurMember(item);
                    uploadCid(DatasStore.getCid());
                }
                BIBSucessful(bib, item);
            }

            @Override
            public void failed(ResultsModel rm) {
                // Failures, including the -999 transport case, pass to bib unchanged.
                BIBFailed(bib, rm);
            }
        };
    }

    /** Fields of the third-party map plus the rest, for the linking and registering requests. */
    private static RequestParams params(HashMap<String, String> thirdMap, String... namesAndValues) {
        // The pairs are added first, then the map entries in HashMap iteration order, which is
        // unspecified. A null thirdMap leaves only the pairs.
        RequestParams params = params(namesAndValues);
        if (thirdMap != null) {
            for (Map.Entry<String, String> entry : thirdMap.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }

    // 账号 (old login, guest, third-party linking, profile)

    /** A temporary guest identity; stored like a login. */
    public void casual_look(BaseModelIB bib) {
        // The guest reply goes through storing, so a guest with a key becomes the current member
        // and has its push id uploaded, as after a login.
        post("Login", "casual_look", params("client", "android"), MemberModel.class, storing(bib));
    }

    /** Registers, linking the third-party account of thirdMap when there is one. */
    public void register(String username, String captcha, String password, String password_confirm,
                         String userid, String invite_code, HashMap<String, String> thirdMap, BaseModelIB bib) {
        // A null thirdMap sends only the listed fields. A successful reply is stored through
        // storing.
        post("Login", "register", params(thirdMap, "username", username, "captcha", captcha, "password", password,
                "password_confirm", password_confirm, "userid", userid, "invite_code", invite_code,
                "client", "android"), MemberModel.class, storing(bib));
    }

    /** Third-party sign-in; with a phone and password it links the account to that member. */
    public void third_party_login(HashMap<String, String> thirdMap, String phone, String password, BaseModelIB bib) {
        // The openid field names come in through thirdMap instead of a type switch, so the caller
        // decides which fields are sent.
        post("Login", "third_party_login", params(thirdMap, "phone", phone, "password", password,
                "client", "android"), MemberModel.class, storing(bib));
    }

    public void binding(HashMap<String, String> thirdMap, String phone_num, String captcha, BaseModelIB bib) {
        // Posts the thirdMap fields with a phone and captcha. Unlike the login requests it does
        // not go through storing, so DatasStore is not touched and bib gets the data text.
        post("Login", "binding", params(thirdMap, "phone_num", phone_num, "captcha", captcha), null, bib);
    }

    public void forget_captcha(String phone_num, String captcha, BaseModelIB bib) {
        // Checks a captcha in the forgotten-password flow. The data text is handed over.
        post("Login", "forget_captcha", params("phone_num", phone_num, "captcha", captcha), null, bib);
    }

    public void country(String key, BaseModelIB bib) {
        // bib gets an ArrayList of CountryModel.
        post("HomePage", "country", params("key", key), new TypeToken<ArrayList<CountryModel>>() {
        }.getType(), bib);
    }

    public void select_country(String key, int country_id, BaseModelIB bib) {
        // Concatenating with "" turns the int into decimal text, for example 86 becomes "86". The
        // later requests use this form for every int field.
        post("MemberIndex", "select_country", params("key", key, "country_id", "" + country_id), null, bib);
    }

    public void member_nickname(String key, String member_nick, BaseModelIB bib) {
        // The reply is text. The stored member is not updated, so member_info is needed to refresh
        // it.
        post("MemberIndex", "member_nickname", params("key", key, "member_nick", member_nick), null, bib);
    }

    public void member_sex(String key, int member_sex, BaseModelIB bib) {
        // The method shares its name with the member_sex field. Java keeps methods and fields
        // apart, so both exist.
        post("MemberIndex", "member_sex", params("key", key, "member_sex", "" + member_sex), null, bib);
    }

    /** Uploads the avatar image file. */
    public void member_upload(String key, File file, BaseModelIB bib) {
        // The file is added after the key pair, as a body part named member_avatar, the same name
        // edit_member_info uses for its text field.
        RequestParams params = params("key", key);
        params.addBodyParameter("member_avatar", file);
        post("MemberIndex", "member_upload", params, null, bib);
    }

    /** Whether there is news for the member's page; the reply text is handed over. */
    public void show_home(String key, BaseModelIB bib) {
        // Takes only the key. The data text goes to bib unparsed.
        post("MemberIndex", "show_home", params("key", key), null, bib);
    }

    /** The share address of a thing named by its kind (goods, emoticon, invite_code, ...) and id. */
    public void sharing_url(int member_id, String share_type, String sid, BaseModelIB bib) {
        // The kind goes out as the text given, while the older overload sends the text of an int.
        post("MemberShare", "sharing_url", params("mid", "" + member_id, "share_type", share_type, "sid", sid), null, bib);
    }

    public void member_invitation_code(String key, BaseModelIB bib) {
        // Parsed into an InvitationModel.
        post("MemberIndex", "member_invitation_code", params("key", key), InvitationModel.class, bib);
    }

    public void getrichscan(BaseModelIB bib) {
        // params() with no arguments sends an empty body, still as a POST, with no session key.
        post("UserHelp", "getrichscan", params(), RichScanModel.class, bib);
    }

    public void user_message(String key, int curpage, BaseModelIB bib) {
        // curpage selects the page. bib gets an ArrayList of MessageModel.
        post("MemberMessage", "user_message", params("key", key, "curpage", "" + curpage),
                new TypeToken<ArrayList<MessageModel>>() {
                }.getType(), bib);
    }

    public void del_message(String key, int message_id, BaseModelIB bib) {
        // Deletes a message by its id and hands over the reply text.
        post("MemberMessage", "del_message", params("key", key, "message_id", "" + message_id), null, bib);
    }

    // 首页, 表情, 绘本

    public void home_page(String key, BaseModelIB bib) {
        // Parsed into a HomeModel, the same type shop_home uses.
        post("HomePage", "home_page", params("key", key), HomeModel.class, bib);
    }

    public void emoticon_list(String key, int country_id, int curpage, BaseModelIB bib) {
        // Pages through emoticons of a country. bib gets an ArrayList of EmoticonModel.
        post("Expression", "emoticon_list", params("key", key, "country_id", "" + country_id, "curpage", "" + curpage),
                new TypeToken<ArrayList<EmoticonModel>>() {
                }.getType(), bib);
    }

    public void expression_list(String key, int country_id, int curpage, BaseModelIB bib) {
        // Same fields as emoticon_list under another op, and the elements are ExpressionDiyModel.
        post("Expression", "expression_list", params("key", key, "country_id", "" + country_id, "curpage", "" + curpage),
                new TypeToken<ArrayList<ExpressionDiyModel>>() {
                }.getType(), bib);
    }

    public void emoticon_info(String key, int emoticon_id, BaseModelIB bib) {
        // A single EmoticonModel for emoticon_id.
        post("Expression", "emoticon_info", params("key", key, "emoticon_id", "" + emoticon_id), EmoticonModel.class, bib);
    }

    public void expression_edit(String key, int ed_id, BaseModelIB bib) {
        // A single ExpressionDiyModel for ed_id.
        post("Expression", "expression_edit", params("key", key, "ed_id", "" + ed_id), ExpressionDiyModel.class, bib);
    }

    /** Hot search words of a kind (goods, emoticons). */
    public void hot_search(String key, int search_type, BaseModelIB bib) {
        // bib gets an ArrayList of String, the words themselves.
        post("Expression", "hot_search", params("key", key, "search_type", "" + search_type),
                new TypeToken<ArrayList<String>>() {
                }.getType(), bib);
    }

    public void search(String key, String keyword, BaseModelIB bib) {
        // One SearchResultModel for the keyword.
        post("Expression", "search", params("key", key, "keyword", keyword), SearchResultModel.class, bib);
    }

    public void picture_book_list(String key, BaseModelIB bib) {
        // The whole list as an ArrayList of PictureBookModel, with no paging field.
        post("PictureBook", "picture_book_list", params("key", key),
                new TypeToken<ArrayList<PictureBookModel>>() {
                }.getType(), bib);
    }

    public void picture_book_info(String key, int pb_id, int member_id, BaseModelIB bib) {
        // Sends member_id along with the book id. The reply is a PictureBookImagesModel.
        post("PictureBook", "picture_book_info", params("key", key, "pb_id", "" + pb_id, "member_id", "" + member_id),
                PictureBookImagesModel.class, bib);
    }

    // 收藏 (type: goods, goodslist, book, emoticon, expresstion)

    public void member_collection_add(String key, String type, int id, BaseModelIB bib) {
        // Converts the int id to text and delegates, so id 42 is sent as "42".
        member_collection_add(key, type, "" + id, bib);
    }

    /** ids may be one id or several joined with commas. */
    public void member_collection_add(String key, String type, String ids, BaseModelIB bib) {
        // Several ids travel as one field, for example "3,7,9".
        post("MemberCollection", "member_collection_add", params("key", key, "type", type, "id", ids), null, bib);
    }

    public void member_collection_del(String key, String ids, String type, BaseModelIB bib) {
        // The argument order here is (key, ids, type), the reverse of member_collection_add's
        // (key, type, ids). Both are Strings, so the compiler will not catch a swap.
        post("MemberCollection", "member_collection_del", params("key", key, "id", ids, "type", type), null, bib);
    }

    public void member_collection_goods(String key, int curpage, BaseModelIB bib) {
        // Pages through saved goods. Each element is a GoodsModel.
        post("MemberCollection", "member_collection_goods", params("key", key, "curpage", "" + curpage),
                new TypeToken<ArrayList<GoodsModel>>() {
                }.getType(), bib);
    }

    public void member_collection_emoticon(String key, int curpage, BaseModelIB bib) {
        // Pages through saved emoticons as EmoticonModel.
        post("MemberCollection", "member_collection_emoticon", params("key", key, "curpage", "" + curpage),
                new TypeToken<ArrayList<EmoticonModel>>() {
                }.getType(), bib);
    }

    public void member_collection_expresstion(String key, int curpage, BaseModelIB bib) {
        // The op name is spelled "expresstion" and must stay so to match the request. The elements
        // are ExpressionModel.
        post("MemberCollection", "member_collection_expresstion", params("key", key, "curpage", "" + curpage),
                new TypeToken<ArrayList<ExpressionModel>>() {
                }.getType(), bib);
    }

    public void member_collection_book(String key, int curpage, BaseModelIB bib) {
        // Pages through saved books as PictureBookModel.
        post("MemberCollection", "member_collection_book", params("key", key, "curpage", "" + curpage),
                new TypeToken<ArrayList<PictureBookModel>>() {
                }.getType(), bib);
    }

    // 签到

    public void signed_list(String key, BaseModelIB bib) {
        // bib gets an ArrayList of SignInModel.
        post("MemberSign", "signed_list", params("key", key), new TypeToken<ArrayList<SignInModel>>() {
        }.getType(), bib);
    }

    /** Signs in for today; the reply is the rewards. */
    public void signin(String key, BaseModelIB bib) {
        // The rewards arrive as an ArrayList of MaterialModel, the type open_cardbag also uses.
        post("MemberSign", "signin", params("key", key), new TypeToken<ArrayList<MaterialModel>>() {
        }.getType(), bib);
    }

    // 城堡 (type: monster, weapons, equipment, mount, card)

    public void castle_home(String key, String type, int country_id, int class_id, BaseModelIB bib) {
        // Sends type, country_id and class_id with the key. The reply is a CastleHomeModel.
        post("Castle", "castle_home", params("key", key, "type", type, "country_id", "" + country_id,
                "class_id", "" + class_id), CastleHomeModel.class, bib);
    }

    public void my_cardbag(String key, BaseModelIB bib) {
        // Parsed into a CardBagModel.
        post("Castle", "my_cardbag", params("key", key), CardBagModel.class, bib);
    }

    public void open_cardbag(String key, BaseModelIB bib) {
        // Both open_cardbag and open_cardbag_all send only the key and reply with an ArrayList of
        // MaterialModel.
        post("Castle", "open_cardbag", params("key", key), new TypeToken<ArrayList<MaterialModel>>() {
        }.getType(), bib);
    }

    public void open_cardbag_all(String key, BaseModelIB bib) {
        // Same fields and reply type as open_cardbag, under its own op.
        post("Castle", "open_cardbag_all", params("key", key), new TypeToken<ArrayList<MaterialModel>>() {
        }.getType(), bib);
    }

    public void my_gold(String key, BaseModelIB bib) {
        // Parsed into a MengdeModel.
        post("Castle", "my_gold", params("key", key), MengdeModel.class, bib);
    }

    /** Exchanges monsters of a level for mengde coins; the reply is the coin count as text. */
    public void exchange_gold(String key, int monster_level, BaseModelIB bib) {
        // A null type makes post hand over the coin count as raw text.
        post("Castle", "exchange_gold", params("key", key, "monster_level", "" + monster_level), null, bib);
    }

    public void synthesizing_button(String key, int country_id, int arms_type, BaseModelIB bib) {
        // bib gets an ArrayList of ArmsModel for the country and arms_type.
        post("Castle", "synthesizing_button", params("key", key, "country_id", "" + country_id,
                "arms_type", "" + arms_type), new TypeToken<ArrayList<ArmsModel>>() {
        }.getType(), bib);
    }

    public void synthesizing_step1(String key, int country_id, BaseModelIB bib) {
        // The reply is a ComposeModel, the same type synthesizing_step2 reads its fields from.
        post("Castle", "synthesizing_step1", params("key", key, "country_id", "" + country_id), ComposeModel.class, bib);
    }

    public void synthesizing_step2(String key, ComposeModel cm, BaseModelIB bib) {
        // cm must be non-null because its fields are read directly. Each int field goes out as
        // decimal text, and the reply is text.
        post("Castle", "synthesizing_step2", params("key", key, "monster_id", "" + cm.monster_id,
                "level", "" + cm.level, "country_id", "" + cm.country_id, "arms_common_type", "" + cm.arms_common_type,
                "num", "" + cm.num, "weapon", "" + cm.weapon, "equipment", "" + cm.equipment,
                "mount_id", "" + cm.mount_id, "is_pown", "" + cm.is_pown), null, bib);
    }

    public void soldier_info(String key, int arms_id, int arms_level, BaseModelIB bib) {
        // One ArmsModel for the given id and level.
        post("Castle", "soldier_info", params("key", key, "arms_id", "" + arms_id, "arms_level", "" + arms_level),
                ArmsModel.class, bib);
    }

    public void soldier_decompose(String key, int arms_id, int num, int arms_level, BaseModelIB bib) {
        // Sends the id, num and level. The reply is text.
        post("Castle", "soldier_decompose", params("key", key, "arms_id", "" + arms_id, "num", "" + num,
                "arms_level", "" + arms_level), null, bib);
    }

    /** Step 1 of a monster upgrade: what the upgrade to level needs. */
    public void monster_upgraded_step1(String key, int met_id, int level, BaseModelIB bib) {
        // The needs come back as a MosterUpgradeModel.
        post("Castle", "monster_upgraded_step1", params("key", key, "met_id", "" + met_id,
                "level", "" + level), MosterUpgradeModel.class, bib);
    }

    /** Step 2: the chosen monsters and cards (id lists) and the two counts. */
    public void monster_upgraded_step2(String key, int met_id, String monster_ids, String card_ids, int number1,
                                       int number2, BaseModelIB bib) {
        // The id lists go out as given, and the two numbers as decimal text. The reply is parsed
        // into a single MaterialModel.
        post("Castle", "monster_upgraded_step2", params("key", key, "met_id", "" + met_id, "monster_ids", monster_ids,
                "card_ids", card_ids, "number1", "" + number1, "number2", "" + number2), MaterialModel.class, bib);
    }

    // 礼品商城, 购物车, 订单, 支付

    public void shop_home(String key, BaseModelIB bib) {
        // The act is lower-case "goods" here, as in goods_details.
        post("goods", "shop_home", params("key", key), HomeModel.class, bib);
    }

    public void goods_details(String key, int goods_id, int member_id, BaseModelIB bib) {
        // Sends the goods id and member id. The reply is a GoodsModel.
        post("goods", "goods_details", params("key", key, "goods_id", "" + goods_id, "member_id", "" + member_id),
                GoodsModel.class, bib);
    }

    /** The variant of goods_commonid with the spec values spec (value ids joined with '|'). */
    public void goods_details(String key, int goods_commonid, int goods_id, int member_id, String spec, BaseModelIB bib) {
        // Adds goods_commonid and spec to the first overload's fields, for example spec "12|15"
        // names two value ids.
        post("goods", "goods_details", params("key", key, "goods_commonid", "" + goods_commonid,
                "goods_id", "" + goods_id, "member_id", "" + member_id, "spec", spec), GoodsModel.class, bib);
    }

    public void member_onsell_list(String key, int is_exchange, int orderby, String keyword, int curpage, int screen,
                                   BaseModelIB bib) {
        // keyword goes out as given, and the ints as decimal text. The page arrives as an
        // ArrayList of GoodsModel.
        post("member_onsell", "member_onsell_list", params("key", key, "is_exchange", "" + is_exchange,
                "orderby", "" + orderby, "keyword", keyword, "curpage", "" + curpage, "screen", "" + screen),
                new TypeToken<ArrayList<GoodsModel>>() {
                }.getType(), bib);
    }

    public void cart_add(String key, int goods_id, int quantity, int pay_way, BaseModelIB bib) {
        // pay_way goes out with the goods and quantity. The reply is text.
        post("member_cart", "cart_add", params("key", key, "goods_id", "" + goods_id, "quantity", "" + quantity,
                "pay_way", "" + pay_way), null, bib);
    }

    public void cart_edit_quantity(String key, int cart_id, int goods_id, int pay_way, int quantity, BaseModelIB bib) {
        // Sends both cart_id and goods_id with the new quantity.
        post("member_cart", "cart_edit_quantity", params("key", key, "cart_id", "" + cart_id, "goods_id", "" + goods_id,
                "pay_way", "" + pay_way, "quantity", "" + quantity), null, bib);
    }

    public void buy_step1(String key, String cart_id, int ifcart, int pay_way, BaseModelIB bib) {
        // cart_id is a String, passed through as given. The reply is an OrderModel.
        post("member_buy", "buy_step1", params("key", key, "cart_id", cart_id, "ifcart", "" + ifcart,
                "pay_way", "" + pay_way), OrderModel.class, bib);
    }

    public void buy_step2(String key, OrderModel om, BaseModelIB bib) {
        // A missing address_info or inv_info sends "" for that id, and address_id 5 becomes "5".
        // "" + om.pay_name turns a null pay_name into the text "null".
        post("member_buy", "buy_step2", params("key", key, "cart_id", om.cart_id, "ifcart", "" + om.ifcart,
                "address_id", om.address_info == null ? "" : "" + om.address_info.address_id,
                "inv_id", om.inv_info == null ? "" : "" + om.inv_info.inv_id, "pay_name", "" + om.pay_name),
                OrderModel.class, bib);
    }

    public void add_inv(String key, String inv_title, BaseModelIB bib) {
        // The new invoice comes back as an InvoiceModel.
        post("member_buy", "add_inv", params("key", key, "inv_title", inv_title), InvoiceModel.class, bib);
    }

    public void order_list(String key, int order_state, int curpage, BaseModelIB bib) {
        // Filters by order_state and pages by curpage. The elements are OrderModel.
        post("member_order", "order_list", params("key", key, "order_state", "" + order_state, "curpage", "" + curpage),
                new TypeToken<ArrayList<OrderModel>>() {
                }.getType(), bib);
    }

    public void member_order_info(String key, int order_id, BaseModelIB bib) {
        // One OrderModel for order_id.
        post("member_order", "member_order_info", params("key", key, "order_id", "" + order_id), OrderModel.class, bib);
    }

    public void payment_list(String key, BaseModelIB bib) {
        // bib gets an ArrayList of PayModel.
        post("member_payment", "payment_list", params("key", key), new TypeToken<ArrayList<PayModel>>() {
        }.getType(), bib);
    }

    /** The server signs the Alipay order string order_info. */
    public void create_sign(String key, String order_info, BaseModelIB bib) {
        // The signed result is parsed into a PayModel.
        post("member_payment", "create_sign", params("key", key, "order_info", order_info), PayModel.class, bib);
    }

    /** A WeChat-pay order for the pay_sn/order_sn; the reply is what WXPay needs to start paying. */
    public void wxunifiedorder(String key, boolean is_right_now, String body, String pay_sn, String order_sn,
                               double api_pay_amount, BaseModelIB bib) {
        // The boolean goes out as "1" or "0". The amount goes out as Java's double text: 12.5
        // becomes "12.5", 10 becomes "10.0", and 1e7 or more becomes a form such as "1.0E7". The
        // reply is parsed into a WXPayInfo.
        post("member_payment", "wxunifiedorder", params("key", key, "is_right_now", is_right_now ? "1" : "0",
                "body", body, "pay_sn", pay_sn, "order_sn", order_sn, "api_pay_amount", "" + api_pay_amount),
                WXPayInfo.class, bib);
    }
}
