/*
 * Data holder for one tag, linked to its expression through ed_id.
 */
package com.torrato.aomeijia.model;

public class ExpressionDiyTagModel extends BaseModel {
    public int edt_id;
    public int ed_id;
    public String edt_desc;
    public boolean isChick;
}
