/*
 * Describes a downloadable font and wraps two xUtils POST calls around it. font_list sends the
 * user key and returns the parsed list of FontModel entries. fonts_download_add reports that the
 * font with the given id was downloaded and returns the server's string data. Each call runs
 * BIBStart first, then exactly one of BIBSucessful or BIBFailed from the async callback, with
 * state 1 as the only success.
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
 * Field names match the reply's JSON keys so Gson fills them directly; type starts at 0 and
 * font_image_int at 0 when the reply has no such key.
 */
public class FontModel extends BaseModel {
    /**
     * 字体id
     */
    public int font_id;
    /**
     * 字体名称
     */
    public String font_name;
    /**
     * 字体图片
     */
    public String font_image;
    /**
     * 图片（不在数据库）
     */
    public int font_image_int;
    /**
     * 字体url地址
     */

    public String font_url;
    /**
     * 字体下载次数
     */
    public int font_downtimes;
    /**
     * 是否使用，1：使用，0：未使用
     */
    public int type = 0;

    /**
     * 获取字体
     *
     * @param key
     * @param bib
     */
    public void font_list(String key, BaseModel.BaseModelIB bib) {
        // The font list comes from the HomePage controller, while downloads are recorded under
        // MemberDownload.
        String url = this.buildGetUrl("HomePage", "font_list");
        if (bib == null) {
            LogUtils.e("TTError", "font_list");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                // On state 1 the JSON data is read as an array of fonts; other states go to
                // BIBFailed with the parsed result.
                if (rm.getState() == 1) {
                    ArrayList<FontModel> fontModels = ((ArrayList<FontModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<FontModel>>() {
                    }.getType()));
                    BIBSucessful(bib, fontModels);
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

    /**
     * 下载字体
     *
     * @param key
     * @param font_id
     * @param bib
     */
    public void fonts_download_add(final String key, final int font_id,
                                   final BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("MemberDownload", "fonts_download_add");

        if (bib == null) {
            LogUtils.e("TTError", "fonts_download_add");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // font_id is an int, but form fields are strings, so it is converted; for font 12 the body
        // carries font_id=12.
        params.addBodyParameter("font_id", String.valueOf(font_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    // The data is handed back as a raw string; no font object is rebuilt, so
                    // font_downtimes on local models stays as it was.
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Every HttpException maps to code -999 with the network-timeout text.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
