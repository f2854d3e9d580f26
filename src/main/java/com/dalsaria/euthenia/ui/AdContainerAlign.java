package com.dalsaria.euthenia.ui;

/**
 * Corner a float ad is pinned to; DEFAULT is the bottom-right corner.
 */
public enum AdContainerAlign {
    DEFAULT,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM
}
