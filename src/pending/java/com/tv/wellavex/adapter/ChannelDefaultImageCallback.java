/*
 * Image-load callback LiveChannelAdapter passes for layout type 4; b() sets the image view's
 * background resource to 0.
 */
package com.tv.wellavex.adapter;

import android.widget.ImageView;

import com.dalsaria.a.b.b.f.c;

final class ChannelDefaultImageCallback extends c {

    private ImageView imageView;

    ChannelDefaultImageCallback(LiveChannelAdapter paramView, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void b() {
        imageView.setBackgroundResource(0);
    }

}
