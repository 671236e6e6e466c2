/*
 * Goods record that also issues every goods-related GET request. Gson fills its public fields from
 * server JSON. Each request method follows the same path: it fills RequestParams, builds a URL
 * under the "goods" controller with buildGetUrl, calls BIBStart, then sends through
 * genHttpUtils(). In onSuccess, ResultsModel.getInstanseFromStr wraps the body; state 1 leads to
 * parsing getJsonDatas() and calling BIBSucessful, and any other state goes to BIBFailed. No
 * request method reads the instance's own fields, so the object a call is made on is only a
 * carrier for the methods and is never filled with the result.
 */
package com.torrato.aomeijia.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.util.ArrayList;

public class GoodsModel extends BaseModel {

    public int goods_state;
    public int goods_verify;
    public int goods_promotion_type;
    public String rec_image;
    public String goods_url;

    /**
     * One review entry. Gson sets these package-private fields by their JSON names, both inside
     * the evaluation list of a parsed GoodsModel and in the list that goods_evaluation returns;
     * the accessors only copy values in and out.
     */
    public class evaluation {
        String geval_content;

        String geval_addtime;

        String geval_frommembername;
        double geval_scores;
        int geval_id;
        int geval_frommemberid;

        public int getGeval_id()
        {
            return geval_id;
        }

        public void setGeval_id(int geval_id)
        {
            this.geval_id = geval_id;
        }

        public double getGeval_scores()
        {
            return geval_scores;
        }

        public void setGeval_scores(double geval_scores)
        {
            this.geval_scores = geval_scores;
        }

        public String getGeval_content()
        {
            return geval_content;
        }

        public void setGeval_content(String geval_content)
        {
            this.geval_content = geval_content;
        }

        public String getGeval_addtime()
        {
            return geval_addtime;
        }

        public void setGeval_addtime(String geval_addtime)
        {
            this.geval_addtime = geval_addtime;
        }

        public int getGeval_frommemberid()
        {
            return geval_frommemberid;
        }

        public void setGeval_frommemberid(int geval_frommemberid)
        {
            this.geval_frommemberid = geval_frommemberid;
        }

        public String getGeval_frommembername()
        {
            return geval_frommembername;
        }

        public void setGeval_frommembername(String geval_frommembername)
        {
            this.geval_frommembername = geval_frommembername;
        }
    }

    public int is_fcode;// "is_fcode": 是否允许F码购买：0-未允许；1-已允许
    public int is_appoint;// "is_appoint": 是否允许预约购买：0-未允许；1-已允许
    public double goods_pay_price;// "goods_pay_price": 商品实付金额
    /**
     * Gson builds this class through its no-arg constructor before setting fields, so these
     * initializers are the values that remain whenever the JSON omits a key.
     */
    public int store_id = 0;// "store_id": 商品所属店铺ID
    public int buyer_id = 0;//存该商品在购物车中的buyerid

    public String store_name;

    public int goods_id = 0;// "goods_id": 商品ID
    public int goods_commonid = 0;// "goods_commonid": 商品ID
    public int goods_type = 0;// "goods_type": 商品类型：1-普通商品；2-V码商品；3-F码商品；4-预约商品；5-O2O商品
    public int is_virtual = 0;// "is_virtual": 是否为虚拟商品：0-否；1-是
    public int virtual_indate = 0;// "virtual_indate": 虚拟兑码有效期（天数，发放后多少天有效）
    public int virtual_limit = 0;// "virtual_limit": 虚拟兑码购买限制个数
    public int virtual_invalid_refund = 0;// "virtual_invalid_refund": 虚拟兑码过期退款：0-不允许；1-允许
    public int goods_num = 0;// "goods_num": 购买数量
    public String goods_name;// "goods_name": 商品名称
    public String goods_jingle;// "goods_jingle": 商品简介
    public int gc_id = 0;// "gc_id": 商品所属分类ID
    public int gc_id_1 = 0;// "gc_id_1": 商品所属一级分类ID
    public int gc_id_2 = 0;// "gc_id_2": 商品所属二级分类ID
    public int gc_id_3 = 0;// "gc_id_3": 商品所属三级分类ID
    public int brand_id = 0;// "brand_id": 品牌ID
    public double goods_price = 0;// "goods_price": 商品价格
    public double goods_promotion_price = 0;// "goods_promotion_price": 商品促销价格
    public double goods_freight = 0;// "goods_freight": 运费，0为免运费
    public int goods_vat = 0;// "goods_vat": 是否开具增值税发票：0-否；1-是
    public int have_gift = 0;// "have_gift": 是否拥有赠品：0-否；1-是
    /**
     * Stays null when the response has no gift_list key, so readers must check for null before
     * iterating.
     */
    public ArrayList<GoodsGiftModel> gift_list;
    public int rec_id = 0;// 商品列表中购物车的id
    /**
     * No method here assigns this flag or isChecked; after parsing they stay false unless the JSON
     * carries a key with the same name.
     */
    public boolean isSelected = false;

    public boolean isChecked = false;

    public String mobile_body;
    public int is_presell;// "is_presell": 是否是预存款商品：0-否；1-是
    public int goods_commend = 0;// "goods_commend": 是否推荐：0-否；1-是
    public int goods_storage_alarm = 0;// "goods_storage_alarm": 库存下限报警数
    public int transport_id;//运费模板id
    public String goods_image;// "goods_image": 商品缩略图
    public String goods_image_url;// "goods_image_url": 商品缩略图
    public ArrayList<String> goods_image_list;
    public String goods_attr;//商品规格
    public int goods_price_gold_salenum = 0;//到店价格的规格下的销量
    public String spec_name_str;//spec_name 做成str了
    public ArrayList<GoodsSpec> spec_name;//购物车列表时的规格显示 只显示规格名
    public ArrayList<GoodsSpec> spec_all;//完整的规格
    public ArrayList<SpecValueModel> goods_spec;
    public ArrayList<String> images;
    public int cart_sum;//购物车对应规格的数量

    public double bl_goods_price = 0;// "bl_goods_price": 商品绑定套装价格
    public int promotions_id = 0;// "promotions_id": 商品参加活动ID
    public int goods_gold = 0;// "goods_gold": 商品使用金币
    public int goods_gold_salenum;
    public double goods_marketprice = 0;// "goods_marketprice": 市场价
    public int goods_storage = 0;// "goods_storage": 库存
    public int goods_salenum = 0;// "goods_salenum": 总销量
    public int goods_collect = 0;// "goods_collect": 总收藏数
    public int goods_click = 0;// "goods_click": 总浏览数
    public long goods_addtime = 0l;// "goods_addtime": 添加时间
    public long goods_edittime = 0l;// "goods_edittime": 编辑时间
    public String goods_serial;
    public String goods_stcids;// "goods_stcids": 店铺内分类ID
    public String goods_commonname;// "goods_commonname": 商品抬头
    public String goods_address;
    public int is_own_shop;
    public long abort_time = 0l;
    public float evaluation_good_star;// 商品好评星级
    public int evaluation_count;// 商品评价数
    /**
     * The field and the inner class share the name evaluation; inside the generic
     * ArrayList<evaluation> the name resolves to the type.
     */
    public ArrayList<evaluation> evaluation;
    public int is_member_favorite;

    public int isMFavorite;

    public int goods_price_gold_g;// 价格至少多少才能设置为到店

    public String address_info;

    public double down_price;

    public int color_id;

    public String areaid_1;
    public String areaid_2;
    public double commis_rate;

    public double goods_sum;
    public double goods_longitude;
    public double goods_latitude;
    public String goods_distance;

    public int bl_id;

    public String goods_districtName;//区名
    public String goods_cityName;//市名
    public String goods_provinceName;//省名

    public int order_id =0;
    public double goods_price_gold_p;//金币商品价格

    /**
     * Elements are the same type, so Gson applies this same field mapping to each nested item,
     * including any nested recommend_goods.
     */
    public ArrayList<GoodsModel> recommend_goods;

    /**
     * Sends area_id and both coordinates to SearchGoodslist, with none of the optional filters
     * that getSearchGoodsList can add. The coordinates go through String.valueOf(Object), so a
     * null Double is sent as the text "null" rather than throwing.
     */
    public void getNearGoodsList(int area_id, final Double longitude, final Double latitude, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("area_id", String.valueOf(area_id));
        params.addQueryStringParameter("longitude", String.valueOf(longitude));
        params.addQueryStringParameter("latitude", String.valueOf(latitude));

        String url = buildGetUrl("goods", "SearchGoodslist", params);
        // A null bib is only logged, not rejected: execution goes on to BIBStart and the request
        // is still sent. The other methods follow the same pattern.
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getHotClasses 参数为null");
        }
        // BIBStart runs before send, so it always comes before either outcome callback.
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                // State 1 is the only value that leads to parsing. Any other state is handed to
                // BIBFailed with the server's own ResultsModel.
                if (rms.getState() == 1) {
                    // This parse has no try/catch, unlike getSearchGoodsList, so a payload that is
                    // not a goods array throws out of onSuccess instead of reaching BIBFailed.
                    ArrayList<GoodsModel> gcms = ThtGosn.genGson().fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                    }.getType());
                    BIBSucessful(bib, gcms);
                } else {
                    BIBFailed(bib, rms);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Every HttpException, whatever its cause, is reported as code -999 with the
                // timeout text; error and msg are not passed on.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //area_id 必须大于0，否则不发请求
    public void getSearchGoodsList(int area_id, final Double longitude, final Double latitude, int gc_id,
                                   String key_words, Double distance, int sort_id, int page, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        // With area_id <= 0 the method only logs and returns: no request is sent and no BIBStart,
        // success or failure call is made, so bib hears nothing.
        if (area_id <= 0) {
            Log.e("getSearchGoodsList ", "参数area_id 必须大于0");
        } else {

            params.addQueryStringParameter("area_id", String.valueOf(area_id));
            // Longitude and latitude are always sent here, unlike the optional filters below.
            params.addQueryStringParameter("longitude", String.valueOf(longitude));
            params.addQueryStringParameter("latitude", String.valueOf(latitude));

            // Filters go out only when set: gc_id, sort_id and page when above 0, key_words when
            // non-null and non-empty, distance when above 0. For example, gc_id=0, key_words="",
            // distance=0.0, sort_id=2 and page=1 sends area_id, longitude, latitude, sort_id=2 and
            // page=1.
            if (gc_id > 0) {
                params.addQueryStringParameter("gc_id", String.valueOf(gc_id));
            }
            if (key_words != null && !key_words.equals("")) {
                params.addQueryStringParameter("key_words", key_words);
            }
            // distance is a Double unboxed for this comparison, so it must be non-null when
            // area_id is positive.
            if (distance > 0) {
                params.addQueryStringParameter("distance", String.valueOf(distance));
            }
            if (sort_id > 0) {
                params.addQueryStringParameter("sort_id", String.valueOf(sort_id));
            }
            if (page > 0) {
                params.addQueryStringParameter("page", String.valueOf(page));
            }


            String url = buildGetUrl("goods", "SearchGoodslist", params);
            if (bib == null) {
                Log.e("TTError", "GoodsClassModel.getHotClasses 参数为null");
            }
            BIBStart(bib);
            genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultInfo) {

                    ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                    if (rms.getState() == 1) {
                        // Any parse exception becomes code -996 with the parse-failure text, and
                        // the server's data is dropped.
                        try {
                            ArrayList<GoodsModel> gcms = ThtGosn.genGson().fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                            }.getType());
                            BIBSucessful(bib, gcms);
                        } catch (Exception e) {
                            BIBFailed(bib, new ResultsModel(-996, "数据解析失败"));
                        }
                    } else {
                        BIBFailed(bib, rms);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                }
            });
        }
    }


    //按经纬度范围取地图上的商品
    public void getNearGoodsList(double minLong, double maxLong, double minLat, double maxLat, int gc_id, String key_words,
                                 final BaseModelIB bib) {

        // Bounding-box query for the map. All four bounds are always sent as given, with no check
        // that each min is below its max, and results come from goods_map rather than
        // SearchGoodslist.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("minLong", String.valueOf(minLong));
        params.addQueryStringParameter("maxLong", String.valueOf(maxLong));
        params.addQueryStringParameter("minLat", String.valueOf(minLat));
        params.addQueryStringParameter("maxLat", String.valueOf(maxLat));
        if (gc_id > 0) {
            params.addQueryStringParameter("gc_id", String.valueOf(gc_id));
        }
        // Same key_words rule as the search calls: null and "" are both omitted.
        if (key_words != null && !key_words.equals("")) {
            params.addQueryStringParameter("key_words", key_words);
        }

        String url = buildGetUrl("goods", "goods_map", params);
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getHotClasses 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rms.getState() == 1) {
                    // A fresh default Gson is used instead of ThtGosn.genGson(), so any adapters
                    // that instance registers do not apply to this response.
                    Gson  gosn = new Gson();
                    ArrayList<GoodsModel> gcms = gosn.fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                    }.getType());
                    BIBSucessful(bib, gcms);
                } else {
                    BIBFailed(bib, rms);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //商品详情
    public void getGoodsDetail(int goods_id, int member_id, double latitude, double longitude, final BaseModelIB bib) {
        // Unlike the list calls, the data here is parsed as one GoodsModel object.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_id", String.valueOf(goods_id));

        // member_id is omitted when 0 or negative.
        if (member_id > 0) {
            params.addQueryStringParameter("member_id", String.valueOf(member_id));
        }
        // Coordinates go out only as a pair and only when both are non-zero; latitude 0 with
        // longitude 113.5 sends neither.
        if (longitude != 0 && latitude != 0) {
            params.addQueryStringParameter("longitude", String.valueOf(longitude));
            params.addQueryStringParameter("latitude", String.valueOf(latitude));
        }
        String url = buildGetUrl("goods", "goods_details", params);
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getHotClasses 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {

                    Gson gosn = new Gson();
                    // A new instance is passed to bib; the GoodsModel this method was called on is
                    // left unchanged.
                    GoodsModel gm = gosn.fromJson(rm.getJsonDatas(), GoodsModel.class);
                    BIBSucessful(bib, gm);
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

    //卖家信息
    public void getSellerWithGoodsId(int goods_id, final BaseModelIB bib) {
        // The three getSeller methods differ only in the key sent to getSellerInfo (goods_id,
        // buyer_id or store_id); each parses the data as a single MemberModel with a default Gson.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_id", String.valueOf(goods_id));
        String url = buildGetUrl("goods", "getSellerInfo", params);
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getSellerWithGoodsId 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // The raw response body is logged at info level before it is parsed.
                Log.i("123", resultInfo.result);
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Gson gosn = new Gson();
                    MemberModel mm = gosn.fromJson(rm.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, mm);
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

    public void getSellerWithBuyer_id(int buyer_id, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        // Same flow as getSellerWithGoodsId, keyed by buyer_id instead.
        params.addQueryStringParameter("buyer_id", String.valueOf(buyer_id));
        String url = buildGetUrl("goods", "getSellerInfo", params);
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getSellerWithGoodsId 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                Log.i("123", resultInfo.result);
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Gson gosn = new Gson();
                    MemberModel mm = gosn.fromJson(rm.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, mm);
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

    public void getSellerWithStore_id(int store_id, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        // Same flow as getSellerWithGoodsId, keyed by store_id; no value is filtered out, so 0 is
        // sent as is.
        params.addQueryStringParameter("store_id", String.valueOf(store_id));
        String url = buildGetUrl("goods", "getSellerInfo", params);
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.getSellerWithGoodsId 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                Log.i("123", resultInfo.result);
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Gson gosn = new Gson();
                    MemberModel mm = gosn.fromJson(rm.getJsonDatas(), MemberModel.class);
                    BIBSucessful(bib, mm);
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


    //产品评价
    public void goods_evaluation(int goods_id, int curpage, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_id", String.valueOf(goods_id));
        // curpage is always sent as given, including 0 or negative values, unlike the searches,
        // which omit page unless it is above 0.
        params.addQueryStringParameter("curpage", String.valueOf(curpage));
        String url = buildGetUrl("goods", "goods_evaluation", params);
        if (bib == null) {
            Log.e("TTError", "goods_evaluation bib参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Parsed into the inner evaluation type, so each element carries only the
                    // geval_ fields declared there.
                    ArrayList<evaluation> eva = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<evaluation>>() {
                    }.getType());
                    BIBSucessful(bib, eva);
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
     * Fetches an image list for one goods_id; the JSON array is handed to bib as ArrayList<String>
     * without any change.
     */
    public void getMaxThumb(int goods_id, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_id", String.valueOf(goods_id));

        String url = buildGetUrl("goods", "maxthumb", params);
        if (bib == null) {
            Log.e("TTError", "maxthumb 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<String> imgList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    BIBSucessful(bib, imgList);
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

    public void getRecommendGoodsList(final BaseModelIB bib) {
        // This call takes no parameters, so the two-argument buildGetUrl is used.
        String url = buildGetUrl("goods", "goods_recommend");
        if (bib == null) {
            Log.e("TTError", "GoodsClassModel.goods_recommend 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rms.getState() == 1) {
                    ArrayList<GoodsModel> gcms = ThtGosn.genGson().fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                    }.getType());
                    BIBSucessful(bib, gcms);
                } else {
                    BIBFailed(bib, rms);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    //店铺内商品搜索
    public void getStoreGoodsList(int store_id, String key_words, Double longitude, Double latitude, int gc_id, Double distance, int sort_id, int page, final BaseModelIB bib) {
        // store_id, longitude and latitude always go out, with no guard on store_id. The other
        // filters follow the same only-when-set rules as getSearchGoodsList.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("store_id", String.valueOf(store_id));

        params.addQueryStringParameter("longitude", String.valueOf(longitude));
        params.addQueryStringParameter("latitude", String.valueOf(latitude));


        if (gc_id > 0) {
            params.addQueryStringParameter("gc_id", String.valueOf(gc_id));
        }

        if (key_words != null && !key_words.equals("")) {
            params.addQueryStringParameter("key_words", key_words);
        }
        // distance is unboxed here, so a null Double throws before any request is sent or BIBStart
        // runs.
        if (distance > 0) {
            params.addQueryStringParameter("distance", String.valueOf(distance));
        }
        if (sort_id > 0) {
            params.addQueryStringParameter("sort_id", String.valueOf(sort_id));
        }
        if (page > 0) {
            params.addQueryStringParameter("page", String.valueOf(page));
        }


        String url = buildGetUrl("goods", "storeGoodslist", params);
        if (bib == null) {
            Log.e("TTError", "storeGoodslist 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rms.getState() == 1) {
                    // Parse errors become code -996 here as well; success passes the full parsed
                    // list.
                    try {
                        ArrayList<GoodsModel> gms = ThtGosn.genGson().fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                        }.getType());
                        BIBSucessful(bib, gms);
                    } catch (Exception e) {
                        BIBFailed(bib, new ResultsModel(-996, "数据解析失败"));
                    }
                } else {
                    BIBFailed(bib, rms);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //购物车 商品的不同规格展示
    public void getGoodsSpecList(final String goods_commonid, final BaseModelIB bib) {
        // goods_commonid arrives as a String and is added without conversion or check; the data is
        // parsed as a list of GoodsModel.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("goods_commonid", goods_commonid);

        String url = buildGetUrl("goods", "cart_goodslist", params);
        if (bib == null) {
            Log.e("TTError", "cart_goodslist 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rms = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rms.getState() == 1) {
                    ArrayList<GoodsModel> gms = ThtGosn.genGson().fromJson(rms.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>() {
                    }.getType());
                    BIBSucessful(bib, gms);
                } else {
                    BIBFailed(bib, rms);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
