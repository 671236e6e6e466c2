/*
 * Holds one chat message's fields, filled by Gson from server JSON, and issues social requests:
 * deleting messages, listing likes, comments and messages, posting and deleting comments, and
 * fetching order data. Every request method follows one sequence: build the endpoint URL with
 * buildGetUrl, call BIBStart, add form body parameters, POST through genHttpUtils, then parse the
 * reply in the asynchronous callback into a ResultsModel. A reply whose state is 1 goes to
 * BIBSucessful, any other goes to BIBFailed, and transport failures reach BIBFailed as a
 * ResultsModel with code -999. The like list and the key-based comment list pass each parsed item
 * through getModel or getModel1, which map the item's nested detail object onto a HomeItemModel
 * according to a numeric original type from 1 to 8.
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
 * An instance plays two roles. It is a message record that msg_list and order_list create by
 * deserializing server data, and it can also be used just to call the request methods, which
 * neither read nor write the instance's own fields.
 */
public class MessageModel extends BaseModel {
    private static final String TAG = "MessageModel";

    /**
     * These fields start at 0 or the empty string, so a reply that omits a key leaves that default
     * instead of null, because Gson builds this class through its implicit no-argument
     * constructor.
     */
    public int message_id = 0;
    public int message_parent_id = 0;
    public int from_member_id = 0;
    public String to_member_id = "";
    public String message_title = "";
    public String message_body = "";
    public String message_time = "";
    public String message_update_time = "";
    public int message_open = 0;
    public int message_state = 0;
    public int message_type = 0;
    public String read_member_id = "";
    public String del_member_id = "";
    public int message_ismore = 0;
    public String from_member_name = "";
    public String to_member_name = "";

    /**
     * Unlike the fields above, these four have no initializer, so a reply without them leaves the
     * strings null and the ints 0; code reading message_sum or sns_like_list must allow for null.
     */
    public String message_sum;
    public int message_count;
    public int comments_count;
    public String sns_like_list;

    //  删除消息
    public void dropbatchmsg(String key, int message_id, final BaseModelIB bib) {
        // The endpoint is the MemberChat controller's dropbatchmsg action; the request is still
        // sent as a POST with form body parameters even though the URL comes from buildGetUrl.
        String url = buildGetUrl("MemberChat", "dropbatchmsg");
        // A null callback is only logged; execution continues and the same null is handed to
        // BIBStart and later to BIBSucessful or BIBFailed.
        if (bib == null) {
            LogUtils.e("TTError", "dropbatchmsg 参数bib为null");
        }
        // BIBStart runs synchronously before send, so the start notice comes before the success or
        // failure notice delivered by the callback.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Integer ids are sent as their decimal text, for example 42 becomes the body value "42".
        params.addBodyParameter("message_id", String.valueOf(message_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // The raw reply body is parsed into a ResultsModel whose state decides the
                // outcome; any value other than 1 is treated as a refusal and the whole
                // ResultsModel is passed on.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only the state is checked here, so a state-1 reply reaches the success path
                // whatever its data holds.
                if (rm.getState() == 1) {
                    // For a delete, only the string data of the reply is delivered, not a parsed
                    // object.
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // The exception and message are discarded, so every transport failure, whatever
                // its cause, reaches the callback as code -999 with the network-timeout text.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //点赞列表（分页）
    public void sns_likeme_list(String key, int curpage, final BaseModelIB bib) {
        // Fetches one page of likes, with curpage selecting the page, and delivers the list only
        // after each item has been enriched.
        String url = buildGetUrl("MemberChat", "sns_likeme_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_likeme_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The anonymous TypeToken subclass records the full generic type
                    // ArrayList<SnsLikeModel>, which erasure would otherwise lose, so Gson builds
                    // SnsLikeModel elements rather than generic maps.
                    ArrayList<SnsLikeModel> modelList = (ArrayList<SnsLikeModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsLikeModel>>() {
                    }.getType());
                    // getModel changes the items in place before BIBSucessful runs, so the
                    // callback receives items whose homeItemModel is already set; swapping these
                    // two lines would hand over items without it.
                    getModel(modelList);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Converts each like's sns_trace_detail into a HomeItemModel, giving items of different
     * content kinds one common shape. like_originaltype selects the concrete class: 1 wallpaper, 2
     * video, 3 book, 4 book image, 5 cartoon, 6 emoticon, 7 expression, 8 ExpressionDiyModel. Any
     * other value matches no case, so the item still gets a HomeItemModel, but one left at its
     * initial values, including like_originaltype.
     */
    void getModel(ArrayList<SnsLikeModel> mhome_code) {
        // Items are visited by index and modified in place; the list is never resized, and an
        // empty list leaves nothing to do.
        for (int j = 0; j < mhome_code.size(); j++) {
            SnsLikeModel homeCodeModel = mhome_code.get(j);
            // Whatever type sns_trace_detail was parsed into, writing it back to JSON lets the
            // switch below re-read the same data as the concrete class chosen by
            // like_originaltype.
            String datas = ThtGosn.genGson().toJson(homeCodeModel.sns_trace_detail);
            HomeItemModel mHomeItemModel = new HomeItemModel();
            switch (homeCodeModel.like_originaltype) {
                case 1:
                    WallpaperModel wallpaperModel = ThtGosn.genGson().fromJson(datas, WallpaperModel.class);
                    mHomeItemModel.item_originalid = wallpaperModel.wallpaper_id;
                    mHomeItemModel.item_name = wallpaperModel.wallpaper_name;
                    mHomeItemModel.item_image = wallpaperModel.wallpaper_images;
                    // Every case copies the original type onto the HomeItemModel, but only the
                    // fields listed in a case are filled, so wallpaper items, for example, carry
                    // no description or video URL.
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 2:
                    VideoModel videoModel = ThtGosn.genGson().fromJson(datas, VideoModel.class);
                    mHomeItemModel.item_originalid = videoModel.video_id;
                    mHomeItemModel.item_name = videoModel.video_name;
                    mHomeItemModel.item_image = videoModel.video_images;
                    // Videos are the only kind that also fill item_video_url, taken from
                    // video_url_true.
                    mHomeItemModel.item_desc = videoModel.video_desc;
                    mHomeItemModel.item_video_url = videoModel.video_url_true;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 3:
                    BookModel mBookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                    mHomeItemModel.item_originalid = mBookModel.book_id;
                    mHomeItemModel.item_name = mBookModel.book_name;
                    mHomeItemModel.item_image = mBookModel.book_covers;
                    mHomeItemModel.item_desc = mBookModel.book_desc;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 4:
                    BookImagesModel mBookImagesModel = ThtGosn.genGson().fromJson(datas, BookImagesModel.class);
                    // Book pages are the only kind with two ids: book_id names the book and
                    // item_originalid holds the page's own book_image_id, while book_image_page
                    // keeps the page number and book_image_desc serves as both name and
                    // description.
                    mHomeItemModel.book_id = mBookImagesModel.book_id;
                    mHomeItemModel.item_originalid = mBookImagesModel.book_image_id;
                    mHomeItemModel.item_name = mBookImagesModel.book_image_desc;
                    mHomeItemModel.item_image = mBookImagesModel.book_image;
                    mHomeItemModel.item_desc = mBookImagesModel.book_image_desc;
                    mHomeItemModel.book_image_page = mBookImagesModel.book_image_page;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 5:
                    CartoonModel mCartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                    mHomeItemModel.item_originalid = mCartoonModel.cartoon_id;
                    mHomeItemModel.item_name = mCartoonModel.cartoon_name;
                    mHomeItemModel.item_image = mCartoonModel.cartoon_image;
                    mHomeItemModel.item_desc = mCartoonModel.cartoon_desc;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 6:
                    EmoticonModel mEmoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                    mHomeItemModel.item_image = mEmoticonModel.emoticon_covers;
                    mHomeItemModel.item_originalid = mEmoticonModel.emoticon_id;
                    mHomeItemModel.item_name = mEmoticonModel.emoticon_name;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 7:
                    ExpressionModel mExpressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                    mHomeItemModel.item_originalid = mExpressionModel.expression_id;
                    mHomeItemModel.item_name = mExpressionModel.expression_name;
                    mHomeItemModel.item_image = mExpressionModel.expression_images1;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
                case 8:
                    ExpressionDiyModel mExpressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                    mHomeItemModel.item_originalid = mExpressionDiyModel.ed_id;
                    mHomeItemModel.item_name = mExpressionDiyModel.ed_name;
                    mHomeItemModel.item_image = mExpressionDiyModel.ed_images;
                    mHomeItemModel.like_originaltype = homeCodeModel.like_originaltype;
                    break;
            }
            // The stored item is not mHomeItemModel itself but a new HomeItemModel rebuilt from
            // its JSON, so it is a separate instance, and any field Gson leaves out of that JSON
            // comes back at HomeItemModel's own initial value.
            String ss = ThtGosn.genGson().toJson(mHomeItemModel);
            homeCodeModel.homeItemModel = ThtGosn.genGson().fromJson(ss, HomeItemModel.class);
        }
    }

    //评论列表（分页）
    public void sns_comment_list(int member_id, int comment_originalid, int comment_originaltype, int curpage, final BaseModelIB bib) {
        String url;
        // The endpoint depends on comment_originaltype: a nonzero type reads comments on one
        // content item from the HomePage controller, while 0 reads from MemberChat, the same
        // endpoint the String-key overload uses.
        if (comment_originaltype != 0) {
            url = buildGetUrl("HomePage", "sns_comment_list");
        } else {
            url = buildGetUrl("MemberChat", "sns_comment_list");
        }
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // This test must match the URL choice above. Example: member_id 7, original id 15 and type
        // 3 send member_id=7, comment_originalid=15 and comment_originaltype=3 to HomePage, while
        // type 0 sends only key=7 to MemberChat; curpage is added in both cases.
        if (comment_originaltype != 0) {
            params.addBodyParameter("member_id", String.valueOf(member_id));
            params.addBodyParameter("comment_originalid", String.valueOf(comment_originalid));
            params.addBodyParameter("comment_originaltype", String.valueOf(comment_originaltype));
        } else {
            // In the type-0 branch the integer member_id travels under the name key, where the
            // other MemberChat calls send a String key.
            params.addBodyParameter("key", String.valueOf(member_id));
        }
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsCommentModel>>() {
                    }.getType());
                    // This overload delivers the parsed list without calling getModel1, so
                    // homeItemModel on each item stays as Gson left it.
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //评论列表（分页）
    public void sns_comment_list(String key, int curpage, final BaseModelIB bib) {
        // Uses the same MemberChat endpoint as the type-0 branch of the other overload, but takes
        // a String key and runs the reply through getModel1.
        String url = buildGetUrl("MemberChat", "sns_comment_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsCommentModel>>() {
                    }.getType());
                    // Items are enriched before delivery, as in sns_likeme_list.
                    getModel1(modelList);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Applies the same mapping as getModel to comments: comment_originaltype picks the concrete
     * class for sns_trace_detail with the same codes 1 to 8 and the same copied fields, and any
     * other code leaves a HomeItemModel at its initial values. A change to one of the two methods
     * needs the same change in the other to keep likes and comments consistent.
     */
    void getModel1(ArrayList<SnsCommentModel> mhome_code) {
        for (int j = 0; j < mhome_code.size(); j++) {
            SnsCommentModel homeCodeModel = mhome_code.get(j);
            String datas = ThtGosn.genGson().toJson(homeCodeModel.sns_trace_detail);
            HomeItemModel mHomeItemModel = new HomeItemModel();
            switch (homeCodeModel.comment_originaltype) {
                case 1:
                    WallpaperModel wallpaperModel = ThtGosn.genGson().fromJson(datas, WallpaperModel.class);
                    mHomeItemModel.item_originalid = wallpaperModel.wallpaper_id;
                    mHomeItemModel.item_name = wallpaperModel.wallpaper_name;
                    mHomeItemModel.item_image = wallpaperModel.wallpaper_images;
                    // The comment's type is written into like_originaltype, so readers of
                    // HomeItemModel find the kind in the same field for likes and for comments.
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 2:
                    VideoModel videoModel = ThtGosn.genGson().fromJson(datas, VideoModel.class);
                    mHomeItemModel.item_originalid = videoModel.video_id;
                    mHomeItemModel.item_name = videoModel.video_name;
                    mHomeItemModel.item_image = videoModel.video_images;
                    mHomeItemModel.item_desc = videoModel.video_desc;
                    mHomeItemModel.item_video_url = videoModel.video_url_true;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 3:
                    BookModel mBookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                    mHomeItemModel.item_originalid = mBookModel.book_id;
                    mHomeItemModel.item_name = mBookModel.book_name;
                    mHomeItemModel.item_image = mBookModel.book_covers;
                    mHomeItemModel.item_desc = mBookModel.book_desc;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 4:
                    BookImagesModel mBookImagesModel = ThtGosn.genGson().fromJson(datas, BookImagesModel.class);
                    mHomeItemModel.item_originalid = mBookImagesModel.book_image_id;
                    mHomeItemModel.book_id = mBookImagesModel.book_id;
                    mHomeItemModel.item_name = mBookImagesModel.book_image_desc;
                    mHomeItemModel.item_image = mBookImagesModel.book_image;
                    mHomeItemModel.item_desc = mBookImagesModel.book_image_desc;
                    mHomeItemModel.book_image_page = mBookImagesModel.book_image_page;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 5:
                    CartoonModel mCartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                    mHomeItemModel.item_originalid = mCartoonModel.cartoon_id;
                    mHomeItemModel.item_name = mCartoonModel.cartoon_name;
                    mHomeItemModel.item_image = mCartoonModel.cartoon_image;
                    mHomeItemModel.item_desc = mCartoonModel.cartoon_desc;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 6:
                    EmoticonModel mEmoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                    mHomeItemModel.item_image = mEmoticonModel.emoticon_covers;
                    mHomeItemModel.item_originalid = mEmoticonModel.emoticon_id;
                    mHomeItemModel.item_name = mEmoticonModel.emoticon_name;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 7:
                    ExpressionModel mExpressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                    mHomeItemModel.item_originalid = mExpressionModel.expression_id;
                    mHomeItemModel.item_name = mExpressionModel.expression_name;
                    mHomeItemModel.item_image = mExpressionModel.expression_images1;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
                case 8:
                    ExpressionDiyModel mExpressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                    mHomeItemModel.item_originalid = mExpressionDiyModel.ed_id;
                    mHomeItemModel.item_name = mExpressionDiyModel.ed_name;
                    mHomeItemModel.item_image = mExpressionDiyModel.ed_images;
                    mHomeItemModel.like_originaltype = homeCodeModel.comment_originaltype;
                    break;
            }
            // As in getModel, a fresh instance rebuilt from JSON is stored on the item.
            String ss = ThtGosn.genGson().toJson(mHomeItemModel);
            homeCodeModel.homeItemModel = ThtGosn.genGson().fromJson(ss, HomeItemModel.class);
        }
    }

    //消息列表（分页）
    public void msg_list(String key, int curpage, final BaseModelIB bib) {
        // Fetches one page of messages from MemberChat, with curpage selecting the page.
        String url = buildGetUrl("MemberChat", "msg_list");
        if (bib == null) {
            LogUtils.e("TTError", "msg_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Elements are parsed as MessageModel, this same class, so each one carries
                    // the message fields declared above and can also be used to make further
                    // requests.
                    ArrayList<MessageModel> modelList = (ArrayList<MessageModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<MessageModel>>() {
                    }.getType());
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //对话评论列表（分页）
    public void sns_target_comment_list(int member_id, int comment_targetid, int curpage, final BaseModelIB bib) {
        // Reads one page of comments attached to a target comment from HomePage; comment_targetid
        // selects that comment, and member_id is sent as an integer without a key.
        String url = buildGetUrl("HomePage", "sns_target_comment_list");
        if (bib == null) {
            LogUtils.e("TTError", "sns_target_comment_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("comment_targetid", String.valueOf(comment_targetid));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsCommentModel> modelList = (ArrayList<SnsCommentModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsCommentModel>>() {
                    }.getType());
                    // There is no getModel1 pass here, so items are delivered as parsed.
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    // 评论删除
    public void sns_comment_del(String key, int comment_id, final BaseModelIB bib) {
        // Deletion uses the MemberComment controller and identifies the comment by comment_id
        // together with the caller's key.
        String url = buildGetUrl("MemberComment", "sns_comment_del");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_del 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("comment_id", String.valueOf(comment_id));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Success delivers only the string data, as in dropbatchmsg.
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //发布评论
    public void sns_comment_add(String key, int comment_originalid, int comment_originaltype, String comment_content, final BaseModelIB bib) {
        // Posts a new comment on a content item; comment_originaltype uses the same codes as
        // getModel1, and comment_content is sent as given.
        String url = buildGetUrl("MemberComment", "sns_comment_add");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("comment_originalid", String.valueOf(comment_originalid));
        params.addBodyParameter("comment_originaltype", String.valueOf(comment_originaltype));
        params.addBodyParameter("comment_content", comment_content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Here success passes the whole ResultsModel rather than its string data, so a
                    // callback shared with sns_target_comment_add or sns_comment_del must tell the
                    // two payload types apart.
                    BIBSucessful(bib, rm);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //发布对话评论
    public void sns_target_comment_add(String key, int comment_id, String comment_content, final BaseModelIB bib) {
        // Posts a dialogue comment under the existing comment named by comment_id, through the
        // MemberComment controller.
        String url = buildGetUrl("MemberComment", "sns_target_comment_add");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("comment_id", String.valueOf(comment_id));
        params.addBodyParameter("comment_content", comment_content);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Unlike sns_comment_add, success delivers the string data rather than the
                    // ResultsModel.
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //获取订单信息
    public void order_list(String key, final BaseModelIB bib) {
        // Asks the MemberSend controller for order data; only key is sent, so there is no paging.
        String url = buildGetUrl("MemberSend", "order_list");
        if (bib == null) {
            LogUtils.e("TTError", "order_list");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The data is parsed as a single MessageModel, not a list, so the caller
                    // receives one object in which the fields present in the reply are set and the
                    // rest keep their initial values.
                    MessageModel messageModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MessageModel.class);
                    BIBSucessful(bib, messageModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
