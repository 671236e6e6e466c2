/*
 * Holds one feedback question type and sends feedback requests as xUtils POST calls.
 * member_feedques fetches the question list and parses its JSON data into FeedQuesModel items.
 * member_feedback posts a chosen question id with text, a mobile number and a captcha. Both
 * methods call BIBStart on the callback before sending, then report exactly one of BIBSucessful or
 * BIBFailed from the asynchronous xUtils callback. The check flag is local selection state that
 * neither request reads.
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

import foundation.log.LogUtils;

import java.util.ArrayList;

public class FeedQuesModel extends BaseModel {
    public String quesid;
    public String content;
    public String addtime;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
    public void member_feedback(final String key, String quesid, String content, String member_mobile,String captcha,
                               final BaseModel.BaseModelIB bib) {
        // The URL comes from BaseModel; the five values below travel as POST body fields, not as
        // query parameters.
        String url = this.buildGetUrl("MemberFeedback", "member_feedback");
        if (bib == null) {
            LogUtils.e("TTError", "member_feedback 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("quesid", quesid);
        params.addBodyParameter("content", content);
        params.addBodyParameter("member_mobile", member_mobile);
        params.addBodyParameter("captcha", captcha);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                // A state of 1 is the only success case, and the string data is passed on as it
                // is. Every other state hands the whole ResultsModel to BIBFailed, so the caller
                // can read its code and message.
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any HttpException, not only a timeout, is reported as a ResultsModel with code
                // -999 and the network-timeout message, so callers see one uniform failure.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Only the user key is sent; the reply's JSON data is read as an array of question objects.
     */
    public void member_feedques(final String key,  BaseModelIB bib) {
        String url = this.buildGetUrl("MemberFeedback", "member_feedques");
        if (bib == null) {
            LogUtils.e("TTError", "member_feedques 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    // The TypeToken keeps the generic ArrayList<FeedQuesModel> type for Gson; each
                    // element gets quesid, content and addtime from the matching JSON keys.
                    ArrayList<FeedQuesModel> modelList = ((ArrayList<FeedQuesModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<FeedQuesModel>>() {
                    }.getType()));
                    BIBSucessful(bib,modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
