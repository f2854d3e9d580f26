/*
 * Eager singleton: the one instance is created when the class loads, and getInstance returns it.
 */
package com.tv.wellavex.db;

import android.content.Context;

import com.tv.wellavex.TV_application;

/**
 * 
 * DBManager.java 类说明：数据库管理单例类
 */
public class DBManager {
	private static DBManager instance = new DBManager();
	private DBManager() {
	}

	public static DBManager getInstance() {
		return instance;
	}

	private Context context = TV_application.getInstance();

}
