package com.ixraren.ottplayer.ui.list.viewobj;

import com.ixraren.ottplayer.widget.DTextView;

/**
 * Caches a month row's text view for recycling; owner is the creating item.
 */
class MonthListItemViewHolder {
	
	final MonthListItem owner;

	MonthListItemViewHolder(MonthListItem owner){
		this.owner = owner;
	}
	
	public DTextView dtv;

}
