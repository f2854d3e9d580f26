/*
 * View pager whose size, margin and padding settings go through a GonHelperInterface held in a
 * public field. The one-argument constructor chains to the two-argument one, which calls the
 * ViewPager constructor, builds the helper and then gives it the XML attributes. Each Gon getter
 * and setter forwards to the helper unchanged. setLayoutParams hands new params to the helper
 * before ViewPager stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonViewPager extends ViewPager implements GonView2 {

    /**
     * Null until initGonHelper runs in the constructor body after the ViewPager super constructor
     * has returned.
     */
    public GonHelperInterface gonHelper;

    public final void initGonHelper() {
        gonHelper = new GonHelperInterface(this);
    }

    public GonViewPager(Context context) {
        // The attribute set passed on is null, so initAttributes receives null.
        this(context, null);
    }

    public GonViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initGonHelper();
        // Relies on the helper created on the line above; reversing these two calls would
        // dereference a null field.
        gonHelper.initAttributes(context, attributeSet);
    }


    public int getGonWidth() {
        return gonHelper.getWidth();
    }

    public int getGonHeight() {
        return gonHelper.getHeight();
    }

    public int getGonMarginLeft() {
        return gonHelper.getMarginLeft();
    }

    public int getGonMarginTop() {
        return gonHelper.getMarginTop();
    }

    public int getGonMarginRight() {
        return gonHelper.getMarginRight();
    }

    public int getGonMarginBottom() {
        return gonHelper.getMarginBottom();
    }

    public int getGonPaddingLeft() {
        return gonHelper.getPaddingLeft();
    }

    public int getGonPaddingTop() {
        return gonHelper.getPaddingTop();
    }

    public int getGonPaddingRight() {
        return gonHelper.getPaddingRight();
    }

    public int getGonPaddingBottom() {
        return gonHelper.getPaddingBottom();
    }


    public void setGonWidth(int width) {
        gonHelper.setWidth(width);
    }

    public void setGonHeight(int height) {
        gonHelper.setHeight(height);
    }

    /**
     * 宽高指定
     * @param width
     * @param height
     */
    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }


    public void setGonMarginLeft(int left) {
        gonHelper.setMarginLeft(left);
    }

    public void setGonMarginTop(int top) {
        gonHelper.setMarginTop(top);
    }

    public void setGonMarginRight(int right) {
        gonHelper.setMarginRight(right);
    }

    public void setGonMarginBottom(int bottom) {
        gonHelper.setMarginBottom(bottom);
    }

    public void setGonMargin(int left, int top, int right, int bottom) { gonHelper.setMargin(left, top, right, bottom); }

    /**
     * Forwards one value to the helper's one-argument setMargin; the four-argument overload above
     * sets each side separately.
     */
    public void setGonMargin(int marginsValue) { gonHelper.setMargin(marginsValue);}


    public void setGonPaddingLeft(int left) {
        gonHelper.setPaddingLeft(left);
    }

    public void setGonPaddingTop(int top) {
        gonHelper.setPaddingTop(top);
    }

    public void setGonPaddingRight(int right) {
        gonHelper.setPaddingRight(right);
    }

    public void setGonPaddingBottom(int bottom) {
        gonHelper.setPaddingBottom(bottom);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setPadding(left, top, right, bottom);
    }

    public void setGonPadding(int paddingValue) {
        // The single value goes to the helper's one-argument setPadding, which decides how it
        // reaches each side.
        gonHelper.setPadding(paddingValue);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params reach the helper first, so anything it applies to them is already set when
        // ViewPager stores them and requests a layout.
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
