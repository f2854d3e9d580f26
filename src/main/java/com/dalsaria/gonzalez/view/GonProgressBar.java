/*
 * A progress bar that delegates size, margin and padding handling to a GonHelperInterface it
 * builds when constructed. Three constructors chain into the three-argument one, while the
 * four-argument one repeats the same steps itself. Each path calls super, then creates the helper,
 * then passes the XML attributes to it. No spacing state is kept here, and layout params pass
 * through the helper before the bar stores them.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonProgressBar extends ProgressBar implements GonView2 {

    /**
     * Created in every constructor path before initAttrs. Each forwarding method uses it directly.
     */
    public GonHelperInterface gonHelper;

    public GonProgressBar(Context context) {
        this(context, null);
    }

    /**
     * android.R.attr.progressBarStyle gives inflated bars the theme's progress bar style when none
     * is named.
     */
    public GonProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    /**
     * initGonHelper must come before initAttrs, which is called on the helper. attrs is null for
     * views made in code.
     */
    public GonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.initAttrs(context, attrs);
    }

    @TargetApi(21)
    public GonProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGonHelper();
        gonHelper.initAttrs(context, attrs);
    }

    /**
     * Final so that constructor calls cannot reach a subclass override.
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

    /**
     * Unlike setGonMargin(int) above, this spreads the single value into the four-argument helper
     * call. For example, 8 becomes left 8, top 8, right 8, bottom 8.
     */
    public void setGonPadding(int gonPadding) {
        gonHelper.setGonPadding(gonPadding, gonPadding, gonPadding, gonPadding);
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
     * The GonView2 size hook; both defaults go through unchanged.
     */
    @Override
    public void setGonSize(int defaultWidth, int defaultHeight) {
        gonHelper.setGonSize(defaultWidth,defaultHeight);
    }

    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * The helper sees params before the bar stores them and requests a layout, so its changes are
     * already in place.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Left, top, right, bottom order, matching setGonPadding below.
     */
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonHelper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonHelper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }
}
