/*
 * Plain data holder for a user avatar: its image value, its image link and a selection flag.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * 用户头像
 */
public class AvatarModel extends BaseModel {
    //用户头像
    public String head_img;
    //用户头像图片链接
    public String head_img_url;
    public boolean isSelected;
}
