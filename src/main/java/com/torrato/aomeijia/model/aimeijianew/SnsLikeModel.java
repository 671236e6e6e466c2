/*
 * Holds one like record as read from the server and sends the like requests to the MemberLike
 * controller. Each request method builds the URL with buildGetUrl, fills POST body parameters,
 * calls BIBStart, then sends through genHttpUtils and returns without waiting for the reply. The
 * callback turns the reply text into a ResultsModel. When its state is 1, data goes to
 * BIBSucessful; otherwise the ResultsModel goes to BIBFailed. Add and delete pass on the string
 * data, while the two list methods parse the JSON data into a list of SnsLikeModel.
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

public class SnsLikeModel extends BaseModel {
    /**
     * The like_ fields mirror a like record, and list replies are parsed into instances of this
     * class; the initial values give every field a non-null start.
     */
    public int like_id = 0;
    public int like_memberid = 0;
    public String like_membernick = "";
    public String like_memberavatar = "";
    public int like_originalid = 0;
    public int like_originaltype = 0;
    /**
     * Besides holding parsed data, this field is the comment ID that the four-argument
     * sns_comment_like_del sends, so it must be set on the instance before that call.
     */
    public int like_commentid = 0;
    /**
     * Boxed Long, unlike the int fields, so it can hold null when a parsed value is null.
     */
    public Long like_addtime = 0L;
    public String like_ip = "";
    public int like_is_read = 0;
    public int like_tomemberid = 0;
    public String like_tomembernick = "";
    public String like_tomemberavatar = "";
    public int like_state = 0;
    //关联字段
    public SnsCommentModel sns_comment_detail;
    public Object sns_trace_detail;
    public HomeItemModel homeItemModel;

    /**
     * 删除赞
     *
     * @param like_originalid   被赞信息ID
     * @param like_originaltype 被赞类型
     * @param bib
     */
    public void sns_like_del(String key, int like_originalid, int like_originaltype, BaseModelIB bib) {
        // The URL names the MemberLike controller and the sns_like_del action, but the request
        // itself still goes out as POST below.
        String url = buildGetUrl("MemberLike", "sns_like_del");
        // A null bib is only logged: the call goes on, and bib is passed unchanged to BIBStart and
        // to the callbacks.
        if (bib == null) {
            LogUtils.e("TTError", "sns_like_del 参数bib为null");
        }
        // BIBStart runs before the request is sent, so for one call the start notice comes before
        // the success or failure notice.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // Every value is sent as a string body parameter; the ints go through String.valueOf, e.g.
        // type 2 is sent as "2".
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_originalid", String.valueOf(like_originalid));
        params.addBodyParameter("like_originaltype", String.valueOf(like_originaltype));

        // send returns at once, and the outcome reaches bib only through one of the two callbacks
        // below.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any transport failure, whatever its cause, is reported as a new ResultsModel
                // with code -999 and a fixed message; the exception and text from the library are
                // dropped.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // The whole reply text is parsed. State 1 counts as success and passes on only the
                // string data, while any other state passes the ResultsModel itself so the caller
                // sees the server's state and message.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

    /**
     * 新增赞
     *
     * @param like_originalid   被赞信息ID
     * @param like_originaltype 被赞类型
     * @param bib
     */
    public void sns_like_add(String key, int like_originalid, int like_originaltype, BaseModelIB bib) {
        // Same body and reply handling as sns_like_del; only the action name differs.
        String url = buildGetUrl("MemberLike", "sns_like_add");
        if (bib == null) {
            LogUtils.e("TTError", "sns_like_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_originalid", String.valueOf(like_originalid));
        params.addBodyParameter("like_originaltype", String.valueOf(like_originaltype));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

    /**
     * 删除赞
     *
     * @param like_originalid   被赞信息ID
     * @param like_originaltype 被赞类型
     * @param bib
     */
    public void sns_comment_like_del(String key, int like_originalid, int like_originaltype, BaseModelIB bib) {
        // This overload sends the original ID and type from its arguments but the comment ID from
        // the instance.
        String url = buildGetUrl("MemberLike", "sns_comment_like_del");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_like_del 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_originalid", String.valueOf(like_originalid));
        params.addBodyParameter("like_originaltype", String.valueOf(like_originaltype));
        // like_commentid here is the instance field, not an argument, so its value is whatever was
        // set or parsed into this object, or 0 by default.
        params.addBodyParameter("like_commentid", String.valueOf(like_commentid));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

    /**
     * 删除赞
     *
     * @param like_commentid   评论ID
     * @param bib
     */
    public void sns_comment_like_del(String key,int like_commentid, BaseModelIB bib) {
        // This overload identifies the like by comment ID alone, sends neither original ID nor
        // type, and takes the ID as an argument rather than from the field.
        String url = buildGetUrl("MemberLike", "sns_comment_like_del");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_like_del 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_commentid", String.valueOf(like_commentid));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }
    /**
     * 新增赞  只需传要评论的ID
     * @param  like_commentid 评论ID
     * @param bib
     *
     */
    public void sns_comment_like_add(String key,int like_commentid, BaseModelIB bib) {
        // Only the key and the comment ID are sent to add a like to a comment.
        String url = buildGetUrl("MemberLike", "sns_comment_like_add");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_like_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_commentid", String.valueOf(like_commentid));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Logs the string data of every reply, including failed ones, before the state is
                // checked.
                LogUtils.d("onSuccess", "sns_comment_like_add" + rm.getStringDatas());
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }
    /**
     * 评论赞列表
     * @param like_commentid
     * @param curpage
     *
     * @param bib
     */
    public void sns_comment_like_list(String key,int like_commentid,int curpage, BaseModelIB bib) {
        String url = buildGetUrl("MemberLike", "sns_comment_like_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_like_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_commentid", String.valueOf(like_commentid));
        // curpage is sent as given, with no range check here.
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // A TypeToken subclass keeps the generic type ArrayList<SnsLikeModel>, which a
                    // plain class literal cannot express because of type erasure; the JSON data
                    // part is parsed here, not the string data.
                    ArrayList<SnsLikeModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsLikeModel>>() {
                    }.getType());
                    // The list methods deliver a parsed list on success where add and delete
                    // deliver string data, so their callers receive different object types.
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }
    /**
     * 赞列表
     * @param like_originalid 被赞信息ID
     * @param like_originaltype 类型
     * @param like_commentid 评论ID
     * @param curpage
     *
     * @param bib
     */
    public void sns_like_list(String key,int like_originalid, int like_originaltype,int like_commentid,int curpage, BaseModelIB bib) {
        String url = buildGetUrl("MemberLike", "sns_like_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_like_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("like_originalid", String.valueOf(like_originalid));
        params.addBodyParameter("like_originaltype", String.valueOf(like_originaltype));
        // Original ID, type and comment ID are all sent on every call, even if the caller only
        // needs to filter by one of them.
        params.addBodyParameter("like_commentid", String.valueOf(like_commentid));
        params.addBodyParameter("curpage", String.valueOf(curpage));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsLikeModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsLikeModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }
        });
    }

}
