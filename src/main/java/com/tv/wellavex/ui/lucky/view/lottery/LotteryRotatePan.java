package com.tv.wellavex.ui.lucky.view.lottery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery's prize pan: one sector for each prize, clockwise from the top, each with its
 * picture and name; sector i stands at the top when the pan is turned by -i sectors.
 */
public class LotteryRotatePan extends View {

    /** Neighbouring sectors differ; an odd count's last sector takes the third colour. */
    public static final int[] SECTOR_COLORS = {0xFFFFC83D, 0xFFFF7043, 0xFFFFF3C4};

    public int count;
    public String[] names = new String[0];
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public final RectF iconRect = new RectF();

    public LotteryRotatePan(Context context) {
        super(context);
    }

    public LotteryRotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The prizes: their number, the icons drawn until their pictures come, their names. */
    public void setData(int count, Integer[] iconIds, String[] names) {
        this.count = count;
        this.names = names;
        bitmaps.clear();
        for (int i = 0; i < count; i++) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), iconIds[i]));
        }
        invalidate();
    }

    public int getCount() {
        return count;
    }

    /** The pictures drawn on the sectors; one set in place shows once the pan is invalidated. */
    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        float sweep = 360f / count;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setColor(0xFF3A1E00);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius / 10);
        for (int i = 0; i < count; i++) {
            sectorPaint.setColor(SECTOR_COLORS[count % 2 == 1 && i == count - 1 && i > 0 ? 2 : i % 2]);
            canvas.drawArc(oval, -90 - sweep / 2 + i * sweep, sweep, true, sectorPaint);
            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            canvas.drawText(names[i] == null ? "" : names[i], cx, cy - radius * 0.78f, textPaint);
            Bitmap icon = bitmaps.get(i);
            if (icon != null) {
                float half = radius / 7;
                iconRect.set(cx - half, cy - radius * 0.62f - half, cx + half, cy - radius * 0.62f + half);
                canvas.drawBitmap(icon, null, iconRect, null);
            }
            canvas.restore();
        }
    }
}
