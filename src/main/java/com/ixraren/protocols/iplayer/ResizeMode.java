package com.ixraren.protocols.iplayer;

/** How a video view sizes itself: fill the whole view, or keep the video's aspect ratio. */
public enum ResizeMode {
    RESIZE_MODE_FULL_FILL,
    RESIZE_MODE_FIT
}
