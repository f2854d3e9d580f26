/*
 * Timer task that asks its ImageTitleView to redraw, using postInvalidate because it runs on the
 * Timer's thread.
 */
package com.tv.wellavex.view;

import java.util.TimerTask;

/**
 * 通用图片 + 标题游动
 */
final class MarqueeTask extends TimerTask {
    private ImageTitleView view;

    MarqueeTask(ImageTitleView posImageView) {
        super();
        view = posImageView;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
