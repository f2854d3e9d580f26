package app.anim

import android.content.Context
import android.view.View
import app.autosize.ScreenScaler
import app.device2.ContextUtils
import app.util.ViewUtils

/** The view helpers under the object name part of the Kotlin callers use. */
object ViewUtil {

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    fun setCornerRadius(view: View, radius: Int) = ViewUtils.setCornerRadius(view, radius)

    fun isAlive(context: Context?): Boolean = ContextUtils.isContextValid(context)

    @JvmStatic
    fun scaleView(view: View) = ScreenScaler.scaleViewTree(view)

    @JvmStatic
    fun scaleWidth(size: Int): Int = ScreenScaler.scaleWidth(size)

    // The old live page's names (ui/main/live).
    @JvmStatic
    fun adaptScreen(view: View) = ScreenScaler.scaleViewTree(view)

    @JvmStatic
    fun setSize(view: View, width: Int, height: Int) = ScreenScaler.setLayoutSize(view, width, height)

    // The live tab's views (ui/main/live/newlive/view).
    @JvmStatic
    fun scaleHeight(size: Int): Int = ScreenScaler.scaleHeight(size)

    @JvmStatic
    fun setSizeAndMargin(view: View, width: Int, height: Int, left: Int, top: Int) = ScreenScaler.setScaledLayout(view, width, height, left, top)

    @JvmStatic
    fun setSizeAndMargins(view: View, width: Int, height: Int, left: Int, top: Int) = ScreenScaler.setScaledLayout(view, width, height, left, top)

    @JvmStatic
    fun setSizeAndMargins(view: View, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int) = ScreenScaler.setScaledLayout(view, width, height, left, top, right, bottom)

    @JvmStatic
    fun setTextSize(view: View, size: Float) = ScreenScaler.setScaledTextSize(view, size)

    @JvmStatic
    fun autoScale(view: View) = ScreenScaler.scaleViewTree(view)
}
