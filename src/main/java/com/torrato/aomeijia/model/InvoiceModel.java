/*
 * Plain data holder for an invoice's id, numeric type and title.
 */
package com.torrato.aomeijia.model;

public class InvoiceModel extends BaseModel {

	/*"inv_id":11,"type":2,"state":0,"inv_title":"\u5458\u5de5\u524d"*/
	
	public int inv_id;
	public int type;
	public String inv_title;
	
}
