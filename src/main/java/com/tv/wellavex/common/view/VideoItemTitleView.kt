/*
 * Compound title view that inflates a layout with two text views: a normal title and a focus copy
 * that sits on a separate layer. Every method looks up the text view it needs by id on each call
 * instead of keeping a reference. setTitle writes the same text into both views so they stay
 * identical. The show and hide methods switch only the focus copy. The styling methods colour and
 * size the two copies independently.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ixraren.ottplayer.R as PlayerR
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil

/**
 * 前景和背景title相同，但是不在同一层
 */
class VideoItemTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KSBaseView(context, attrs) {
    init {
        // The view itself takes neither focus nor clicks. The focus look is driven from outside
        // through the show and hide methods.
        inflateLayout(R.layout.ksp_video_item_title)
        isFocusable = false
        isClickable = false
    }
    fun showFocusTitle() {
        findViewById<TextView>(R.id.titleFocusTv).visibility = View.VISIBLE
    }
    fun hideFocusTitle() {
        // GONE rather than INVISIBLE, so the hidden focus copy also gives up its layout space.
        findViewById<TextView>(R.id.titleFocusTv).visibility = View.GONE
    }

    /**
     * Exposes the focus copy so callers can style it beyond what the setters here cover.
     */
    fun getTitleFocusTv():TextView{
        return findViewById<TextView>(R.id.titleFocusTv)
    }

    /**
     * JvmOverloads generates a one-argument overload for Java callers.
     */
    @JvmOverloads
    fun setTitle(title: String?, desc: String? = "") {
        // A null or empty title returns early, so both views keep whatever text they had before.
        if (title == null || title.isEmpty()) {
            return
        }
        findViewById<TextView>(R.id.titleTv).text = title
        findViewById<TextView>(R.id.titleFocusTv).text = title
    }

    /**
     * 根据navId设置小标题的背景和文字颜色
     */
    fun setTitleBg(navId: String?) {
        // The normal title gets this dark background on every call, whatever navId is.
        findViewById<TextView>(R.id.titleTv).setBackgroundColor(ResourceUtil.getColorSafe(R.color.color_191928))
        // A null navId gets the same white background and grey text as the else branch below.
        if (navId==null){
            //默认小标题
            findViewById<TextView>(R.id.titleFocusTv).setBackgroundColor(ResourceUtil.getColorSafe(PlayerR.color.white))
            findViewById<TextView>(R.id.titleFocusTv).setTextColor(ResourceUtil.getColorSafe(R.color.color_656882))
            return
        }
        // Only the exact strings "125" and "25" get special styling. Any other id falls through to
        // the default.
        when (navId) {
            "125" -> {
                findViewById<TextView>(R.id.titleFocusTv).setBackgroundColor(ResourceUtil.getColorSafe(R.color.color_FFB585))
                findViewById<TextView>(R.id.titleFocusTv).setTextColor(ResourceUtil.getColorSafe(R.color.color_656882))
            }
            "25" -> {
                // A top-to-bottom two-colour gradient replaces the solid fill, with white text on
                // it.
                BackgroundUtil.setBackground(findViewById<TextView>(R.id.titleFocusTv), DrawableFactory.createGradientDrawable(0.0f, GradientDrawable.Orientation.TOP_BOTTOM, 0xFFFEE7C2.toInt(), 0xFFFAC389.toInt()))
                findViewById<TextView>(R.id.titleFocusTv).setTextColor(ResourceUtil.getColorSafe(R.color.white))
            }
            else -> {//默认小标题
                findViewById<TextView>(R.id.titleFocusTv).setBackgroundColor(ResourceUtil.getColorSafe(PlayerR.color.white))
                findViewById<TextView>(R.id.titleFocusTv).setTextColor(ResourceUtil.getColorSafe(R.color.color_656882))
            }
        }
    }

    /**
     * res is a colour resource id that is resolved here. Only the normal title's colour changes.
     */
    fun setTitleColor(res: Int) {
        findViewById<TextView>(R.id.titleTv).setTextColor(ResourceUtil.getColorSafe(res))
    }

    fun setTitleDefaultBg() {
        // Clears the normal title's background, including the dark one that setTitleBg sets.
        BackgroundUtil.setBackground(findViewById<TextView>(R.id.titleTv), null)
    }

    fun setTitleHeight(heightDimension: Int) {
        val layoutParams = findViewById<TextView>(R.id.titleTv).layoutParams
        // The scaled height is written into the existing layout params without calling
        // requestLayout, so it shows on the next layout pass. If the view has no params yet,
        // nothing changes.
        layoutParams?.height= ScreenScaler.scaleHeight(heightDimension)

        // The focus copy gets a minimum height instead, so longer text can still make it taller
        // than the normal title.
        findViewById<TextView>(R.id.titleFocusTv).minHeight= ScreenScaler.scaleHeight(heightDimension)
    }

    fun setTitleTextSize(dimension: Int,dimension2: Int) {
        // The two copies can get different sizes: the first dimension goes to the normal title,
        // the second to the focus copy.
        ScreenScaler.setScaledTextSize(findViewById<TextView>(R.id.titleTv),dimension)
        ScreenScaler.setScaledTextSize(findViewById<TextView>(R.id.titleFocusTv),dimension2)
    }
}
