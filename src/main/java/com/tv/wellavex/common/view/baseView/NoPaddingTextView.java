/*
 * A text view that measures and draws its text from the tight glyph bounds reported by its own
 * Paint rather than from the layout's line box. measureText refreshes the shared textBounds for
 * the current text and text size. onMeasure sizes the view from those bounds, and onDraw uses them
 * to place the baseline so the glyphs start at the top-left corner.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class NoPaddingTextView extends KSTextView {

    /**
     * This is separate from the view's own paint; only the text size, antialiasing and the current
     * text color are set on it.
     */
    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();

    public NoPaddingTextView(Context context) {
        this(context, null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final String measureText() {
        String text = getText().toString();
        int textLength = text.length();
        paint.setTextSize(this.getTextSize());
        paint.getTextBounds(text, 0, textLength, textBounds);
        // Empty text is given a zero width here, so onMeasure then reports a width of 1.
        if (textLength == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        String text = measureText();

        int left = textBounds.left;
        int bottom = textBounds.bottom;
        // Moves the bounds so they start at 0,0, which makes bottom equal to the glyph height.
        textBounds.offset(-textBounds.left, -textBounds.top);

        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        // With bounds left 2, top -20 and bottom 5, the shifted bottom is 25, so the text is drawn
        // at x -2 with its baseline at y 20 and its glyph top at 0.
        canvas.drawText(text, -left, textBounds.bottom - bottom, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw offsets textBounds, so they are recomputed here. The height covers the glyph
        // bounds plus 2, so top -20 and bottom 5 give 27. Spec limits and padding are ignored.
        measureText();
        setMeasuredDimension(textBounds.width() + 1, textBounds.height() + 2);
    }
}
