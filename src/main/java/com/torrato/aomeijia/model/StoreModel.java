/*
 * Store data holder that also runs five network calls through genHttpUtils. Each call reports to
 * bib through BIBStart and then through BIBSucessful or BIBFailed. Every call builds its URL with
 * buildGetUrl from a module and an action name. getStoreList and getRecommendStores use GET; the
 * other three POST a key body parameter. Each response is first turned into a ResultsModel: state
 * 1 is success, and its data is parsed into StoreModel objects or passed on as a string. Any other
 * state is a failure, and a transport error becomes a ResultsModel with code -999.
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
import com.torrato.aomeijia.oss.ImageUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.io.File;
import java.util.ArrayList;

public class StoreModel extends BaseModel {

	/*"cart_list": [
        {
            "rec_id": "131",
            "goods_id": "2",
            "goods_name": "苹果（Apple）iPhone 6 32G 金色 移动联通4G手机",
            "goods_price": "1999.00",
            "goods_num": "3",
            "goods_image": "2_04651584269574124.jpg",
            "state": "1",
            "storage_state": "1",
            "goods_total": "5997.00"*/
	
	/*"cart_list": [
        {
            "store_id": "1",
            "goods_sum": 15997,
            "cart_list": [
                {
                    "rec_id": "80",
                    "goods_id": "5",
                    "goods_name": "华为（HUAWEI）G510-0011 3G手机（定制机）（蓝色）移动3G",
                    "goods_price": "599.00",
                    "goods_num": 2,
                    "goods_image": "5_05866367490413170.jpg",
                    "state": true,
                    "storage_state": true,
                    "goods_total": "1198.00"
                },
                {
                    "rec_id": "81",
                    "goods_id": "2",
                    "goods_name": "苹果（Apple）iPhone 6 32G 金色 移动联通4G手机",
                    "goods_price": "1999.00",
                    "goods_num": 5,
                    "goods_image": "2_04651584269574124.jpg",
                    "state": true,
                    "storage_state": true,
                    "goods_total": "9995.00"
                },
                {
                    "rec_id": "82",
                    "goods_id": "3",
                    "goods_name": "华为（HUAWEI）G510-0011 3G手机（定制机）（蓝色）移动3G",
                    "goods_price": "599.00",
                    "goods_num": 7,
                    "goods_image": "1_05866430345945145.jpg",
                    "state": true,
                    "storage_state": true,
                    "goods_total": "4193.00"
                },
                {
                    "rec_id": "79",
                    "goods_id": "1",
                    "goods_name": "手机",
                    "goods_price": "599.00",
                    "goods_num": 1,
                    "goods_image": "5_05851947282235202.jpg",
                    "state": true,
                    "storage_state": true,
                    "goods_total": "599.00"
                }
            ]
        }*/
	
	/*store_name	string店铺名称*/
	public int store_id;
	public String store_name;
	public double goods_sum;
	
	/**
	 * Each entry is a StoreDiscount holding one mansong string.
	 */
	public ArrayList<StoreDiscount> mansong_rule_list;
	
	public String free_freight_list;
	public double freight;
	/**
	 * These are the store's cart items; getCartList returns stores with this list filled, nested
	 * as in the second sample above.
	 */
	public ArrayList<CartModel> cart_list;
	public String store_avatar;
	public String store_address;
	public double goods_distance;
	
	public int store_salenum;
	public String store_freight;
	public int store_goods_gold;
	public double store_goods_total;
	public int store_goods_sum;
	
	/**
	 * Searches stores with a GET request. Only area_id, longitude and latitude are always added.
	 * key_words is added only when non-null and non-empty, and distance, sort_id and page only
	 * when above zero. For example, key_words "", distance 0, sort_id 2 and page 1 send area_id,
	 * longitude, latitude, sort_id and page.
	 */
	public void getStoreList(int area_id,String key_words,double longitude,double latitude,double distance,int sort_id,int page,BaseModelIB bib){
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("area_id", String.valueOf(area_id));
		// Doubles are formatted by String.valueOf, e.g. 113.5 becomes "113.5" and 0 becomes "0.0".
		params.addQueryStringParameter("longitude", String.valueOf(longitude));
		params.addQueryStringParameter("latitude", String.valueOf(latitude));
		// The null check runs first, so isEmpty is never called on null.
		if(key_words!=null&&!key_words.isEmpty()){
			params.addQueryStringParameter("key_words", key_words);
		}
		if(distance>0){
			params.addQueryStringParameter("distance", String.valueOf(distance));
		}
		if(sort_id>0){
			params.addQueryStringParameter("sort_id", String.valueOf(sort_id));
		}
		if(page>0){
			params.addQueryStringParameter("page", String.valueOf(page));
		}
		// The params go only to buildGetUrl here. The GET send below takes just the url, so the
		// query values travel only through what buildGetUrl returns.
		String url = buildGetUrl("goods", "Searchstoreslist",params);
		// A null bib is only logged; the method still goes on to BIBStart and the request.
		if(bib == null){
			Log.e("TTError", "Searchstoreslist bib参数为null");
		}

		BIBStart(bib);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
					// The TypeToken keeps the list's element type for Gson. The data must be a
					// JSON array, with each element becoming one StoreModel.
					ArrayList<StoreModel> sm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<StoreModel>>(){}.getType());
					BIBSucessful(bib, sm);
				}else{
					BIBFailed(bib, rm);
				}

			}
			

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Both failure arguments are ignored; bib always gets a -999 ResultsModel with a
				// fixed timeout message.
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}
	
	/**
	 * Fetches a store list with a GET request and no parameters. Success and failure are handled
	 * the same way as in getStoreList.
	 */
	public void getRecommendStores(BaseModelIB bib){
		String url = buildGetUrl("goods", "stores_recommend");
		if(bib == null){
			Log.e("TTError", "stores_recommend bib参数为null");
		}
		BIBStart(bib);
		genHttpUtils().send(HttpRequest.HttpMethod.GET, url,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
					ArrayList<StoreModel> sm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<StoreModel>>(){}.getType());
					BIBSucessful(bib, sm);
				}else{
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
	 * POSTs the key and, on state 1, yields a single StoreModel rather than a list.
	 */
	public void getStoreInfo(String key,BaseModelIB bib){
		
		String url = buildGetUrl("member_index", "store_info");
		if(bib == null){
			Log.e("TTError", "store_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>(){

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
					// Parsed with a new plain Gson instance rather than ThtGosn.genGson(), so this
					// parse does not go through ThtGosn's configuration.
					StoreModel sm = new Gson().fromJson(rm.getJsonDatas(), StoreModel.class);
					BIBSucessful(bib, sm);
				}else{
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
	 * Sends the store name, the location fields from glm and an optional avatar in one POST. glm
	 * must be non-null, since its fields are read with no check. bib receives upload progress
	 * through BIBOnLoading as well as the usual start, success and failure calls.
	 */
	public void editStore(String key,String imgPath,String store_name,GoodsLocationModel glm,BaseModelIB2 bib){
		
		String url = buildGetUrl("member_index", "store_edit");
		if(bib == null){
			Log.e("TTError", "store_edit 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("key", key);
		params.addBodyParameter("store_name",store_name);
		// Coordinates are formatted with String.valueOf, e.g. 113.25 becomes "113.25".
		params.addBodyParameter("store_longitude", String.valueOf(glm.Longitude));
		params.addBodyParameter("store_latitude", String.valueOf(glm.Latitude));
		params.addBodyParameter("area1_name", glm.province_name);
		params.addBodyParameter("area2_name", glm.city_name);
		params.addBodyParameter("area3_name",glm.district_name);
		params.addBodyParameter("store_address", glm.address_name);
		
		// An avatar is attached only for a non-null, non-empty path. The file sent is the one
		// ImageUtil.compressImage(imgPath, 720, 1280) returns, not imgPath itself.
		if(imgPath!=null&&!imgPath.isEmpty()){
			File imgFile = ImageUtil.compressImage(imgPath,720,1280);
			params.addBodyParameter("store_avatar", imgFile);
		}
		
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>(){
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Passes the total and current counts, along with the isUploading flag, straight
				// through to bib.
				BIBOnLoading(bib, total, current, isUploading);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
					// On success, bib gets the response's string data, not a parsed model.
					BIBSucessful(bib, rm.getStringDatas());	
				}else{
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
	 * POSTs the key and, on state 1, parses the data as a list of StoreModel, each carrying its
	 * own cart_list items.
	 */
	public void getCartList(String key, BaseModelIB bib) {
		String url = buildGetUrl("member_cart", "cart_list");
		if(bib == null){
			Log.e("TTError", "cart_list 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();

		params.addBodyParameter("key", key);

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>(){

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
				
					ArrayList<StoreModel> cmList = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<StoreModel>>(){}.getType());
					BIBSucessful(bib, cmList);
				}else{
					// Unlike the other calls here, a non-1 state also shows a toast with the
					// server's error message before BIBFailed is called.
					ToastUtil.showToast(rm.getErrorMsg());
					BIBFailed(bib, rm);
				}
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A network failure shows a toast and also reaches bib through BIBFailed.
				ToastUtil.showToast("网络超时");
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});

	}
	
	/**
	 * Non-static inner class used as the element type of mansong_rule_list, holding one mansong
	 * string per entry.
	 */
	public class StoreDiscount{
		public String mansong;
	}
	
}
