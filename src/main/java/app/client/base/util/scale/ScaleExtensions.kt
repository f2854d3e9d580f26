package app.client.base.util.scale

import android.view.View
import app.autosize.ScreenScaler

/**
 * The Kotlin forms of ScreenScaler that the views call: design sizes (1920x1080) scaled to the
 * screen.
 */
fun Int.scaleWidth(): Int = ScreenScaler.scaleWidth(this)

fun Int.scaleHeight(): Int = ScreenScaler.scaleHeight(this)

fun Int.scaleSize(): Int = ScreenScaler.scaleWidth(this)

fun View.scaleViewTree() = ScreenScaler.scaleViewTree(this)

fun View.setLayoutSize(width: Int, height: Int) = ScreenScaler.setLayoutSize(this, width, height)
