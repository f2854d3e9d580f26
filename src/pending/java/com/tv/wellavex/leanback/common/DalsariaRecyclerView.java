/*
 * Vertical list that consumes repeated key-downs of one key code inside an interval, and that
 * manages two tagged children. setKeyInterval and dispatchKeyEvent share lastKeyCode2, lastKeyTime
 * and keyInterval2. setTaggedItemFocus toggles focus on a TaggedItemView found by its tag.
 * setAnthologyDao, setAid and setDefaultLabel must run before updateContinueLabel, which counts
 * AnthologyRecord rows for aid and relabels the view tagged "com.tv.wellavex".
 */
package com.tv.wellavex.leanback.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.detail.view.TaggedItemView;

import java.sql.SQLException;
import java.util.List;

public class DalsariaRecyclerView extends VerticalGridView{
	public DalsariaRecyclerView(Context context) {
		super(context);
	}
	public DalsariaRecyclerView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	 
	/**
	 * Kept apart from VerticalGridView's private key state: this class filters in
	 * dispatchKeyEvent, while the base filters in dispatchKeyEventPreIme.
	 */
	private long lastKeyTime = 0;
	private int lastKeyCode2;
	private int keyInterval2 = 0;
	
	/**
	 * 设置同一按键的屏蔽间隔
	 * @param mKeyInterval
	 */
	@Override
	public final void setKeyInterval(int mKeyInterval)
	{
		// This override stores the interval only in keyInterval2. The base pre-IME filter
		// therefore keeps its interval of 0 and lets every repeat through.
		keyInterval2 = mKeyInterval;
	}
	
	 //设置布局管理器
	 public final void initLayoutManager(Activity context)
	 {
		 // Builds a LinearLayoutManager with its default vertical orientation and passes it to
		 // a(...), but only when UiHelper.c() returns true.
		 if(android.support.a.a.UiHelper.c())
		 {
		  LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(context);
		
		  a(localLinearLayoutManager);
		 }
	 }
	 @Override
	 protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
	 {
	  super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
	 }
	 
	@Override
     public boolean dispatchKeyEvent(KeyEvent event) {
         //屏蔽同样键值的点击事件
         int action = event.getAction();
         // Only key-down is filtered. With an interval of 150, a second DPAD_DOWN 100 ms after the
         // last accepted one returns true without reaching super. One at 160 ms passes and
         // restarts the timer. A different key code always passes.
         if( action == KeyEvent.ACTION_DOWN ) {
             if(lastKeyCode2 != event.getKeyCode() ){
                 //不同的按键，无条件处理
                 lastKeyCode2 = event.getKeyCode();
                 lastKeyTime = System.currentTimeMillis();
             }else{
                 //同样的按键，如果小于屏蔽间隔，则返回true；否则更新时间。
                 if(System.currentTimeMillis() - lastKeyTime < this.keyInterval2){
                     return true;
                 }else{
                     lastKeyTime = System.currentTimeMillis();
                 }
             }
         }
         return super.dispatchKeyEvent(event);
     };
	/**
	 * Inputs for updateContinueLabel, each filled by its setter. All are null until set; a null
	 * anthologyDao makes updateContinueLabel do nothing, and an unset defaultLabel is passed on as
	 * null.
	 */
	private String aid;
	private Dao<AnthologyRecord, Integer> anthologyDao;
	private String defaultLabel;

	/**
	 * 设置子元素焦点
	 * @param tag
	 * @param flag
	 */
	public final void setTaggedItemFocus(String tag,boolean flag)
	{
		// The view carrying this tag must be a TaggedItemView or the cast throws; when no view has
		// the tag, nothing happens.
		if(findViewWithTag(tag)!=null)
		{
			((TaggedItemView) findViewWithTag(tag)).setItemFocus(flag);
		}
	}
	
	/**
	 * Relabels the item tagged "com.tv.wellavex". It shows "续播" when at least one AnthologyRecord
	 * matches aid, otherwise defaultLabel. Nothing happens until both that view and the dao exist.
	 * A failed query is only logged, and the label keeps its old text.
	 */
	public final void updateContinueLabel(){
        View anthology = findViewWithTag("com.tv.wellavex");
        try {
            if(anthology != null && anthologyDao != null){
                List<AnthologyRecord> continuePlays = anthologyDao.queryBuilder().where().eq("aid", aid).query();
                String continueLabel;
                // Any non-empty result selects the continue label; the rows themselves are never
                // read.
                if(continuePlays.size() > 0){
                    continueLabel = "续播";
                }else{
                    continueLabel = defaultLabel;
                }
                ((TaggedItemView)findViewWithTag("com.tv.wellavex")).setLabel(continueLabel);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

	public final void setAnthologyDao(Dao<AnthologyRecord, Integer> anthologyDao) {
		this.anthologyDao = anthologyDao;
	}

	public final void setAid(String aid) {
		this.aid = aid;
	}

	public final void setDefaultLabel(String defaultLabel) {
		this.defaultLabel = defaultLabel;
	}
}
