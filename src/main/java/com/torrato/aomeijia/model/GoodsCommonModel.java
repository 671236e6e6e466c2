package com.torrato.aomeijia.model;

public class GoodsCommonModel extends BaseModel {
    
    /**
     * baoxian_price : 0
     * goods_commonid : 18
     * goods_name :
     * gc_id : 32
     * gc_name : 鱼虾水产品
     * store_name :
     * goods_serial :
     * gc_id_1 : 1
     * gc_id_2 : 15
     * gc_id_3 : 32
     * brand_id : 0
     * type_id : 2
     * goods_image : 2015081803452096.png
     * goods_body :
     * goods_price : 32.8
     * goods_marketprice : 58
     * goods_costprice : 25.8
     * goods_discount : 5.7
     * goods_serial :
     * goods_storage_alarm : 0
     * goods_attr : null
     * goods_stcids : null
     * appoint_satedate : 500
     * goods_freight : 0
     * goods_vat : 0
     * areaid_1 : 46780656551411392000000000
     * areaid_2 : 94790700609331610000000000
     * goods_stateremark : 16
     * goods_verifyremark : null
     * plateid_top : 0
     * plateid_bottom : 0
     * is_virtual : 0
     * virtual_indate : 0
     * virtual_limit : 0
     * virtual_invalid_refund : 1
     * is_fcode : 0
     * is_appoint : 1
     * is_presell : 0
     * is_own_shop : 0
     * presell_deliverdate : 0
     * goods_jingle : null
     * goods_lock : 0
     * goods_addtime : 1468456426
     * goods_selltime : 0
     * goods_verify : 1
     * goods_commend : 0
     * goods_state : 1
     * mobile_body : null
     * store_id : 12
     * brand_name : null
     * type_name : testvalue
     * goods_image_url : http://127.0.0.1/data/upload/shop/store/goods/12/2015081803452096.png
     * goods_specname : null
     * goods_promotion_price : 32.8
     * goods_promotion_type : 0
     * spec_name : null
     * spec_value : null
     * voucher_price : null
     * voucher_title : null
     * voucher_limit : null
     * transport_id : 0
     * transport_title :
     * goods_image : 2015081803452096.png
     */
    
    public int goods_commonid;
    /**
     * Sample keys with no matching field are skipped by Gson, including goods_image_url,
     * goods_promotion_price and the voucher_* keys.
     */
    public String goods_name;
    public int gc_id;
    public String gc_name;
    /**
     * 门店名称
     */
    public String store_name;
    public String goods_serial;
    /**
     * In the sample, gc_id (32) equals gc_id_3, with levels 1 → 15 → 32.
     */
    public int gc_id_1;
    public int gc_id_2;
    public int gc_id_3;
    /**
     * 品牌ID
     */
    public int brand_id;
    public int type_id;
    public String goods_image;
    public String goods_body;
    /**
     * 商品价格
     */
    public double goods_price;
    /**
     * 门市价
     */
    public double goods_marketprice;
    /**
     * 成本价
     */
    public double goods_costprice;
    /**
     * 商品折扣
     */
    public double goods_discount;
    public int goods_storage_alarm;
    /**
     * A JSON null leaves these String fields null, so check them before use.
     */
    public String goods_attr;
    public String goods_stcids;
    /**
     * 最晚到货时间
     */
    public int appoint_satedate;
    /**
     * 运费
     */
    public double goods_freight;
    /**
     * 会员增票
     */
    public int goods_vat;
    /**
     * The sample's area ids have 26 digits, more than an int or a long holds, so they are kept as text.
     */
    public String areaid_1;
    public String areaid_2;
    /**
     * The sample sends a number (16). Gson reads a JSON number into a String field as its text.
     */
    public String goods_stateremark;
    public String goods_verifyremark;
    public int plateid_top;
    public int plateid_bottom;
    /**
     * The is_* flags are 0 or 1 in the sample.
     */
    public int is_virtual;
    /**
     * 有效期
     */
    public int virtual_indate;
    /**
     * 虚拟兑换商品限制
     */
    public int virtual_limit;
    public int virtual_invalid_refund;
    public int is_fcode;
    public int is_appoint;
    public int is_presell;
    public int is_own_shop;
    /**
     * 预售 发货时间
     */
    public int presell_deliverdate;
    public String goods_jingle;
    public int goods_lock;
    /**
     * The sample value is 1468456426. An int holds values up to 2147483647.
     */
    public int goods_addtime;
    public int goods_selltime;
    public int goods_verify;
    public int goods_commend;
    public int goods_state;
    public String mobile_body;
    /**
     * 商店ID
     */
    public int store_id;
    /**
     * 品牌名
     */
    public String brand_name;
    public String goods_specname;
    public String spec_name;
    public String spec_value;
    public int transport_id;
    public String transport_title;
    
}
