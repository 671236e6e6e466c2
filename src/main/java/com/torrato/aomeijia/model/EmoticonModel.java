/*
 * Data holder for an emoticon pack with its images and flags, nesting its expressions and the
 * recommended subset as ExpressionModel lists.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class EmoticonModel extends BaseModel {
    public int emoticon_id;
    public int country_id;
    public String emoticon_tag;
    public String emoticon_name;
    public String emoticon_desc;
    public String emoticon_image_url;
    public String emoticon_covers;
    public String small_covers;
    public String expression_images;
    /**
     * Kept as a boolean, while isMFavorite is an int.
     */
    public boolean isSelected;
    public int isMFavorite;
    // 是否推荐显示在首页
    public int is_remmonned_index;
    public int is_carton;
    public ArrayList<ExpressionModel> expression;
    public ArrayList<ExpressionModel> expression_recommend;
}
