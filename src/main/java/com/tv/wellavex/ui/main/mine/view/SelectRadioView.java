/*
 * A selection dot drawn as two concentric circles: a black outer disc and an inner disc whose
 * colour setSelectStatus switches between grey and yellow. The radii come from XML attributes,
 * defaulting to 25 and 14, and are scaled by DimenConverter when the view is built.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

import app.screen.DimenConverter;

/**
 * 选中圆点
 */

public class SelectRadioView extends GonView {
    /**
     * Read as plain ints from the attributes, then scaled; the visible black ring is outerRadius
     * minus innerRadius wide, e.g. 25 − 14 = 11 before scaling.
     */
    public int outerRadius;
    public int innerRadius;

    public final Paint paint = new Paint();
    public int ringColor = 0xFF404040;
    private static final int COLOR_UNFOCUS = 0xFF404040;
    private static final int COLOR_FOCUS = 0xFFFFEA04;

    public SelectRadioView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SelectRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SelectRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // attrs is null for the code-only constructor, in which case the defaults apply; recycle
        // in finally releases the TypedArray even if scaling throws.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectRadioView);
        try {
            DimenConverter converter = DimenConverter.getInstance();
            outerRadius = converter.scale(attributes.getInt(R.styleable.SelectRadioView_srv_out_radius, 25));
            innerRadius = converter.scale(attributes.getInt(R.styleable.SelectRadioView_srv_inner_radius, 14));
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);
        // Both circles are centred in the view, so radii larger than half its width or height are
        // clipped.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        paint.setColor(0xFF000000);
        // The outer disc is drawn first, so the inner disc painted next covers its centre.
        canvas.drawCircle(centerX, centerY, outerRadius, paint);
        paint.setColor(ringColor);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        super.onDraw(canvas);
    }

    public void setSelectStatus(boolean isSelect) {
        ringColor = isSelect ? COLOR_FOCUS : COLOR_UNFOCUS;
        // postInvalidate schedules the redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
