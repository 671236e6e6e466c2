/*
 * Data holder for composing arms, listing common arms and monster materials plus ids, counts,
 * level and an owned flag.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class ComposeModel extends BaseModel {
    public ArrayList<ArmsModel> arms_common;
    public ArrayList<MaterialModel> monster_list;
    public int arms_common_type;
    public int num;
    public int monster_id;
    public int weapon;
    public int equipment;

    public int country_id;

    public int level;
    public int is_pown; // 是否拥有
    public int mount_id;
}
