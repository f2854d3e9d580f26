/*
 * Lists three modes for scaling content within a view.
 */
package com.dalsaria.animplayer.util

/**
 * scale type
 */
enum class ScaleType {
    FIT_XY,

    FIT_CENTER,

    CENTER_CROP
}
