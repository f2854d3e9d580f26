/*
 * Groups the image, status icon, title and subtitle views of one video row, so they are found once
 * per inflated view and reused on rebinding; it also keeps its owning VideoImageTitleAdapter.
 */
package com.ixraren.ottplayer.ui.list.adapter;

import android.widget.ImageView;

import com.ixraren.ottplayer.widget.AsyncImageView;
import com.ixraren.ottplayer.widget.DTextView;

/**
 * 视频图像标题ViewHolder.
 */

class VideoImageTitleViewHolder {
    /**
     * 图像视图.
     */
    public AsyncImageView iv_video;
    /**
     * 状态标识图片.
     */
    public ImageView iv_video_status;
    /**
     * 标题文本.
     */
    public DTextView tv_title;
    /**
     * 副标题文本.
     */
    public DTextView tv_sub_title;
    // 所属适配器
    final VideoImageTitleAdapter adapter;
    /**
     * 构造方法.
     * @param adapter
     */
    VideoImageTitleViewHolder(VideoImageTitleAdapter adapter) {
        this.adapter = adapter;
    }
}
