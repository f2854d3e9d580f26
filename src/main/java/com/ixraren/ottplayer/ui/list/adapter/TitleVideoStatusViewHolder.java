/*
 * Caches the scrolling title, status icon and status label of one program row, so
 * TitleVideoStatusAdapter can rebind recycled views from the tag without new lookups; it also
 * keeps its owning adapter.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.widget.ImageView;

import com.ixraren.ottplayer.widget.DTextView;
import com.ixraren.ottplayer.widget.MarqeeTextView;

/**
 * 标题视频状态ViewHolder.
 */
class TitleVideoStatusViewHolder {
    /**
     * 标题文本.
     */
    public MarqeeTextView dtv_title;
    /**
     * 状态.
     */
    public ImageView iv_status;
    /**
     * 状态文本.
     */
    public DTextView dtv_watch_status;
    // 所属适配器
    final TitleVideoStatusAdapter adapter;
    /**
     * 构造方法.
     * @param adapter
     */
    TitleVideoStatusViewHolder(TitleVideoStatusAdapter adapter) {
        this.adapter = adapter;
    }
}
