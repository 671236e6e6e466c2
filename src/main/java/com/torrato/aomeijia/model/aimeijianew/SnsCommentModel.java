/*
 * Represents one comment, with reply, like and book fields the server may include, and fetches one
 * page of comments through the HomePage controller's sns_comment_list action. The request method
 * builds the URL with buildGetUrl, calls BIBStart on the callback, and posts the member id, the
 * target content id and type, and the page number. It then parses the reply with
 * ResultsModel.getInstanseFromStr. State 1 delivers an ArrayList of SnsCommentModel to
 * BIBSucessful, other states pass the ResultsModel to BIBFailed, and transport errors become code
 * -999.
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

public class SnsCommentModel extends BaseModel {
    public int comment_id = 0;//评论编号
    public int comment_memberid = 0;//评论会员编号
    public String comment_membernick = "";//会员名称
    public String comment_memberavatar = "";//会员头像
    public int comment_originalid = 0;//评论原创编号
    public int comment_originaltype = 0;//原创类型
    public String comment_content = "";//评论内容
    /**
     * Boxed Long, unlike the int times in the other models, so it allows values beyond the int
     * range and a null value.
     */
    public Long comment_addtime = 0L;//评论时间
    public String comment_ip = "";//评论时IP地址
    public int comment_state = 0;//状态
    public int comment_targetid = 0;//评论对象编号
    public int comment_secondid = 0;//二级评论编号
    public int comment_is_read = 0;//是否已阅读
    public int comment_tomemberid = 0; //回复的会员id
    public String comment_tomembernick = "";
    public String comment_tomemberavatar = "";
    public String comment_reply = "";
    //点赞列表
    public String comment_likes = "";
    //是否点赞了
    public int is_snslike;
    /**
     * Typed as Object, so its content is whatever structure the Gson instance builds for it.
     * Readers must check its runtime type before use.
     */
    public Object sns_trace_detail;
    //原评论
    public SnsCommentModel target_comment_info;
    /**
     * Holds a HomeItemModel, filled only if the JSON has a matching key.
     */
    public HomeItemModel homeItemModel;
    public int book_count;
    public String book_name;
    public int book_image;
    public int book_id;

    /**
     * 评论列表
     */
    public void sns_comment_list(int member_id, int comment_originalid, int comment_originaltype, int curpage, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("HomePage", "sns_comment_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        // Unlike the other request methods shown, this one posts no key; the member is identified
        // by member_id alone. Ids and the page are sent as decimal strings.
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("comment_originalid", String.valueOf(comment_originalid));
        params.addBodyParameter("comment_originaltype", String.valueOf(comment_originaltype));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The TypeToken keeps the element type so that each entry, including any
                    // nested target_comment_info, is built as an SnsCommentModel.
                    ArrayList<SnsCommentModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsCommentModel>>() {
                    }.getType());
                    SnsCommentModel.this.BIBSucessful(bib, modelList);
                } else {
                    SnsCommentModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Transport failures are reported as code -999 with the network-timeout message,
                // whatever the actual error.
                SnsCommentModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

}
