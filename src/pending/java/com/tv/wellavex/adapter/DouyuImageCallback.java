/*
 * Image-load callback of DouyuGridAdapter rows; b() clears the background resource of the image
 * view it was built with.
 */
package com.tv.wellavex.adapter;

import android.widget.ImageView;

import com.dalsaria.a.b.b.f.c;

final class DouyuImageCallback extends c {

    private ImageView imageView;

    DouyuImageCallback(DouyuGridAdapter paramView, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void b() {
        imageView.setBackgroundResource(0);
    }

}
