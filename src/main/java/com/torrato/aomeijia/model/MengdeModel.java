/*
 * Holds a gold count, an exchange count and MosterModel entries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class MengdeModel extends BaseModel{

	public int member_gold;
	public int exchange_num;

	public ArrayList<MosterModel> list;

}
