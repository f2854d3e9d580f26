/*
 * Base for screen controllers that hold an Activity and a list of background tasks. onCreateMethod
 * runs the setup hooks in a fixed order, and onDestroy cancels every listed task. Each hook has an
 * empty default, so subclasses override only what they need.
 */
package com.tv.wellavex.ui;

import android.app.Activity;
import android.view.View;

import com.dalsaria.www.asynctask.task.base.BaseTaskImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUI implements IUIController,View.OnClickListener {

	protected Activity mActivity;
	/**
	 * onDestroy cancels the tasks held here and then empties the list.
	 */
	protected List<BaseTaskImpl> tasks = new ArrayList<BaseTaskImpl>();


	protected AbstractUI(Activity _mActivity){
		mActivity = _mActivity;
	}
	
	
	@Override
	public View onCreateView(Object... args) {
		return null;
	}

	@Override
	public void onCreateMethod(Object... args) {
		//******************************初始化 [FIND] 数据 方法  开始**********************************//
		findView();
		InitData();
		setOnClickListeners();
		showUI();
		//******************************初始化 [FIND] 数据 方法  结束***********************************//	
	}

	@Override
	public void findView(Object... args) {
	
	}
	
	@Override
	public void InitData(Object... args) {
	
	}
	
	@Override
	public void setOnClickListeners(Object... args) {
		
	}

	@Override
	public void showUI(Object... args) {
		
	}

	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void onResume(Object... args) {
		
	}

	@Override
	public void onPause(Object... args) {
		
	}
	
	
	@Override
	public void onDestroy(Object... args) {
		destroyTasks();
	}
	/**
	 * Null entries and tasks that are already cancelled are skipped. Clearing the list afterwards
	 * leaves it empty for any later use.
	 */
	private void destroyTasks() {
		for (BaseTaskImpl task : tasks) {
			if (task != null && !task.isCancelled())
				task.cancel();
		}
		tasks.clear();
	}
}
