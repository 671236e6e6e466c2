package com.torrato.aomeijia.model;

import java.util.ArrayList;

/**
 * Mirrors the table sketched below; avator and isMFavorite have no column there.
 */
public class PictureBookModel extends BaseModel {

	/*
	[pb_id] [int] IDENTITY(1,1) NOT NULL, --id
	[pb_state] [int] NULL , --一级分类？（居家整理 家居清洁）
	[pb_name] [nvarchar](255) NULL , --某技能、方法
	[pb_desc] [nvarchar](255) NULL , --描述
	[isSelected] [bit] NULL , --是否被选中，1：选中，0：未选中
	[pb_covers] [nvarchar](255) NULL , --封面图片
	[pd_share] [nvarchar](255) NULL , --分享
	[update_time] [int] NULL,
	[share_url] [nvarchar](255) NULL , --分享给好友的url
	[book_image_url] [nvarchar](255) NULL , --绘本图片地址*/
	
	public int pb_id;
	public int pb_state;
	public String pb_name;
	public String pb_desc;
	public boolean isSelected;
	public String pb_covers;
	public String pd_share;
	public String avator;
	public String share_url;
	public String book_image_url;
	public int update_time;
	
	public int isMFavorite;//是否被该用户点赞
	
	/**
	 * A nested list of the same type, so several books can arrive inside one object.
	 */
	public ArrayList<PictureBookModel> list;
	
}
