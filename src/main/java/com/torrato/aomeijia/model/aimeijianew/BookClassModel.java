/*
 * Holds one picture-book category with its id, name and the tags under it.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

import java.util.ArrayList;

/**
 * 漫画书分类
 */
public class BookClassModel extends BaseModel {

    /**
     * 漫画书分类id
     */
    public int bc_id = 0;
    /**
     * 漫画书分类名称
     */
    public String bc_name = "";

    /**
     * 漫画书分类添加时间 时间戳
     */
    public int bc_addtime = 0;

    /**
     * Filled from the nested tag array; with no initializer it stays null when the data omits it.
     */
    public ArrayList<BookClassTagModel> bc_tag;
}
