package com.dalsaria.zenith.library.control.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Crops images (avatars) to a circle. */
public class ZenithCircleTransform extends CircleCrop {
    public ZenithCircleTransform(Context context) {
    }
}
