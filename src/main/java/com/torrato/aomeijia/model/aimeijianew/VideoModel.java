/*
 * Holds one video record and sends the video requests to the Video controller. Each request method
 * builds the URL, logs a null bib, calls BIBStart, posts its parameters through genHttpUtils and
 * returns without waiting. The callback reports a transport failure with code -999. On a reply
 * state of 1 it hands data to BIBSucessful; otherwise it passes the ResultsModel to BIBFailed. The
 * success payload differs by method: a single new VideoModel, a list of tags, a list of videos, or
 * the raw reply text.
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

import java.util.ArrayList;

public class VideoModel extends BaseModel {
    public int video_id = 0;
    public String video_name = "";
    public String video_desc = "";
    public String video_images = "";
    public String video_url_true = "";
    /**
     * vc_id and vc_tag_id are strings here, while the matching filter arguments of video_list are
     * ints.
     */
    public String vc_id = "";
    public String vc_tag_id = "";
    public int is_recommend = 0;
    public int video_sort = 0;
    public int video_share = 0;
    public int video_download = 0;
    public int video_favorites = 0;
    public int video_likes = 0;
    public int video_evaluations = 0;
    public int video_browsers = 0;
    public int reward_amount = 0;
    public int delete_state = 0;
    public int is_favorites = 0;
    public int is_snslike = 0;
    /**
     * Tag for the debug log written in video_one.
     */
    private static final String TAG = "VideoModel";
    /**
     * Boxed Boolean starting as false, so setMore can store null and getMore would then return
     * null.
     */
    private Boolean more = false;

    public Boolean getMore() {
        return more;
    }

    public void setMore(Boolean more) {
        this.more = more;
    }

    /**
     * 单个视频详情
     */
    public void video_one(int video_id,int member_id, BaseModelIB bib){
        // Asks for one video, sending member_id along with video_id.
        String url = buildGetUrl("Video", "video_one");
        if (bib == null) {
            LogUtils.e("TTError", "video_one 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("video_id", String.valueOf(video_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Logs the whole raw reply at debug level, only when the state is 1.
                    Log.d(TAG, "onSuccess: ------->"+resultInfo.result);
                    // Parses the data part into a new VideoModel. This instance's fields are left
                    // unchanged, and the new object is what reaches bib.
                    VideoModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(),VideoModel.class);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }
    /**
     * 视频与标签关联列表
     */
    public void video_class_tag_list(int video_id, BaseModelIB bib) {
        String url = buildGetUrl("Video", "video_class_tag_list");
        if (bib == null) {
            LogUtils.e("TTError", "video_class_tag_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("video_id", String.valueOf(video_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The tag links come back as VideoClassTagModel records, read as a list
                    // through a TypeToken because of type erasure.
                    ArrayList<VideoClassTagModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<VideoClassTagModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

    /**
     * 分类列表
     *
     */
    public void video_class_list(BaseModelIB bib) {
        String url = buildGetUrl("Video", "video_class_list");
        if (bib == null) {
            LogUtils.e("TTError", "video_class_list 参数bib为null");
        }
        BIBStart(bib);
        // No body parameters are added, so the request is an empty POST.
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Unlike the other methods, success hands over resultInfo.result, the full
                    // reply text including its state, rather than the parsed data part, so the
                    // caller must parse the category list itself.
                    BIBSucessful(bib, resultInfo.result);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }
    /**
     * 视频列表
     *
     * @param vc_id           视频分类ID
     * @param vc_tag_id       视频分类标签ID
     * @param curpage         页面
     * @param bib
     */
    public void video_list(int vc_id, int vc_tag_id,int curpage,int member_id, BaseModelIB bib) {
        String url = buildGetUrl("Video", "video_list");
        if (bib == null) {
            LogUtils.e("TTError", "video_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // All four filters are always sent as strings, e.g. vc_tag_id 0 goes as "0"; there is no
        // check here for which combinations are meaningful.
        params.addBodyParameter("vc_id", String.valueOf(vc_id));
        params.addBodyParameter("vc_tag_id", String.valueOf(vc_tag_id));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Parses the data part into a list of VideoModel; each element is a new
                    // instance separate from this one.
                    ArrayList<VideoModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<VideoModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

}
