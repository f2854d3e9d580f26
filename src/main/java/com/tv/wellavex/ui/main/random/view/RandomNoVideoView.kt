/*
 * Fills its parent with a solid background and an inflated layout holding one image view, whose
 * picture setData replaces.
 */
package com.tv.wellavex.ui.main.random.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSConstraintLayout
import com.tv.wellavex.common.view.baseView.KSImageView

class RandomNoVideoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KSConstraintLayout(context, attrs, defStyleAttr) {

    private var imageView: KSImageView? = null

    init {
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.a37))
        ScreenScaler.setLayoutSize(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        View.inflate(context, R.layout.random_novideo_view, this)
        // Null if the layout lacks this id, and setData then does nothing.
        imageView = findViewById(R.id.random_novideo_view)
    }

    fun setData(drawable: Drawable?) {
        // A null drawable keeps the previous image rather than clearing it.
        if (drawable != null) {
            imageView?.setImageDrawable(drawable)
        }
    }
}
