/*
 * Abstract RelativeLayout that routes its own key and touch input to callbacks such as hide, show,
 * onStart, onStop and onConfirm. Key downs pass through handleKeyDown before normal dispatch, and
 * a touch release calls onConfirm(true). Subclasses inflate their content with inflateLayout and
 * then pick a mode with setFocusMode. That method attaches one of three focus listeners, and each
 * calls back into onFocusGained and onFocusLost. setData stores a value and triggers
 * onDataChanged.
 */
package com.tv.wellavex.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import base.callback.StateListener;

/**
 * 描述：一个抽象类，自己是一个RelativeLayout。
 * 管理focus事件和按键事件。
 */
public abstract class BaseFocusLayout<Data> extends RelativeLayout implements StateListener {
	
	/**
	 * Static, so every layout instance shares one timestamp, and each direction or confirm key
	 * that runs its callback updates it.
	 */
	private static long lastKeyTime = 0;
	/**
	 * 构造方法，自带监听类
	 * @param context
	 */
	public BaseFocusLayout(Context context){
		this(context, null);
	}
	
	/**
	 * The attribute set is not passed on to RelativeLayout. The layout starts unfocusable, and
	 * only TYPE_SELF_GAINFOCUS in setFocusMode makes it focusable.
	 */
	private BaseFocusLayout(Context context, AttributeSet att){
		super(context, null);
		setFocusable(false);
		// A touch release calls onConfirm(true), the touch counterpart of the key path's
		// onConfirm(false).
		super.setOnTouchListener(new TouchFocusListener(this));
	}
	
	/**
	 * 填充内部子view
	 * @param resId
	 */
	protected final void inflateLayout(int resId){
		// With a null root, the XML root's layout parameters are dropped and addView supplies
		// defaults. The XML root must be a RelativeLayout or this cast throws.
		RelativeLayout tempLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);

		addView(tempLayout);

		AppUtils.scaleViewLayout(tempLayout);
	}

	/**
	 * Call this after the children exist, for example after inflateLayout, because only children
	 * present now are changed. All direct children are made unfocusable first, so the chosen mode
	 * alone decides what can focus. A null array with TYPE_SOME_CHILD_GAINFOCUS, or an unknown
	 * type, leaves no child focusable.
	 */
	protected final void setFocusMode(int focusType, float scaleValue, View[] childrenFocusView, boolean useChildParentGainfocus){
		for(int i = 0 ; i < this.getChildCount() ; i ++){
			this.getChildAt(i).setFocusable(false);
		}
		switch (focusType) {
		
		case FocusType.TYPE_SELF_GAINFOCUS:
			this.setFocusable(true);
			this.setOnFocusChangeListener(new ScaleFocusListener(this, 1.1f));
			break;
		case FocusType.TYPE_ALL_CHILD_GAINFOCUS:
			for(int i = 0 ; i < this.getChildCount() ; i ++){
				this.getChildAt(i).setFocusable(true);
			}
			for(int i = 0 ; i < this.getChildCount() ; i ++){
				this.getChildAt(i).setOnFocusChangeListener(new FocusParentListener(this, true, 1.1f));
			}
			break;
		case FocusType.TYPE_SOME_CHILD_GAINFOCUS:
			View[] focusViews = childrenFocusView;
			if(focusViews != null){
				for(View view : focusViews){
					view.setFocusable(true);
					view.setOnFocusChangeListener(new FocusGroupListener(this, true, 1.1f));
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 数据变更时间处理
	 */
	public abstract void onDataChanged();
	
	public Data data;
	
	public void setData(Data data) {
		this.data = data;
		// A null value is still stored, but onDataChanged runs only for non-null data.
		if(data != null){
			onDataChanged();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按下事件先交给按键处理，之后照常分发
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			// The result is ignored, so even handled keys still reach super and the focused child.
			handleKeyDown(event.getKeyCode());
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Left calls hide, right onStop, up show, down onStart, center or enter onConfirm(false).
	 * Returns true for these keys and for back and menu. An exception from a callback is logged
	 * and yields false.
	 */
	private boolean handleKeyDown(int code){
		try {
			// Back calls onReset and menu does nothing, yet both report true.
			if(code == KeyEvent.KEYCODE_BACK){
				onReset();
				return true;
			}else if(code == KeyEvent.KEYCODE_MENU){
				return true;
			}else if(code == KeyEvent.KEYCODE_DPAD_LEFT){
				// This check fails only when the clock has moved back before lastKeyTime, so with
				// a steady clock every press runs its callback.
				if(System.currentTimeMillis() - lastKeyTime >= 0){
					hide();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}else if(code == KeyEvent.KEYCODE_DPAD_RIGHT){
				if(System.currentTimeMillis() - lastKeyTime >= 0){
					onStop();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}else if(code == KeyEvent.KEYCODE_DPAD_UP){
				if(System.currentTimeMillis() - lastKeyTime >= 0){
					show();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}else if(code == KeyEvent.KEYCODE_DPAD_DOWN){
				if(System.currentTimeMillis() - lastKeyTime >= 0){
					onStart();
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}else if(code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER){
				if(System.currentTimeMillis() - lastKeyTime >= 0){
					onConfirm(false);
					lastKeyTime = System.currentTimeMillis();
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 焦点获取时的操作。
	 */
	protected abstract void onFocusGained();

	/**
	 * 焦点失去时的操作。
	 */
	protected abstract void onFocusLost();

}
