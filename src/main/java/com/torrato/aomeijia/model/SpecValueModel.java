/*
 * Holds one spec value. It stores the value's id, its spec_id, a sort order, gc and store ids, a
 * color string and a display name.
 */
package com.torrato.aomeijia.model;

public class SpecValueModel extends BaseModel {

	/*""spec_value_id": "84",
	            "spec_id": "1",
	            "sp_value_sort": "0",
	            "gc_id": "40",
	            "store_id": "1",
	            "sp_value_color": "#FF7300",
	            "spec_value_name": "macdonald(16:45-17:15)"*/
	
	public int spec_value_id;
	public int spec_id;
	public int sp_value_sort;
	public int gc_id;
	public int store_id;
	/**
	 * Kept as the raw String from the response, e.g. "#FF7300" in the sample, with no parsing
	 * here.
	 */
	public String sp_value_color;
	public String spec_value_name;
	
}
