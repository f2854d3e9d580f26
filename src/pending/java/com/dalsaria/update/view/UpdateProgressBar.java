/*
 * A ProgressBar that draws its current percentage as bold black text centred over the bar.
 * setProgress rebuilds the text before the bar redraws, and each constructor sets up the paint
 * that onDraw uses.
 */
package com.dalsaria.update.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.util.AppUtils;

//在进度条中间显示百分比
public class UpdateProgressBar extends ProgressBar {
    // 属性
    private TextPaint textPaint;    //paint对象
    private String percentText;

    public UpdateProgressBar(Context context) {
        super(context);
        initPaint();
    }


    public UpdateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        initPaint();
    }
    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context,attrs);
        initPaint();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        textPaint.getTextBounds(this.percentText, 0, this.percentText.length(), rect);
        // Subtracting the text bounds' centre from the view's centre centres the glyphs: a 400x40
        // view with bounds centred at (60,-10) draws at (140,30).
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.percentText, x, y, this.textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Integer maths truncates, so progress 37 of max 200 gives 3700/200 = 18%.
        percentText = String.valueOf(progress * 100 / getMax()) + "%";
        super.setProgress(progress);
    }

    /**
     * <br>
     * Description: 初始化paint
     */
    private void initPaint() {
        this.textPaint = new TextPaint();
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(AppUtils.scaleDimension(30));
        this.textPaint.setFakeBoldText(true);
        this.textPaint.setAntiAlias(true);
    }

    /**
     * <br>
     * Description: 设置文本尺寸
     * @param textSize 单位是px
     */
    public final void setTextSize(float textSize) {
        if(this.textPaint!=null){
            this.textPaint.setTextSize(textSize);
        }
    }
}
