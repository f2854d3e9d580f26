/*
 * A tile that hosts a SpeedUpView and starts its boost animation on click or OK, recording the
 * click each time. Focus goes through the outer tile to the inner view: onFocusGained brings the
 * tile to the front, hands focus to the inner view and scales the tile up by 1.08, and onFocusLost
 * scales it back. Every child is drawn with bitmap filtering and anti-aliasing forced on.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

/**
 * 加速，清理view
 */
public class MineSpeedUpView extends BaseMineView {

    public SpeedUpView speedUpView;
    /**
     * Clears no flags (first argument 0) and adds FILTER_BITMAP_FLAG and ANTI_ALIAS_FLAG to every
     * paint used while drawing children.
     */
    public PaintFlagsDrawFilter drawFilter;

    public MineSpeedUpView(Context context) {
        super(context);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        initViews();
    }

    public MineSpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        initViews();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        canvas.setDrawFilter(drawFilter);
        return super.drawChild(canvas, child, drawingTime);
    }

    public final void initViews() {
        addView(speedUpView = new SpeedUpView(getContext()));
        inflateLayout(2131427674);

        setFocusable(true);
        // onFocusChange checks this id to recognise the inner view.
        speedUpView.setId(2131231642);
        speedUpView.setLayerType(LAYER_TYPE_SOFTWARE, null);
        ScreenScaler.setScaledLayout(speedUpView, -1, -1, 7, 7, 7, 7);

        speedUpView.setFocusable(true);
        speedUpView.setFocusable(true);
        speedUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(MineSpeedUpView.this);
            }
        });
        speedUpView.setOnFocusChangeListener(this);
        initView();
    }

    public static void handleClick(MineSpeedUpView parentView) {
        parentView.handleSpeedUp();
    }

    public final void handleSpeedUp() {
        speedUpView.setInvalidate(true);
        speedUpView.startBoost();
        StatsTracker.getInstance().trackEvent("click_more_jiasu");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Only the inner view gaining focus raises the tile; losing focus, or focus on any other
        // view, goes only to the base handler.
        if (v.getId() == 2131231642 && hasFocus) {
            bringToFront();
        }
    }

    @Override
    public boolean onOkKey() {
        handleSpeedUp();
        return true;
    }

    @Override
    public boolean onDownKey() {
        // The down key is consumed and answered with a vertical shake.
        ViewAnimations.shakeVertically(this);
        return true;
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(MineSpeedUpView.this, 1.08f);
    }

    @Override
    public void onFocusGained() {
        bringToFront();
        speedUpView.requestFocus();
        ViewAnimations.zoomIn(MineSpeedUpView.this, 1.08f);
    }
}
