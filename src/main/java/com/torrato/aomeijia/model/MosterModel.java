/*
 * Holds a level, an exchange gold value and nested MaterialModel entries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class MosterModel extends BaseModel {

	public int monster_level;
	public int exchange_gold;

	public ArrayList<MaterialModel> monster_list;

}
