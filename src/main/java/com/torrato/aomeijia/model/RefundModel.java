package com.torrato.aomeijia.model;

import java.util.ArrayList;

/**
 * Refund record. Quoted sample numbers parse into the int and double fields, and keys without a
 * field are dropped.
 */
public class RefundModel extends BaseModel {
	/*"refund_id": "6",
        "order_id": "130",
        "refund_sn": "rurtvd-20150618194603",
        "goods_image": "2_04651584269574124.jpg",
        "order_goods_id": "0",
        "order_goods_type": "1",
        "refund_type": "2",
        "seller_state": "3",
        "refund_state": "1",
        "order_lock": "2",
        "goods_id": "2",
        "order_sn": "125168378385490",
        "store_id": "1",
        "buyer_id": "69",
        "goods_name": "苹果（Apple）iPhone 6 32G 金色 移动联通4G手机",
        "refund_amount": "4698.00",
        "goods_num": "3",
        "add_time": "1434627963",
        "ship_time": "1434628053",
        "delay_time": "1434754553",
        "receive_time": "1434628134",
        "receive_message": "",
        "good_state": "",
        "admin_message": "同意退款",
        "refund_message": "管理员已经审核\"同意退款\",您可以在\"退款货\"页面查看进度!",
        "pic_info": "",
        "reason_id": "99",
        "reason_info": "其它：",
        "invoice_no": "gxsdhdt",
        "customer_address_id": "0",
        "seller_message": "",
        "buyer_message": "",
        "reason_abstract": "其它：",
        "express_id": "1",
        "express_name": "顺丰",
        "seller_time": "1434628117",
        "commis_rate": "2.00",
        "goods_info": null,
        "extend_order_goods": [
            {
                "rec_id": "149",
                "order_id": "135",
                "goods_id": "2",
                "goods_name": "苹果（Apple）iPhone 6 32G 金色 移动联通4G手机",
                "goods_price": "1999.00",
                "goods_num": "3",
                "goods_image": "2_04651584269574124.jpg",
                "goods_pay_price": "5997.00",
                "buyer_id": "69",
                "store_id": "1",
                "goods_type": "1",
                "promotions_id": "0",
                "commis_rate": "200",
                "gc_id": "",
                "goods_spec": "",
                "goods_attr": "",
                "goods_contractid": "0",
                "goods_imagesall": "",
                "is_evaluation": "0",
                "is_complain": "0",
                "promotion_subprice": "0.00",
                "goods_insure_price": "0.00",
                "gift_goodsid": "0",
                "refund_config": "{\"1\":[\"7\",\"3\"],\"2\":[\"5\",\"3\"],\"3\":[\"7\",\"5\"],\"4\":[\"6\",\"3\"],\"5\":[\"2\",\"3\"],\"6\":[\"3\",\"3\"],\"7\":[\"1\",\"3\"],\"8\":[\"1\",\"5\"],\"9\":[\"15\",\"3\"],\"10\":[\"20\",\"3\"],\"11\":[\"25\",\"3\"],\"12\":[\"30\",\"3\"]}",
                "classify": "3"
            }
        ]
    }*/
	
	public int refund_id;
	public int order_id;
	public int seller_state;
	public String reason_info;
	public String buyer_name;
	public String seller_message;
	
	public String store_name;
	public String store_avatar;
	
	public String goods_name;
	public String goods_image;
	/**
	 * refund_amount is a double, e.g. 4698.00 in the sample.
	 */
	public double refund_amount;
	
	/**
	 * Times stay as text, e.g. "1434627963", so they must be converted before comparing or
	 * formatting.
	 */
	public String add_time;
	public String receive_time;
	public String admin_time;
	public String seller_time;

	/**
	 * The sample gives commis_rate 2.00 here, while the nested goods sample carries "200" for the
	 * same key.
	 */
	public double commis_rate;
	
	public int refund_type;
	/*
	 *退款编号
	 * */
	public String refund_sn;
	public int order_goods_id;
	public int order_goods_type;
	public int goods_id;
	public int store_id;
	public int buyer_id;
	public int goods_num;
	public int goods_state;
	public String ship_time;
	public int express_id;
	public int reason_id;
	public String invoice_no;
	public int return_type;
	public String buyer_message;
	public int refund_state;
	public String admin_message;
	public int order_lock;
	
	/**
	 * delay_time is also text and holds a count of seconds, like the other times.
	 */
	public String delay_time;
	public String receive_message;
	public String order_sn;
	
	/**
	 * goods_info is null in the sample and then stays null.
	 */
	public GoodsModel goods_info;
	/**
	 * Parsed as GoodsModel; in the sample, 1999.00 times goods_num 3 gives goods_pay_price
	 * 5997.00.
	 */
	public ArrayList<GoodsModel> extend_order_goods;
}
