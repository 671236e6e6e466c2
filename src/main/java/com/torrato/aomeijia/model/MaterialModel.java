/*
 * Data holder for one item that the server returns with stats, upgrade values, level images and
 * country details. It can nest further entries of the same type through monster_list, so one
 * response can carry a tree. It adds client-side selection and clone flags, plus a clone method
 * for taking copies.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class MaterialModel extends BaseModel implements Cloneable {
	
	/*	"country_name": "妖精族",
            "met_id": 6,
            "met_name": "古神树",
            "id": 1,
            "mark": 0,
            "met_desc": "神木之怒的诞生",
            "corvered_id": 0,
            "class_id": 1,
            "country_id": 1,
            "decompost_to_num": 0,
            "met_type": 0,
            "properties": "1,2,3,4",
            "attack": 11,
            "blood": 12,
            "defense": 13,
            "hp": 14,
            "fight_num": 0,
            "fight": 0,
            "met_image": "",
            "index_in_original_list": 0,
            "num": 0,
            "is_pown": 0,
            "alive": 1,
            "is_upgraded": 1,
            "attack_next": 21,
            "def_next": 2,
            "hp_next": 22,
            "fight_num_next": 20,
            "monster_level": 1,
            "monster_level_bg_img1": "",
            "monster_level_bg_img2": "",
            "upgraded_need_card": "",
            "upgraded_need_card_class": "",
            "upgraded_need_monster": 3*/
    public String met_desc;
    public String met_image;
    public String met_name;
    public int decompost_to_num;
    public int met_type;
    
    public int attack;
    public int blood;
    public int defense;
    public int hp;
    public int fight_num;
    public int fight;
    public int index_in_original_list;//index in original list(no group list);
    
    public int num;
    public int is_upgraded;
    public int attack_next;
    public int def;
    public int def_next;
    public int hp_next;
    public int fight_num_next;
    
    public int monster_level;
    public String monster_level_bg_img1;
    public String monster_level_bg_img2;
    public int corvered_id;
    public int class_id;
    public int country_id;
    public String country_name;
    
    public int met_id;
    public int is_pown;
    public String met_quan_image;
    public String country_mount_bg_img;
    public String country_soldier_bg_img;
    /**
     * Nested entries are MaterialModel too, so each can hold its own monster_list in turn.
     */
    public ArrayList<MaterialModel> monster_list;
    
    public int upgraded_need_monster;
    public int upgraded_need_card;
    public int upgraded_need_card_class;
    
    /**
     * selected and isClone are not among the keys in the sample above, so a response shaped like
     * it leaves both false.
     */
    public boolean selected;
    
    public boolean isClone;
    /**
     * Returns a plain Object, so callers must cast it back to MaterialModel. If super.clone()
     * throws CloneNotSupportedException, the stack trace is printed and null is returned, so
     * callers must also handle null.
     */
    @Override
    public Object clone () 
    {
    	Object o = null;
    	try
    	{
    		o = super.clone(); //Object 中的clone()识别出你要复制的是哪一个对象。
    	}
    	catch(CloneNotSupportedException e)
    	{
    		e.printStackTrace();
    	}
    	return o;
    }
	
}
