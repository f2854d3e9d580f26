package com.ixraren.player.media;

import android.view.SurfaceHolder;
import android.widget.ImageView;

/** Where a player shows its picture: a surface for video, an ImageView for pictures. */
public class MediaDisplay {
    public SurfaceHolder mSurfaceHolder;
    public ImageView mImageView;
}
