/*
 * A focusable frame that holds one image child filling its whole area. setImage loads a URL into
 * that child. On focus the frame moves in front of its siblings and zooms by 1.03, and on focus
 * loss it zooms back out.
 */
package com.tv.wellavex.ui.video.detail.view

import android.content.Context
import android.util.AttributeSet
import app.focus.ViewAnimations
import app.util.image.ImageLoader2
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.KSImageView

class DetailAdvImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    private val imageView: KSImageView

    init {
        isFocusable = true

        imageView = KSImageView(context)

        setKsBaseFocusInterface(this)

        // -1 and -1 are MATCH_PARENT for width and height, so the image fills the frame.
        addView(imageView,-1,-1)
    }

    override fun onFocusGained() {
        // Moving the view to the front before zooming makes the enlarged frame draw over its
        // siblings rather than under them.
        bringToFront()
        ViewAnimations.zoomIn(this, 1.03f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.03f)
    }

    fun setImage(url: String) {
        assert(url.isNotEmpty())
        ImageLoader2.instance().load(url, imageView)
    }
}
