/*
 * Fetches a list of design images, each with a url and name, from a fixed address instead of one
 * built by buildGetUrl. The response goes through ResultsModel as in the other models: state 1
 * yields an ArrayList of DesignImageModel, while other states and network errors go to BIBFailed.
 */
package com.torrato.aomeijia.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DesignImageModel extends BaseModel {
    /**
     * Used as is: no key or query parameters are added.
     */
    private final static String ADDRESS = "http://203.0.113.10/index2.php/Home/index/lists";
    public String url;
    public String name;

    public void getDesignImageList(BaseModelIB bib) {
        if (bib == null) {
            Log.e("TTError", "design image list 参数为null");
        }
        // A null bib is only logged and is still passed on to the BIB helpers.
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, ADDRESS, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel
                        .getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // TypeToken keeps the generic element type, which Gson needs to build
                    // DesignImageModel items instead of plain maps.
                    Type type = new TypeToken<ArrayList<DesignImageModel>>(){}.getType();
                    ArrayList<DesignImageModel> model = ThtGosn.genGson().fromJson(rm.getJsonDatas(), type);

                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999,
                        "网络超时"));
            }
        });
    }
}
