package com.torrato.aomeijia.model;

/**
 * 活动商品赠品
 */

public class GoodsGiftModel extends BaseModel {
    
    /**
     * gift_id : 0
     * goods_id : 0
     * goods_commonid : 0
     * gift_goodsid : 0
     * gift_goodsname :
     * gift_goodsimage :
     * gift_amount : 0
     */
    
    public String gift_id;
    /**
     * 赠送礼品关联的商品SKU(即货号)
     */
    public String goods_id;
    /**
     * 赠送礼品关联的商品SPU
     */
    public String goods_commonid;
    /**
     * 礼品商品的表ID
     */
    public String gift_goodsid;
    /**
     * 礼品商品名称-字典
     */
    public String gift_goodsname;
    /**
     * 礼品商品图片
     */
    public String gift_goodsimage;
    /**
     * 礼品商品数量
     */
    public int gift_amount;
    
}
