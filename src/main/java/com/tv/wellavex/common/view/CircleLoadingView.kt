/*
 * Shows a bitmap stretched to the view and darkened, and animates loading over it. While percent
 * is below 100 but not 0, a wedge of the undarkened image sweeps clockwise from twelve o'clock
 * inside an undarkened ring. When 100 arrives, a disc of undarkened image grows from the center
 * until it covers the view. rebuildBitmap turns the measured size into the scaled copy, the
 * geometry and one BitmapShader shared by the effect paints, so nothing is ready before layout and
 * onSizeChanged repeats it. onDraw both paints and advances state, scheduling its own next frames
 * with postInvalidateDelayed.
 */
package com.tv.wellavex.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.tv.wellavex.R
import kotlin.math.sqrt

/**
 * 带有加载动画的ImageView
 */
class CircleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    //灰色遮罩层Paint
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //圆弧Paint
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //圆环（中间）Paint
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //实心圆（渐变）Paint
    private val pulsePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //闲置状态下的图片Paint
    private val idlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 状态
     * 0: 加载中
     * 1: 加载动画正在播放
     * 2: 闲置状态
     */
    private var state = 2
    /**
     * Radius of the ring and wedge and the current radius of the growing disc; -1 from a missing
     * attribute makes rebuildBitmap use width/4, and after the pulse it returns to baseRadius.
     */
    private var radius: Int = 0
    private var baseRadius = 0
    /**
     * Half the view diagonal, the distance from the center to a corner, where the pulse stops.
     */
    private var maxRadius = 0f
    /**
     * Pixels added to the disc radius per 25 ms frame, before onDraw truncates it.
     */
    private var radiusStep = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var arcRect: RectF? = null
    private var percent = 0
    /**
     * Pulse length in milliseconds, 800 unless set, split into 25 ms frames.
     */
    private var duration = 0f
    /**
     * Ring stroke width in pixels; -1 means width/36.
     */
    private var strokeWidth = 0
    private var sourceBitmap: Bitmap? = null
    private var scaledBitmap: Bitmap? = null

    init {
        val cm = ColorMatrix()
        // Scales red, green and blue by 0.582 and keeps alpha, so only bitmapPaint draws the image
        // darkened.
        cm.setScale(0.582f, 0.582f, 0.582f, 1f)
        val filter = ColorMatrixColorFilter(cm)
        bitmapPaint.colorFilter = filter
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView)
        try {
            // Attributes are read by raw index, so the styleable must list them in this order: 0
            // radius, 1 stroke width, 2 duration, 3 drawable.
            val drawable = array.getDrawable(3)
            radius = array.getDimensionPixelSize(0, -1)
            duration = array.getFloat(2, 800f)
            strokeWidth = array.getDimensionPixelSize(1, -1)
            // Any drawable other than a BitmapDrawable leaves sourceBitmap null, and onDraw then
            // draws nothing.
            if (drawable is BitmapDrawable) {
                sourceBitmap = drawable.bitmap
                // The view is still unmeasured here, so this returns early and the real build
                // waits for onSizeChanged.
                rebuildBitmap()
            }
        } finally {
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (sourceBitmap == null) {
            return
        }
        when {
            percent == 0 -> {
                var saveCount = canvas.save()
                canvas.drawBitmap(scaledBitmap!!, 0f, 0f, bitmapPaint)
                canvas.restoreToCount(saveCount)
            }
            // For example, percent 25 sweeps 90 degrees from -90 (twelve o'clock) to 0; useCenter
            // fills a wedge rather than a stroke.
            percent < 100 -> {   // 从 0 到 100 的过程
                var saveCount = canvas.save()
                canvas.drawBitmap(scaledBitmap!!, 0f, 0f, bitmapPaint)
                canvas.drawCircle(centerX, centerY, baseRadius.toFloat(), ringPaint)
                canvas.drawArc(arcRect!!, -90f, (percent.toDouble() / 100 * 360).toFloat(), true, arcPaint)
                // Only this branch leaves the idle state, so the pulse at 100 plays only after
                // progress below 100 was drawn; a jump from idle straight to 100 reaches the else
                // branch.
                if (state == 2) {
                    state = 0
                }
                canvas.restoreToCount(saveCount)
            }
            percent == 100 && state == 0 -> {
                var saveCount = canvas.save()
                canvas.drawBitmap(scaledBitmap!!, 0f, 0f, bitmapPaint)
                canvas.drawCircle(centerX, centerY, radius.toFloat(), pulsePaint)
                // The step is truncated to whole pixels each frame, and is at least one pixel.
                radius += maxOf(1, radiusStep.toInt())
                state = 1
                // 如果不是直接切换到闲置状态，先延迟0.1s再进行渐变动画
                postInvalidateDelayed(100)
                canvas.restoreToCount(saveCount)
            }
            state == 1 -> {
                val saveCount = canvas.save()
                canvas.drawBitmap(scaledBitmap!!, 0f, 0f, bitmapPaint)
                canvas.drawCircle(centerX, centerY, radius.toFloat(), pulsePaint)
                radius += maxOf(1, radiusStep.toInt())
                if (radius >= maxRadius) {
                    // No further draw is requested here, so the idle image appears on the next
                    // invalidate.
                    state = 2
                    radius = baseRadius
                } else {
                    postInvalidateDelayed(25)
                }
                canvas.restoreToCount(saveCount)
            }
            else -> {
                // Idle image drawn with idlePaint, which has no darkening filter.
                val saveCount = canvas.save()
                canvas.drawBitmap(scaledBitmap!!, 0f, 0f, idlePaint)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            if (scaledBitmap != null)
                scaledBitmap = null
            if (sourceBitmap != null) {
                rebuildBitmap()
            }
        }
    }

    /**
     * A null bitmap is ignored and the previous one is kept.
     */
    fun setImageBitmap(bm: Bitmap?) {
        if (bm == null) return
        sourceBitmap = bm
        rebuildBitmap()
        invalidate()
    }

    fun setPercent(percent: Int) {
        this.percent = percent
        // postInvalidate lets callers off the UI thread report progress.
        postInvalidate()
    }

    private fun rebuildBitmap() {
        val width = measuredWidth
        val height = measuredHeight
        if (0 == width || 0 == height
                || width <= 0 || height <= 0
        ) {
            return
        }
        // Radius is negative only while the attribute default stands; once set to width/4 it keeps
        // that value on later resizes.
        if (radius < 0) {
            radius = width / 4
            baseRadius = radius
        } else {
            baseRadius = radius
        }
        centerX = width / 2f
        centerY = height / 2f
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap!!, width, height, true)
        arcRect = RectF(
                (width / 2 - radius).toFloat(),
                (height / 2 - radius).toFloat(),
                (width / 2 + radius).toFloat(),
                (height / 2 + radius).toFloat()
        )
        ringPaint.style = Paint.Style.STROKE
        if (strokeWidth < 0) {
            strokeWidth = width / 36
        }
        ringPaint.strokeWidth = strokeWidth.toFloat()
        // For a 400x300 view: sqrt(160000 + 90000) = 500, so maxRadius is 250.
        maxRadius = sqrt((width * width + height * height).toDouble()).toFloat() / 2
        // With radius 100 and duration 800: 32 frames and a step of (250 - 100) / 32 = 4.6875,
        // which onDraw truncates to 4, so the pulse needs 38 steps.
        radiusStep = (maxRadius - radius) / (duration / 25)
        val matrix = Matrix()
        // FILL stretches the source to the view bounds, ignoring aspect ratio, as
        // createScaledBitmap does, so shader pixels line up with the scaled copy.
        matrix.setRectToRect(
                RectF(
                        0f, 0f,
                        sourceBitmap!!.width.toFloat(),
                        sourceBitmap!!.height.toFloat()
                ),
                RectF(
                        0f, 0f,
                        this.width.toFloat(),
                        this.height.toFloat()
                ),
                Matrix.ScaleToFit.FILL
        )
        val bitmapShader = BitmapShader(
                sourceBitmap!!,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
        )
        bitmapShader.setLocalMatrix(matrix)
        // One shader shared by three paints, so wedge, ring and disc all reveal the same image at
        // the same positions.
        arcPaint.shader = bitmapShader
        ringPaint.shader = bitmapShader
        pulsePaint.shader = bitmapShader
    }
}
