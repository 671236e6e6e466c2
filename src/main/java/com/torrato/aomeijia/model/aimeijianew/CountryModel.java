/*
 * Data holder for a country: its id, name, description and several image links, plus a nested list
 * of the same type, so one instance can carry further CountryModel entries, each with its own
 * lists.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

import java.util.ArrayList;

/**
 * 国家
 */

public class CountryModel extends BaseModel {
    /**
     * 国家ID
     */
    public int country_id;

    /**
     * 国家名称
     */
    public String country_name;

    /**
     * 国家描述
     */
    public String country_desc;

    /**
     * 国家图片
     */
    public String country_img;

    /**
     * 国家按钮图
     */
    public String country_button_img;

    /**
     * 大图
     */
    public String country_banner_img;
    /**
     * 缩略图
     */
    public String country_thumb_banner_img;

    /**
     * 国家背景图
     */
    public String index_country_bg_img;

    /**
     * 国家背景照片墙
     */
    public String country_mount_bg_img;
    /**
     * 所有按钮图片链接
     */
    public String all_button_country_img;

    /**
     * 国家
     */
    public ArrayList<CountryModel> country;

    /**
     * Each element is an AdvModel; with no initializer the list stays null unless the data
     * supplies it.
     */
    public ArrayList<AdvModel> adv_list;

    /**
     * 是否选中
     */
    public int isSelected;
}
