/*
 * Head image entry with a selection flag, filled from JSON.
 */
package com.torrato.aomeijia.model;

public class HeadModel extends BaseModel {
	public String head_img;

	public boolean isSelected;

}
