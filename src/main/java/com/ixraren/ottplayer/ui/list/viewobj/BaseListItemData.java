/*
 * Abstract base for list row data: subclasses supply the row count and build row views, while the
 * base keeps the highlighted row index, the playing row index and a list-wide selected flag that
 * subclasses read when styling rows.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListItemData {
	public abstract int getCount();
	protected int mSelection;//窗口选中的items
	protected int currPlayIndex;//当前播放的itemIndex
	/**
	 * Whether the list as a whole is selected; EpisImageTitleItem highlights its selection row
	 * only while this is true.
	 */
	private boolean selected = false;

	public int getSelection() {
		return mSelection;
	}
	
	public void setSelection(int index) {
		mSelection = index;
	}
	public int getCurrPlayIndex() {
		return currPlayIndex;
	}
	public void setCurrPlayIndex(int currPlayIndex)
	{
		this.currPlayIndex = currPlayIndex;
	}
	abstract public View getView(int position, View convertView, ViewGroup parent,
			Context c);
	
	abstract public View getView(Context c);
	
	public boolean isSelected() {
		return this.selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
