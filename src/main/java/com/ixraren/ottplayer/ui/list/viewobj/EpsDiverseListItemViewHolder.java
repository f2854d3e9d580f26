package com.ixraren.ottplayer.ui.list.viewobj;

import com.ixraren.ottplayer.widget.DTextView;

/**
 * Caches the row's text view for recycling; owner is the creating item.
 */
class EpsDiverseListItemViewHolder {

	final EpsDiverseListItem owner;

	EpsDiverseListItemViewHolder(EpsDiverseListItem owner){
		this.owner = owner;
	}
	public DTextView dtv;
	
}
