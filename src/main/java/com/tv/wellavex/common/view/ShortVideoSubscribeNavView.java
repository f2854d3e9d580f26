/*
 * Draws a short rounded gold bar along the bottom edge of a text tab to mark its focus state.
 * setFocused, setMoving and setNormal switch focusState and invalidate the view, and onDraw picks
 * the bar from that state after the text itself is drawn; in NORMAL no bar is drawn.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.autosize.ScaleFacade;

/**
 * 短视频标签View
 */

public class ShortVideoSubscribeNavView extends AppCompatTextView {
    public ShortVideoSubscribeNavView(Context context) {
        this(context, null);
    }

    public enum FOCUS_STATE {NORMAL, FOCUS, MOVE}

    /**
     * Read by onDraw on every draw; assign it through the setters so the view is also invalidated
     * and the bar redrawn.
     */
    public ShortVideoSubscribeNavView.FOCUS_STATE focusState = ShortVideoSubscribeNavView.FOCUS_STATE.NORMAL;

    /**
     * 自己获得焦点
     */
    public void setFocused() {
        focusState = ShortVideoSubscribeNavView.FOCUS_STATE.FOCUS;
        invalidate();
    }

    /**
     * 动态切换焦点标识
     */
    public void setMoving() {
        focusState = ShortVideoSubscribeNavView.FOCUS_STATE.MOVE;
        invalidate();
    }

    /**
     * 恢复普通状态
     */
    public void setNormal() {
        focusState = FOCUS_STATE.NORMAL;
        invalidate();
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initPaint();
    }


    public Paint paint;
    public RectF rect;

    /**
     * Called once from the constructor, so paint and rect exist before any draw; onDraw reuses
     * both instead of allocating per frame.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#DBAB49"));
        rect = new RectF();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width is taken from the spec as given, height is fixed to the scaled tab height
        setMeasuredDimension(widthMeasureSpec, ScaleFacade.scaleVertical(96));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(focusState ==FOCUS_STATE.NORMAL)return;
        if (focusState ==FOCUS_STATE.FOCUS) {
            // Focus bar spans design x 70 to 150 (80 wide) and y 92 to 96, the last four rows of
            // the 96-high tab fixed in onMeasure.
            rect.set(ScaleFacade.scaleWidth(70),ScaleFacade.scaleVertical(92),ScaleFacade.scaleWidth(150),ScaleFacade.scaleVertical(96));
            canvas.drawRoundRect(rect, ScaleFacade.scaleWidth(2), ScaleFacade.scaleVertical(2),paint);
        }else if(focusState ==FOCUS_STATE.MOVE){
            // Moving bar is narrower, x 92 to 128 (36 wide), but keeps the same centre at x 110 as
            // the focus bar, so it appears to shrink in place.
            rect.set(ScaleFacade.scaleWidth(92),ScaleFacade.scaleVertical(92),ScaleFacade.scaleWidth(128),ScaleFacade.scaleVertical(96));
            canvas.drawRoundRect(rect, ScaleFacade.scaleWidth(2), ScaleFacade.scaleVertical(2), paint);
        }
    }


}
