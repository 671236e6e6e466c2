/*
 * Data holder for one favorite entry: its owner, type text and time.
 */
package com.torrato.aomeijia.model;

public class FavoritesModel extends BaseModel {
    public int fav_id;
    public int member_id;
    public String fav_type;
    public int fav_time;
}
