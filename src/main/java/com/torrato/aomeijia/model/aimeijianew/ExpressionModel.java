/*
 * Holds one expression record as parsed from the server and sends each request for the server's
 * Expression controller. Each request method builds its URL with buildGetUrl("Expression",
 * action), calls BIBStart and POSTs form fields. The reply text is wrapped by
 * ResultsModel.getInstanseFromStr: a state of 1 passes the parsed data to BIBSucessful, and any
 * other state passes the ResultsModel itself to BIBFailed. A transport error calls BIBFailed with
 * a ResultsModel of code -999. The methods differ only in the action name, the form fields and the
 * type the data is parsed into.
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
 * 表情
 */

public class ExpressionModel extends BaseModel {

    /**
     * Scalar fields describe one expression. They are filled when reply data is parsed into
     * ExpressionModel by expression_one, search, emoticon_expression_list or
     * FavoritesModel.getModel.
     */
    public int expression_id = 0; //:"表情id";
    public String expression_name = ""; //表情名称";
    public String expression_images = ""; // ":"表情图片";
    /**
     * expression_images1, not expression_images, is the field FavoritesModel.getModel copies into
     * a home item's item_image.
     */
    public String expression_images1 = ""; //:"表情图片绝对位置";
    public int emoticon_id = 0; //:"表情专辑id";
    public String expression_tag = ""; //":"表情标签";
    public int is_recommend = 0; //:"是否推荐"";
    public int expression_share = 0; //:"表情分享";
    /**
     * tag_id is a String while the other ids here are int, so comparing it numerically needs a
     * parse first.
     */
    public String tag_id = ""; //":"标签表情id";
    public int ex_sort = 0; //:"表情排序";
    public int expression_download = 0; //:"表情下载量";
    public int expression_favorites = 0; //:"表情收藏数";
    public int expression_likes = 0; //:"表情点赞数";
    public int expression_evaluations = 0; //:"表情评论数";
    public int expression_browsers = 0; //:"表情浏览数";
    public int reward_amount = 0; //:"表情赏币数";
    public int delete_state = 0; //:"表情是否删除";
    /**
     * The list fields and the int flags below have no initializer, so on a new object the lists
     * are null and the flags 0. A parsed reply whose data lacks such an array also leaves that
     * list null, so readers should check for null.
     */
    public ArrayList<EmoticonModel> emoticon_list; //":[表情专辑详情.../]
    public ArrayList<ExpressionModel> expression_list; //":[表情.../],
    public int is_favorites; //":0,
    public ArrayList<SnsCommentModel> expression_comments; //" :[","comment_id""","member_id""","member_name""","comment_message""","comment_time"","is_like "." ],
    public int expression_comments_more; //"是否更多";
    public int is_snslike; //是否点过赞";
    public ArrayList<ExpressionModel> relation_exprression; //":[相关表情]

    /**
     * 表情详情
     *
     * @param expression_id 表情id
     * @param member_id     会员id
     * @param bib
     */
    public void expression_one(int expression_id, int member_id, final BaseModelIB bib) {
        // The request is sent whether or not bib is null, because the check below only logs.
        String getUrl = this.buildGetUrl("Expression", "expression_one");
        // A null bib is only logged with tag TTError. Execution continues, and the null is still
        // passed to BIBStart and to the later BIBSucessful or BIBFailed call; the other request
        // methods behave the same.
        if (bib == null) {
            LogUtils.e("TTError", "expression_one 参数bib为null");
        }
        // BIBStart runs before send, so it always precedes the single BIBSucessful or BIBFailed
        // call that the callback makes for this request.
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        // Ids travel as form body text through String.valueOf; for example, expression_id 42 is
        // sent as "42".
        params.addBodyParameter("expression_id", String.valueOf(expression_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            // getState() == 1 marks success. The data is parsed as one ExpressionModel, not a
            // list, so nested arrays such as expression_comments or relation_exprression reach the
            // caller inside that single object.
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ExpressionModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), ExpressionModel.class);
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            // Every HttpException, whatever its cause, is reported the same way: code -999 with a
            // fixed network-timeout message. The exception and message arguments are not passed
            // on.
            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 通过专辑ID 获取专辑详情
     *
     * @param emoticon_id 专辑id
     * @param member_id   会员id
     * @param bib
     */
    public void emoticon_one(int emoticon_id, int member_id, final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("Expression", "emoticon_one");
        if (bib == null) {
            LogUtils.e("TTError", "emoticon_one 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("emoticon_id", String.valueOf(emoticon_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            // Although this call is sent through ExpressionModel, its data is parsed as one
            // EmoticonModel, so the callback gets a different type than expression_one delivers.
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    EmoticonModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), EmoticonModel.class);
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 通过diy id 获取diy
     *
     * @param ed_id     DIY ID
     * @param member_id 会员id
     * @param bib
     */
    public void emoticon_expressiondiy_one(int ed_id, int member_id, final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("Expression", "emoticon_expressiondiy_one");
        if (bib == null) {
            LogUtils.e("TTError", "emoticon_expressiondiy_one 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("ed_id", String.valueOf(ed_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            // One ed_id is requested, yet the data is parsed as an ArrayList of
            // ExpressionDiyModel, so callers pick the entry they need from the list. The anonymous
            // TypeToken subclass keeps the element type that erasure would otherwise drop.
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<ExpressionDiyModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<ExpressionDiyModel>>() {
                    }.getType());
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 表情DIY列表
     *
     * @param curpage    当前页
     * @param member_id  会员id
     * @param keyword    关键字
     * @param country_id 国家id
     * @param bib
     */
    public void emoticon_expressiondiy_list(int curpage, int member_id, String keyword, int country_id, final BaseModelIB bib) {
        // keyword is added as given, unlike the int fields, which go through String.valueOf.
        // curpage selects the page of results.
        String getUrl = this.buildGetUrl("Expression", "emoticon_expressiondiy_list");
        if (bib == null) {
            LogUtils.e("TTError", "emoticon_expressiondiy_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("keyword", keyword);
        params.addBodyParameter("country_id", String.valueOf(country_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            // The success result is an ArrayList of ExpressionDiyModel, the same type
            // emoticon_expressiondiy_one delivers.
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<ExpressionDiyModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<ExpressionDiyModel>>() {
                    }.getType());
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /**
     * 通过专辑ID 获取专辑下表情详情
     *
     * @param emoticon_id    专辑id
     * @param expression_name 关键字
     * @param curpage        当前页
     * @param country_id     国家id
     * @param member_id      会员id
     * @param is_recommend   是否推荐
     * @param bib
     */
    public void emoticon_expression_list(int emoticon_id, String expression_name, int curpage, int country_id, int member_id,
                                         int is_recommend, final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("Expression", "emoticon_expression_list");
        if (bib == null) {
            LogUtils.e("TTError", "emoticon_expression_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("emoticon_id", String.valueOf(emoticon_id));
        params.addBodyParameter("expression_name", expression_name);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        // is_recommend is an int flag sent as text, so 1 becomes "1". expression_name carries the
        // keyword for filtering inside album emoticon_id.
        params.addBodyParameter("is_recommend", String.valueOf(is_recommend));
        params.addBodyParameter("country_id", String.valueOf(country_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            // On state 1 the callback receives an ArrayList of ExpressionModel for album
            // emoticon_id and page curpage.
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<ExpressionModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<ExpressionModel>>() {
                    }.getType());
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 表情列表
     *
     * @param expression_name 关键字
     * @param curpage        当前页
     * @param country_id     国家id
     * @param member_id      会员id
     * @param is_recommend   是否推荐
     * @param bib
     */
    public void emoticon_list(String expression_name, int curpage, int country_id, int member_id, int is_recommend, final BaseModelIB bib) {
        // Takes the same filters as emoticon_expression_list except emoticon_id. Its data is
        // parsed as a list of EmoticonModel albums rather than expressions.
        String getUrl = this.buildGetUrl("Expression", "emoticon_list");
        if (bib == null) {
            LogUtils.e("TTError", "emoticon_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("expression_name", expression_name);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("is_recommend", String.valueOf(is_recommend));
        params.addBodyParameter("country_id", String.valueOf(country_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<EmoticonModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<EmoticonModel>>() {
                    }.getType());
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 表情搜索
     *
     * @param keyword 搜索关键字
     * @param bib
     */
    public void search(String keyword, final BaseModelIB bib) {
        // Only keyword is posted. The data is parsed as one ExpressionModel rather than a list, so
        // any result arrays reach the caller through its list fields such as expression_list and
        // emoticon_list.
        String getUrl = this.buildGetUrl("Expression", "search");
        if (bib == null) {
            LogUtils.e("TTError", "search 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("keyword", keyword);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ExpressionModel model = ThtGosn.genGson().fromJson(rm.getJsonDatas(), ExpressionModel.class);
                    ExpressionModel.this.BIBSucessful(bib, model);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 热门搜索
     *
     * @param bib
     */
    public void hot_search(final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("Expression", "hot_search");
        if (bib == null) {
            LogUtils.e("TTError", "hot_search 参数bib为null");
        }
        this.BIBStart(bib);
        // No form fields are added; the empty RequestParams is still sent with a POST.
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // The data is parsed as a plain list of strings; for example, ["a","b"] becomes a
                // two-element ArrayList<String>.
                if (rm.getState() == 1) {
                    ArrayList<String> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    ExpressionModel.this.BIBSucessful(bib, modelList);
                } else {
                    ExpressionModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                ExpressionModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

}
