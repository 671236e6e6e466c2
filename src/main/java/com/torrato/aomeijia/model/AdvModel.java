/*
 * Data holder for one advertisement record whose public fields mirror the JSON keys, including its
 * image, link-or-goods-id text and click count.
 */
package com.torrato.aomeijia.model;

public class AdvModel extends BaseModel {
    public int adv_id;
    public int ap_id;
    public String adv_title;
    public String adv_content;
    public String adv_image;
    public String adv_url_or_goodsid;
    public String buy_style;
    public int slide_sort;
    public int adv_start_date;
    public int adv_end_date;
    public int click_num;
    public int goldpay;
    public int adv_isapporiginal;
    public int is_allow;
    public int member_id;
    public String member_name;

}
