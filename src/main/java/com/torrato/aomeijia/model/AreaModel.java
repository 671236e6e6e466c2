/*
 * Area records and two POST calls that return lists of them. Gson fills the fields from area JSON,
 * with child lists of the same type nested inside. address_list posts the key to Area/allProvince,
 * and area_list posts it to MemberAddress/area_list. Both follow the BaseModel callback flow:
 * BIBStart, then BIBSucessful with an ArrayList<AreaModel> when the parsed state is 1, otherwise
 * BIBFailed.
 */
package com.torrato.aomeijia.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class AreaModel extends BaseModel {
    public int area_id = 0;
    public String area_name = "";
    public int parent_area_id = 0;
    public int area_sort = 0;
    public int area_deep = 0;
    public String area_region = "";
    /**
     * area_info and city_info hold nested child lists read by Gson. Having no initializer, they
     * are null when the JSON lacks them.
     */
    public ArrayList<AreaModel> area_info;
    public ArrayList<AreaModel> city_info;
    /** The older address screens' tree: a province's cities, a city's districts. */
    public ArrayList<AreaModel> area_deep_2;
    public ArrayList<AreaModel> area_deep_3;
    /**
     * Despite its name, this fetches from Area/allProvince, not the member's addresses. The log
     * tag also names allProvince.
     */
    public void address_list(String key, final BaseModelIB bib) {
        String url = buildGetUrl("Area", "allProvince" );
        if (null == bib) {
            LogUtils.e("TTError", "allProvince 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<AreaModel>>() {
                    }.getType();
                    // Uses a TypeToken so the elements come back as AreaModel objects, with their
                    // nested lists filled as well.
                    ArrayList<AreaModel> modelList = gson.fromJson(rm.getJsonDatas(), type);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure becomes code -999 with a fixed network-timeout message, as
                // in AddressModel.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Same endpoint as AddressModel.area_list, but it posts only the key and no area_id.
     */
    public void area_list(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "area_list");
        if (null == bib) {
            LogUtils.e("TTError", "area_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    java.lang.reflect.Type type = new TypeToken<ArrayList<AreaModel>>() {
                    }.getType();
                    ArrayList<AreaModel> modelList = gson.fromJson(rm.getJsonDatas(), type);
                    BIBSucessful(bib, modelList);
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

    /** One letter group of cities: the letter and the cities whose names start with it. */
    public static class AreaCapModel extends BaseModel {
        public String cap = "";
        /**
         * Starts as an empty list, so getCity on a new instance returns an empty list rather than
         * null.
         */
        public ArrayList<AreaModel> city = new ArrayList<AreaModel>();

        public String getCap() {
            return cap;
        }

        public ArrayList<AreaModel> getCity() {
            return city;
        }
    }
}
