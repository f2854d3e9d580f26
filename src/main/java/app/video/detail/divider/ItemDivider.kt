/*
 * Draws a solid horizontal bar under RecyclerView children. getItemOffsets reserves dividerHeight
 * pixels below every item, and onDraw paints into that gap between the parent's left and right
 * padding, using a paint coloured from a resource.
 */
package app.video.detail.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ItemDivider(
    private val context: Context,
    private val dividerHeight: Int
) : RecyclerView.ItemDecoration() {

    // divider colour resource
    private val dividerPaint = Paint().apply {
        color = ContextCompat.getColor(context, 2131034377)
    }

    override fun getItemOffsets(offsets: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(offsets, view, parent, state)
        offsets.bottom = dividerHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        val start = parent.paddingLeft
        val end = parent.width - parent.paddingRight
        // Stops one short of the last attached child, so that child keeps its reserved gap but
        // gets no bar. With zero or one child the range is empty and nothing is drawn; with three,
        // bars go under children 0 and 1.
        for (i in 0 until count - 1) {
            val child = parent.getChildAt(i)
            canvas.drawRect(
                start.toFloat(), child.bottom.toFloat(),
                end.toFloat(), (child.bottom + dividerHeight).toFloat(),
                dividerPaint
            )
        }
    }
}
