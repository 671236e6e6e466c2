package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * 漫画分类标签
 */
public class CartoonClassTagModel extends BaseModel {
    /**
     * 标签id
     */
    public int tc_tag_id = 0;
    /**
     * 分类id
     */
    public int tc_id = 0;
    /**
     * 标签名称
     */
    public String tc_tag_name = "";

}
