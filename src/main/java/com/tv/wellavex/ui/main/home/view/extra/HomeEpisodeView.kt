/*
 * Shows episode text on a small rounded label that stays hidden until it has text. Every
 * constructor runs init, which sets white text, padding and a rounded background with a scaled
 * 6-unit corner radius, then hides the view. setEpisodeText later toggles visibility, and
 * setBackGround replaces the background init set.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.annotation.RequiresApi

import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding

import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.autosize.ScreenScaler
import app.util.view.BackgroundUtil

class HomeEpisodeView : TextViewRemovePadding {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        setTextColor(ResUtil.getColorSafe(R.color.white))
        // These padding values are raw pixels, unlike the corner radius, which goes through
        // ScreenScaler.
        setPadding(8, 6, 8, 6)
        BackgroundUtil.setBackground(this, DrawableFactory.createRoundRectDrawable(ResUtil.getColorSafe(2131034361), ScreenScaler.scaleWidth(6).toFloat()))
        // The label starts hidden, so an empty label takes no space until setEpisodeText gets
        // non-blank text.
        visibility = View.GONE
    }

    fun setBackGround(backGroundDrawable: Drawable) {
        BackgroundUtil.setBackground(this, backGroundDrawable)
    }

    /**
     * Shows the given text, or hides the view when the text is null or blank.
     */
    fun setEpisodeText(episodeTv: String?) {
        if (episodeTv.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = episodeTv
        }
    }
}
