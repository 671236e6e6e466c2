/*
 * Holds one video category with its name, add time and a single linked tag record.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class VideoClassModel extends BaseModel {
    public int vc_id = 0;
    public String vc_name = "";
    public int vc_addtime = 0;
    public VideoClassTagModel vc_tag;
}
