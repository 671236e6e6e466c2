/*
 * Loads the home screen and its international variants, and turns each mixed recommendation entry
 * into one uniform HomeItemModel. home() posts to HomePage/home, parses the data into HomeModel,
 * and runs getModel over every category's home_code and over the book, expression and DIY lists
 * before handing the model to the callback. getModel reads each entry's loose sns_trace_detail
 * object as the concrete class chosen by rec_id and code_type, then copies its fields into the
 * shared item shape. country, country_diy and sns_comment_response parse their replies without
 * that conversion. Every call runs BIBStart first and then exactly one of BIBSucessful or
 * BIBFailed.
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
 * 首页
 */
public class HomePageModel extends BaseModel {
    private static final String TAG = "HomePageModel";

    /**
     * 分类ID
     */
    public int web_id = 0;
    /**
     * 公式名称
     */
    public String web_name = "";
    /**
     * 修改时间
     */
    public int update_time = 0;
    /**
     * 首页排序序号（顺序从小到大）
     */
    public int web_sort = 0;
    /**
     * 首页是否显示公式种类 1显示2不显示
     */
    public int web_show = 0;
    /**
     * 分类项下HTML数据
     */
    public String web_html = "";
    /**
     * home_type_name,home_type_id
     */
    public int home_type_id = 0;
    /**
     * home_type_id and home_type_name mirror the category fields of HomeTypeModel; home() does not
     * set them.
     */
    public String home_type_name = "";
    /**
     * 编码数据
     */
    public ArrayList<HomeCodeModel> home_code;

    /**
     * 首页（所有）
     *
     * @param bib
     */
    public void home(final BaseModel.BaseModelIB bib) {
        // The POST carries no body fields.
        String url = this.buildGetUrl("HomePage", "home");
        if (bib == null) {
            LogUtils.e("TTError", "home 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    // Gson maps the data onto HomeModel. all must be present, since the loop calls
                    // size() on it, and each category's home_code is passed straight to getModel.
                    HomeModel model = ThtGosn.genGson().fromJson(rm.getJsonDatas(), HomeModel.class);
                    for (int i = 0; i < model.all.size(); i++) {
                        //循环每一类
                        ArrayList<HomeCodeModel> mhome_code = model.all.get(i).home_code;
                        getModel(mhome_code);
                    }
                    // These three lists are converted after the categories and must each be
                    // non-null for getModel. The model is delivered only after every list has been
                    // rewritten in place.
                    getModel(model.book_list);
                    getModel(model.expresstion_list);
                    getModel(model.expresstiondiy_list);
                    // The callback receives the same HomeModel instance, whose entries getModel
                    // has already filled, so homeItemModel is ready on every converted entry.
                    BIBSucessful(bib, model);
                } else {
                    BIBFailed(bib, rm);
                }
            }


            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any transport error becomes code -999 with the network-timeout message.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 构建模型
     *
     * @param mhome_code
     */
    void getModel(ArrayList<HomeCodeModel> mhome_code) {
        // These locals are reused across iterations. Each is overwritten by its own fromJson call
        // before it is read, so no value carries from one entry to the next.
        CartoonModel mCartoonModel;
        EmoticonModel mEmoticonModel;
        ExpressionDiyModel mExpressionDiyModel;
        RecommendModel recommendModel;
        VideoModel mVideoModel;
        WallpaperModel mWallpaperModel;
        BookModel mBookModel;
        BookImagesModel mBookImagesModel;
        ExpressionModel mExpressionModel;
        // Expects a non-null list, and an empty list does nothing. Each entry is updated in place
        // through its homeItemModel field.
        for (int j = 0; j < mhome_code.size(); j++) {
            //循环每一个条目
            HomeCodeModel homeCodeModel = mhome_code.get(j);
            //解析CODE数据类型
            String datas = ThtGosn.genGson().toJson(homeCodeModel.sns_trace_detail);
            // A fresh item per entry starts from HomeItemModel's defaults: item_originalid -1,
            // item_type -1, cartoon_id -1 and empty strings. Any field a branch does not copy
            // keeps these values.
            HomeItemModel mHomeItemModel = new HomeItemModel();
            //首先判断 是不是特殊的推荐
            if (homeCodeModel.rec_id == 1) {
                recommendModel = ThtGosn.genGson().fromJson(datas, RecommendModel.class);
                // The recommendation's own rec_id becomes the item id, while the item's rec_id is
                // forced to 1 below. code_type is not copied in this branch.
                mHomeItemModel.item_originalid = recommendModel.rec_id;
                mHomeItemModel.item_image = recommendModel.rec_image;
                mHomeItemModel.item_desc = recommendModel.rec_image_desc;
                mHomeItemModel.start_time = recommendModel.start_time;
                mHomeItemModel.end_time = recommendModel.end_time;
                mHomeItemModel.cartoon_id = recommendModel.cartoon_id;
                mHomeItemModel.book_id = recommendModel.book_id;
                mHomeItemModel.book_image_id = recommendModel.book_image_id;
                mHomeItemModel.rec_id = 1;

                // The item goes through a Gson write and read instead of a direct assignment, so
                // the entry receives a new HomeItemModel rebuilt from the JSON form, not the
                // instance filled above.
                String s = ThtGosn.genGson().toJson(mHomeItemModel);
                homeCodeModel.homeItemModel = ThtGosn.genGson().fromJson(s, HomeItemModel.class);

            } else {
                // code_type is a string, so matching is on the exact text "1" to "8". Any other
                // value matches no case, and the entry still receives the default item with
                // code_type left unset.
                switch (homeCodeModel.code_type) {
                    case "1":
                        //code_type : 1 壁纸精选 2 视频热点 3 3D陌生表情书籍 4 陌生表情细图 5 热门漫画 6 推荐表情包 7 镇宅表情 8表情DIY
                        mWallpaperModel = ThtGosn.genGson().fromJson(datas, WallpaperModel.class);
                        mHomeItemModel.item_originalid = mWallpaperModel.wallpaper_id;
                        mHomeItemModel.item_name = mWallpaperModel.wallpaper_name;
                        mHomeItemModel.item_image = mWallpaperModel.wallpaper_images;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "2":
                        // Videos are the only kind that fill item_video_url, taken from
                        // video_url_true.
                        mVideoModel = ThtGosn.genGson().fromJson(datas, VideoModel.class);
                        mHomeItemModel.item_originalid = mVideoModel.video_id;
                        mHomeItemModel.item_name = mVideoModel.video_name;
                        mHomeItemModel.item_image = mVideoModel.video_images;
                        mHomeItemModel.item_desc = mVideoModel.video_desc;
                        mHomeItemModel.item_video_url = mVideoModel.video_url_true;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "3":
                        mBookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                        mHomeItemModel.item_originalid = mBookModel.book_id;
                        mHomeItemModel.item_name = mBookModel.book_name;
                        mHomeItemModel.item_image = mBookModel.book_covers;
                        mHomeItemModel.item_desc = mBookModel.book_desc;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "4":
                        // book_image_desc is copied into both item_name and item_desc.
                        mBookImagesModel = ThtGosn.genGson().fromJson(datas, BookImagesModel.class);
                        mHomeItemModel.item_originalid = mBookImagesModel.book_image_id;
                        mHomeItemModel.item_name = mBookImagesModel.book_image_desc;
                        mHomeItemModel.item_image = mBookImagesModel.book_image;
                        mHomeItemModel.item_desc = mBookImagesModel.book_image_desc;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "5":
                        mCartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                        mHomeItemModel.item_originalid = mCartoonModel.cartoon_id;
                        mHomeItemModel.item_name = mCartoonModel.cartoon_name;
                        mHomeItemModel.item_image = mCartoonModel.cartoon_image;
                        mHomeItemModel.item_desc = mCartoonModel.cartoon_desc;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "6":
                        // Example: with recommend_type 1 the item shows emoticon_covers1, and with
                        // 0 or any other value it shows emoticon_covers.
                        mEmoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                        //表情包有两张海报，根据推荐类型(recommend_type)确定显示哪张
                        if (homeCodeModel.recommend_type == 1) {
                            mHomeItemModel.item_image = mEmoticonModel.emoticon_covers1;
                        } else {
                            mHomeItemModel.item_image = mEmoticonModel.emoticon_covers;
                        }
                        mHomeItemModel.item_originalid = mEmoticonModel.emoticon_id;
                        mHomeItemModel.item_name = mEmoticonModel.emoticon_name;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "7":
                        mExpressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                        mHomeItemModel.item_originalid = mExpressionModel.expression_id;
                        mHomeItemModel.item_name = mExpressionModel.expression_name;
                        mHomeItemModel.item_image = mExpressionModel.expression_images;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                    case "8":
                        mExpressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                        mHomeItemModel.item_originalid = mExpressionDiyModel.ed_id;
                        mHomeItemModel.item_name = mExpressionDiyModel.ed_name;
                        mHomeItemModel.item_image = mExpressionDiyModel.ed_images;
                        mHomeItemModel.code_type = homeCodeModel.code_type;
                        break;
                }

                // Same write-and-read copy as the rec_id branch. For a case "6" entry, the entry
                // ends with a fresh item holding the emoticon id, name, chosen cover and code_type
                // "6".
                String ss = ThtGosn.genGson().toJson(mHomeItemModel);
                homeCodeModel.homeItemModel = ThtGosn.genGson().fromJson(ss, HomeItemModel.class);
            }
        }
    }

    //-------------------------------------------国际版----------------------------------------

    /**
     * 国际版表情接口
     *
     * @param bib
     */

    public void country(final BaseModel.BaseModelIB bib) {
        // Same empty-body POST pattern as home(), but the data is parsed into CountryModel as it
        // is, with no getModel pass.
        String url = this.buildGetUrl("HomePage", "country");
        if (bib == null) {
            LogUtils.e("TTError", "home 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    CountryModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), CountryModel.class);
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
     * 国际-外版-要和之前接口区分开来的接口
     *
     * @param bib
     */

    public void country_diy(final BaseModel.BaseModelIB bib) {
        // A separate action that yields the same CountryModel shape, so callers tell the two
        // replies apart only by which method they called.
        String url = this.buildGetUrl("HomePage", "country_diy");
        if (bib == null) {
            LogUtils.e("TTError", "country_diy 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    CountryModel modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), CountryModel.class);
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
     * sns_comment_response
     * 根据评论id获取回复列表
     *
     * @param bib
     */

    public void sns_comment_response(int member_id, final int comment_targetid,
                                     int curpage, final BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("HomePage", "sns_comment_response");
        if (bib == null) {
            LogUtils.e("TTError", "sns_comment_response");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        // All three ints become string form fields and are sent unchanged, e.g. curpage 2 goes out
        // as "2" next to the comment_targetid.
        params.addBodyParameter("member_id", String.valueOf(member_id));
        params.addBodyParameter("comment_targetid",
                String.valueOf(comment_targetid));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(arg0.result);
                if (rm.getState() == 1) {
                    // Replies arrive as a JSON array mapped to SnsCommentModel objects through a
                    // TypeToken.
                    ArrayList<SnsCommentModel> orderModels = ((ArrayList<SnsCommentModel>) ThtGosn
                            .genGson().fromJson(rm.getJsonDatas(),
                                    new TypeToken<ArrayList<SnsCommentModel>>() {
                                    }.getType()));
                    BIBSucessful(bib, orderModels);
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
