/*
 * Inflates a non-focusable header holding a single text view; setTitle writes the given string
 * into it, looking the view up by id on each call.
 */
package com.tv.wellavex.ui.video.classify.view.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSConstraintLayout
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding

class VideosTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSConstraintLayout(context, attrs, defStyleAttr) {
    init {
        clipChildren = false
        clipToPadding = false
        // The header is not focusable, so focus navigation passes over it.
        isFocusable = false

        LayoutInflater.from(context).inflate(R.layout.item_videos_title, this)
    }

    fun setTitle(title: String) {
        findViewById<KSTextViewRemovePadding>(R.id.videosMultipleTitle).text = title
    }
}
