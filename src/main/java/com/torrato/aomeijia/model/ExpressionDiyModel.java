/*
 * Data holder for a custom expression image, with an int GIF flag and its list of tag records.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class ExpressionDiyModel extends BaseModel {
    public int ed_id;
    public int country_id;
    public String ed_images;
    public int is_gif;
    public String ed_name;

    public ArrayList<ExpressionDiyTagModel> exp_diy_tag;
}
