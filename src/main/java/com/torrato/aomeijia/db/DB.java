/*
 * Names the main SQLite file and its schema version, which must be raised whenever the table
 * design changes.
 */
package com.torrato.aomeijia.db;

/**
 * 数据库配置文件
 * 
 */
public interface DB extends org.droidparts.contract.DB {
	String FILE = "hanyihang.sqlite";
	int VERSION = 3; // 表设计有调整需要做相应的升级
	
}
