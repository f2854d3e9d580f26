/*
 * Shows a preview image tile that, when selected, shows a ring overlay, moves itself above its
 * siblings and plays a zoom-in; when deselected it hides the ring and zooms back out. Child views
 * are found through findCachedView, which keeps each lookup in viewCache. Callers load the picture
 * into the view returned by getPreviewIv and switch the highlight with setPreviewSelect.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView

class PreviewItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        KSBaseView(context, attrs, defStyleAttr) {

    // Views looked up by id, kept so findViewById runs once per id
    private val viewCache = hashMapOf<Int, View?>()

    /**
     * The tile is not focusable, so its highlight changes only through setPreviewSelect. The ring
     * background is set once here, so selecting only has to toggle its visibility.
     */
    init {
        isFocusable = false
        ScreenScaler.setLayoutSize(this, 268, 154)
        ScreenScaler.scaleViewTree(inflateLayout(2131427804))
        val previewItemSelectIv = findCachedView(R.id.previewItemSelectIv)!!
        previewItemSelectIv.background = DrawableFactory.createLayeredRing(context, ResourceUtil.getColorSafe(2131034194))
    }

    fun getPreviewIv(): ImageView = findCachedView(R.id.previewItemIv) as ImageView

    fun setPreviewSelect(isSelected: Boolean) {
        if(isSelected){
            val previewItemSelectIv = findCachedView(R.id.previewItemSelectIv)!!
            showView(previewItemSelectIv)
            // Brings the tile to the front before zooming so the enlarged tile draws over its
            // neighbours rather than under later siblings.
            bringToFront()
            ViewAnimations.zoomInDefault(this)
        }else{
            val previewItemSelectIv = findCachedView(R.id.previewItemSelectIv)!!
            hideView(previewItemSelectIv)
            ViewAnimations.zoomOutDefault(this)
        }
    }

    /**
     * A null entry, whether never looked up or cached as null, causes a fresh findViewById. The
     * callers' !! throws NullPointerException if the id is not in the layout.
     */
    private fun findCachedView(id: Int): View? {
        var cacheView = viewCache[id]
        if (cacheView == null ) {
            cacheView = findViewById<View>(id)
            viewCache[id] = cacheView
        }
        return cacheView
    }
}
