/*
 * Describes one reward record and sends three requests of the MemberReward controller: the paged
 * reward list for a piece of original content, the list of selectable reward amounts, and the
 * creation of a new reward. Each method builds its URL with buildGetUrl, calls BIBStart on the
 * callback, posts the member key and its other form fields, then parses the reply with
 * ResultsModel.getInstanseFromStr. State 1 sends the deserialized data to BIBSucessful, any other
 * state sends the ResultsModel to BIBFailed, and transport errors become code -999. The success
 * payload type differs by method: a list of RewardModel, a list of RewardAmountModel, or a
 * WXPayInfo.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.adapter.ThtGosn;
import com.torrato.payment.wxpay.WXPayInfo;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class RewardModel extends BaseModel {

    public int reward_id = 0;//打赏主键ID
    public int reward_sn = 0;//打赏编号
    public int reward_member_id = 0;//会员主键ID
    public String reward_membernick = "";//会员昵称
    public int reward_amount = 0;//打赏数量
    public int reward_originalid = 0;//原创编号
    public int reward_originaltype = 0;//原创类型
    public String reward_payment_code = "";//支付方式代码
    public String reward_payment_name = "";//支付方式名称
    public String reward_trade_sn = "";//支付平台交易号
    public int reward_add_time = 0;//打赏添加时间
    public int reward_payment_state = 0;//支付状态
    public int reward_payment_time = 0;//支付时间
    public String reward_admin = "";//管理员

    /**
     * Fetches one page of rewards given to the content identified by reward_originalid and
     * reward_originaltype. The curpage argument selects the page and is posted as a string; for
     * example, 3 becomes "3".
     */
    public void sns_reward_list(String key, int reward_originalid, int reward_originaltype, int curpage, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberReward", "sns_reward_list");
        // A null bib is logged but not rejected, so the request still goes out.
        if (bib == null) {
            LogUtils.e("TTError", "sns_reward_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("reward_originalid", String.valueOf(reward_originalid));
        params.addBodyParameter("reward_originaltype", String.valueOf(reward_originaltype));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 is parsed as data. Other states reach BIBFailed with the server's
                // own ResultsModel, so its code and message are preserved.
                if (rm.getState() == 1) {
                    // The TypeToken keeps the element type so that each entry becomes a
                    // RewardModel.
                    ArrayList<RewardModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<RewardModel>>() {
                    }.getType());
                    RewardModel.this.BIBSucessful(bib, modelList);
                } else {
                    RewardModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport failure maps to code -999 with the network-timeout message.
                RewardModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 打赏金额列表
     */
    public void sns_reward_list(String key, final BaseModel.BaseModelIB bib) {
        // Shares the name sns_reward_list with the paged method but takes only the key and calls
        // the sns_reward_amount_list action. The argument list therefore decides which endpoint is
        // hit. Its null-bib log message still names sns_reward_list.
        String url = buildGetUrl("MemberReward", "sns_reward_amount_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_reward_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Entries are RewardAmountModel, not RewardModel, so this overload hands
                    // callers a different element type than the paged one.
                    ArrayList<RewardAmountModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<RewardAmountModel>>() {
                    }.getType());
                    RewardModel.this.BIBSucessful(bib, modelList);
                } else {
                    RewardModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                RewardModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 打赏添加
     */
    public void sns_reward_add(String key, int reward_originalid, int reward_originaltype, String reward_amount, String reward_payment_code, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberReward", "sns_reward_add");
        if (bib == null) {
            LogUtils.e("TTError", "sns_reward_add 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("reward_originalid", String.valueOf(reward_originalid));
        params.addBodyParameter("reward_originaltype", String.valueOf(reward_originaltype));
        // The amount and payment code are posted exactly as given, while the two ids are converted
        // with String.valueOf.
        params.addBodyParameter("reward_amount", reward_amount);
        params.addBodyParameter("reward_payment_code", reward_payment_code);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // On success the data is parsed as WXPayInfo for every payment code sent, so
                    // the caller receives payment details rather than a RewardModel.
                    WXPayInfo wxPayInfo = ThtGosn.genGson().fromJson(rm.getJsonDatas(), WXPayInfo.class);
                    RewardModel.this.BIBSucessful(bib, wxPayInfo);
                } else {
                    RewardModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure here also becomes code -999, so whether the reward was
                // created must be learned some other way.
                RewardModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
