/*
 * A container with a fixed Gon size that inflates the detail header layout into itself when it is
 * built.
 */
package com.tv.wellavex.ui.video.detail_fullscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R

class PlayDetailFullScreenTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        GonConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setGonSize(1920, 1080)
        // Inflated children are attached directly to this view.
        LayoutInflater.from(context).inflate(R.layout.item_play_detail_full_screen_header_layout, this)
    }

}
