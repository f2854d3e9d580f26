package com.ixraren.ottplayer.ui.list.viewobj;

import com.ixraren.ottplayer.widget.DTextView;

/**
 * Caches a year row's text view for recycling; owner is the creating item.
 */
class YearListItemViewHolder {

	final YearListItem owner;

	YearListItemViewHolder(YearListItem owner){
		this.owner = owner;
	}
	
	public DTextView dtv;

}
