/*
 * Plain data holder that pairs a type_id with an sp_id value.
 */
package com.torrato.aomeijia.model;

public class TypeSpecModel extends BaseModel {

    public int type_id;
    public int sp_id;
}
