/*
 * Text view that scrolls its text as a marquee: all three constructors call setupMarquee after the
 * parent is built, which forces a single line.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonTextView;

/**
 * 设置了  跑马灯
 */
public class FitMarqueeTextView extends GonTextView {
    public FitMarqueeTextView(Context context) {
        super(context);
        setupMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMarquee();
    }

    public FitMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();
    }

    /**
     * 设置跑马灯效果
     */
    private void setupMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        // -1 repeats the marquee without end; Android only runs it while the view is selected or
        // focused.
        setMarqueeRepeatLimit(-1);
    }
}
