/*
 * Describes one user-made expression and fetches a single one from the Expression endpoints. Both
 * request methods post ed_id, call BIBStart first, parse the data of a state 1 result into a new
 * ExpressionDiyModel for BIBSucessful, and otherwise call BIBFailed. A transport failure is
 * reported with code -999. The instance that sends a request is not updated; the result arrives
 * only as the new object passed to the callback.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.util.ArrayList;

public class ExpressionDiyModel extends BaseModel {
    /**
     * Read by DownloadModel.getModel as item_originalid when dow_type is "8", along with ed_name
     * and ed_images.
     */
    public int ed_id = 0;
    public String ed_images = "";
    public String ed_images1 = "";
    public int country_id = 0;
    public String ed_name = "";
    public int ed_share = 0;
    public int ed_download = 0;
    public int ed_favorites = 0;
    public int ed_likes = 0;
    public int ed_evaluations = 0;
    public int ed_browsers = 0;
    public int reward_amount = 0;
    public int delete_state = 0;
    public int is_gif;
    public int is_favorites;
    public int is_snslike;

    /**
     * Posts ed_id together with member_id, both sent as decimal text; a null bib is only logged,
     * and the request still proceeds.
     */
    public void emoticon_expressiondiy_one(int ed_id, int member_id, final BaseModelIB bib) {
        String url = buildGetUrl("Expression", "emoticon_expressiondiy_one");
        if (bib == null)
            LogUtil.e("TTError", "expression_edit 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("ed_id", String.valueOf(ed_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // A new object is built from the result data and handed to the callback, so
                    // the fields of this instance stay unchanged.
                    ExpressionDiyModel edm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), ExpressionDiyModel.class);
                    BIBSucessful(bib, edm);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every transport failure is collapsed to -999 with the timeout text, and the
                // HttpException is not passed on.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }

    /**
     * Tag entries attached to this expression; filled only if the parsed JSON includes them.
     */
    public ArrayList<ExpressionDiyTagModel> exp_diy_tag;

    /**
     * Same flow as emoticon_expressiondiy_one, but only ed_id is posted, to the expressiondiy_edit
     * action.
     */
    public void expressiondiy_edit(int ed_id, final BaseModelIB bib) {
        String url = buildGetUrl("Expression", "expressiondiy_edit");
        if (bib == null)
            LogUtil.e("TTError", "expression_edit 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("ed_id", String.valueOf(ed_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ExpressionDiyModel edm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), ExpressionDiyModel.class);
                    BIBSucessful(bib, edm);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }
}
