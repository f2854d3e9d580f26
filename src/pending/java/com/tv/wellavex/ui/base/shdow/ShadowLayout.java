/*
 * A frame container that keeps a ShadowView permanently at child index 0 and positions it around
 * its own bounds. initShadowView adds the shadow through super.addView, bypassing the overridden
 * addView that remaps a requested index 0 to 1, and removeAllViews leaves the first child in
 * place. Focus changes are passed to the shadow, and the styling setters forward straight to it;
 * setRect also switches onLayout between two shadow placements. Clipping of children is turned off
 * so the shadow can extend past the container's edges.
 */
package com.tv.wellavex.ui.base.shdow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dalsaria.gonzalez.layout.GonFrameLayout;

/**
 * ViewGroup addView 第一个位置需要固定显示 shadowView，所以调用此ShadowLayout的addView时 index 为 0 会改为 1
 */
public class ShadowLayout extends GonFrameLayout {

    public ShadowView shadowView;

    public String symbol;

    public boolean rect;

    public ShadowLayout(Context context) {
        super(context);
        initShadowView();
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadowView();
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadowView();
    }

    public void updateFocus(boolean focus) {
        shadowView.setFocused(focus);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only 0 is remapped; any other index, including 1, passes through unchanged, so inserting
        // at 1 still lands right after the shadow.
        super.addView(child, index == 0 ? 1 : index, params);
    }

    public final void initShadowView() {
        setClipChildren(false);
        ShadowView shadowView = new ShadowView(getContext());
        this.shadowView = shadowView;
        // -2 is WRAP_CONTENT for both dimensions; the actual shadow bounds are set explicitly in
        // onLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        super.addView(shadowView, 0, params);
    }

    public ShadowView getShadowView() {
        return shadowView;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateFocus(gainFocus);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int holdWidth = right - left;
        int holdHeight = bottom - top;
        // Example with height 200: offsetY is 34; in rect mode rectOffset is 102, so the shadow
        // spans top 98 to bottom (int)(200 + 107.1) = 307.
        int offsetY = (int) (holdHeight * .17f);
        shadowView.setShadowOffsetY(offsetY);

        if (rect) {
            int rectOffset = (int) (offsetY * 3f);
            // Horizontally the shadow extends one shadow radius beyond each side of the container.
            shadowView.layout(-shadowView.getShadowRadius(), holdHeight - rectOffset, holdWidth + shadowView.getShadowRadius(), (int) (holdHeight + rectOffset * 1.05f));
        } else {
            // The non-rect shadow starts at the top and is taller than the container by twice the
            // shadow radius.
            shadowView.layout(-shadowView.getShadowRadius(), 0, holdWidth + shadowView.getShadowRadius(), shadowView.getShadowRadius() * 2 + holdHeight);
        }
        shadowView.setPivotX((shadowView.getRight() - shadowView.getLeft()) / 2);
        // Puts the pivot at the container's vertical centre, expressed in the shadow's
        // coordinates; in the rect example 100 - 98 gives 2.
        shadowView.setPivotY(holdHeight / 2 - shadowView.getTop());
    }

    @Override
    public void removeAllViews() {
        int childNum = getChildCount();
        // When only the shadow, or no child, is present there is nothing to remove.
        if (childNum <= 1) {
            return;
        }
        removeViews(1, childNum - 1);
    }

    public void setRect(boolean rect) {
        this.rect = rect;
        // The flag is kept here as well because onLayout reads it to choose the shadow placement.
        shadowView.setRect(rect);
    }

    public void setRoundRect(boolean roundRect) {
        shadowView.setRoundRect(roundRect);
    }

    public void setShadowAlpha(float alpha) {
        shadowView.setShadowAlpha(alpha);
    }

    public void setShadowColor(int color) {
        shadowView.setShadowColor(color);
    }

    public void setShadowRadius(int radius) {
        shadowView.setShadowRadius(radius);
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
