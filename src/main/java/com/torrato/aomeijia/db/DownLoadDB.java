/*
 * Names the separate download database file and its schema version, which also goes up with any
 * table change.
 */
package com.torrato.aomeijia.db;

/**
 * 数据库配置文件
 * 
 */
public interface DownLoadDB extends org.droidparts.contract.DB {
	String FILE = "download.sqlite";
	int VERSION = 3; // 表设计有调整需要做相应的升级
	
}
