/*
 * Holds one wallpaper record filled by Gson from the server's data, and sends the Wallpaper API
 * requests that fetch a single wallpaper, the class list, a page of wallpapers and the tags of a
 * class. Every request method follows the same order: build the URL from the controller and action
 * names, call BIBStart, post form parameters, then report through BIBSucessful or BIBFailed on the
 * same BaseModelIB. A response counts as success only when its state is 1. Any other state hands
 * the parsed ResultsModel to BIBFailed, and a transport failure hands over a new ResultsModel with
 * state -999.
 */
package com.torrato.aomeijia.model.aimeijianew;

import android.util.Log;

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

import java.lang.reflect.Type;
import java.util.ArrayList;

public class WallpaperModel extends BaseModel {

    private static final String TAG = "WallpaperModel";
    /**
     * These public fields are what Gson fills from the response data in wallpaper_one and
     * wallpaper_list.
     */
    public int wallpaper_id = 0;
    public String wallpaper_name = "";
    public String wallpaper_images = "";
    public String wc_id = "";
    public String wc_tag_id = "";
    public int is_recommend = 0;
    public int wa_sort = 0;
    public int wallpaper_share = 0;
    public int wallpaper_download = 0;
    public int wallpaper_favorites = 0;
    public int wallpaper_likes = 0;
    public int wallpaper_evaluations = 0;
    public int wallpaper_browsers = 0;
    public int reward_amount = 0;//打赏数
    public int delete_state = 0;
    public String book_desc = "";
    public String video_desc = "";
    public int is_favorites ;//是否已收藏(0未收藏 1已收藏),
    public int is_snslike;//是否已点赞(0未点赞 1已点赞),
    public int video_id = -1;

    /**
     * On state 1 the response data is parsed as a single WallpaperModel, a new object rather than
     * this one, and that object goes to BIBSucessful.
     */
    public void wallpaper_one(int wallpaper_id, String member_id, BaseModelIB bib) {
        String urlHeadString = buildGetUrl("Wallpaper", "wallpaper_one");
        // A null bib is only logged, and the request still goes ahead.
        if (bib == null) {
            LogUtils.e("TTError", "wallpaper_one 参数bib为null");
        }
        // BIBStart runs before the request is sent, so the listener sees the start before either
        // outcome.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("wallpaper_id", String.valueOf(wallpaper_id));
        params.addBodyParameter("member_id", member_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, urlHeadString, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                Log.d(TAG, "onSuccess: -------->" + resultInfo.result);
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    WallpaperModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), WallpaperModel.class);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The HttpException and its message are dropped, so listeners see only state -999
                // with a fixed timeout text, whatever the cause.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /**
     * Unlike the other requests, this one sends no parameters. On success it passes the whole raw
     * response string to BIBSucessful rather than parsed objects, so the listener must parse it
     * itself.
     */
    public void wallpaper_class_list(final BaseModelIB bib) {
        String urlHeadString = buildGetUrl("Wallpaper", "wallpaper_class_list");
        if (bib == null) {
            LogUtils.e("TTError", "wallpaper_class_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, urlHeadString, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Log.d(TAG, "onSuccess: ----------->" + resultInfo.result);
                    BIBSucessful(bib, resultInfo.result);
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

    /**
     * Requests one page of wallpapers for a class and tag. Each int is sent as its decimal string,
     * so curpage 2 goes out as "2".
     */
    public void wallpaper_list(int wc_id, int wc_tag_id, int curpage, int member_id, final BaseModelIB bib) {
        String urlHeadString = buildGetUrl("Wallpaper", "wallpaper_list");
        if (bib == null) {
            LogUtils.e("TTError", "wallpaper_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("wc_id", String.valueOf(wc_id));
        params.addBodyParameter("wc_tag_id", String.valueOf(wc_tag_id));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, urlHeadString, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    // The anonymous TypeToken subclass keeps the generic element type. A plain
                    // ArrayList.class would lose it, and Gson would then build maps instead of
                    // WallpaperModel items.
                    Type type = new TypeToken<ArrayList<WallpaperModel>>() {
                    }.getType();
                    ArrayList<WallpaperModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), type);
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


    /**
     * Fetches the tags of class wc_id, which are parsed on success as an
     * ArrayList<WallpaperClassTagModel>.
     */
    public void wallpaper_class_tag_list(int wc_id, final BaseModelIB bib) {
        String urlHeadString = buildGetUrl("Wallpaper", "wallpaper_class_tag_list");
        if (bib == null) {
            LogUtils.e("TTError", "wallpaper_class_tag_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("wc_id", String.valueOf(wc_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, urlHeadString, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Type type = new TypeToken<ArrayList<WallpaperClassTagModel>>() {
                    }.getType();
                    ArrayList<WallpaperClassTagModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), type);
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
}
