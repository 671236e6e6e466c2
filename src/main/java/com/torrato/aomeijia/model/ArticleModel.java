package com.torrato.aomeijia.model;

//"article_id": "文章Id",
//"article_show": "文章显示范围",
//"ac_id": "文章分类Id",
//"article_title": "标题",
//"article_content": "文章内容",
//"article_time": "时间",
//"article_url": "文章网址",
//"article_sort": "排序"

public class ArticleModel extends BaseModel {
	/**
	 * Time, scope and sort order are plain ints, and no conversion happens here.
	 */
	public int article_id;
	public int article_show;
	public int ac_id;
	public String article_title;
	public String article_content;
	public int article_time;
	public String article_url;
	public int article_sort;
}
