/*
 * Custom View that sets up one white, anti-aliased stroke Paint when it is built, with every
 * constructor routed through the three-argument one.
 */
package com.tv.wellavex.ui.classify.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线下划线的自定义View
 */

public class CustomDottedLineView extends View {
    private Paint linePaint = new Paint();

    public CustomDottedLineView(Context context) {
        this(context,null);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0, so paint setup placed
     * here applies whether the view is inflated or created in code.
     */
    public CustomDottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        linePaint.setStrokeWidth(5.0f); // 线宽
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTextSize(30);
        linePaint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }
}
