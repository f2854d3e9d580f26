/*
 * Item decoration that reserves dividerHeight pixels under each child and fills that gap with a
 * solid rect in a fixed resource colour, spanning the parent's width inside its left and right
 * padding.
 */
package com.tv.wellavex.ui.video.album.newAlbum.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tv.wellavex.R

/**
 * Draws a divider of the given height below every child except the last one.
 */
class VerticalDividerDecoration(private val context: Context, private val dividerHeight: Int) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()

    init {
        dividerPaint.color = ContextCompat.getColor(context, R.color.color_333333)
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        super.getItemOffsets(outRect, view, parent, state)
        // The bottom offset is applied to every child, the last one included, so that space is
        // reserved even where onDraw paints nothing.
        outRect?.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State?) {
        val childCount = parent.childCount
        val paddingLeft = parent.paddingLeft
        // Despite its name, this holds the x coordinate of the right edge: the parent's width
        // minus its right padding.
        val paddingRight = parent.width - parent.paddingRight

        // Walks attached child views, not adapter items. With 4 children, rects are drawn under
        // indices 0 to 2; with 0 or 1 child the range is empty.
        for (i in 0 until childCount -1) {
            val view = parent.getChildAt(i)

            c.drawRect(paddingLeft.toFloat(),
                    view.bottom.toFloat(),
                    paddingRight.toFloat(),
                    (view.bottom + dividerHeight).toFloat(),
                    dividerPaint)
        }
    }
}
