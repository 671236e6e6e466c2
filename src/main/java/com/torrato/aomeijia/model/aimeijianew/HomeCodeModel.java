package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

/**
 * code_type decides which model sns_trace_detail is parsed into in HomePageModel.getModel, but
 * rec_id 1 overrides it. homeItemModel starts empty and is replaced there.
 */
public class HomeCodeModel extends BaseModel {

	/**
	 * code_id : 1 code_originalid : 1 code_type : 1 code_image :
	 * 75c184c7bd6c3bb11f76790f287a2ea6adec91981441089796abda2c8dc7deca code_info :
	 * 新模版:美丽专属定制 sort : 1
	 */

	public String code_id;
	/**
	 * 推荐数据唯一标识
	 */
	public String code_originalid;
	/**
	 * 主题
	 */
	public String code_type;
	/**
	 * 描述
	 */
	public String code_image;
	public String web_id;

	public String code_info;

	public String sort;
	/**
	 * rec_id   0 表示正常推荐     1表示每日推荐
	 */
	public int rec_id = 0;
	/**
	 * recommend_type 0 表示正常推荐     1表示运营推荐
	 */
	public int recommend_type;


	/**
	 * 推荐数据的具体信息
	 */
	public Object sns_trace_detail;


	/**
	 * 每日一张
	 */
	public HomeItemModel homeItemModel = new HomeItemModel();
}
