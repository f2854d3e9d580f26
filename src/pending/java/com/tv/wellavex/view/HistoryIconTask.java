/*
 * Image task whose apply step sets identifier_history.png on the stored ImageView through
 * ImageLoader.
 */
package com.tv.wellavex.view;

import android.widget.ImageView;

import com.dalsaria.library.image.base.task.ImageTask;
import com.tv.wellavex.utils.ImageLoader;

/**
 * 设置历史图标
 */
final class HistoryIconTask extends ImageTask {
    private ImageView imageView;

    HistoryIconTask(MainHandler mainHandler, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void apply() {
        ImageLoader.setImage(imageView, "identifier_history.png");
    }
}
