/*
 * A check box that hands every sizing, margin, padding, text size and side-drawable call to a
 * GonHelper it creates for itself. All three constructors end in the three-argument one, which
 * runs the CheckBox setup, then builds the helper, then gives it the XML attributes. That order
 * makes sure the helper exists before any forwarding method runs. The getters and setters keep no
 * values of their own; they read and write the helper. Layout params also pass through the helper
 * before the CheckBox stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelper;

public class GonCheckBox extends CheckBox implements GonView2 {

    /**
     * Public and not final. It is assigned only by initGonHelper during construction. Every
     * forwarding method below uses it without a null check, so setting it to null would make those
     * calls throw NullPointerException.
     */
    public GonHelper gonHelper;

    /**
     * Views created in code reach initAttrs with null attrs and the theme's check box style.
     */
    public GonCheckBox(Context context) {
        this(context, null);
    }

    /**
     * XML inflation arrives here. Passing android.R.attr.checkboxStyle as the default style keeps
     * the platform check box look when the layout names no style.
     */
    public GonCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    /**
     * Order matters here. super must finish before this view is handed to the helper.
     * initGonHelper must also run before initAttrs, since initAttrs is called on gonHelper. attrs
     * is null when the view is built in code.
     */
    public GonCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.initAttrs(context, attrs);
    }

    /**
     * Final because a constructor calls it, so a subclass cannot override it to run before its own
     * fields are set. Calling it again swaps in a new helper, and later getters then read from
     * that one.
     */
    public final void initGonHelper() {
        gonHelper = new GonHelper(this);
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

    /**
     * Each of the four side setters passes the drawable, its width, its height and a mode straight
     * to the helper without checking them; what mode selects is decided in GonHelper.
     */
    public void setGonDrawableBottom(Drawable drawable, int width, int height, int mode) {
        gonHelper.setGonDrawableBottom(drawable, width, height, mode);
    }

    public void setGonDrawableLeft(Drawable drawable, int width, int height, int mode) {
        gonHelper.setGonDrawableLeft(drawable, width, height, mode);
    }

    public void setGonDrawableRight(Drawable drawable, int width, int height, int mode) {
        gonHelper.setGonDrawableRight(drawable, width, height, mode);
    }

    public void setGonDrawableTop(Drawable drawable, int width, int height, int mode) {
        gonHelper.setGonDrawableTop(drawable, width, height, mode);
    }

    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    /**
     * Uses one value for all four margins. The four-argument overload at the end of the class
     * takes each side separately.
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

    public void setGonMaxHeight(int gonMaxHeight) {
        gonHelper.setGonMaxHeight(gonMaxHeight);
    }

    public void setGonMaxWidth(int gonMaxWidth) {
        gonHelper.setGonMaxWidth(gonMaxWidth);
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
     * Required by GonView2. Both defaults reach the helper unchanged.
     */
    @Override
    public void setGonSize(int defaultWidth, int defaultHeight) {
        gonHelper.setGonSize(defaultWidth,defaultHeight);
    }

    public void setGonTextSize(int gonTextSize) {
        gonHelper.setGonTextSize(gonTextSize);
    }

    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * The helper sees params before super.setLayoutParams stores them and requests a new layout.
     * Anything it does to that object is therefore already in place when the layout pass reads it.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonHelper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonHelper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }
}
