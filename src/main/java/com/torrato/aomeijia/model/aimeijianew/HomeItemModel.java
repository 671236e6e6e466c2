package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * desc: 所有code_type 对应的类型   都转化成该类类型 方便进行显示和以后扩展 以及单图 细图是非用到的字段
 */
public class HomeItemModel extends BaseModel {

	/**
	 * book_image_page : 51 book_image_id : 2 book_id : 1
	 */
	/**
	 * 书籍id
	 */
	public int book_id;
	/**
	 * 细图id
	 */
	public int book_image_id;
	/**
	 * 当前细图所在第几页
	 */
	public int book_image_page;

	/**
	 * 节目id
	 */
	public int item_originalid = -1;
	/**
	 * 节目类型
	 */
	public int item_type = -1;
	/**
	 * 节目名称
	 */
	public String item_name = "";
	/**
	 * 节目描述
	 */
	public String item_desc = "";
	/**
	 * 节目图片
	 */
	public String item_image = "";

	/**
	 * 视频地址
	 */
	public String item_video_url = "";
	/**
	 * 开始时间   毫秒
	 */
	public String start_time = "";
	/**
	 * 结束时间  毫秒
	 */
	public String end_time = "";
	/**
	 * 推广标识
	 */
	public String rec_image_desc;
	/**
	 * 0 表示正常推荐     1表示每日推荐
	 */
	public int rec_id = 0;

	/**
	 * 漫画id
	 */
	public int cartoon_id = -1;

	/**
	 * Set only for code_type 1 to 8. Recommended entries (rec_id 1) and unknown types leave it
	 * null, with item_originalid still -1.
	 */
	public String code_type;

	/**
	 分享接口的like_originaltype参数
	 */
	public int like_originaltype;


}
