/*
 * Holds one goods image record from the server, linking an image file to a goods common id, store
 * and color, with sort order and default flag.
 */
package com.torrato.aomeijia.model;

public class GoodsImagesModel extends BaseModel {
    
    /**
     * goods_image_id : 17
     * goods_commonid : 9
     * store_id : 2
     * color_id : 0
     * goods_image : 2015081107191653894.jpg
     * goods_image_sort : 0
     * is_default : 1
     */
    
    public int goods_image_id;
    public int goods_commonid;
    public int store_id;
    public int color_id;
    
    public String goods_image;
    
    public int goods_image_sort;
    public int is_default;
    
}
