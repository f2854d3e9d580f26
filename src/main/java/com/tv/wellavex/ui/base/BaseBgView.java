/*
 * Paints a full-screen radial glow. The constructor builds a three-stop RadialGradient from scaled
 * design coordinates, and onDraw fills a circle with it.
 */
package com.tv.wellavex.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.autosize.ScreenScaler;

public class BaseBgView extends View {

    public RadialGradient gradient;
    public Paint paint;

    public BaseBgView(Context context) {
        this(context, null);
    }

    public BaseBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenScaler.scaleViewTree(this);
        int viewCenterColor = 0xFF543428;
        int viewColor = 0xFF543428;
        int rootBgColor = 0xFF27120A;
        setColors(viewCenterColor, viewColor, rootBgColor);
    }

    /**
     * colors must hold exactly three values to match the stops 0, 0.4 and 1, because
     * RadialGradient rejects arrays of different lengths. The default center and 40% colours are
     * the same, so the fade only covers the outer 60% of the 1055 radius.
     */
    public void setColors(int... colors) {
        //RadialGradient：环形渐变，共享同一个中心点，像雷达图
        paint = new Paint();
        gradient = new RadialGradient(ScreenScaler.scaleWidth(960),//辐射源位置 x
            ScreenScaler.scaleHeight(793),//辐射源位置 y
            ScreenScaler.scaleWidth(1055),//辐射半径
            colors, //渐变颜色，与下面的位置一一对应
            new float[]{0, 0.4f, 1f},//各颜色在半径上的位置比例
            Shader.TileMode.CLAMP); //辐射边缘色
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        // The circle's radius of 1260 is larger than the gradient radius of 1055. CLAMP paints the
        // ring beyond the gradient with the last colour. Both sizes are fixed at construction and
        // do not follow the view's own size.
        canvas.drawCircle(ScreenScaler.scaleWidth(960), ScreenScaler.scaleHeight(793),
            ScreenScaler.scaleWidth(1260), paint);
    }
}
