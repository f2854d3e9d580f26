/*
 * Shows one day cell of the sign-in strip: a day label over a background image. The sign root view
 * creates these cells and sets each day's text once. It later calls setSignBackground with a
 * status code to pick the image for that day.
 */
package com.tv.wellavex.ui.celebrate.view

import android.content.Context
import android.util.AttributeSet
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import app.util.view.BackgroundUtil
import kotlinx.android.synthetic.main.layout_celebrate_sign_item.view.*

class CelebrateSignItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr) {

    init {
        gonWidth = 194
        gonHeight = 224

        inflate(context, R.layout.layout_celebrate_sign_item,this)

        // The typeface can only be applied after inflation, because signItemDay is a child of the
        // inflated layout.
        signItemDay.typeface = TV_application.getInstance().getDinCondensedBoldTypeface()
    }

    // Status 1 selects the unsigned image, 2 the finished one and 3 the left one. Any other value
    // leaves the current background as it is.
    fun setSignBackground(signStatus: Int) {
        when (signStatus) {
            1 -> BackgroundUtil.setBackgroundRes(
                    signItemBg,
                    R.drawable.img_celebrate_sign_item_unsign_bg
            )
            2 -> BackgroundUtil.setBackgroundRes(
                    signItemBg,
                    R.drawable.img_celebrate_sign_item_finshed_bg
            )
            3 -> BackgroundUtil.setBackgroundRes(
                    signItemBg,
                    R.drawable.img_celebrate_sign_item_left_bg
            )
        }
    }

    fun setSignDay(day: String) {
        signItemDay.text = day
    }



}
