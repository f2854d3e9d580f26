/*
 * Horizontal grid view that can install a horizontal LinearLayoutManager and that drops repeated
 * presses of the same key arriving within a set interval, before IME handling. setKeyInterval
 * stores the interval that dispatchKeyEventPreIme compares against. The default interval of 0
 * blocks nothing.
 */
package com.tv.wellavex.leanback.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.tv.wellavex.leanback.googlebase.HorizontalGridView;

public class DalsariaHorizontalRecyclerView extends HorizontalGridView {
	public DalsariaHorizontalRecyclerView(Context context) {
		super(context);
	}
	
	public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	 //设置横向布局管理器
	public final void initLayoutManager(Activity context)
	 {
		// The manager is built and passed to a(...) only when UiHelper.c() returns true; otherwise
		// the inherited layout manager stays.
		if(android.support.a.a.UiHelper.c())
		{
		 LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(context);
		 localLinearLayoutManager.a(LinearLayoutManager.HORIZONTAL);
		 a(localLinearLayoutManager);
		}
	 }
	/**
	 * Code and time of the last key-down that was let through, read and written only by
	 * dispatchKeyEventPreIme.
	 */
	private long lastKeyTime = 0;
	private int lastKeyCode = 0;
	private int keyInterval = 0;
	
	/**
	 * 设置同一按键的屏蔽间隔，单位为毫秒。
	 * @param mKeyInterval
	 */
	public final void setKeyInterval(int mKeyInterval)
	{
		keyInterval = mKeyInterval;
	}
	
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		int action = event.getAction();
		// Only key-down events are filtered, so key-up always passes. With an interval of 300, a
		// repeat of the same key 200 ms after the last accepted one is consumed and lastKeyTime
		// does not move. A repeat at 310 ms then passes and becomes the new reference.
		if( action == KeyEvent.ACTION_DOWN ) {
			if(lastKeyCode != event.getKeyCode() ){
				//不同的按键，无条件处理
				lastKeyCode = event.getKeyCode();
				lastKeyTime = System.currentTimeMillis();
			}else{
				//同样的按键，如果小于屏蔽间隔，则返回true；否则更新时间。
				if(System.currentTimeMillis() - lastKeyTime < this.keyInterval){
					return true;
				}else{
					lastKeyTime = System.currentTimeMillis();
				}
			}
		}
		return super.dispatchKeyEventPreIme(event);
	};
}
