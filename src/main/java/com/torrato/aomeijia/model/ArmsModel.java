/*
 * Data holder for one arms item with its combat stats and images, following the JSON shape. It
 * nests further ArmsModel items and two lists of MaterialModel entries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class ArmsModel extends BaseModel {
    public int arms_id;
    public int arms_common_id;
    public int arms_common_type;
    public int num;
    public int arms_type;
    public String arms_name;
    public String arms_desc;
    public int arms_level;
    public int attack;
    public int def;
    public int hp;
    public String arms_image;
    /**
     * Self-typed list, so a record can carry child arms records.
     */
    public ArrayList<ArmsModel> arms_list;
    public ArrayList<MaterialModel> arms;
    public String arms_quan_image;
    public int fight_num;
    public ArrayList<MaterialModel> meterial_list;

    public int country_id;
    public String country_soldier_bg_img;
}
