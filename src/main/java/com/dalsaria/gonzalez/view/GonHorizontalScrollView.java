/*
 * A horizontal scroll view that forwards all of its size, margin and padding reads and writes to a
 * GonHelperInterface it owns. Construction funnels into the three-argument constructor, which runs
 * the scroll view setup, creates the helper, and only then hands it the XML attributes. This class
 * keeps no spacing values itself; the helper holds them. Layout params pass through the helper
 * before the scroll view stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonHorizontalScrollView extends HorizontalScrollView implements GonView2 {

    /**
     * Set only by initGonHelper in the constructor. Every getter and setter calls it directly, so
     * it must be non-null before any of them runs.
     */
    public GonHelperInterface gonHelper;

    public GonHorizontalScrollView(Context context) {
        this(context, null);
    }

    /**
     * Used by inflation. android.R.attr.horizontalScrollViewStyle supplies the theme's scroll view
     * style when the layout gives none.
     */
    public GonHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    /**
     * initAttrs is called on the helper, so initGonHelper has to come first. attrs is null for
     * views built in code.
     */
    public GonHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.initAttrs(context, attrs);
    }

    /**
     * Final so that the constructor's call cannot be redirected to a subclass override.
     */
    public final void initGonHelper() {
        gonHelper = new GonHelperInterface(this);
    }

    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    /**
     * Passes one value for all margins. The four-argument overload below sets each side on its
     * own.
     */
    public void setGonMargin(int gonMargin) {
        gonHelper.setGonMargin(gonMargin);
    }

    public void setGonMarginBottom(int gonMarginBottom) {
        gonHelper.setGonMarginBottom(gonMarginBottom);
    }

    public void setGonMarginLeft(int gonMarginLeft) {
        gonHelper.setGonMarginLeft(gonMarginLeft);
    }

    public void setGonMarginRight(int gonMarginRight) {
        gonHelper.setGonMarginRight(gonMarginRight);
    }

    public void setGonMarginTop(int gonMarginTop) {
        gonHelper.setGonMarginTop(gonMarginTop);
    }

    public void setGonPadding(int gonPadding) {
        gonHelper.setGonPadding(gonPadding);
    }

    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonHelper.setGonPaddingBottom(gonPaddingBottom);
    }

    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonHelper.setGonPaddingLeft(gonPaddingLeft);
    }

    public void setGonPaddingRight(int gonPaddingRight) {
        gonHelper.setGonPaddingRight(gonPaddingRight);
    }

    public void setGonPaddingTop(int gonPaddingTop) {
        gonHelper.setGonPaddingTop(gonPaddingTop);
    }

    /**
     * The GonView2 size hook; both values go to the helper as given.
     */
    @Override
    public void setGonSize(int defaultWidth, int defaultHeight) {
        gonHelper.setGonSize(defaultWidth,defaultHeight);
    }

    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * The helper receives params first, so any change it makes to them is stored by
     * super.setLayoutParams and used in the layout that call requests.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Sides go in left, top, right, bottom order, the same order Android uses for paddings.
     */
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonHelper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonHelper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }
}
