/*
 * Plain data holder for a type's name, its type and class ids, and a sort value.
 */
package com.torrato.aomeijia.model;

public class TypeModel extends BaseModel {

    public String type_name;
    public int class_id;
    public int type_id;
    public int type_sort;
}
