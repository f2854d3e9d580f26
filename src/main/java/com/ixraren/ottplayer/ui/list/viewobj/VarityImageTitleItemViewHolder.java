/*
 * Holds the views of one image-and-title row, found once at inflation, so getView can refill
 * recycled rows without further lookups; owner is the creating item.
 */
package com.ixraren.ottplayer.ui.list.viewobj;

import android.widget.ImageView;

import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DTextView;

/**
 *
 * 综艺动漫 标题+图
 */

class VarityImageTitleItemViewHolder {

    final VarityImageTitleItem owner;

    VarityImageTitleItemViewHolder(VarityImageTitleItem owner) {
        this.owner = owner;
    }

    public AsyncImageView iv_video;
    public DTextView tv_title;
    public DTextView tv_sub_title;
    public ImageView iv_video_status;
}
