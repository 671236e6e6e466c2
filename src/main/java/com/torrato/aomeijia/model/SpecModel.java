package com.torrato.aomeijia.model;

/**
 * Spec group; sp_sort is an int sort key and is 0 in the sample.
 */
public class SpecModel extends BaseModel {

	/*
	 * sp_id": "1",
            "class_id": "1",
            "sp_name": "麦当劳活动",
            "sp_sort": "0",*/
	
	public int sp_id;
	public String sp_name;
	public int sp_sort;
	public int class_id;//種類id
	public String class_name;//種類名字
}
