/*
 * Draws the text itself instead of using TextView drawing. It takes line breaks from the TextView
 * layout and draws each line at x = 0. Each line except the last, unless it ends in a newline, is
 * stretched toward the measured width by adding equal gaps between characters. drawJustifiedLine
 * reads viewWidth and baselineY as set by onDraw, so it only works when called from there.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * 用于实现完整的TextView效果，包括对齐
 */
class JustifyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var viewWidth: Int = 0
    /**
     * Baseline y of the line being drawn, shared with drawJustifiedLine.
     */
    private var baselineY: Int = 0

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) {
            return
        }
        // 通过paint的setColor方法设置或者改变TextView的颜色
        val paint = paint

        // 辅助对象设置画笔颜色
        paint.color = currentTextColor

        // 获取或者设定文本框的状态
        paint.drawableState = drawableState

        // 获取TextView宽度
        viewWidth = measuredWidth

        // 获取TextView文本内容
        val text = text.toString()

        // 起始y坐标
        baselineY = 0
        // The first baseline sits textSize below the top, ignoring padding.
        baselineY += textSize.toInt()

        val layout = layout
        if (layout != null) {
            val metrics = paint.fontMetrics
            val fontHeight = ceil(metrics.descent - metrics.ascent).toInt()
            // For example, ascent -20 and descent 5 give fontHeight 25; multiplier 1.2 and add 0
            // give 30 pixels between baselines.
            val columnHeight = (layout.spacingMultiplier * fontHeight + layout.spacingAdd).toInt()
            for (i in 0..layout.lineCount - 1) {

                // 因为一行的文字可能显示不全，所以我们要把所有需要在这一行里面绘制的字取出来
                val lineStart = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                // 得到当前行的字符宽度
                val width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
                var line = text.substring(lineStart, lineEnd)

                // 当前文本行是否需要两端对齐
                if (i < layout.lineCount - 1) {
                    if (isJustifiable(line)) {
                        drawJustifiedLine(canvas, lineStart, line, width)
                    } else {
                        canvas.drawText(line, 0f, baselineY.toFloat(), paint)
                    }
                } else {
                    canvas.drawText(line, 0f, baselineY.toFloat(), paint)
                }

                // 修改下一行Y坐标
                baselineY += columnHeight
            }
        }
    }

    fun drawJustifiedLine(canvas: Canvas, start: Int, line: String, lineWidth: Float) {
        var line = line
        var startX = 0.0f
        if (isIndented(start, line)) {
            canvas.drawText("  ", startX, baselineY.toFloat(), paint)
            startX += StaticLayout.getDesiredWidth("  ", paint)
            line = line.substring(2)
        }

        // Gaps are counted after the two-space indent is removed; a leading full-width pair still
        // counts.
        val gapCount = line.length - 1

        var next = 0
        // Two leading ideographic spaces are drawn together at natural width, with no gap between
        // them.
        if (line.length > 2 && line[0] == '　' && line[1] == '　') {
            var oldLine = line.substring(next, next + 2)
            var oldLineWidth = StaticLayout.getDesiredWidth(oldLine, paint)
            canvas.drawText(oldLine, startX, baselineY.toFloat(), paint)
            startX += oldLineWidth
            next += 2
        }

        // lineWidth still includes any removed indent. For example, a width of 500, a lineWidth of
        // 440 and 13 characters give 12 gaps of 5 pixels.
        var gapWidth = (viewWidth - lineWidth) / gapCount

        for (i in next..line.length - 1) {
            var c = line[i].toString()
            var cw = StaticLayout.getDesiredWidth(c, paint)
            canvas.drawText(c, startX, baselineY.toFloat(), paint)
            startX += cw
            // A gap follows every character, including the last.
            startX += gapWidth.toFloat()
        }
    }

    protected fun isJustifiable(line: String?): Boolean {
        // 文本非空且末尾不是换行符时为true
        return line != null && line.length != 0 && line[line.length - 1] != '\n'
    }

    protected fun isIndented(paragraphStart: Int, string: String): Boolean {
        // 首行缩进：以两个空格开头
        return string.length > 3 && string[0] == ' ' && string[1] == ' '
    }
}
