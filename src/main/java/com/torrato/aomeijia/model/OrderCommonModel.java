/*
 * Plain data holder for an order's shared details. It covers store and voucher data, the delivery
 * address id, receiver and invoice text, province and city ids, and evaluation and shipping
 * fields.
 */
package com.torrato.aomeijia.model;

public class OrderCommonModel extends BaseModel {

	/*"order_id": "128",
        "store_id": "1",
        "voucher_code": "",
        "voucher_price": "0.00",
        "order_message": "",
        "daddress_id": "6909",
        "deliver_explain": "",
        "evaluation_time": "0",
        "evaluation_state": "0",
        "reciver_city_id": "1",
        "reciver_province_id": "1",
        "shipping_express_id": "0",
        "evalseller_state": "0",
        "evalseller_time": "0",
        "dlyo_pickup_code": "",
        "order_pointscount": "0",
        "shipping_time": "0",
        "promotion_info": "未使用优惠券",*/
	
	public int order_id;
	public int store_id;
	public String voucher_code;
	public double voucher_price;
	public String order_message;
	/**
	 * reciver_name, reciver_info and invoice_info have no key in the sample above, so a response
	 * shaped like it leaves them null.
	 */
	public String reciver_name;
	public int daddress_id;
	public String reciver_info;
	public String invoice_info;
	public String deliver_explain;
	/**
	 * The sample's evaluation_state key has no field here, so Gson drops it while keeping
	 * evaluation_time.
	 */
	public int evaluation_time;
	
	public int reciver_city_id;
	public int reciver_province_id;
	public int shipping_express_id;
	public int evalseller_state;
	public int evalseller_time;
	public String dlyo_pickup_code;
	public int order_pointscount;
	public int shipping_time;
	public String promotion_info;
}
