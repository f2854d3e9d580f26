/*
 * Draws a radio-style indicator: a black outer disc with a smaller inner disc on top, whose colour
 * setSelectStatus toggles between a highlight and the default grey. Both radii come from XML
 * integer attributes, defaulting to 25 and 14, and are converted to pixels by DimenConverter when
 * the view is constructed.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

import app.screen.DimenConverter;

public class SelectRadioView extends GonView {

    public int outerRadius;
    public int innerRadius;


    /**
     * Default unselected colour. setSelectStatus(false) restores exactly this value.
     */
    public int circleColor = 0xFF404040;

    public final Paint paint = new Paint();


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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectRadioView);
        try {
            // Attribute 1 sets the outer radius and attribute 0 the inner one. If the inner radius
            // is equal to or larger than the outer, the inner disc covers the black ring
            // completely.
            outerRadius = DimenConverter.getInstance().toPx(typedArray.getInt(1, 25));
            innerRadius = DimenConverter.getInstance().toPx(typedArray.getInt(0, 14));
        } finally {
            typedArray.recycle();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);

        // Integer halves centre both discs, rounding down for odd sizes.
        final int cwidth = getWidth() / 2;
        final int cheight = getHeight() / 2;

        paint.setColor(0xFF000000);
        canvas.drawCircle(cwidth, cheight, outerRadius, paint);

        // The inner disc is drawn after the black one, so only a ring of outerRadius minus
        // innerRadius pixels stays black.
        paint.setColor(circleColor);
        canvas.drawCircle(cwidth, cheight, innerRadius, paint);

        super.onDraw(canvas);

    }

    /**
     * true selects the highlight colour and false returns to the default grey, followed by a
     * redraw request.
     */
    public void setSelectStatus(boolean select) {
        this.circleColor = select ? 0xFFFFEA04 : 0xFF404040;
        postInvalidate();
    }
}
