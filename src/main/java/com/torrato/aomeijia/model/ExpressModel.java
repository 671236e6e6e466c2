package com.torrato.aomeijia.model;

public class ExpressModel extends BaseModel {
	/**
	 * A new instance starts with 0 and empty strings instead of null.
	 */
	public int id = 0; // id编号
	public String e_name = ""; // 快递公司名称
	public int e_state = 0; // 状态
	public String e_code = ""; // 快递公司代码
	public String e_letter = ""; // 首字母
	public int e_order = 0;
	public String e_url = ""; // 查询地址
	public int e_zt_state = 0; // 状态
}
