package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * 绘本分类标签
 */
public class BookClassTagModel extends BaseModel {
    /**
     * 标签id
     */
    public int bc_tag_id = 0;
    /**
     * 分类id
     */
    public int bc_id = 0;
    /**
     * 标签名称
     */
    public String bc_tag_name = "";

}
