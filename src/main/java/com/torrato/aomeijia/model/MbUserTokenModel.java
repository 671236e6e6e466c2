/*
 * Holds a token string with its id, member, login time and client type.
 */
package com.torrato.aomeijia.model;

public class MbUserTokenModel extends BaseModel {
	
	public int token_id;
	public String member_name;
	public int member_id;
	public int login_time;
	public String client_type;
	public String token;
	
}
