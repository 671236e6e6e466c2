package com.torrato.aomeijia.model;

import java.util.ArrayList;

/**
 * One image of a picture book, linked to its book by pb_id.
 */
public class PictureBookImagesModel extends BaseModel {

	/*//图片表
		[pbi_id] [int] IDENTITY(1,1) NOT NULL, --id
		[pb_id] [int] NULL,
		[pbi_images] [nvarchar](255) NULL, --图片
		[pbi_images_small] [nvarchar](255) NULL, --小图片
		[pbi_desc] [nvarchar](255) NULL, --图片描述*/
	
	public int pbi_id;
	public int pb_id;
	public String pbi_images;
	public String pbi_images_small;
	public String pbi_desc;
	
	public int isMFavorite;//是否被该用户点赞
	/**
	 * list and plan nest more PictureBookImagesModel entries, and pb_info carries the owning book.
	 */
	public ArrayList<PictureBookImagesModel> list;//视觉分钟分页
	public PictureBookModel pb_info;
	public ArrayList<PictureBookImagesModel> plan;
	
}
