package com.torrato.aomeijia.model;

/**
 * Keys in the sample without a field, such as gc_sort and gc_show, are skipped by Gson when
 * parsing.
 */
public class GoodsClassModel extends BaseModel {
    
    /**
     * gc_id : 1
     * gc_parent_id : 0
     * gc_name : 美容护肤
     * gc_sort : 255
     * gc_virtual : 0
     * gc_title :
     * gc_keywords :
     * gc_description :
     * gc_show : 1
     * gc_image :
     * gc_selected : 0
     * commis_rate : 0
     * type_id : 3
     * type_name : 美容手册
     */
    public int gc_id;
    public int gc_parent_id;
    public String gc_name;
    
    public int gc_virtual;
    public String gc_title;
    public String gc_keywords;
    public String gc_description;
    /**
     * A double, so a fractional rate is kept.
     */
    public double commis_rate;
    public int type_id;
    public String type_name;
    
}
