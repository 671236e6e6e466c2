/*
 * Data holder for one card record; monster_level is kept as text, not a number.
 */
package com.torrato.aomeijia.model;

public class CardModel extends BaseModel {
    public int met_id;
    public int class_id;
    public int met_type;
    public int country_id;
    public String met_name;
    public String met_desc;
    public String met_image;
    public String monster_level;
}
