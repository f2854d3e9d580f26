/*
 * Draws a row of page dots with the selected dot emphasized. initDots sizes the row, adds one
 * plain child View per dot and then calls setSelectDotView. setSelectDotView restyles every child
 * by its distance from the selected index, and later calls reuse the same children to move the
 * highlight.
 */
package com.tv.wellavex.ui.main.home.view.extra

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.KSLinearLayout

import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.autosize.ScreenScaler

@SuppressLint("ViewConstructor")
class HomeDotLineView : KSLinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {

    }

    /**
     * Returns false and hides the row when there are fewer than two dots, so callers can skip
     * paging. The row is 24 units wide per dot: a 12-unit dot plus its 12-unit right margin. For
     * example, 5 dots give a row of 120 by 12.
     */
    fun initDots(dotCount: Int, selectIndex: Int): Boolean {
        if (dotCount <= 1) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        ScreenScaler.setLayoutSize(this, dotCount * 24, 12)
        for (i in 0 until dotCount) {
            val dotView = View(context)
            val layoutParams = LinearLayout.LayoutParams(ScreenScaler.scaleWidth(12), ScreenScaler.scaleHeight(12))
            layoutParams.rightMargin = ScreenScaler.scaleWidth(12)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            dotView.layoutParams = layoutParams
            addView(dotView)
        }
        setSelectDotView(selectIndex)
        return true
    }

    fun setSelectDotView(selectIndex: Int) {
        val message = "setSelectDotView dotCount:${childCount}"
        // An index past the last dot leaves every dot as it was; for example, with 3 dots an index
        // of 3 returns at once.
        if (selectIndex >= childCount) return
        // The selected dot is the largest; its neighbours are a bit smaller, the rest smallest
        for (i in 0 until childCount) {
            when (i) {
                selectIndex -> {
                    val selectDrawable = DrawableFactory.createSizedCircleDrawable(context, ResUtil.getColorSafe(R.color.white), ScreenScaler.scaleWidth(12))
                    getChildAt(i).background = selectDrawable
                }
                // For selectIndex 0, selectIndex - 1 is -1 and matches no child, so only dot 1
                // gets the middle size of 10.
                selectIndex - 1, selectIndex + 1 -> {
                    val selectDrawable = DrawableFactory.createSizedCircleDrawable(context, ResUtil.getColorSafe(2131034370), ScreenScaler.scaleWidth(10))
                    getChildAt(i).background = selectDrawable
                }
                else -> {
                    val selectDrawable = DrawableFactory.createSizedCircleDrawable(context, ResUtil.getColorSafe(2131034370), ScreenScaler.scaleWidth(8))
                    getChildAt(i).background = selectDrawable
                }
            }
        }
    }

}
