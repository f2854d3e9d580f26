/*
 * A VerticalGridView that owns a GonHelper and implements GonView2 by forwarding every size,
 * margin and padding getter and setter to that helper. The constructors that take an AttributeSet
 * create the helper and then load Gon attributes from XML. The context-only constructor creates
 * the helper without loading any attributes. setLayoutParams lets the helper adjust each incoming
 * params object before the grid stores it.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelper;
import lib.gon.core.helper.GonHelperInterface;

public class FitVerticalRecyclerView extends VerticalGridView implements GonView2 {
    /**
     * Set by each constructor through initGonHelper. Every Gon accessor below dereferences this
     * field, so it must exist before any of them runs.
     */
    public GonHelperInterface gonHelper;

    public FitVerticalRecyclerView(Context context) {
        super(context);
        initGonHelper();
    }

    /**
     * Replaces any existing helper with a fresh one bound to this view, so values set on the old
     * helper are not carried over.
     */
    public final void initGonHelper() {
        this.gonHelper = new GonHelper(this);
    }

    public int getGonHeight() {
        return this.gonHelper.getGonHeight();
    }

    public int getGonMarginBottom() {
        return this.gonHelper.getGonMarginBottom();
    }

    public int getGonMarginLeft() {
        return this.gonHelper.getGonMarginLeft();
    }

    public int getGonMarginRight() {
        return this.gonHelper.getGonMarginRight();
    }

    public int getGonMarginTop() {
        return this.gonHelper.getGonMarginTop();
    }

    public int getGonPaddingBottom() {
        return this.gonHelper.getGonPaddingBottom();
    }

    public int getGonPaddingLeft() {
        return this.gonHelper.getGonPaddingLeft();
    }

    public int getGonPaddingRight() {
        return this.gonHelper.getGonPaddingRight();
    }

    public int getGonPaddingTop() {
        return this.gonHelper.getGonPaddingTop();
    }

    public int getGonWidth() {
        return this.gonHelper.getGonWidth();
    }

    public void setGonHeight(int gonHeight) {
        this.gonHelper.setGonHeight(gonHeight);
    }

    /**
     * This single-value form hands one margin for all sides to the helper. The four-argument
     * overload further down sets each side separately.
     */
    public void setGonMargin(int margin) {
        this.gonHelper.setGonMargin(margin);
    }

    public void setGonMarginBottom(int bottom) {
        this.gonHelper.setGonMarginBottom(bottom);
    }

    public void setGonMarginLeft(int left) {
        this.gonHelper.setGonMarginLeft(left);
    }

    public void setGonMarginRight(int right) {
        this.gonHelper.setGonMarginRight(right);
    }

    public void setGonMarginTop(int top) {
        this.gonHelper.setGonMarginTop(top);
    }

    /**
     * This single-value form applies one padding to all sides. Per-side values go through the
     * four-argument overload.
     */
    public void setGonPadding(int padding) {
        this.gonHelper.setGonPadding(padding);
    }

    public void setGonPaddingBottom(int bottom) {
        this.gonHelper.setGonPaddingBottom(bottom);
    }

    public void setGonPaddingLeft(int left) {
        this.gonHelper.setGonPaddingLeft(left);
    }

    public void setGonPaddingRight(int right) {
        this.gonHelper.setGonPaddingRight(right);
    }

    public void setGonPaddingTop(int top) {
        this.gonHelper.setGonPaddingTop(top);
    }

    @Override
    public void setGonSize(int width, int height) {
        this.gonHelper.setGonSize(width, height);
    }

    public void setGonWidth(int width) {
        this.gonHelper.setGonWidth(width);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper adjusts the params first, so the superclass stores and lays out with the
        // modified params rather than the caller's originals.
        this.gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Attributes are loaded only after initGonHelper, because loadAttributes is called on the
        // field that initGonHelper assigns.
        this.gonHelper.loadAttributes(context, attrs);
    }

    public FitVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        this.gonHelper.loadAttributes(context, attrs);
    }

    /**
     * Per-side overload. The argument order is left, top, right, bottom, and it is passed through
     * unchanged to the helper.
     */
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }
}
