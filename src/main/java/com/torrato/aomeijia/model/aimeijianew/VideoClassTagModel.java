/*
 * Holds one video category tag, linking a tag ID and name to the category ID vc_id.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class VideoClassTagModel extends BaseModel {
    public int vc_tag_id = 0;
    public int vc_id = 0;
    public String vc_tag_name = "";
}
