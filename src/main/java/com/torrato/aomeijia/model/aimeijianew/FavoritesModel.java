/*
 * Represents one member favorite and sends the MemberFavorites list, add and delete requests,
 * reporting through BIBStart, BIBSucessful and BIBFailed. favorites_list parses the reply into
 * FavoritesModel entries. Before handing them to the callback, it runs getModel, which fills each
 * entry's homeItemModel from its sns_trace_detail according to fav_type. Add and delete pass the
 * reply's string data on success, and any transport error yields code -999. visibility and checked
 * are local flags read and set through plain accessors.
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

/**
 * 收藏
 */

public class FavoritesModel extends BaseModel {

    /**
     * Log tag for the raw reply bodies that the callbacks write with Log.d.
     */
    private static final String TAG = "FavoritesModel";
    public int favorites_id = 0; //:"收藏ID",
    public int member_id = 0; //:"会员ID",
    public int fav_id = 0; //:"收藏的对象ID",
    /**
     * fav_type is a String here but an int in the request methods. getModel switches on its text,
     * so only the exact strings "1" to "8" select a conversion.
     */
    public String fav_type = ""; //:"收藏的对象类型：1壁纸，2视频，3书籍，4字图，5漫画，6表情专辑，7表情，8DIY",
    public int fav_time = 0; // :"收藏时间",
    /**
     * Declared as Object, so Gson parses the detail into a generic map or list structure. getModel
     * turns it back into JSON and parses that into the concrete class for fav_type.
     */
    public Object sns_trace_detail; //:"壁纸[] || 视频[] || 书籍[] || 字图[] || 漫画[] || 表情专辑[] || 表情[] || DIY[]"
    /**
     * Set only by getModel, so it stays null on entries that never went through favorites_list.
     */
    public HomeItemModel homeItemModel;

    /**
     * Local flags with the accessors below. checked starts false, and visibility takes the boolean
     * default of false.
     */
    public boolean visibility;
    public boolean checked = false;

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 收藏列表
     *
     * @param key       会员key
     * @param fav_type  收藏的对象类型：1壁纸，2视频，3书籍，4字图，5漫画，6表情专辑，7表情，8DIY
     * @param curpage   当前页
     * @param bib
     */
    public void favorites_list(String key, int fav_type, int curpage, final BaseModelIB bib) {

        // fav_type is sent as text, so 7 becomes "7", the same string code getModel switches on.
        String getUrl = this.buildGetUrl("MemberFavorites", "favorites_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("fav_type", String.valueOf(fav_type));
        params.addBodyParameter("curpage", String.valueOf(curpage));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // The raw reply is logged at debug level before it is parsed.
                Log.d(TAG, "onSuccess: ---------->" + resultInfo.result);
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<FavoritesModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<FavoritesModel>>() {
                    }.getType());
                    // getModel runs before BIBSucessful, so every entry in the list the callback
                    // receives already carries a homeItemModel. It edits the entries in place and
                    // returns nothing.
                    getModel(modelList);
                    FavoritesModel.this.BIBSucessful(bib, modelList);

                } else {
                    FavoritesModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                FavoritesModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param key           会员key
     * @param favorites_id  收藏ID（favorites_id）
     * @param fav_id        收藏的对象ID
     * @param fav_type      收藏的对象类型（1壁纸，2视频，3书籍，4字图，5漫画，6表情专辑，7表情，8DIY）
     * @param bib
     */
    public void favorites_del(String key, String favorites_id, int fav_id, int fav_type, final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("MemberFavorites", "favorites_del");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_del 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // favorites_id is already a String and goes in as given, while fav_id and fav_type are
        // converted with String.valueOf.
        params.addBodyParameter("favorites_id", favorites_id);
        params.addBodyParameter("fav_id", String.valueOf(fav_id));
        params.addBodyParameter("fav_type", String.valueOf(fav_type));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                Log.d(TAG, "favorites_del: ------->" + resultInfo.result);
                if (rm.getState() == 1) {
                    // On success the callback receives rm.getStringDatas(), the data as a string
                    // rather than a parsed model; favorites_add does the same.
                    FavoritesModel.this.BIBSucessful(bib, rm.getStringDatas());

                } else {
                    FavoritesModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                FavoritesModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 添加收藏
     *
     * @param key      会员key
     * @param fav_id   收藏的对象ID
     * @param fav_type 收藏的对象类型（1壁纸，2视频，3书籍，4字图，5漫画，6表情专辑，7表情，8DIY）
     * @param bib
     */
    public void favorites_add(String key, int fav_id, int fav_type, final BaseModelIB bib) {
        String getUrl = this.buildGetUrl("MemberFavorites", "favorites_add");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_add 参数bib为null");
        }
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        // Unlike favorites_del, no favorites_id is sent; the object is named by fav_id and
        // fav_type alone.
        params.addBodyParameter("key", key);
        params.addBodyParameter("fav_id", String.valueOf(fav_id));
        params.addBodyParameter("fav_type", String.valueOf(fav_type));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, getUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                Log.d(TAG, "favorites_add: ------->" + resultInfo.result);
                if (rm.getState() == 1) {
                    FavoritesModel.this.BIBSucessful(bib, rm.getStringDatas());

                } else {
                    FavoritesModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                FavoritesModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 声明一个分类型的处理方法，转换成首页的Item
     *
     * @param mhome_code 模块数据
     */
    void getModel(ArrayList<FavoritesModel> mhome_code) {
        // Walks the list by index and rewrites each entry in place; an empty list does nothing.
        for (int j = 0; j < mhome_code.size(); j++) {
            FavoritesModel favoritesModel = mhome_code.get(j);
            // Serializing the generic detail back to JSON lets the same text be parsed into
            // whichever concrete class the case below picks.
            String datas = ThtGosn.genGson().toJson(favoritesModel.sns_trace_detail);
            HomeItemModel mHomeItemModel;
            mHomeItemModel = new HomeItemModel();
            // For example, an entry with fav_type "2" is parsed into VideoModel. Its video_id,
            // video_name, video_images, video_desc and video_url_true become the item's id, name,
            // image, description and video URL. A fav_type outside "1" to "8" matches no case, and
            // the new HomeItemModel keeps its defaults.
            switch (favoritesModel.fav_type) {
                case "1":  // wallpaper
                    WallpaperModel wallpaperModel = ThtGosn.genGson().fromJson(datas, WallpaperModel.class);
                    mHomeItemModel.item_originalid = wallpaperModel.wallpaper_id;
                    mHomeItemModel.item_name = wallpaperModel.wallpaper_name;
                    mHomeItemModel.item_image = wallpaperModel.wallpaper_images;
                    break;
                case "2":  // video
                    VideoModel videoModel = ThtGosn.genGson().fromJson(datas, VideoModel.class);
                    mHomeItemModel.item_originalid = videoModel.video_id;
                    mHomeItemModel.item_name = videoModel.video_name;
                    mHomeItemModel.item_image = videoModel.video_images;
                    mHomeItemModel.item_desc = videoModel.video_desc;
                    mHomeItemModel.item_video_url = videoModel.video_url_true;
                    break;
                case "3":  // book
                    BookModel mBookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                    mHomeItemModel.item_originalid = mBookModel.book_id;
                    mHomeItemModel.item_name = mBookModel.book_name;
                    mHomeItemModel.item_image = mBookModel.book_covers;
                    mHomeItemModel.item_desc = mBookModel.book_desc;
                    break;
                case "4":   // bookimage
                    // For book images, book_image_desc fills both item_name and item_desc, since
                    // no other name field is read here.
                    BookImagesModel mBookImagesModel = ThtGosn.genGson().fromJson(datas, BookImagesModel.class);
                    mHomeItemModel.item_originalid = mBookImagesModel.book_image_id;
                    mHomeItemModel.item_name = mBookImagesModel.book_image_desc;
                    mHomeItemModel.item_image = mBookImagesModel.book_image;
                    mHomeItemModel.item_desc = mBookImagesModel.book_image_desc;
                    break;
                case "5":   // cartoon
                    CartoonModel mCartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                    mHomeItemModel.item_originalid = mCartoonModel.cartoon_id;
                    mHomeItemModel.item_name = mCartoonModel.cartoon_name;
                    mHomeItemModel.item_image = mCartoonModel.cartoon_image;
                    mHomeItemModel.item_desc = mCartoonModel.cartoon_desc;
                    break;
                case "6":  // emoticon
                    // Albums take emoticon_covers1 as the image and set no description.
                    EmoticonModel mEmoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                    mHomeItemModel.item_image = mEmoticonModel.emoticon_covers1;
                    mHomeItemModel.item_originalid = mEmoticonModel.emoticon_id;
                    mHomeItemModel.item_name = mEmoticonModel.emoticon_name;

                    break;
                case "7":  // expression
                    ExpressionModel mExpressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                    mHomeItemModel.item_originalid = mExpressionModel.expression_id;
                    mHomeItemModel.item_name = mExpressionModel.expression_name;
                    mHomeItemModel.item_image = mExpressionModel.expression_images1;
                    break;
                case "8":   // expressiondiy
                    ExpressionDiyModel mExpressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                    mHomeItemModel.item_originalid = mExpressionDiyModel.ed_id;
                    mHomeItemModel.item_name = mExpressionDiyModel.ed_name;
                    mHomeItemModel.item_image = mExpressionDiyModel.ed_images1;
                    break;
            }
            // The item is serialized and parsed again, so homeItemModel ends up as a new
            // HomeItemModel built from mHomeItemModel's JSON, not the same instance.
            String ss = ThtGosn.genGson().toJson(mHomeItemModel);
            favoritesModel.homeItemModel = ThtGosn.genGson().fromJson(ss,HomeItemModel.class);
        }
    }

}
