/*
 * Data holder for a country and its images; the nested country list lets one record carry a set of
 * countries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class CountryModel extends BaseModel {
    public int country_id;
    public String country_name;
    public ArrayList<CountryModel> country;
    /**
     * Selection flag kept as an int rather than a boolean.
     */
    public int isSelected;
    public String country_img;
    public String all_button_country_img;
    public String country_button_img;
    public String index_country_bg_img;
    public String country_banner_img;
    public String country_thumb_banner_img;
    public String country_desc;
    public String country_mount_bg_img;
}
