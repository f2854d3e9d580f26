/*
 * Holds the text view and two icon views found once per inflated settings row, so
 * PlaysettingAdapter can rebind recycled rows without repeating findViewById; it also keeps its
 * owning adapter.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * PlaysettingViewHolder.
 */

class PlaysettingViewHolder {
    /**
     * 界面内容.
     */
    TextView content;
    ImageView collectImg;
    /**
     * 选中状态图标.
     */
    ImageView checkImg;
    // 所属适配器
    final PlaysettingAdapter adapter;
    /**
     * 构造函数.
     * @param adapter
     */
    PlaysettingViewHolder(PlaysettingAdapter adapter) {
        this.adapter = adapter;
    }
}
