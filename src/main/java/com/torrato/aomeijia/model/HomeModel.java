/*
 * Plain data holder extending BaseModel with no behavior of its own. It carries three AdvModel
 * lists, three GoodsModel lists, one PictureBookModel, a set of image strings and four
 * EmoticonModel entries.
 */
package com.torrato.aomeijia.model;

import java.util.ArrayList;

public class HomeModel extends BaseModel {

	public ArrayList<AdvModel> banner;
	public ArrayList<AdvModel> advList_mid;
	public ArrayList<AdvModel> adv_spring;
	public ArrayList<GoodsModel> goods_list;
	public ArrayList<GoodsModel> goods_list_remmon;
	public ArrayList<GoodsModel> goods_list_to_firstpage_hot;
	public PictureBookModel picture_book;
	/**
	 * advList_top is a single String, unlike the three AdvModel lists above it.
	 */
	public String advList_top;
	
	public String index_mount_img;
	public String index_weapons_img;
	public String index_equipment_img;
	public String index_monster_img;
	public String index_card_img;
	
	/**
	 * Each index_*_img above has a matching *_big field here.
	 */
	public String index_mount_img_big;
	public String index_weapons_img_big;
	public String index_equipment_img_big;
	public  String index_monster_img_big;
	public  String index_card_img_big;
	
	public String index_castle_bg_img;
	
	public EmoticonModel emoticon_big;
	public EmoticonModel emoticon_small_1;
	public EmoticonModel emoticon_small_2;
	public EmoticonModel emoticon_small_3;

}
