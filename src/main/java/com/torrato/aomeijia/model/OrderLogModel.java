/*
 * Holds one order log entry: its id, order id, message, order state, role, int time and user.
 */
package com.torrato.aomeijia.model;

public class OrderLogModel extends BaseModel {

	/*"log_id": "10842",
        "order_id": "135",
        "log_msg": "订单已取消",
        "log_time": "1433141700",
        "log_role": "",
        "log_orderstate": "0"*/
	
	public int log_id;
	public int order_id;
	public String log_msg;
	public int log_orderstate;
	public String log_role;
	public int log_time;
	/**
	 * log_user has no key in the sample above, so a response shaped like it leaves it null.
	 */
	public String log_user;
	
}
