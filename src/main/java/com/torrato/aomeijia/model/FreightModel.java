/*
 * Posts the cart's freight hash with a chosen city and area to the member_buy change_address
 * endpoint, then reports the new freight data through a callback. getFreight first signals start
 * on bib, then sends the request asynchronously. On state 1, Gson parses the reply's data into a
 * new FreightModel that is handed to BIBSucessful. Any other state, or a network failure, goes to
 * BIBFailed.
 */
package com.torrato.aomeijia.model;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class FreightModel extends BaseModel {
    
    
    /**
     * freight_list : []
     * offpay_hash :
     */
    
    public String offpay_hash;
    /**
     * Filled by Gson from the reply data, not by getFreight on this instance.
     */
    public ArrayList<StoreModel> freight_list;
    
    /**
     * 根据收货地址获取运费数据
     *
     * @param key
     * @param freight_hash 购物车列表提交的运费价格参数
     * @param city_id      城市
     * @param area_id      区县
     * @param bib
     */
    
    public void getFreight(String key, final String freight_hash, int city_id, int area_id, final BaseModelIB bib) {
        String url = buildGetUrl("member_buy", "change_address");
        // A null bib is only logged and the request still goes out, so the BIB helpers are called
        // with null.
        if (bib == null) {
            Log.e("TTError", "change_address 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("freight_hash", freight_hash);
        // Body parameters are text, so the numeric ids are sent as their decimal strings, for
        // example 12 becomes "12".
        params.addBodyParameter("city_id", String.valueOf(city_id));
        params.addBodyParameter("area_id", String.valueOf(area_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url,

        		params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rsm = ResultsModel.getInstanseFromStr(resultInfo.result);
                        if (rsm.getState() == 1) {
                            Gson gson = new Gson();
                            // The result is a fresh object, so this instance's fields stay
                            // unchanged.
                            FreightModel fm = gson.fromJson(rsm.getJsonDatas(), FreightModel.class);
                            FreightModel.this.BIBSucessful(bib, fm);
                        } else {
                            FreightModel.this.BIBFailed(bib, rsm);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // Every transport failure is reported as code -999 with a fixed message,
                        // and the exception details are dropped.
                        FreightModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                    }
                });
    }
    
}
