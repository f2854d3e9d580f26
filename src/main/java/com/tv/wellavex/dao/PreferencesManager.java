/*
 * Reads and writes two app settings, a test-API flag and a duty string, each stored under its own
 * key in its own private SharedPreferences file. A single instance is built eagerly when the class
 * loads, and it keeps whatever context the application object returns at that moment.
 */
package com.tv.wellavex.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.tv.wellavex.TV_application;

/**
 * SharedPreferences文件读写工具
 */
public class PreferencesManager {
	private static PreferencesManager instance = new PreferencesManager(TV_application.getInstance());

	private Context context;


	private static final String API = "API";//接口测试开关
	private static final String DUTY = "DUTY";

	private PreferencesManager(Context context) {
		this.context = context;
	}

	public static PreferencesManager getInstance()
	{
		return instance;
	}

	public boolean isTestApi(){
		SharedPreferences sp=context.getSharedPreferences(API, Context.MODE_PRIVATE);
		// Returns false when the flag has never been written.
		boolean apiTest=sp.getBoolean("test", false);
		return apiTest;
	}

	public void setTestApi(boolean isTest){
		SharedPreferences sp=context.getSharedPreferences(API, Context.MODE_PRIVATE);
		// commit() writes synchronously, and its boolean result is ignored.
		sp.edit().putBoolean("test", isTest).commit();
	}

	public  String getDuty(){
		System.out.println("contextcontextcontext=="+context);
		SharedPreferences sp=context.getSharedPreferences(DUTY, Context.MODE_PRIVATE);
		String duty= sp.getString("duty","");
		return duty;
	}

	public  void setDuty(String duty){
		System.out.println("contextcontextcontext=="+context);
		SharedPreferences sp=context.getSharedPreferences(DUTY, Context.MODE_PRIVATE);
		sp.edit().putString("duty", duty).commit();
	}
}
