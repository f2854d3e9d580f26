/*
 * Per-row cache kept in an episode row's tag, holding the cover image, both title views and the
 * play-status icon, so recycled rows reuse them instead of calling findViewById again.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.widget.ImageView;

import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DTextView;

class EpisImageTitleItemViewHolder
{
	final EpisImageTitleItem listItem;
	public AsyncImageView iv_video;
	public DTextView tv_title,tv_sub_title;
	public ImageView iv_video_status;
	EpisImageTitleItemViewHolder(EpisImageTitleItem item)
	{
		this.listItem = item;
	}
}
