/*
 * Groups two MaterialModel lists with one MaterialModel under meterial_info.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class MosterUpgradeModel extends BaseModel{

	public ArrayList<MaterialModel> card_list;
	public ArrayList<MaterialModel> monster_list;
	public MaterialModel meterial_info;

}
