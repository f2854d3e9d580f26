/*
 * Per-row cache kept in a channel row's tag, holding its title view so recycled rows need no
 * findViewById.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import com.ixraren.ottplayer.widget.DTextView;

class ChannelListItemViewHolder
{
	final ChannelListItem listItem;
	DTextView dtv_title;
	ChannelListItemViewHolder(ChannelListItem item)
	{
		this.listItem = item;
	}
}
