/*
 * Holds one wallpaper category tag, linking a tag ID and name to the category ID wc_id.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class WallpaperClassTagModel extends BaseModel {
    public int wc_tag_id = 0;
    public int wc_id = 0;
    public String wc_tag_name = "";
}
