package com.tv.wellavex.ui.shortvideodetail.fullscreen;

/** The DingCaiDialog's choice: true 顶 (like), false 踩 (dislike). */
public interface OnDingClickListener {

    void onDingClick(boolean isDing);
}
