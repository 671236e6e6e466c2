/*
 * Serializable holder of public fields with no methods: string ids and names, integer ids, a
 * minimum and maximum price, a keyword and integer type codes.
 */
package com.torrato.aomeijia.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {

	public String a_id;
	public int brand_id;
	public int minimum_price;
	public int maximum_price;
	public String title;
	public int store_id;
	public int market_id;
	public int is_supplier;
	public int gc_id;
	public int search_type;
	public String keyword;
	public String cate_name;
	public int sort_type;
	public int pet_sex;
	public String gc_name;
	public String market_name;
}
