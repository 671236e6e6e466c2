/*
 * Holds one tag of a user-made expression, linked to it by ed_id.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

public class ExpressionDiyTagModel extends BaseModel {
    public int edt_id = 0;
    public String edt_desc = "";
    public int ed_id = 0;
    /**
     * Not set from any code in this file.
     */
    public boolean isChick;
}
