/*
 * Holds one cartoon category with its id, name and the tags under it.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

import java.util.ArrayList;

/**
 * 漫画分类
 */
public class CartoonClassModel extends BaseModel {

    /**
     * 漫画分类id
     */
    public int tc_id = 0;
    /**
     * 漫画分类名称
     */
    public String tc_name = "";

    /**
     * 漫画分类添加时间 时间戳
     */
    public int tc_addtime = 0;

    /**
     * Filled from the nested tag array; with no initializer it stays null when the data omits it.
     */
    public ArrayList<CartoonClassTagModel> tc_tag;
}
