/*
 * Plain data holder with two string fields, img and email.
 */
package com.torrato.aomeijia.model;

public class RichScanModel extends BaseModel {
	
	public String img;
	public String email;
}
