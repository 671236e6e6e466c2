/*
 * Payment data holder that also issues two POST requests through genHttpUtils. Each request calls
 * BIBStart and sends key plus its own body fields. On a response with state 1, it parses the data
 * with ThtGosn's Gson and passes the result to BIBSucessful. Any other state goes to BIBFailed
 * with the parsed ResultsModel, and a transport error goes to BIBFailed with code -999.
 * getPaymentList yields a list of MemberPayModel, while getWXPayInfo yields a single
 * MemberPayModel whose prepayid through partnerid fields are parsed from the response.
 */
package com.torrato.aomeijia.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import java.util.ArrayList;

public class MemberPayModel extends BaseModel {
	
	public String payment_code;
	public String payment_name;
	
	public String prepayid;
	public String noncestr;
	public String sign;
	public long timestamp;
	public String partnerid;
	
	public void getPaymentList(String key,BaseModelIB bib){
		
		String url = buildGetUrl("member_payment", "payment_list");
		// A null bib is only logged; BIBStart and the request still run with it.
		if(bib == null){
			Log.e("TTError", "payment_list 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rm.getState() == 1){
					// The TypeToken is needed so Gson knows the list's element type. Each array
					// entry becomes one MemberPayModel, filling payment_code and payment_name.
					ArrayList<MemberPayModel> mplm = ThtGosn.genGson().
							fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<MemberPayModel>>(){}.getType());
					BIBSucessful(bib, mplm);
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
	
	public void getWXPayInfo(String key,String body,String pay_sn,String order_sn,int api_pay_amount,BaseModelIB bib){
		String url = buildGetUrl("member_payment", "wxunifiedorder");
		if(bib == null){
			Log.e("TTError", "wxunifiedorder 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("body", body);
		params.addBodyParameter("pay_sn", pay_sn);
		// order_sn is sent only when it is non-null; an empty string is still sent.
		if(order_sn!=null){
			params.addBodyParameter("order_sn", order_sn);
		}
		// The amount goes out as an int string, e.g. 1999 becomes "1999".
		params.addBodyParameter("api_pay_amount", String.valueOf(api_pay_amount));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>(){
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rsm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if(rsm.getState() == 1){
					MemberPayModel mpm = ThtGosn.genGson().fromJson(rsm.getJsonDatas(), MemberPayModel.class);
					BIBSucessful(bib, mpm);
				}else{
					BIBFailed(bib, rsm);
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
	
}
