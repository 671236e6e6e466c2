/*
 * Data holder for one expression with small, normal and large image paths; addtime is a long and
 * the flags are ints, except the boolean isSelected.
 */
package com.torrato.aomeijia.model;

public class ExpressionModel extends BaseModel {
    public int expression_id;
    public int emoticon_id;
    public long addtime;
    public String expression_tag;
    public String expression_images;
    public String expression_name;
    public String expresstion_image_url;    // 大图 url
    public boolean isSelected;
    public String small_expression_images;
    public String big_expression_images; // 大图
    public int is_recommend;
    public int isMFavorite;
}
