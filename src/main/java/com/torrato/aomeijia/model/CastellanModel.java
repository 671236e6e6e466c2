/*
 * Data holder for the castle owner's gold, rank, profile and country, with gold and rank each
 * paired with a maximum and an image.
 */
package com.torrato.aomeijia.model;

public class CastellanModel extends BaseModel {
   public int member_gold;
   public String member_gold_img;
   public int gold_max;
   public int member_rank;
   public String member_rank_img;
   public int rank_max;
   public String member_avatar;
   public String nickname;
   public int country_id;
   public String country_img;
   public String country_name;
}
