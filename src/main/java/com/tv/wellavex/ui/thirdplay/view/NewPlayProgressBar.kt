/*
 * Draws a ProgressBar as a custom horizontal track: the played line, a thumb bitmap at the
 * progress point, the unplayed line, and on top the star line segments from starValuePoint.
 * Positions are turned from progress units into pixels by scaling with realWidth / max. realWidth
 * is known only after measuring, so segment pixels are computed both in the starValuePoint setter
 * and again in onMeasure. Height comes from the paint's text metrics plus padding unless the
 * parent fixes it exactly.
 */
package com.tv.wellavex.ui.thirdplay.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import app.geometry.FloatPair
import app.autosize.ScreenScaler
import com.norlelor.sdk.player.IStarValuePoint

class NewPlayProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    private val textSize = ScreenScaler.scaleFloat(30F)
    private val activeColor = Color.parseColor("#FFFE7A00")
    private val inactiveColor = Color.parseColor("#1Affffff")!!
    private val inactiveStrokeWidth = ScreenScaler.scaleHeight(6)
    private var currentColor = Color.parseColor("#FFFE7A00")
    private val activeStrokeWidth = ScreenScaler.scaleHeight(6)
    private val segmentColor = Color.parseColor("#FFFE7A00")
    private val segmentInactiveColor = Color.parseColor("#33ffffff")
    private val verticalPadding = ScreenScaler.scaleHeight(16)
    private val paint = Paint()
    /**
     * Content width (measured width minus left and right padding), set in onMeasure. It stays 0
     * until the first measure, so segments set before that all sit at x 0.
     */
    private var realWidth = 0
    // Start and end x of each star value segment, in pixels
    private val starSegments = mutableListOf<FloatPair>()
    private var thumbBitmap: Bitmap? = null


    /**
     * Replaces all segments whenever a new value is set; null leaves the list empty.
     */
    var starValuePoint: IStarValuePoint? = null
        set(value) {
            starSegments.clear()
            field = value
            if (value != null) {
                value.svpStarLineList?.forEach {
                    // Multiplying by 1.0f forces float math, so the division does not truncate.
                    // With max 1000 and realWidth 800, a line from 250 to 500 maps to 200f..400f.
                    val pointStartX = it.mStartPosition * 1.0f * realWidth / max
                    val pointEndX = it.mEndPosition * 1.0f * realWidth / max
                    val s = "setStarValuePoint mRealWidth:$realWidth   pointStartX:$pointStartX   pointEndX:$pointEndX"
                    starSegments.add(FloatPair(pointStartX, pointEndX))
                }
            }
        }

    init {
        ScreenScaler.scaleWidth(19)
        paint.textSize = textSize
        paint.isAntiAlias = true
        thumbBitmap = BitmapFactory.decodeResource(context.resources, 2131165752)
    }

    /**
     * Width is taken from the spec as given in every mode. Segments are rebuilt because realWidth
     * may have changed.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val finalWidth = android.view.View.MeasureSpec.getSize(widthMeasureSpec)
        val finalHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(finalWidth, finalHeight)
        realWidth = measuredWidth - paddingLeft - paddingRight
        starSegments.clear()
        if (starValuePoint != null) {
            starValuePoint!!.svpStarLineList?.forEach {
                val pointStartX = it.mStartPosition * 1.0f * realWidth / max
                val pointEndX = it.mEndPosition * 1.0f * realWidth / max
                val s = "onMeasure mRealWidth:$realWidth   pointStartX:$pointStartX   pointEndX:$pointEndX"
                starSegments.add(FloatPair(pointStartX, pointEndX))
            }
        }
    }

    /**
     * EXACTLY keeps the spec size, AT_MOST takes the smaller of the wanted and given sizes, and
     * UNSPECIFIED uses the wanted size. For example, with text height 35, no padding and scaled
     * values of 16 and 6, the wanted height is 57, and under AT_MOST 40 the result is 40.
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        var size = View.MeasureSpec.getSize(heightMeasureSpec)
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        if (mode != View.MeasureSpec.EXACTLY) {
            val desired = (paint.descent() - paint.ascent()).toInt()
            val supposeHeight = desired + paddingTop + paddingBottom + verticalPadding + activeStrokeWidth
            size = when (mode) {
                View.MeasureSpec.AT_MOST -> Math.min(supposeHeight, size)
                else -> supposeHeight
            }
        }
        return size
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.save()
        // Moves the origin to the left content edge at vertical centre, so every line is drawn at
        // y 0 with x from 0 to realWidth; restore at the end undoes this.
        canvas.translate(paddingLeft.toFloat(), (height / 2).toFloat())
        // When segments exist, the played line uses the same orange at low alpha so the segments
        // stand out over it.
        currentColor = when (starSegments.isEmpty()) {
            true -> activeColor
            else -> Color.parseColor("#33FE7A00")
        }
        // For example, progress 250 of max 1000 on an 800 px track gives 200f.
        val progressX = progress * 1.0f * realWidth / max
        if (progressX > 0) {
            paint.color = currentColor
            paint.strokeWidth = activeStrokeWidth.toFloat()
            canvas.drawLine(0F, 0F, progressX, 0F, paint)
        }
        if (thumbBitmap != null) {
            // The thumb is placed 30 px left of and 30 px above the progress point; these offsets
            // are not passed through ScreenScaler.
            canvas.drawBitmap(thumbBitmap!!, (progressX - 30), -30F, paint)
        }
        // Draws the unplayed part only while progress has not reached the end.
        if (progressX < realWidth) {
            paint.color = inactiveColor
            paint.strokeWidth = inactiveStrokeWidth.toFloat()
            canvas.drawLine(progressX, 0f, realWidth.toFloat(), 0f, paint)
        }
        // Segments are drawn after the track so they cover it. A segment ahead of progress is
        // faint, one already passed is full colour, and one containing progress is split there,
        // e.g. 200..400 at progress 300 draws 200..300 in orange and 300..400 faint.
        starSegments.forEach {
            when {
                progressX < it.first -> {
                    paint.color = segmentInactiveColor
                    paint.strokeWidth = inactiveStrokeWidth.toFloat()
                    canvas.drawLine(it.first, 0F, it.second, 0F, paint)
                }
                progressX > it.second -> {
                    paint.color = segmentColor
                    paint.strokeWidth = activeStrokeWidth.toFloat()
                    canvas.drawLine(it.first, 0F, it.second, 0F, paint)
                }
                else -> {
                    paint.color = segmentColor
                    paint.strokeWidth = activeStrokeWidth.toFloat()
                    canvas.drawLine(it.first, 0F, progressX, 0F, paint)
                    paint.color = segmentInactiveColor
                    paint.strokeWidth = inactiveStrokeWidth.toFloat()
                    canvas.drawLine(progressX, 0F, it.second, 0F, paint)
                }
            }
        }
        canvas.restore()
    }

}
