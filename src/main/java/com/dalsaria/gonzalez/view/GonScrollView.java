package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

/**
 * ScrollView whose size, margins and padding (1920x1080 pixels) are set through its gon helper, like
 * the other Gon views.
 */
public class GonScrollView extends ScrollView implements GonView2 {
    public GonHelperInterface gonHelper;

    public GonScrollView(Context context) {
        this(context, null);
    }

    public GonScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public GonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gonHelper = new GonHelperInterface(this);
        gonHelper.initAttrs(context, attrs);
    }

    public int getGonWidth() { return gonHelper.getGonWidth(); }
    public int getGonHeight() { return gonHelper.getGonHeight(); }
    public int getGonMarginLeft() { return gonHelper.getGonMarginLeft(); }
    public int getGonMarginTop() { return gonHelper.getGonMarginTop(); }
    public int getGonMarginRight() { return gonHelper.getGonMarginRight(); }
    public int getGonMarginBottom() { return gonHelper.getGonMarginBottom(); }
    public int getGonPaddingLeft() { return gonHelper.getGonPaddingLeft(); }
    public int getGonPaddingTop() { return gonHelper.getGonPaddingTop(); }
    public int getGonPaddingRight() { return gonHelper.getGonPaddingRight(); }
    public int getGonPaddingBottom() { return gonHelper.getGonPaddingBottom(); }

    public void setGonWidth(int width) { gonHelper.setGonWidth(width); }
    public void setGonHeight(int height) { gonHelper.setGonHeight(height); }

    @Override
    public void setGonSize(int width, int height) { gonHelper.setGonSize(width, height); }

    public void setGonMargin(int left, int top, int right, int bottom) { gonHelper.setGonMargin(left, top, right, bottom); }
    public void setGonMargin(int margin) { gonHelper.setGonMargin(margin); }
    public void setGonMarginLeft(int left) { gonHelper.setGonMarginLeft(left); }
    public void setGonMarginTop(int top) { gonHelper.setGonMarginTop(top); }
    public void setGonMarginRight(int right) { gonHelper.setGonMarginRight(right); }
    public void setGonMarginBottom(int bottom) { gonHelper.setGonMarginBottom(bottom); }

    public void setGonPadding(int left, int top, int right, int bottom) { gonHelper.setGonPadding(left, top, right, bottom); }
    public void setGonPadding(int padding) { gonHelper.setGonPadding(padding); }
    public void setGonPaddingLeft(int left) { gonHelper.setGonPaddingLeft(left); }
    public void setGonPaddingTop(int top) { gonHelper.setGonPaddingTop(top); }
    public void setGonPaddingRight(int right) { gonHelper.setGonPaddingRight(right); }
    public void setGonPaddingBottom(int bottom) { gonHelper.setGonPaddingBottom(bottom); }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params can arrive before the constructor has made the helper.
        if (gonHelper != null) {
            gonHelper.applyLayoutParams(params);
        }
        super.setLayoutParams(params);
    }
}
