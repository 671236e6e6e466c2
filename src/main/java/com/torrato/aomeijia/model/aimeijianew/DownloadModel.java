/*
 * Holds one entry of a member's download list and sends the MemberDownload requests that list, add
 * and delete such entries. Each request method builds its URL, calls BIBStart, posts form fields
 * and then reports through BIBSucessful when the parsed result has state 1, or through BIBFailed
 * otherwise. A transport failure is reported as a ResultsModel with code -999. The list call
 * parses the data into DownloadModel objects, and getModel then turns each item's untyped
 * sns_trace_detail into a common HomeItemModel, chosen by dow_type, before the list reaches the
 * callback.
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

public class DownloadModel extends BaseModel {
    public int download_id = 0;
    public int member_id = 0;
    /**
     * Id of the downloaded item; download_add sends it together with dow_type.
     */
    public int dow_id = 0;
    /**
     * Kept as text; getModel matches it against "1" to "8".
     */
    public String dow_type = "";

    private boolean visibility;//编辑状态
    private boolean checked;//选中状态
    /**
     * Set by getModel for every item returned by download_list.
     */
    public HomeItemModel homeItemModel;//临时数据
    /**
     * Declared as Object, so its shape depends on dow_type; getModel writes it back to JSON and
     * parses it again as the matching model class.
     */
    public Object sns_trace_detail;
    public Long dow_time = 0L;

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
     * Sends the key and page number as form fields, with curpage as decimal text, so 3 becomes
     * "3". A null bib is only logged, and the request still goes out.
     */
    public void download_list(String key, int curpage, final BaseModelIB bib) {
        String url = buildGetUrl("MemberDownload", "download_list");
        if (bib == null)
            LogUtils.e("TTError", "download_list 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the full ArrayList<DownloadModel>
                    // type, which a plain class literal would lose through erasure.
                    ArrayList<DownloadModel> modelList = (ArrayList<DownloadModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new
                            TypeToken<ArrayList<DownloadModel>>() {
                            }.getType());
                    // Has to run before BIBSucessful, because it fills homeItemModel in place on
                    // the same objects the callback receives.
                    getModel(modelList);
                    BIBSucessful(bib, modelList);

                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport error, not only a timeout, ends here; error and msg are dropped,
                // and the caller sees only code -999 with the timeout text.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Walks the list in place and fills each item's homeItemModel from its detail object; it
     * returns nothing, and items are neither added nor removed.
     */
    void getModel(ArrayList<DownloadModel> mhome_code) {
        for (int j = 0; j < mhome_code.size(); j++) {
            DownloadModel favoritesModel = mhome_code.get(j);
            // Gson has read this Object field as generic maps and lists, so turning it back into
            // JSON is what allows it to be parsed into a concrete class below.
            String datas = ThtGosn.genGson().toJson(favoritesModel.sns_trace_detail);
            //临时变量
            HomeItemModel mHomeItemModel = new HomeItemModel();
            // For example, an item with dow_type "2" is parsed as VideoModel, and its video_id,
            // video_name, video_images, video_desc and video_url_true are copied into the id,
            // name, image, description and video URL slots.
            switch (favoritesModel.dow_type) {
                case "1"://壁纸
                    WallpaperModel wallpaperModel = ThtGosn.genGson().fromJson(datas, WallpaperModel.class);
                    mHomeItemModel.item_originalid = wallpaperModel.wallpaper_id;
                    mHomeItemModel.item_name = wallpaperModel.wallpaper_name;
                    mHomeItemModel.item_image = wallpaperModel.wallpaper_images;

                    break;
                case "2"://视频
                    VideoModel videoModel = ThtGosn.genGson().fromJson(datas, VideoModel.class);
                    mHomeItemModel.item_originalid = videoModel.video_id;
                    mHomeItemModel.item_name = videoModel.video_name;
                    mHomeItemModel.item_image = videoModel.video_images;
                    mHomeItemModel.item_desc = videoModel.video_desc;
                    mHomeItemModel.item_video_url = videoModel.video_url_true;
                    break;
                case "3"://书
                    BookModel mBookModel = ThtGosn.genGson().fromJson(datas, BookModel.class);
                    mHomeItemModel.item_originalid = mBookModel.book_id;
                    mHomeItemModel.item_name = mBookModel.book_name;
                    mHomeItemModel.item_image = mBookModel.book_covers;
                    mHomeItemModel.item_desc = mBookModel.book_desc;
                    break;
                case "4"://书图片
                    BookImagesModel mBookImagesModel = ThtGosn.genGson().fromJson(datas, BookImagesModel.class);
                    mHomeItemModel.item_originalid = mBookImagesModel.book_image_id;
                    mHomeItemModel.item_name = mBookImagesModel.book_image_desc;
                    mHomeItemModel.item_image = mBookImagesModel.book_image;
                    mHomeItemModel.item_desc = mBookImagesModel.book_image_desc;
                    break;
                case "5"://漫画
                    CartoonModel mCartoonModel = ThtGosn.genGson().fromJson(datas, CartoonModel.class);
                    mHomeItemModel.item_originalid = mCartoonModel.cartoon_id;
                    mHomeItemModel.item_name = mCartoonModel.cartoon_name;
                    mHomeItemModel.item_image = mCartoonModel.cartoon_image;
                    mHomeItemModel.item_desc = mCartoonModel.cartoon_desc;
                    break;
                case "6"://表情
                    EmoticonModel mEmoticonModel = ThtGosn.genGson().fromJson(datas, EmoticonModel.class);
                    mHomeItemModel.item_image = mEmoticonModel.emoticon_covers1;
                    mHomeItemModel.item_image = mEmoticonModel.emoticon_covers;
                    mHomeItemModel.item_originalid = mEmoticonModel.emoticon_id;
                    mHomeItemModel.item_name = mEmoticonModel.emoticon_name;
                    break;
                case "7"://表情包
                    ExpressionModel mExpressionModel = ThtGosn.genGson().fromJson(datas, ExpressionModel.class);
                    mHomeItemModel.item_originalid = mExpressionModel.expression_id;
                    mHomeItemModel.item_name = mExpressionModel.expression_name;
                    mHomeItemModel.item_image = mExpressionModel.expression_images;
                    break;
                case "8"://自定义表情
                    ExpressionDiyModel mExpressionDiyModel = ThtGosn.genGson().fromJson(datas, ExpressionDiyModel.class);
                    mHomeItemModel.item_originalid = mExpressionDiyModel.ed_id;
                    mHomeItemModel.item_name = mExpressionDiyModel.ed_name;
                    mHomeItemModel.item_image = mExpressionDiyModel.ed_images;
                    break;
                // Any other dow_type, including the empty default, leaves homeItemModel as a new
                // HomeItemModel that no case has changed.
                default:
                    break;
            }
            String ss = ThtGosn.genGson().toJson(mHomeItemModel);
            // Writing mHomeItemModel to JSON and reading it back stores a separate instance,
            // rebuilt from its serialized fields, instead of the temporary object.
            favoritesModel.homeItemModel = ThtGosn.genGson().fromJson(ss, HomeItemModel.class);
        }
    }


    //下载删除
    public void download_del(String key, String download_id, final BaseModelIB bib) {
        // Sends the key and the download_id text to remove a list entry; a null bib is logged but
        // not stopped.
        String url = buildGetUrl("MemberDownload", "download_del");
        if (bib == null)
            LogUtils.e("TTError", "download_del 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("download_id", download_id);
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // On success the callback gets the raw string data rather than a parsed model.
                    BIBSucessful(bib, rm.getStringDatas());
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

    //添加下载
    public void download_add(String key, int dow_id, int dow_type, final BaseModelIB bib) {
        // Records a new download for this key, with the item id and type sent as form fields.
        String url = buildGetUrl("MemberDownload", "download_add");
        if (bib == null)
            LogUtils.e("TTError", "download_add 参数bib为null");
        BIBStart(bib);
        RequestParams params = new RequestParams();

        params.addBodyParameter("key", key);
        params.addBodyParameter("dow_id", String.valueOf(dow_id));
        // The int is sent as text, so 2 becomes "2", which is the form getModel's switch matches
        // when the entry is listed again.
        params.addBodyParameter("dow_type", String.valueOf(dow_type));
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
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
