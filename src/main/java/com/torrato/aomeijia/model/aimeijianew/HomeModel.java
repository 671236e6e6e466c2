/*
 * Gson target for the data of the HomePage/home reply, shaped like the sample JSON in its field
 * comment. HomePageModel.home fills it, then rewrites every HomeCodeModel in each category of all
 * and in book_list, expresstion_list and expresstiondiy_list so that each carries a ready
 * HomeItemModel. The top-level home_code and adv lists are left as parsed.
 */
package com.torrato.aomeijia.model.aimeijianew;

import com.torrato.aomeijia.model.BaseModel;

import java.util.ArrayList;

public class HomeModel extends BaseModel {
	/**
	 * all : [{"web_id":"1","web_name":"男","update_time":"1461163331","web_sort":"1","web_show":"2","web_html":"看看不同爱美之心的\u2026\u2026","home_code":[{"code_id":"1","code_originalid":"1","code_type":"1","code_image":"75c184c7bd6c3bb11f76790f287a2ea6adec91981441089796abda2c8dc7deca","code_info":"新模版:美丽专属定制","sort":"1"},{"code_id":"2","code_originalid":"1","code_type":"1","code_image":"14bf54ea3df46b2e142e8dd24f2e5afb21c034b01462876656826b4dbd4fbb8d","code_info":"我会走表情,显示出来","sort":"2"},{"code_id":"3","code_originalid":"4","code_type":"1","code_image":"d8ffe629aab7e009b0062d4aee6224a4f3cbefe71465438836d57a5ca6af6696","code_info":"官网-2\u2026\u2026","sort":"3"}]},{"web_id":"2","web_name":"女","update_time":"1450950660","web_sort":"2","web_show":"1","web_html":"","home_code":[]},{"web_id":"3","web_name":"创意","update_time":"1450950670","web_sort":"3","web_show":"2","web_html":"","home_code":[]},{"web_id":"4","web_name":"萌宠","update_time":"1450950676","web_sort":"4","web_show":"2","web_html":"","home_code":[]},{"web_id":"52","web_name":"长辈必备","update_time":"1436425503","web_sort":"5","web_show":"2","web_html":"","home_code":[]}]
	 * expresstion_list : [{"code_id":"2","code_originalid":"7","code_type":"7","code_info":"新建表情演示","sort":"1"},{"code_id":"5","code_originalid":"5","code_type":"7","code_info":"211111111","sort":"3"}]
	 * expresstiondiy_list : [{"code_id":"3","code_originalid":"3","code_type":"8","code_info":"1111111","sort":"1"}]
	 * book_list : [{"code_id":"1","code_originalid":"1","code_type":"3","code_info":"哈哈，看了书就很帅气了","sort":"1"}]
	 */

	public ArrayList<HomePageModel> all;
	/**
	 * These three lists share the HomeCodeModel shape. Their code_type values (7, 8 and 3 in the
	 * sample) decide which detail class getModel reads.
	 */
	public ArrayList<HomeCodeModel> expresstion_list;
	public ArrayList<HomeCodeModel> expresstiondiy_list;
	public ArrayList<HomeCodeModel> book_list;
	/**
	 * 推荐数量
	 */
	public int home_recommend;
	/**
	 * home_code 数组
	 */
	public ArrayList<HomeCodeModel> home_code;
	public ArrayList<AdvModel> adv;


}
