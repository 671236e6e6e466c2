/*
 * Holds one wallpaper category with its name, add time and a single linked tag record.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class WallpaperClassModel extends BaseModel {
    public int wc_id = 0;
    public String wc_name = "";
    public int wc_addtime = 0;
    public WallpaperClassTagModel wc_tag;
}
