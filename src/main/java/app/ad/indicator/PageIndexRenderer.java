/*
 * Draws a one-based page number centred inside a ring progress view.
 */
package app.ad.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.device2.ProcessUtils;
import app.splash.view.SplashAdLayout;
import app.ads.sdk.view.splash.progress.RingProgress;

public class PageIndexRenderer implements RingProgress.OnCenterDrawListener {
    public int textColor = 0xFFFFEA04;

    @Override
    public void draw(Canvas canvas, RectF ovalRectF, float centerX, float centerY, float strokeWidth, int process, int textSize) {


        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(ProcessUtils.dpToPx(textSize));
        paint.setColor(textColor);

        // The ring's progress is divided by SplashAdLayout.getIndex() and one is added, so
        // progress 10 with an index of 5 draws 3.
        int text = 1 + Math.round(process / SplashAdLayout.getIndex());
        String textString = String.valueOf(text);
        float textWidth = paint.measureText(textString);
        // Ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically on centerY.
        float baseY = centerY - (paint.descent() + paint.ascent()) / 2;

        canvas.drawText(
                textString,
                centerX - textWidth / 2,
                baseY,
                paint
        );
    }
}
