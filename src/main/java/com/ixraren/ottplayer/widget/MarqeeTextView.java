package com.ixraren.ottplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A title that scrolls (marquee) while it is selected, whether or not it holds focus. */
public class MarqeeTextView extends TextView {

    public MarqeeTextView(Context context) {
        super(context);
    }

    public MarqeeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqeeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return isSelected() || super.isFocused();
    }
}
