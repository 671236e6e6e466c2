/*
 * Holds one picture book's fields as the server returns them, and also sends the Book requests for
 * categories, tags, books, recommended groups, page images and single-book detail. Every request
 * method takes the same path: buildGetUrl makes the URL, BIBStart is called on the caller's bib,
 * the parameters are POSTed through genHttpUtils, and the reply is parsed by
 * ResultsModel.getInstanseFromStr. On state 1 the data is converted by the ThtGosn Gson and handed
 * to BIBSucessful; any other outcome goes to BIBFailed. The request methods never read or write
 * this object's fields, so results reach the caller only through bib.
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
 * 绘本
 */
public class BookModel extends BaseModel {
    /**
     * 绘本漫画id
     */
    public int book_id = 0;
    /**
     * 绘本漫画书题目
     */
    public String book_name = "";
    /**
     * 绘本漫画描述
     */
    public String book_desc = "";
    /**
     * 绘本漫画封面
     */
    public String book_covers = "";
    /**
     * 绘本漫画更新时间 时间戳
     */
    public int update_time = 0;
    /**
     * 绘本漫画状态 0下线 1上线
     */
    public int book_state = 0;
    /**
     * 绘本漫画关联 绘本分类，多个 用分号隔开
     */
    public String bc_id = "";
    /**
     * 绘本漫画关联 绘本标签，多个 用分号隔开
     */
    public String bc_tag_id = "";
    /**
     * 绘本漫画推荐  0未推荐 1已推荐
     */
    public int is_recommend = 0;
    /**
     * 绘本漫画排序
     */
    public int book_sort = 0;
    /**
     * 绘本漫画分享次数
     */
    public int book_share = 0;
    /**
     * 绘本漫画下载次数
     */
    public int book_download = 0;
    /**
     * 绘本漫画收藏次数
     */
    public int book_favorites = 0;
    /**
     * 绘本漫画点赞次数
     */
    public int book_likes = 0;
    /**
     * 绘本漫画评论次数
     */
    public int book_evaluations = 0;
    /**
     * 绘本漫画浏览次数
     */
    public int book_browsers = 0;
    /**
     * 绘本漫画奖励金额
     */

    public double reward_amount = 0;
    /**
     * 绘本漫画删除标识 0存在 1删除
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
     * 绘本图片分页小计
     */
    public int book_image_page;

    /**
     * 绘本分类列表
     */
    public void book_class_list(final BaseModel.BaseModelIB bib) {
        // The URL is built from "Book" and the action name; this call adds no body parameters.
        String url = buildGetUrl("Book", "book_class_list");
        // A null bib is only logged; the method goes on and hands that null to BIBStart and to
        // both callbacks.
        if (bib == null) {
            LogUtils.e("TTError", "book_class_list 参数bib为null");
        }
        // BIBStart runs before send, so the start notice comes ahead of the success or failure
        // notice for the same call.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // Only state 1 counts as success; for any other state the parsed ResultsModel
                // itself, with the server's code and message, goes to BIBFailed.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The data is read as an array of categories, each parsed together with its
                    // nested bc_tag list.
                    ArrayList<BookClassModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookClassModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any transport failure, whatever the exception or message, is reported as a new
                // ResultsModel with code -999 and the text 网络超时.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 绘本漫画列表
     *
     * @param bc_id
     * @param bc_tag_id
     * @param curpage
     * @param member_id
     * @param bib
     */
    public void book_list(int bc_id, int bc_tag_id, int curpage, int member_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Book", "book_list");
        if (bib == null) {
            LogUtils.e("TTError", "book_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // The four ints go as decimal strings in the POST body, for example curpage 3 becomes "3";
        // nothing is range-checked, so 0 or negative values are sent as they are.
        params.addBodyParameter("bc_id", String.valueOf(bc_id));
        params.addBodyParameter("bc_tag_id", String.valueOf(bc_tag_id));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Each element becomes a BookModel; fields absent from an element keep their
                    // initializers, such as "" for book_name and 0 for the counters.
                    ArrayList<BookModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookModel>>() {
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
     * 推荐绘本漫画列表
     *
     * @param member_id
     * @param bib
     */
    public void book_list_recomend(int member_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Book", "book_list_recomend");
        if (bib == null) {
            LogUtils.e("TTError", "book_list_recomend 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // Only member_id is sent for the recommended list.
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Elements are read as BookRecommendModel, not BookModel, since each one wraps
                    // a category id and name around its own book_list.
                    ArrayList<BookRecommendModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookRecommendModel>>() {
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
     * 绘本漫画图片列表
     *
     * @param book_id
     * @param member_id
     * @param bib
     */
    public void book_image_list(int book_id, int member_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Book", "book_image_list");
        if (bib == null) {
            LogUtils.e("TTError", "book_image_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // book_id picks the book whose page images are listed; member_id is passed along
        // unchanged.
        params.addBodyParameter("book_id", String.valueOf(book_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Images keep the order of the server's array; their sort field is not applied
                    // here.
                    ArrayList<BookImagesModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookImagesModel>>() {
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
     * 绘本漫画详情
     *
     * @param book_id
     * @param member_id
     * @param bib
     */
    public void book_one(int book_id, int member_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Book", "book_one");
        if (bib == null) {
            LogUtils.e("TTError", "book_one 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("book_id", String.valueOf(book_id));
        params.addBodyParameter("member_id", String.valueOf(member_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Unlike the list calls, the data is read as one object, so BIBSucessful
                    // receives a single new BookModel rather than an ArrayList, and this
                    // instance's fields stay as they were.
                    BookModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), BookModel.class);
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
     * 绘本漫画分类标签列表
     *
     * @param bc_id
     * @param bib
     */
    public void book_class_tag_list(int bc_id, final BaseModel.BaseModelIB bib) {
        String url = buildGetUrl("Book", "book_class_tag_list");
        if (bib == null) {
            LogUtils.e("TTError", "book_class_tag_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // bc_id picks the category whose tags are listed; the reply uses the same
        // BookClassTagModel type found in the bc_tag lists from book_class_list.
        params.addBodyParameter("bc_id", String.valueOf(bc_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<BookClassTagModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookClassTagModel>>() {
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
