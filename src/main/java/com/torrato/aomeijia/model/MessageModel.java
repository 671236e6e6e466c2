package com.torrato.aomeijia.model;

/**
 * Sample values arrive quoted, and Gson still reads numeric strings into the int and long fields.
 */
public class MessageModel extends BaseModel {

	/*"message_id": "1",
        "from_member_id": "0",
        "from_member_name": "系统消息",
        "message_title": "交易消息通知",
        "message_body": "您的订单 125167443870304 已于 2015-05-26 17:12:26 成功支付，请尽快为其完成付款任务。",
        "message_time": "1432621949",
        "to_member_id": "69",
        "message_update_time": "1432621949",
        "message_type": "1",
        "message_state": "1",
        "message_open": "1",
        "message_parent_id": "0",
        "read_member_id": null,
        "del_member_id": null,
        "messagea_id": "1"
*/
	
	public int message_id;

	public int from_member_id;
	public String from_member_name;
	public String message_title;
	public String message_body;
	/**
	 * message_time is a long, e.g. 1432621949; message_update_time keeps the same kind of value as
	 * text.
	 */
	public long message_time;
	
	public String to_member_name;
	

	public int message_type;
	public int message_state;
	public int message_open;
	public int message_parent_id;
	
	/**
	 * read_member_id and del_member_id are null in the sample, so these stay null.
	 */
	public String read_member_id;
	public String del_member_id;
	public String to_member_id;
	public String message_update_time;
	
	public int message_ismore;
	
}
