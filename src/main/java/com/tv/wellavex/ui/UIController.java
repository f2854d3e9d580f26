/*
 * Lifecycle hooks for a screen controller, each taking optional varargs. AbstractUI calls the four
 * setup hooks from onCreateMethod in the order they are declared here.
 */
package com.tv.wellavex.ui;

public interface UIController {
	/**
	 * 需要在这个方法中放置初始化数据方法和UI的初始化
	 * @param args 参数里可根据需求可以传入相应的参数(一般不传)
	 */
	public void onCreateMethod(Object... args);
	public void findView(Object... args);
	public void InitData(Object... args);
	public void setOnClickListeners(Object... args);
	public void showUI(Object... args);
	
	/**
	 * 当页面不是使用状态的时候,需要回收页面的后台运行
	 * @param args 参数里可根据需求可以传入相应的参数(一般不传)
	 */
	public void onResume(Object... args);
	public void onPause(Object... args);
	public void onDestroy(Object... args);
}
