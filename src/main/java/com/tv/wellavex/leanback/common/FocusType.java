/*
 * Holds the three int focus modes that BaseFocusLayout.setFocusMode switches on, and copyValues
 * hands out a clone so callers cannot change the shared array.
 */
package com.tv.wellavex.leanback.common;

/**
 * 此类用于在FocusLayout中设定是否是可获得焦点的
 *  
 */
public final class FocusType {
	public static final int TYPE_SELF_GAINFOCUS = 1;
	public static final int TYPE_ALL_CHILD_GAINFOCUS = 2;
	public static final int TYPE_SOME_CHILD_GAINFOCUS = 3;
	
	private static final int[] values = {TYPE_SELF_GAINFOCUS, TYPE_ALL_CHILD_GAINFOCUS, TYPE_SOME_CHILD_GAINFOCUS};
	
	protected FocusType(){;}
	
	public static int[] copyValues(){
		return values.clone();
	}
}
