/*
 * Holds one cart row, with pricing, stock and nested group-buy, discount, bundle and gift data,
 * and sends cart and checkout requests. Each request method builds a URL with buildGetUrl, calls
 * BIBStart, then sends the request through genHttpUtils. The callback parses the body into a
 * ResultsModel and hands state 1 to BIBSucessful and any other state to BIBFailed. A transport
 * failure becomes BIBFailed with a ResultsModel of code -999 and the network-timeout text. A null
 * bib is only logged: the request still goes out and the null is passed on.
 */
package com.torrato.aomeijia.model;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.util.ArrayList;

public class CartModel extends BaseModel {
    public int cart_id;
    public int store_id;
    public int buyer_id;
    public int goods_id;
    public int goods_num;
    public String goods_name;
    public String goods_jingle;            // 商品简介
    public String store_name;
    public String goods_image;
    public String goods_image_url;
    public int is_virtual;
    public double goods_price;
    public String goods_commonid;
    public String goods_commonname;
    public int goods_gold; // 商品的金币价格(一个商品的金币)
    public int goods_allgold; // 同一商品所有数量的总金币
    public double goods_allprice; // 同一商品所有的价格
    public int goods_storage;
    public double goods_sum;
    public int payment_type;
    public double down_price;

    public int isMFavorite; // 是否收藏
    public boolean isChecked;   // 当前是否为选中状态
    /**
     * Filled from the groupbuy_info JSON object when present; Gson leaves it null otherwise.
     */
    public RushBuy groupbuy_info;
    public TimeLimitDiscount xianshi_info;
    public int bl_id;
    /**
     * Goods that belong to the bundle named by bl_id.
     */
    public ArrayList<GoodsModel> bl_goods_list;
    /**
     * A parsed response can nest per-store groups here.
     */
    public ArrayList<StoreModel> store_cart_list;
    public ArrayList<GoodsModel> gift_list;
    public ArrayList<GoodsSpec> spec_name;

    /**
     * Limited-time discount details held in xianshi_info; times and lower_limit stay as text.
     */
    public class TimeLimitDiscount {
        public double xianshi_price;
        public double down_price;
        public String lower_limit;
        public String start_time;
        public String end_time;
    }

    /**
     * Group-buy details held in groupbuy_info, giving the regular and the group-buy price side by
     * side with display texts for the times.
     */
    public class RushBuy {
        public double goods_price;
        public double groupbuy_price;
        public String start_time_text;
        public String end_time_text;
    }

    /**
     * 添加商品到购物车
     * @param key
     * @param goods_id  商品Id
     * @param quantity  加入商品数量
     * @param bib
     */
    public void addToCart(String key, int goods_id, int quantity,
                          BaseModelIB bib) {
        // The URL names only the module and action; every field goes in the POST body.
        String url = buildGetUrl("member_cart", "cart_add");
        if (bib == null) {
            Log.e("TTError", "cart_add 参数bib为null");
        }
        // Signals the start before any callback can fire.
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Ints are sent as decimal text: goods_id 12 and quantity 3 go out as "12" and "3".
        params.addBodyParameter("goods_id", String.valueOf(goods_id));
        params.addBodyParameter("quantity", String.valueOf(quantity));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel
                                .getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // Success passes the raw data string, not a parsed model, so the
                            // caller parses it if it needs to.
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // The exception and message are dropped; the caller sees only code -999
                        // with the timeout text, whatever the actual failure.
                        BIBFailed(bib, new ResultsModel(-999,
                                "网络超时"));
                    }
                });
    }

    /**
     * 删除购物车
     *
     * @param key
     * @param cart_id
     * @param bib
     */
    public void deleteGoods(String key, String cart_id, BaseModelIB bib) {
        // cart_id is passed through unchanged as a string.
        String url = buildGetUrl("member_cart", "cart_del");
        if (bib == null) {
            Log.e("TTError", "cart_del 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("cart_id", cart_id);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel
                                .getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        BIBFailed(bib, new ResultsModel(-999,
                                "网络超时"));
                    }
                });
    }

    /**
     * 更新购物车内商品件数
     *
     * @param key
     * @param cart_id
     * @param quantity
     * @param bib
     */
    public void updateCartNum(String key, int cart_id, int goods_id,
                              int quantity, BaseModelIB bib) {
        // Sends goods_id along with cart_id and quantity, although the doc comment lists only
        // cart_id.
        String url = buildGetUrl("member_cart", "cart_edit_quantity");
        if (bib == null) {
            Log.e("TTError", "cart_edit_quantity 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("cart_id", String.valueOf(cart_id));
        params.addBodyParameter("goods_id", String.valueOf(goods_id));
        params.addBodyParameter("quantity", String.valueOf(quantity));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel
                                .getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            BIBSucessful(bib, rm.getStringDatas());
                        } else {
                            // Unlike the other requests here, this one shows the server's error as
                            // a toast before reporting failure; ToastUtil skips an empty message.
                            ToastUtil.showToast(rm.getErrorMsg());
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // The timeout toast appears for any transport failure; the failure is then
                        // reported as in the other requests.
                        ToastUtil.showToast("网络超时");
                        BIBFailed(bib, new ResultsModel(-999,
                                "网络超时"));
                    }
                });
    }

    /**
     * 获取商品规格列表
     *
     * @param goods_commonid
     * @param bib
     */
    public void getGoodsSpecList(int goods_commonid, BaseModelIB bib) {
        RequestParams params = new RequestParams();
        // goods_commonid goes in the query string: the params are handed to buildGetUrl, and the
        // GET request carries no body.
        params.addQueryStringParameter("goods_commonid", String.valueOf(goods_commonid));
        String url = buildGetUrl("goods", "cart_goodslist", params);
        if (bib == null) {
            Log.e("TTError", "cart_goodslist 参数为null");
        }
        BIBStart(bib);
        genHttpUtils().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel
                        .getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The data part is parsed into a new CartModel, so spec_name and the other
                    // fields arrive on that object, not on this one.
                    CartModel cm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), CartModel.class);
                    BIBSucessful(bib, cm);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999,
                        "网络超时"));
            }
        });
    }

    /**
     * 确认订单信息
     *
     * @param key
     * @param cart_id
     * @param ifcart
     * @param bib
     */
    public void checkOrder(String key, String cart_id, int ifcart, BaseModelIB bib) {
        String url = buildGetUrl("member_buy", "buy_step1");
        if (bib == null) {
            Log.e("TTError", "buy_step1 参数bib为null");
        }
        BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("cart_id", cart_id);
        // ifcart is sent as text, e.g. 1 becomes "1".
        params.addBodyParameter("ifcart", String.valueOf(ifcart));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> resultInfo) {
                        ResultsModel rm = ResultsModel
                                .getInstanseFromStr(resultInfo.result);
                        if (rm.getState() == 1) {
                            // Parsed into a fresh CartModel, as in getGoodsSpecList, and that
                            // object goes to the success callback.
                            CartModel cm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), CartModel.class);
                            BIBSucessful(bib, cm);
                        } else {
                            BIBFailed(bib, rm);
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        BIBFailed(bib, new ResultsModel(-999,
                                "网络超时"));
                    }
                });
    }
}
