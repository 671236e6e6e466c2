/*
 * Holds a member id, an auth code string and an int send time.
 */
package com.torrato.aomeijia.model;

public class MemberCommonModel extends BaseModel {

	/*"member_id": 284,
        "auth_code": "",
        "send_acode_time": 1442993629*/
	
	public int member_id;
	public String auth_code;
	public int send_acode_time;
}
