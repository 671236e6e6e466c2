package com.torrato.aomeijia.model;

/**
 * One order line. Sample keys without a field, such as commis_rate, are dropped on parsing.
 */
public class OrderGoodsModel extends BaseModel {
	/*"rec_id": "181",
        "order_id": "125",
        "goods_id": "3",
        "goods_name": "华为（HUAWEI）G510-0011 3G手机（定制机）（蓝色）移动3G",
        "goods_price": "599.00",
        "goods_num": "7",
        "goods_image": "1_05866430345945145.jpg",
        "goods_pay_price": "4193.00",
        "buyer_id": "69",
        "store_id": "1",
        "goods_type": "1",
        "promotions_id": "0",
        "commis_rate": "2",
        "gc_id": "",
        "goods_spec": "",
        "goods_attr": "",
        "goods_contractid": "0",
        "goods_imagesall": "",
        "is_evaluation": "1",
        "is_complain": "0",
        "promotion_subprice": "0.00",
        "goods_insure_price": "0.00",
        "gift_goodsid": "0"*/
	public int rec_id;
	public int order_id;
	public int goods_id;
	public String goods_name;
	/**
	 * Prices are doubles: a sample price of 599.00 times goods_num 7 matches goods_pay_price
	 * 4193.00.
	 */
	public double goods_price;
	public double goods_pay_price;
	public int goods_num;
	public String goods_image;
	public int buyer_id;
	public int store_id;
}
