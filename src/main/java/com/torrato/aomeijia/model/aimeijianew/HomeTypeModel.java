package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * 首页分类
 */
public class HomeTypeModel extends BaseModel {
    /**
     * 分类ID
     */
    public int home_type_id = 0;
    /**
     * 分类名称（男，女）
     */
    public String home_type_name = "";
    /**
     * 当前分类选种的个数
     */
    public int home_type_num = 0;


}
