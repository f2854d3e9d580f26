/*
 * Draws a ring progress indicator: a filled disc, a full track ring around it, and a progress arc
 * from twelve o'clock, with a centred label chosen by type. Constructors read styled attributes
 * into sizes and colors, then initPaints builds paints from those values, so attributes must be
 * loaded first. onDraw reuses arcRect and the prepared paints. setMax and setProgress store a
 * value and schedule a redraw, while setType rebuilds the paints so the text paints match the new
 * type.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;

import app.screen.DimenConverter;
import app.device.util.StringUtils2;

public class FitCircleProgressView extends GonView {

    /**
     * 画需要的画笔
     */
    public Paint fillPaint;
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint bigTextPaint;//中间有两个数字的情况画笔
    public Paint smallTextPaint;//中间有两个数字的情况画笔
    /**
     * 颜色
     */
    public int fillColor;
    public int progressColor;
    public int trackColor;
    /**
     * 半径
     */
    public float radius;
    public float arcRadius;
    public float strokeWidth;
    /**
     * 进度
     */
    public int maxProgress;
    public int progress;
    /**
     * 扇形区域
     */
    public RectF arcRect;
    /**
     * 字体大小
     */
    public int bigTextSize;
    public int smallTextSize;
    public int textSize;
    /**
     * 文字高度
     */
    public float textHeight;
    public Paint textPaint;//中间只有一个数字的情况画笔
    /**
     * Change it through setType: onDraw uses bigTextPaint and smallTextPaint for DOUBLE_TEXT and
     * textPaint for the other label modes, and only initPaints creates them for the current value.
     */
    public int type = 1;//0：代表无数字,1:代表只有一个数字的情况，2：代表两个数字的情况，3：代表百分比
    private final int SINGLE_TEXT = 1;
    private final int DOUBLE_TEXT = 2;
    private final int PERCENTAGE = 3;

    /**
     * Skips initAttributes, so every size, color and radius stays 0 and type stays SINGLE_TEXT;
     * the rings and text have zero size until fields are set and initPaints or setType runs again.
     */
    public FitCircleProgressView(Context context) {
        super(context);
        initPaints();
    }

    public FitCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
        initPaints();
    }

    public FitCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            //获取自定义属性
            typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.FitCircleProgressView,
                    defStyleAttr, 0
            );

            DimenConverter c = DimenConverter.getInstance();

            // Values are read by their index in R.styleable.FitCircleProgressView, so these
            // numbers must follow that array's order. Sizes are read as plain ints and scaled by
            // DimenConverter, not as dimension resources.
            type = typedArray.getInt(8, SINGLE_TEXT);

            radius = c.scaleDimen(typedArray.getInt(2, 80));
            strokeWidth = c.scaleDimen(typedArray.getInt(6, 10));
            fillColor = typedArray.getColor(0, Color.WHITE);
            progressColor = typedArray.getColor(5, Color.WHITE);
            trackColor = typedArray.getColor(4, Color.WHITE);
            bigTextSize = c.scaleTextSize(typedArray.getInt(1, 90));
            smallTextSize = c.scaleTextSize(typedArray.getInt(3, 40));
            textSize = c.scaleTextSize(typedArray.getInt(7, 40));
        } finally {
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
        //进度圆弧的半径
        arcRadius = radius + strokeWidth / 2;
    }

    /**
     * Builds paints from the current fields, so it must run after initAttributes. Label paints use
     * progressColor and the application's bold condensed typeface. textHeight is the text paint's
     * descent minus ascent rounded up to whole pixels, taken from the big paint in DOUBLE_TEXT
     * mode; for type 0 no text paint is made and textHeight keeps its old value.
     */
    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        Paint.FontMetrics fontMetrics;
        if (type == DOUBLE_TEXT) {
            bigTextPaint = new Paint();
            bigTextPaint.setAntiAlias(true);
            bigTextPaint.setStyle(Paint.Style.FILL);
            bigTextPaint.setColor(progressColor);
            bigTextPaint.setTextSize(bigTextSize);
            bigTextPaint.setTypeface(TV_application.getInstance().getDinCondensedBoldTypeface());

            fontMetrics = bigTextPaint.getFontMetrics();
            textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

            smallTextPaint = new Paint();
            smallTextPaint.setAntiAlias(true);
            smallTextPaint.setStyle(Paint.Style.FILL);
            smallTextPaint.setColor(progressColor);
            smallTextPaint.setTextSize(smallTextSize);
            smallTextPaint.setTypeface(TV_application.getInstance().getDinCondensedBoldTypeface());
        } else if (type == SINGLE_TEXT || type == PERCENTAGE) {
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(progressColor);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(TV_application.getInstance().getDinCondensedBoldTypeface());

            if (type == PERCENTAGE) {
                textPaint.setTypeface(TV_application.getInstance().getDinCondensedBoldTypeface());
            }
            fontMetrics = textPaint.getFontMetrics();
            textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }
        // Allocated once here and refilled in onDraw, so drawing makes no new rectangle per frame.
        arcRect = new RectF();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    //<--------------<-------------------------set.get方法--------------<-----------------------

    public int getProgress() {
        return progress;
    }

    /**
     * 重载onDraw方法，用来绘制需要控件
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        String text;
        //画内部填充圆
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        //画进度条的圆圈
        arcRect.left = centerX - arcRadius;
        arcRect.top = centerY - arcRadius;
        arcRect.right = arcRadius * 2 + (centerX - arcRadius);
        arcRect.bottom = arcRadius * 2 + (centerY - arcRadius);
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        //画圆弧圆
        if (progress >= 0) {
            arcRect.left = centerX - arcRadius;
            arcRect.top = centerY - arcRadius;
            arcRect.right = arcRadius * 2 + (centerX - arcRadius);
            arcRect.bottom = arcRadius * 2 + (centerY - arcRadius);
            // Sweep runs clockwise from -90 degrees in proportion to progress: progress 3 of max
            // 12 gives 3/12*360 = 90 degrees. The float cast keeps integer division from
            // truncating it to 0.
            canvas.drawArc(arcRect, -90, (float) progress / maxProgress * 360, false, progressPaint);

            text = progress + "";
            // A progress of 0 shows "GO" in every mode except PERCENTAGE, which shows "0%".
            if (StringUtils2.equalsSafe("0", text) && type != PERCENTAGE) {
                text = "GO";
            }
            if (type == DOUBLE_TEXT) {
                float textWidth = bigTextPaint.measureText(text, 0, text.length());
                //根据进度设置当前文字
                float supplementTextWidth;
                String supplementText = "/" + maxProgress;
                if (StringUtils2.equalsSafe("GO", text)) {
                    supplementText = "";
                }
                // The "/max" suffix is dropped at GO, so GO alone is centred.
                supplementTextWidth = smallTextPaint.measureText(supplementText, 0, supplementText.length());
                // Both strings are centred as one run: the big number starts at centerX minus half
                // the total width and the suffix starts where it ends, e.g. widths 60 and 40 at
                // centerX 100 place them at 50 and 110. The baseline is pushed below centre by a
                // quarter of textHeight plus a tenth of the big text size.
                canvas.drawText(text, centerX - (textWidth + supplementTextWidth) / 2, (centerY + textHeight / 4) + bigTextSize / 10, bigTextPaint);
                canvas.drawText(supplementText, centerX - (supplementTextWidth - textWidth) / 2, (centerY + textHeight / 4) + bigTextSize / 10, smallTextPaint);

            } else if (type == SINGLE_TEXT) {
                float textWidth = textPaint.measureText(text, 0, text.length());
                canvas.drawText(text, centerX - textWidth / 2, (centerY + textHeight / 4) + textSize / 10, textPaint);

            } else if (type == PERCENTAGE) {
                text = text + "%";
                float textWidth = textPaint.measureText(text, 0, text.length());
                canvas.drawText(text, centerX - textWidth / 2, (centerY + textHeight / 4), textPaint);
            }
        }
    }

    /**
     * 设置最大进度的值
     *
     * @param max
     */
    public void setMax(int max) {
        this.maxProgress = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * 设置显示类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
        initPaints();
    }


}
