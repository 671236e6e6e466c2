/*
 * Holds four int day and flag values, plus a gift_list of MaterialModel entries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class SignInModel extends BaseModel {

	/*is_nowday": "1",
        "day": "15",
        "nowday": "5",
        "is_sign": "1",
*/
	public int is_nowday;
	public int day;
	public int nowday;
	public int is_sign;
	public ArrayList<MaterialModel> gift_list;//礼物列表
}
