/*
 * A horizontal leanback grid whose Gon size, margin and padding setters and getters all forward to
 * a GonHelper built around the view. Every layout params object set on the view goes to the helper
 * first and then to the superclass. Each constructor creates the helper before anything else uses
 * it, and only the two constructors that receive an AttributeSet also pass XML attributes to it.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelper;
import lib.gon.core.helper.GonHelperInterface;

public class FitHorizontalRecyclerView extends HorizontalGridView implements GonView2 {

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGon();
        // This needs the helper created by initGon, so these two calls must stay in this order.
        gonHelper.initAttributes(context, attrs);
    }

    public FitHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGon();
        gonHelper.initAttributes(context, attrs);
    }

    public FitHorizontalRecyclerView(Context context) {
        super(context);
        // No attributes are available here, so the helper starts without any.
        initGon();
    }

    public final void initGon() {
        gonHelper = new GonHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper sees the params before the superclass stores and uses them.
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * This is assigned by initGon in every constructor, and every method here uses it without a
     * null check.
     */
    public GonHelperInterface gonHelper;

    /**
     * This is the four-edge form; the one-argument overload below passes a single value to the
     * helper.
     */
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonSize(int width, int height) {
        // Overrides the GonView2 method, and the helper receives both values in one call.
        gonHelper.setGonSize(width, height);
    }

    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }

    public void setGonMarginRight(int marginRight) {
        gonHelper.setGonMarginRight(marginRight);
    }

    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
    }

    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    public void setGonPaddingLeft(int padding) {
        gonHelper.setGonPaddingLeft(padding);
    }

    public void setGonPaddingTop(int padding) {
        gonHelper.setGonPaddingTop(padding);
    }

    public void setGonPaddingRight(int padding) {
        gonHelper.setGonPaddingRight(padding);
    }

    public void setGonPaddingBottom(int padding) {
        gonHelper.setGonPaddingBottom(padding);
    }

    /**
     * Each getter below returns whatever the helper reports for that value.
     */
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }
}
