/*
 * Describes one category of the international edition and fetches the full list of them.
 * international_list posts an empty body to HomePage/international_list. On state 1 it parses the
 * JSON data as an array of InternationalModel and hands the list to BIBSucessful; any other state
 * or any transport error goes to BIBFailed. Fields default to 0 or an empty string when a key is
 * absent.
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

/**
 * 国际版类型列表
 */
public class InternationalModel extends BaseModel {
    /**
     * 国际版id
     */
    public int international_id = 0;
    /**
     * 中文ascii码
     */
    public int international_acode = 0;
    /**
     * 中文名称
     */
    public String international_name = "";
    /**
     * 勾选次数
     */
    public int sort;
    /**
     * 英文名称
     */
    public String international_english = "";


    /**
     * 国际版获取类型
     *
     * @param bib
     */
    public void international_list(final BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("HomePage", "international_list");
        if (bib == null) {
            LogUtils.e("TTError", "home 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    // The TypeToken keeps the element type, so each array object fills
                    // international_id, the names, sort and the code field by matching JSON keys.
                    ArrayList<InternationalModel> internationalModels = ((ArrayList<InternationalModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<InternationalModel>>() {
                    }.getType()));
                    BIBSucessful(bib, internationalModels);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Network errors become code -999 with the timeout message.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
