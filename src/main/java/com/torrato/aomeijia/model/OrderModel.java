package com.torrato.aomeijia.model;

import java.util.ArrayList;

/**
 * Full order record. Sample keys with no field here are dropped when parsing.
 */
public class OrderModel extends BaseModel{

	/*"add_time": "2015-05-27 15:25:29",
        "payment_type": "1",
        "finnshed_time": "0",
        "goods_amount": "4193.00",
        "order_amount": "4193.00",
        "shipping_fee": "0.00",
        "evaluation_state": "0",
        "coupon_amount": "0.00",
        "redpacket_amount": "0.00",
        "points_money": "0.00",
        "gc_return_state": null,
        "delete_state": "0",
        "evaluation_again_state": "0",
        "seegoods_state": "0",
        "order_state": "10",
        "dlyo_pickup_code": "",
        "evalseller_state": "0",
        "deliver_explain": "",
        "rpt_amount": "0.00",
        "points_amount": "0.00",
        "out_request_refund_id": "0",
        "trade_no": "",
        "group_id": "0",
        "lock_state": "0",
        "delay_time": "0",
        "order_from": "1",
        "shipping_code": "",
        "out_order_id": "",
        "reciver_city_id": "1",
        "store_section_id": "0",
        "pd_amount": "0.00",
        "api_pay_amount": "0.00",
        "evalseller_time": "0",
        "payment_time": 1432689929,
        "payment_code": "wxpay",
        "promotion_info": "未使用优惠券",
        "refund_amount": "0.00",
        "number": "srviers-20150527152529",
        "refund_state": "0",
        "reciver_province_id": "1",
        "ifcart": "1",
        "rcb_amount": "0.00",
        "order_from_text": "公众号",
        "evaluation_time": "0",
        "commis_rate": "0.02",
        "shipping_express_id": "0",
        "voucher_code": "",
        "evalorder_state": "0",
        "order_type": "1",
        "order_sn": "125169025767968",
        "shipping_time": 0,
        "store_id": "1",
        "request_refund_num": "0",
        "buyer_id": "69",
        "daddress_id": "6909",
        "pay_name": "微信支付",
        "voucher_price": "0.00"*/
	
	/*"evalorder_state":"0","commis_rate":"0.02","evaluation_time":"0","order_state":"10"}*/
	
	public String add_time;
	/**
	 * Money values are doubles; the sample has goods_amount 4193.00, shipping_fee 0.00 and
	 * order_amount 4193.00.
	 */
	public double goods_amount;
	public double order_amount;
	public double shipping_fee;
	
	public int delete_state;
	public int order_state;
	public String reciver_name;
	public int evaluation_state;

	public double api_pay_amount;
	public String payment_code;
	public double refund_amount;
	public String store_name;
	/**
	 * ifcart arrives as "1" in the sample and is read as an int.
	 */
	public int ifcart;
	public String buyer_name;
	public int store_id;
	public int buyer_id;
	
	/**
	 * reciver_info and address_info are both parsed as AddressModel objects, unlike the text field
	 * in OrderCommonModel.
	 */
	public AddressModel reciver_info;
	public InvoiceModel inv_info;
	
	/**
	 * Goods grouped per store; each StoreModel holds its own cart_list.
	 */
	public ArrayList<StoreModel> store_cart_list;
	public AddressModel address_info;
	public int order_id;

	public ArrayList<GoodsModel> extend_order_goods;
	
	public int lock_state;
	
	/*延迟收货延迟的天数*/
	public int delay_time;
	
	public int finnshed_time;//完成订单时间
	public String buyer_email;
	public int order_goods_num;//订单中商品的件数
	public int order_gold;
	public double pd_amount;
	
	public int gd_amount;//金豆抵扣
	public double rcb_amount;//充值卡支付金额
	public int store_goods_gold;//商品的金豆
	public int refund_state;//退款退货状态
	
	/**
	 * The sample 1432689929 is a count of seconds and fits an int; shipping_time below is a long
	 * instead.
	 */
	public int payment_time;
	
	
	public String order_sn;//订单编号
	public int pay_name;
	public String pay_sn;
	public int payment_type;
	
	public String cart_id;
	public String shipping_code;
	
	public long shipping_time;
}
