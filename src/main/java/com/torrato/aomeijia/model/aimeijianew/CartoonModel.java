/*
 * Holds one cartoon's fields as the server returns them, and also sends the Cartoon requests for
 * detail, category list, tag list and cartoon list. Each request method calls BIBStart, POSTs its
 * parameters through genHttpUtils, turns the reply into a ResultsModel, and on state 1 converts
 * the data with the ThtGosn Gson into a CartoonModel, a list of cartoons, categories or tags for
 * BIBSucessful; otherwise BIBFailed is called. None of the methods touch this object's fields, so
 * an empty instance works as a request sender and results come back only through bib.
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
 * 漫画
 */
public class CartoonModel extends BaseModel {
    /**
     * 漫画id
     */
    public int cartoon_id = 0;

    /**
     * 漫画名称
     */
    public String cartoon_name = "";

    /**
     * 漫画封面图片
     */
    public String cartoon_image = "";

    /**
     * 漫画描述
     */
    public String cartoon_desc = "";

    /**
     * 漫画所属人名字母
     */
    public String cartoon_letter = "";

    /**
     * 漫画更新时间 时间戳
     */
    public int update_time = 0;

    /**
     * 漫画所属分类
     */
    public String tc_id = "";

    /**
     * 关联漫画标签 多个 用分号隔开
     */
    public String tc_tag_id = "";

    /**
     * 是否推荐 0未推荐 1已推荐
     */
    public int is_recommend = 0;

    /**
     * 漫画排序
     */
    public int cartoon_sort = 0;

    /**
     * 漫画分享次数
     */
    public int cartoon_share = 0;

    /**
     * 漫画下载次数
     */
    public int cartoon_download = 0;

    /**
     * 漫画收藏次数
     */
    public int cartoon_favorites = 0;

    /**
     * 漫画点赞次数
     */
    public int cartoon_likes = 0;

    /**
     * 漫画评论次数
     */
    public int cartoon_evaluations = 0;

    /**
     * 漫画浏览次数
     */
    public int cartoon_browsers = 0;

    /**
     * 奖励金额
     */
    public int reward_amount = 0;

    /**
     * 是否删除  0 存在  1 已删除
     */
    public int delete_state = 0;

    /**
     * 是否收藏
     */
    public int is_favorites;
    /**
     * 是否点赞
     */
    public int is_snslike;
    /**
     * 绘本ID
     */
    public int book_id;

    /**
     * 漫画详情
     *
     * @param cartoon_id
     * @param member_id
     * @param bib
     */
    public void cartoon_one(int cartoon_id, int member_id, final BaseModel.BaseModelIB bib) {
        // The URL is built from "Cartoon" and the action name, the same pairing used by each
        // method in this class.
        String url = buildGetUrl("Cartoon", "cartoon_one");
        // A null bib only produces this log line; the method continues and still passes null to
        // BIBStart and to both callbacks.
        if (bib == null) {
            LogUtils.e("TTError", "cartoon_one 参数bib为null");
        }
        // BIBStart is called before send, so the start notice always comes ahead of the outcome
        // for this call.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // Both ids go as decimal strings in the POST body, for example 15 becomes "15"; no range
        // check is made, so 0 is sent unchanged.
        params.addBodyParameter("cartoon_id", String.valueOf(cartoon_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // Only state 1 counts as success; for any other state the parsed ResultsModel,
                // carrying the server's code and message, goes straight to BIBFailed.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The data is read as one object, so bib receives a single new CartoonModel
                    // rather than a list, and this instance keeps its own field values.
                    CartoonModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), CartoonModel.class);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any transport failure, whatever its exception or message, becomes the same
                // ResultsModel with code -999 and the text 网络超时.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /**
     * 漫画标签列表
     *
     * @param tc_id
     * @param bib
     */
    public void cartoon_class_tag_list(int tc_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Cartoon", "cartoon_class_tag_list");
        if (bib == null) {
            LogUtils.e("TTError", "cartoon_class_tag_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // tc_id selects the category whose tags are requested.
        params.addBodyParameter("tc_id", String.valueOf(tc_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The reply is an array read as CartoonClassTagModel items, the same type
                    // nested in each CartoonClassModel's tc_tag.
                    ArrayList<CartoonClassTagModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<CartoonClassTagModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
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
     * 漫画分类列表
     *
     * @param bib
     */
    public void cartoon_class_list(final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Cartoon", "cartoon_class_list");
        if (bib == null) {
            LogUtils.e("TTError", "cartoon_class_list 参数bib为null");
        }
        BIBStart(bib);
        // No body parameters are added; the category list takes no input.
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Each category element can carry its own tc_tag array, which is parsed along
                    // with it.
                    ArrayList<CartoonClassModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<CartoonClassModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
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
     * 漫画列表
     *
     * @param tc_id
     * @param tc_tag_id
     * @param cartoon_name
     * @param order_type
     * @param curpage
     * @param member_id
     * @param bib
     */
    public void cartoon_list(int tc_id, int tc_tag_id, String cartoon_name, int order_type, int curpage, int member_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Cartoon", "cartoon_list");
        if (bib == null) {
            LogUtils.e("TTError", "cartoon_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // Ints are turned into text by string concatenation, so tc_id 0 is sent as "0";
        // cartoon_name is passed as given, without conversion.
        params.addBodyParameter("tc_id", "" + tc_id);
        params.addBodyParameter("tc_tag_id", "" + tc_tag_id);
        params.addBodyParameter("cartoon_name", cartoon_name);
        params.addBodyParameter("order_type", "" + order_type);
        params.addBodyParameter("curpage", "" + curpage);
        params.addBodyParameter("member_id", "" + member_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Elements become CartoonModel objects; fields absent from an element keep
                    // their initializers, "" for strings and 0 for counts.
                    ArrayList<CartoonModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<CartoonModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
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
     * 漫画列表
     *
     * @param tc_id
     * @param tc_tag_id
     * @param cartoon_name
     * @param order_type
     * @param curpage
     * @param member_id
     * @param bib
     */
    public void cartoon_list_recomend(int tc_id, int tc_tag_id, String cartoon_name, int order_type, int curpage, int member_id, final BaseModel.BaseModelIB bib) {
        // This builds the same request as cartoon_list: the same "cartoon_list" action, the same
        // six parameters and the same log text, with the reply parsed into the same list type.
        String url = buildGetUrl("Cartoon", "cartoon_list");
        if (bib == null) {
            LogUtils.e("TTError", "cartoon_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("tc_id", "" + tc_id);
        params.addBodyParameter("tc_tag_id", "" + tc_tag_id);
        params.addBodyParameter("cartoon_name", cartoon_name);
        params.addBodyParameter("order_type", "" + order_type);
        params.addBodyParameter("curpage", "" + curpage);
        params.addBodyParameter("member_id", "" + member_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<CartoonModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<CartoonModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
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
}
