/*
 * A WebView whose size, margins and padding are read and written through a GonHelperInterface
 * instead of directly. Every constructor path creates the helper and then has it load attributes
 * from the AttributeSet: the one- and two-argument constructors chain into the three-argument one,
 * and the API 21 constructor repeats both steps itself. The Gon getters and setters forward to the
 * helper. setLayoutParams lets the helper adjust incoming params before WebView applies them.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonWebView extends WebView implements GonView2 {
    /**
     * Null until initGonHelper runs; every delegate method dereferences it, so none may be called
     * before construction completes.
     */
    public GonHelperInterface gonHelper;

    public GonWebView(Context context) {
        // Passes null attrs, so the helper later loads attributes with a null AttributeSet.
        this(context, null);
    }

    /**
     * Being final, subclasses cannot replace it, so the constructors always create the helper
     * here; calling it again swaps in a new helper instance.
     */
    public final void initGonHelper() {
        gonHelper = new GonHelperInterface(this);
    }

    public int getGonHeight() {
        return gonHelper.getHeight();
    }

    public int getGonMarginBottom() {
        return gonHelper.getMarginBottom();
    }

    public int getGonMarginLeft() {
        return gonHelper.getMarginLeft();
    }

    public int getGonMarginRight() {
        return gonHelper.getMarginRight();
    }

    public int getGonMarginTop() {
        return gonHelper.getMarginTop();
    }

    public int getGonPaddingBottom() {
        return gonHelper.getPaddingBottom();
    }

    public int getGonPaddingLeft() {
        return gonHelper.getPaddingLeft();
    }

    public int getGonPaddingRight() {
        return gonHelper.getPaddingRight();
    }

    public int getGonPaddingTop() {
        return gonHelper.getPaddingTop();
    }

    public int getGonWidth() {
        return gonHelper.getWidth();
    }

    public void setGonHeight(int height) {
        gonHelper.setHeight(height);
    }

    public void setGonMargin(int margin) {
        gonHelper.setMargin(margin);
    }

    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setMarginBottom(marginBottom);
    }

    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setMarginLeft(marginLeft);
    }

    public void setGonMarginRight(int marginRight) {
        gonHelper.setMarginRight(marginRight);
    }

    public void setGonMarginTop(int marginTop) {
        gonHelper.setMarginTop(marginTop);
    }

    public void setGonPadding(int padding) {
        gonHelper.setPadding(padding);
    }

    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setPaddingBottom(paddingBottom);
    }

    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setPaddingLeft(paddingLeft);
    }

    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setPaddingRight(paddingRight);
    }

    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setPaddingTop(paddingTop);
    }

    /**
     * Forwards to the helper's own setGonSize rather than calling setWidth and setHeight
     * separately.
     */
    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    public void setGonWidth(int width) {
        gonHelper.setWidth(width);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper works on the same params object before super stores it, so its adjustments
        // are the values the view is actually laid out with.
        gonHelper.adjustLayoutParams(params);
        super.setLayoutParams(params);
    }

    public GonWebView(Context context, AttributeSet attrs) {
        // Supplies android.R.attr.webViewStyle as the default style attribute, so the platform
        // WebView theme style applies when inflated from XML.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public void setGonMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        gonHelper.setMargin(marginLeft, marginTop, marginRight, marginBottom);
    }

    public void setGonPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        gonHelper.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public GonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before loadAttributes, which is invoked on the helper this creates.
        initGonHelper();
        gonHelper.loadAttributes(context, attrs);
    }

    @TargetApi(21)
    public GonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Does not chain to the three-argument constructor, so helper creation and attribute
        // loading are repeated below.
        super(context, attrs, defStyleAttr, defStyleRes);
        initGonHelper();
        gonHelper.loadAttributes(context, attrs);
    }
}
