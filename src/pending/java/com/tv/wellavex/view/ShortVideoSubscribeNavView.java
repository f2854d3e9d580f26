/*
 * A TextView that draws a rounded bar under its text in #DBAB49 when in the FOCUS or MOVE state
 * and draws only the text in NORMAL. Callers switch state through the three setState methods; each
 * stores the FOCUS_STATE and calls invalidate so onDraw repaints with the new bar.
 */
package com.tv.wellavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.b.b;

public class ShortVideoSubscribeNavView extends TextView {

    private Paint paint;
    private RectF rect;
    private FOCUS_STATE focusState = FOCUS_STATE.NORMAL;

    public enum FOCUS_STATE {
        NORMAL,
        FOCUS,
        MOVE,
    }

    public ShortVideoSubscribeNavView(Context context) {
        this(context, null);
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.parseColor("#DBAB49"));
        rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is b.b(96), the same value used for the bar's bottom edge, so the bar sits on
        // the view's lower edge.
        setMeasuredDimension(widthMeasureSpec, b.b(96));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first, so the bar is painted over it.
        super.onDraw(canvas);

        if (focusState == FOCUS_STATE.NORMAL) {
            return;
        }

        // Draws an underline bar whose width depends on the focus state
        if (focusState == FOCUS_STATE.FOCUS) {
            // The FOCUS bar spans b.a(70) to b.a(150), 80 units wide, while the MOVE bar spans 92
            // to 128, 36 units wide; both are centred on 110 and cover 92 to 96 vertically.
            rect.set(
                    b.a(70),
                    b.b(92),
                    b.a(150),
                    b.b(96)
            );
            canvas.drawRoundRect(rect, b.a(2), b.b(2), paint);
        } else if (focusState == FOCUS_STATE.MOVE) {
            rect.set(
                    b.a(92),
                    b.b(92),
                    b.a(128),
                    b.b(96)
            );
            canvas.drawRoundRect(rect, b.a(2), b.b(2), paint);
        }
    }

    /**
     * Each setter calls invalidate, so onDraw runs again and the bar appears, changes width or
     * disappears.
     */
    public final void setStateNormal() {
        focusState = FOCUS_STATE.NORMAL;
        invalidate();
    }

    public final void setStateFocus() {
        focusState = FOCUS_STATE.FOCUS;
        invalidate();
    }

    public final void setStateMove() {
        focusState = FOCUS_STATE.MOVE;
        invalidate();
    }
}
