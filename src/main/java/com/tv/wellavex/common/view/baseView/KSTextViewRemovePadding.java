/*
 * A TextView that, during construction, turns off font padding, measures its natural height and
 * sets negative top and bottom padding. This trims the space between the measured line height and
 * the text size. The trim runs only inside the constructors, after ScreenScaler.scaleView, so it
 * reflects the size and padding present at that moment.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.autosize.ScreenScaler;

@SuppressLint("AppCompatCustomView")
public class KSTextViewRemovePadding extends TextView
{
    public KSTextViewRemovePadding(Context context)
    {
        this(context, null);
    }

    public KSTextViewRemovePadding(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public KSTextViewRemovePadding(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        new Paint();
        new Rect();
        ScreenScaler.scaleView(this);
        // This must follow scaleView so that the measurement sees whatever that call changed.
        adjustPadding();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KSTextViewRemovePadding(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        new Paint();
        new Rect();

        ScreenScaler.scaleView(this);
        adjustPadding();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params)
    {
        /**
         * If setLayoutParams is called by LayoutParams of this view, scaling is unwanted.
         */
        if (getLayoutParams() != params)
        {
            ScreenScaler.scaleLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    // Removes the font padding and trims the extra space above and below the text.
    public void adjustPadding()
    {
        setIncludeFontPadding(false);
        // Font padding is switched off first, so this height excludes it.
        int height = measureHeight(this);
        // This is the text size rounded down plus one, and it is used only to pick the branch.
        int fontHeight = (int) getTextSize() + 1;
        int paddingNum = (int) (height - getTextSize());
        if (height % 2 == 0 && fontHeight % 2 == 0)
        {
            // Only sides with zero padding get the negative trim. Padding already set is kept as
            // it is.
            setPadding(getPaddingLeft(),
                    getPaddingTop() == 0 ? (-paddingNum / 2) : getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom() == 0 ? (-paddingNum / 2) + 1 : getPaddingBottom());
        }
        else
        {
            // The odd case trims one pixel less. For example, with a height of 30 and a text size
            // of 24, fontHeight is 25, so paddingNum goes from 6 to 5. The top becomes -2 (Java
            // division truncates) and the bottom becomes -1. As in the even branch, only sides
            // with zero padding are changed.
            paddingNum = paddingNum - 1;
            setPadding(getPaddingLeft(),
                    getPaddingTop() == 0 ? (-paddingNum / 2) : getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom() == 0 ? (-paddingNum / 2) + 1 : getPaddingBottom());
        }
    }

    /**
     * Measures v with UNSPECIFIED width and height, so it reports the natural size of the content.
     * This updates v's measured dimensions as a side effect.
     */
    public int measureHeight(View v)
    {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(w, h);
        return v.getMeasuredHeight();
    }
}
