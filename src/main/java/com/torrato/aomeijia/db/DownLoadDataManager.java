/*
 * Reads and writes DownLoad rows through droidparts' EntityManager, bound to the database passed
 * in. Each add method builds a new entity stamped with the current time and stores a null or empty
 * video URL as "". Only addDownBook upserts: it looks up an existing row whose string id matches
 * and updates that row in place. Clearing reads every row and then deletes them all.
 */
package com.torrato.aomeijia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torrato.aomeijia.bean.DownLoad;
import com.torrato.aomeijia.ui.recommended.base.TimeUtils;

import java.util.ArrayList;

import org.droidparts.persist.sql.EntityManager;

/**
 * 下载数据库DB交互类
 * 
 * 
 */
public class DownLoadDataManager extends EntityManager<DownLoad> {

	public DownLoadDataManager(Context ctx, SQLiteDatabase db) {
		super(DownLoad.class, ctx, db);
	}

	/**
	 * 获取全部下载列表
	 * @return
	 */
	public ArrayList<DownLoad> getDownList() {
		// Calls select() with no conditions, so every stored row is returned.
		ArrayList<DownLoad> downLoads = readAll(select());
		return downLoads;
	}

	/**
	 * 添加
	 * 
	 * @param title
	 *            标题
	 * @param type
	 *            类型
	 * @param imgUrl
	 *            图片链接
	 * @param url
	 *            视频链接
	 */
	public void addDown(String title, String type,String imgUrl,String url,String id) {
		DownLoad downLoad = new DownLoad();
		downLoad.setDownloadtime(TimeUtils.getCurrentTimeMillisecond(System.currentTimeMillis()));
		downLoad.setTitle(title);
		downLoad.setType(type);
		downLoad.setImageurl(imgUrl);
		downLoad.setId(id);
		downLoad.setBookModelJson("");
		// TextUtils.isEmpty treats null and "" the same way, so a null URL is saved as an empty
		// string.
		if (TextUtils.isEmpty(url)) {
			downLoad.setVideourl("");
		}else{
			downLoad.setVideourl(url);
		}
		this.create(downLoad);
	}
	/**
	 * 添加 下载书本
	 *
	 * @param title
	 *            标题
	 * @param type
	 *            类型
	 * @param imgUrl
	 *            图片链接
	 * @param url
	 *            视频链接
	 */
	public void addDownBook(String title, String type,String imgUrl,String url,String id,String bookJson) {
		DownLoad downLoad = new DownLoad();
		downLoad.setDownloadtime(TimeUtils.getCurrentTimeMillisecond(System.currentTimeMillis()));
		downLoad.setTitle(title);
		downLoad.setType(type);
		downLoad.setImageurl(imgUrl);
		downLoad.setId(id);
		downLoad.setBookModelJson(bookJson);
		if (TextUtils.isEmpty(url)) {
			downLoad.setVideourl("");
		}else{
			downLoad.setVideourl(url);
		}
		// A match reuses that row's primary key, so update overwrites the row instead of adding a
		// duplicate; with no match, create inserts a new row.
		long hIndex = isHaveEid(id);
		if (hIndex < 0) {
			this.create(downLoad);
		}else{
			downLoad.id = hIndex;
			this.update(downLoad);
		}

	}

	/**
	 * Scans every stored row in order, comparing the string id from getId, and returns the numeric
	 * key in field id of the first match, or -1 when none match. For example, with rows "a" and
	 * "b", searching for "b" returns b's key.
	 */
	private long isHaveEid(String eid) {
		ArrayList<DownLoad> mResultsCache = getDownList();
		for (DownLoad dd:mResultsCache) {
			if (dd.getId().equals(eid)) {
				return dd.id;
			}
		}
		return -1;
	}
	/**
	 * 添加
	 * 
	 * @param title
	 *            标题
	 * @param type
	 *            类型
	 * @param imgUrl
	 *            图片链接
	 * @param url
	 *            视频链接
	 */
	public void addDown(String title,String desc, String type,String imgUrl,String url,String id) {
		DownLoad downLoad = new DownLoad();
		downLoad.setDownloadtime(TimeUtils.getCurrentTimeMillisecond(System.currentTimeMillis()));
		downLoad.setTitle(title);
		downLoad.setType(type);
		downLoad.setImageurl(imgUrl);
		downLoad.setId(id);
		if (TextUtils.isEmpty(url)) {
			downLoad.setVideourl("");
		}else{
			downLoad.setVideourl(url);
		}
		this.create(downLoad);
	}

	/**
	 * 删除
	 */
	public void clearDown() {
		ArrayList<DownLoad> clearlist = readAll(select());
		delete(clearlist);
	}

	/**
	 * 删除
	 */
	public void delDown(Long id) {
		// Deletes by numeric row key; unboxing throws NullPointerException when id is null.
		delete(id.longValue());
	}

}
