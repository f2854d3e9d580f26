/*
 * A TextView that, when constructed, turns off font padding and sets negative top and bottom
 * padding to trim the gap between its unconstrained measured height and its text size. Each edge
 * is pulled in by about half of that gap. A top or bottom padding that is already nonzero is kept.
 */
package com.tv.wellavex.common.view.baseView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@SuppressLint("AppCompatCustomView")
public class TextViewRemovePadding extends TextView {

    public TextViewRemovePadding(Context context) {
        this(context, null);
    }

    public TextViewRemovePadding(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewRemovePadding(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so the text size and any padding from XML are in place when the
        // view measures itself.
        refreshPadding();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TextViewRemovePadding(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        refreshPadding();
    }

    public final void refreshPadding() {
        removePadding();
    }

    public void removePadding() {
        setIncludeFontPadding(false);
        int height = measureViewHeight(this);

        int fontSize = (int) (getTextSize() + 1);

        // Example: a height of 40 and a text size of 30 give a gap of 10. fontSize 31 is odd, so
        // the else branch lowers the gap to 9, and integer division gives a top of -4 and a bottom
        // of -3.
        int viewHeight = (int) (height - getTextSize());
        if (height % 2 == 0 && fontSize % 2 == 0) {
            setPadding(getPaddingLeft(), (getPaddingTop() == 0 ? -viewHeight / 2 : getPaddingTop()), getPaddingRight(), (getPaddingBottom() == 0 ? -viewHeight / 2 + 1 : getPaddingBottom()));
        } else {
            viewHeight = viewHeight - 1;
            setPadding(getPaddingLeft(), (getPaddingTop() == 0 ? -viewHeight / 2 : getPaddingTop()), getPaddingRight(), (getPaddingBottom() == 0 ? -viewHeight / 2 + 1 : getPaddingBottom()));
        }
    }

    public int measureViewHeight(View view) {
        // Unspecified specs let the view report its natural height without any limits from a
        // parent.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        return height;
    }

}
