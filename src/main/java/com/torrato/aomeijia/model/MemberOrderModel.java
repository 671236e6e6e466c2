/*
 * Holds one order as parsed by Gson and sends the order, refund, shelf and payment requests for
 * buyers and sellers. Each request method builds a URL with buildGetUrl, reports the start through
 * BIBStart, and posts form fields with the xUtils client from genHttpUtils. It later answers
 * through BIBSucessful or BIBFailed on the BaseModelIB it was given. A reply with state 1 is
 * parsed into this class, a list of it, RefundModel or GoodsModel, or is replaced by a text;
 * transport errors become code -999. No method changes the instance it is called on.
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

import java.util.ArrayList;

/**
 * Gson fills these public fields by matching each JSON key to a field name. A renamed field stops
 * receiving its value, keys with no matching field are dropped, and missing keys leave the Java
 * default of 0, false or null.
 */
public class MemberOrderModel extends BaseModel {

	public int order_id;
	public String order_sn;
	public int order_from;
	public int buyer_id;
	public String buyer_name;
	public String store_name;
	public String store_avatar;
	public int store_id;
	public String add_time;
	public String payment_code;
	public int order_state;
	public String state_desc;
	public int evaluation_state;
	public double order_amount;
	public double shipping_fee;
	public int refund_state;
	public double refund_amount;
	public int lock_state;
	public int delay_time;
	public String finnshed_time;
	public double goods_amount;
	/**
	 * reciver_info and address_info are each built from a nested JSON object as an AddressModel,
	 * so the reply must hold an object there and not a plain string.
	 */
	public AddressModel reciver_info;
	/**
	 * SubmitOrder sends address_id as decimal text; if the reply never set it, the form carries
	 * "0".
	 */
	public int address_id;
	public String shipping_code;
	public int order_goods_num;
	/**
	 * store_cart_list and extend_order_goods are filled from JSON arrays; Gson leaves either one
	 * null when its key is absent.
	 */
	public ArrayList<StoreModel> store_cart_list;
	public String goods_name;
	public String goods_image;
	public int goods_num;
	/**
	 * ifcart, pd_pay and points_pay are booleans here, but SubmitOrder sends each one as "1" or
	 * "0".
	 */
	public boolean ifcart;
	public boolean pd_pay;
	public boolean points_pay;
	/**
	 * pd_amount goes out through String.valueOf(double), so 20 is sent as "20.0"; points_amount is
	 * an int, so 300 is sent as "300".
	 */
	public double pd_amount;
	public int points_amount;
	public double api_pay_amount;
	public ArrayList<GoodsModel> extend_order_goods;
	public int delete_state;
	public String buyer_email;
	public String pay_sn;
	public String payment_time;
	public String payment_name;
	public AddressModel address_info;
	public String freight_hash;

	/**
	 * First buy step for the given cart ids. ifcart is sent as decimal text, so 1 becomes "1". On
	 * success the whole data object is parsed into a new MemberOrderModel and handed to bib.
	 */
	public void purchase(String key, String cart_id, int ifcart,
			BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_buy", "buy_step1");
		// The null check only logs; the method still goes on to BIBStart and sends the request.
		if (bib == null) {
			Log.e("TTError", "buy_step1 参数bib为null");
		}
		// BIBStart runs before send, so the caller learns of the start before either reply
		// callback can fire.
		BIBStart(bib);

		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("cart_id", cart_id);
		params.addBodyParameter("ifcart", String.valueOf(ifcart));

		// send is asynchronous: the method returns at once, and the outcome reaches bib later
		// through exactly one of the two callbacks below.
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultsModel resultsMode = ResultsModel
								.getInstanseFromStr(responseInfo.result);
						// Only state 1 counts as success. Any other state goes to BIBFailed
						// together with the server's own ResultsModel, unchanged.
						if (resultsMode.getState().intValue() == 1) {

							Gson gson = new Gson();
							// The data part of the reply is parsed as one object; an array or a
							// primitive here would make Gson throw inside the callback.
							MemberOrderModel mobr = gson.fromJson(
									resultsMode.getJsonDatas(),
									MemberOrderModel.class);
							BIBSucessful(bib, mobr);
						} else {
							BIBFailed(bib, resultsMode);
						}
					}

					@Override
					public void onFailure(HttpException error, String strMsg) {
						// -999 marks a failure with no usable server reply, so it stays apart from
						// states the server sends. The message is the fixed network-timeout text,
						// whatever error and strMsg held.
						ResultsModel resultsMode = new ResultsModel(-999,
								"网络超时");
						BIBFailed(bib, resultsMode);
					}
				});
	}
	
	/**
	 * Second buy step. The session key and pay password come from mm, the address and payment
	 * choices come from om, and city_id and cart_id come from the caller. For example, om with
	 * pd_pay true and pd_amount 15.5 sends pd_pay=1 and pd_amount=15.5.
	 */
	public void SubmitOrder(MemberModel mm,MemberOrderModel om,int city_id,String cart_id,BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_buy", "buy_step2");
		if (bib == null) {
			Log.e("TTError", "member_buy 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", mm.key);
    	// om.ifcart is used here rather than an argument, so om must carry the same cart flag that
    	// was used for the first step.
    	params.addBodyParameter("ifcart", om.ifcart?"1":"0");
    	params.addBodyParameter("cart_id", cart_id);
    	params.addBodyParameter("address_id", String.valueOf(om.address_id));
    	params.addBodyParameter("city_id", String.valueOf(city_id));
    	// pay_name is always the literal "online", whatever om.payment_code holds.
    	params.addBodyParameter("pay_name", "online");
    	params.addBodyParameter("pd_pay", om.pd_pay?"1":"0");
    	params.addBodyParameter("pd_amount", String.valueOf(om.pd_amount));
    	params.addBodyParameter("points_pay", om.points_pay?"1":"0");
    	params.addBodyParameter("points_amount", String.valueOf(om.points_amount));
    	// The pay password is posted as a plain form field, taken as it stands from mm.
    	params.addBodyParameter("member_paypwd", mm.member_paypwd);
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		// The reply of this step is parsed into a new MemberOrderModel, separate from
	        		// om, which is left untouched.
	        		MemberOrderModel mobr = gson.fromJson(resultsMode.getJsonDatas(), MemberOrderModel.class);
	        		BIBSucessful(bib, mobr);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}

	/**
	 * Cancels one order for the key holder. On success bib gets a fixed Chinese text saying the
	 * order was cancelled, not parsed data, so callers receive a String.
	 */
	public void order_cancel(String key, int order_id,BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_order", "order_cancel");
		if (bib == null) {
			Log.e("TTError", "member_buy 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					BIBSucessful(bib, "订单已取消");
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
		
	}
	
/**
 * One page of the buyer's orders. order_state and curpage are sent as decimal text, for example
 * state 10 and page 2 become "10" and "2". The data array is parsed into
 * ArrayList<MemberOrderModel>.
 */
public void order_listWithKey(String key,int order_state,int curpage, BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_order", "order_list");
		if (bib == null) {
			Log.e("TTError", "order_listWithKey 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	
    	params.addBodyParameter("order_state", String.valueOf(order_state));
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		// The TypeToken subclass keeps the element type past erasure. With a plain
	        		// ArrayList.class, Gson would build maps instead of MemberOrderModel objects.
	        		ArrayList<MemberOrderModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<MemberOrderModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	/**
	 * Requests a refund of a whole order by order_id. On success the data part is parsed as a
	 * MemberOrderModel and passed on.
	 */
	public void add_refund_all(String key,int order_id,BaseModelIB bib){
		String url = this.buildGetUrl("member_order", "add_refund_all");
		if (bib == null) {
			Log.e("TTError", "add_refund_all 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));

		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultsModel resultsMode = ResultsModel
								.getInstanseFromStr(responseInfo.result);
						if (resultsMode.getState().intValue() == 1) {
							Gson gson = new Gson();
							MemberOrderModel orderModel = gson.fromJson(
									resultsMode.getJsonDatas(),
									MemberOrderModel.class);
							BIBSucessful(bib, orderModel);
						} else {
							BIBFailed(bib, resultsMode);
						}
					}

					@Override
					public void onFailure(HttpException error, String strMsg) {
						ResultsModel resultsMode = new ResultsModel(-999,
								"网络超时");
						BIBFailed(bib, resultsMode);
					}
				});
	}
	
/**
 * Buyer-side refund list on the member_order controller, paged by curpage. Elements are parsed as
 * RefundModel rather than as orders.
 */
public void refund_order_listWithKey(String key,int curpage, BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_order", "member_refund_list");
		if (bib == null) {
			Log.e("TTError", "member_refund_list 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		ArrayList<RefundModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<RefundModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}

	/**
	 * Confirms receipt of one order. The reply data is parsed into a new MemberOrderModel.
	 */
	public void order_receiveWithKey(String key, int order_id,BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_order", "order_receive");
		if (bib == null) {
			Log.e("TTError", "order_receiveWithKey 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					
					Gson gson = new Gson();
					MemberOrderModel resultsMode1 = gson.fromJson(resultsMode.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(bib, resultsMode1);
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
		
	}
	
	/**
	 * Posts a rating for one order. score is sent as decimal text and comment is sent as given.
	 */
	public void member_evaluation_add(String key,int order_id,int score,String comment,BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_evaluate", "member_evaluation_add");
		if (bib == null) {
			Log.e("TTError", "member_evaluation_add 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		
		params.addBodyParameter("score", String.valueOf(score));
		params.addBodyParameter("comment", comment);
		
		// The three store ratings are not taken from arguments; they are always sent as "5".
		params.addBodyParameter("store_desccredit", "5");
		params.addBodyParameter("store_servicecredit", "5");
		params.addBodyParameter("store_deliverycredit", "5");
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultsModel resultsModel = ResultsModel
								.getInstanseFromStr(responseInfo.result);
						if (resultsModel.getState().intValue() == 1) {
							
							// Success carries an empty string, so a caller can rely only on the
							// success path itself, not on any payload.
							BIBSucessful(bib, "");
						} else {
							BIBFailed(bib, resultsModel);
						}
					}
					
					@Override
					public void onFailure(HttpException error, String strMsg) {
						ResultsModel resultsModel = new ResultsModel(-999,
								"网络超时");
						BIBFailed(bib, resultsModel);
					}
		});
	}
	

	// -------------------------商家订单
	// -------------------------------------------------------------------------------------------------------------------------
	public void Seller_order_listWithKey(String key,int order_state,int curpage, BaseModelIB bib) {
		
		// Seller-side order page on the member_sell_order controller. It has the same form fields
		// and the same list parsing as order_listWithKey.
		String url = this.buildGetUrl("member_sell_order", "order_list");
		if (bib == null) {
			Log.e("TTError", "order_listWithKey 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	
    	params.addBodyParameter("order_state", String.valueOf(order_state));
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		ArrayList<MemberOrderModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<MemberOrderModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	public void member_refund_list(String key,int curpage, BaseModelIB bib) {
		
		// Seller-side refund list, paged by curpage. It differs from refund_order_listWithKey only
		// in the controller, member_sell_order instead of member_order.
		String url = this.buildGetUrl("member_sell_order", "member_refund_list");
		if (bib == null) {
			Log.e("TTError", "member_refund_list 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		ArrayList<RefundModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<RefundModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	/**
	 * Sets a new amount on an order. order_amount is a boxed Double, so String.valueOf picks the
	 * Object overload: 99.9 is sent as "99.9" and null as the text "null".
	 */
	public void modify_order_amount(String key,int order_id,Double order_amount, BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_sell_order", "modify_order_amount");
		if (bib == null) {
			Log.e("TTError", "modify_order_amount 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	params.addBodyParameter("order_id", String.valueOf(order_id));
    	params.addBodyParameter("order_amount", String.valueOf(order_amount));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		// The updated order comes back in the data part and is parsed into a new
	        		// MemberOrderModel.
	        		MemberOrderModel resultsMode1 = gson.fromJson(resultsMode.getJsonDatas(), MemberOrderModel.class);
	        		BIBSucessful(bib, resultsMode1);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	// -------------------------在售下架商品
	// -------------------------------------------------------------------------------------------------------------------------
	public void member_onsell_list(String key,int orderby,int curpage, BaseModelIB bib) {
		
		// A page of the seller's goods. orderby and curpage are sent as decimal text, and the data
		// array is parsed into ArrayList<GoodsModel>.
		String url = this.buildGetUrl("member_onsell", "member_onsell_list");
		if (bib == null) {
			Log.e("TTError", "member_onsell_list 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	
    	params.addBodyParameter("orderby", String.valueOf(orderby));
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		ArrayList<GoodsModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	public void off_shelves(String key,int curpage, BaseModelIB bib) {
		
		// Sends only key and curpage and parses the reply as a page of GoodsModel. The reply has
		// the same shape as member_onsell_list, on the off_shelves action.
		String url = this.buildGetUrl("member_onsell", "off_shelves");
		if (bib == null) {
			Log.e("TTError", "off_shelves 参数bib为null");
		}
		BIBStart(bib);
		
    	RequestParams params = new RequestParams();
    	params.addBodyParameter("key", key);
    	params.addBodyParameter("curpage", String.valueOf(curpage));
    	
    	this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
    		
	        @Override
	        public void onSuccess(ResponseInfo<String> responseInfo) {
	        	ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
	        	if (resultsMode.getState().intValue() == 1) {
	        		
	        		Gson gson = new Gson();
	        		ArrayList<GoodsModel> resultsModeList = gson.fromJson(resultsMode.getJsonDatas(), new TypeToken<ArrayList<GoodsModel>>(){}.getType());
	        		BIBSucessful(bib, resultsModeList);
	        	}
	        	else{
	        		BIBFailed(bib, resultsMode);
	        	}
	        }
	        
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
    	});
	}
	
	public void SendOut(String key, int order_id,BaseModelIB bib) {
		
		// Calls the seller send action for one order_id. No other fields are posted, and the reply
		// data is parsed into a MemberOrderModel.
		String url = this.buildGetUrl("member_sell_order", "send");
		if (bib == null) {
			Log.e("TTError", "send 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					
					Gson gson = new Gson();
					MemberOrderModel resultsMode1 = gson.fromJson(resultsMode.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(bib, resultsMode1);
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
		
	}
	
	/**
	 * Seller decision on one refund. refund_id and seller_state are sent as decimal text, and on
	 * success bib gets a fixed Chinese success text instead of data.
	 */
	public void refund_examine(String key, int refund_id,int seller_state,BaseModelIB bib) {
		
		String url = this.buildGetUrl("member_sell_order", "refund_examine");
		if (bib == null) {
			Log.e("TTError", "refund_examine 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("refund_id", String.valueOf(refund_id));
		
		params.addBodyParameter("seller_state", String.valueOf(seller_state));
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					
					BIBSucessful(bib, "操作成功！");
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
	}

	/**
	 * Looks up payment details by pay_sn rather than by order_id. The data part is parsed into a
	 * new MemberOrderModel.
	 */
	public void showpayOp(String key,String pay_sn,BaseModelIB bib){

		String url = this.buildGetUrl("member_payment", "showpay");
		if (bib == null) {
			Log.e("TTError", "showpay 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("pay_sn", pay_sn);
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					
					Gson gson = new Gson();
					MemberOrderModel resultsMode1 = gson.fromJson(resultsMode.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(bib, resultsMode1);
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
		
	
	}
	
	/**
	 * Deletes one order by order_id. The id is a boxed Integer, so a null id is posted as the text
	 * "null". Success passes an empty string.
	 */
	public void member_deleteOP(String key,Integer order_id,BaseModelIB bib){
		String url = this.buildGetUrl("member_order", "member_delete");
		if (bib == null) {
			Log.e("TTError", "member_deleteOP 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));

		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ResultsModel resultsMode = ResultsModel
								.getInstanseFromStr(responseInfo.result);
						if (resultsMode.getState().intValue() == 1) {
							
							BIBSucessful(bib,"");
						} else {
							BIBFailed(bib, resultsMode);
						}
					}

					@Override
					public void onFailure(HttpException error, String strMsg) {
						ResultsModel resultsMode = new ResultsModel(-999,
								"网络超时");
						BIBFailed(bib, resultsMode);
					}
				});
	}
	
	/**
	 * Pays the given pay_sn from the deposit balance. Success passes getStringDatas, the data part
	 * as plain text, so nothing is parsed with Gson here.
	 */
	public void predepositOP(String key,String pay_sn,BaseModelIB bib){
		String url = this.buildGetUrl("member_payment", "predeposit");
		if (bib == null) {
			Log.e("TTError", "predepositOP 参数bib为null");
		}
		BIBStart(bib);
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("pay_sn", pay_sn);
		
		this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ResultsModel resultsMode =ResultsModel.getInstanseFromStr(responseInfo.result);
				if (resultsMode.getState().intValue() == 1) {
					
					BIBSucessful(bib,resultsMode.getStringDatas());
				}
				else{
					BIBFailed(bib, resultsMode);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String strMsg) {
				ResultsModel resultsMode = new ResultsModel(-999, "网络超时");
				BIBFailed(bib, resultsMode);
			}
		});
		
	}
}
