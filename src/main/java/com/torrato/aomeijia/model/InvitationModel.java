package com.torrato.aomeijia.model;

/**
 * Invitation code and the text shown with it, both kept as strings.
 */
public class InvitationModel extends BaseModel{
	/*  "code": "R4gFfwf",
        "content": "注册时使用此邀请码将会获得惊喜"*/

	public String code;
	public String content;
	
}
