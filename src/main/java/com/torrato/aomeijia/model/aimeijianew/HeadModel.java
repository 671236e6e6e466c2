/*
 * Plain Gson holder for one selectable avatar: its head_img path plus a local isSelected flag.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class HeadModel  extends BaseModel {

    public String head_img;
    public boolean isSelected ;

}
