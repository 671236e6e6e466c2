/*
 * Carries one report entry and sends the two requests of the MemberReport controller: fetching the
 * list of report reasons and filing a report on a comment. Both follow the same path. They build
 * the URL with buildGetUrl, call BIBStart on the callback, post the member key and any other form
 * fields, and parse the reply with ResultsModel.getInstanseFromStr. State 1 is routed to
 * BIBSucessful and anything else to BIBFailed. They differ in what reaches the success callback: a
 * list of ReportModel objects versus the reply's string data.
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

public class ReportModel extends BaseModel {
    public int member_id = 0;//举报人编号
    public String member_name = "";//用户名称
    public int report_reason_id = 0;//举报原因
    public String report_reason_content = "";//原因描述
    public String report_text = "";//备注
    public int comment_id = 0;//评论id
    public String type = "";//评论或者用户
    public int ftime = 0;

    /**
     * 举报原因列表
     */
    public void member_report_reason(String key, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberReport", "member_report_reason");
        // A null bib is only logged; the request still goes out and the callbacks receive the
        // null.
        if (bib == null) {
            LogUtils.e("TTError", "member_report_reason 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Each reason becomes a ReportModel, so only report_reason_id and
                    // report_reason_content line up with reason entries. The TypeToken keeps the
                    // element type, which a plain ArrayList class literal would lose.
                    ArrayList<ReportModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<ReportModel>>() {
                    }.getType());
                    ReportModel.this.BIBSucessful(bib, modelList);
                } else {
                    ReportModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport failure is reported as fixed code -999 with the network-timeout
                // message, regardless of error or msg.
                ReportModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 举报评论
     */
    public void member_report(String key, String report_reason_id, String content, String comment_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("MemberReport", "member_report");
        if (bib == null) {
            LogUtils.e("TTError", "member_report 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // All ids arrive as strings and are posted unchanged, so their formatting is the caller's
        // responsibility. The report text is sent under the content field name.
        params.addBodyParameter("report_reason_id", report_reason_id);
        params.addBodyParameter("content", content);
        params.addBodyParameter("comment_id", comment_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Success delivers the reply's data as a string rather than a parsed object.
                    ReportModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    ReportModel.this.BIBFailed(bib, rm);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures again become code -999, so callers cannot tell a timeout from
                // other network errors.
                ReportModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));

            }
        });
    }
}
