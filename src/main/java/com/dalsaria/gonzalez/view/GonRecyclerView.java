/*
 * Recycler view whose width, height, margins and padding are set and read through a
 * GonHelperInterface, rather than directly on the view. Every constructor chains to the
 * three-argument one, which calls the RecyclerView constructor, creates the helper and then passes
 * it the XML attributes. The getters and setters forward to the helper without changing their
 * arguments. setLayoutParams lets the helper handle new params before RecyclerView stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonRecyclerView extends RecyclerView implements GonView2 {

    /**
     * Assigned in the constructor body, after super(...) returns, so it is null during the
     * RecyclerView constructor itself.
     */
    public GonHelperInterface gonHelper;

    public final void initGonHelper() {
        gonHelper = new GonHelperInterface(this);
    }

    public GonRecyclerView(Context context) {
        // With no attribute set, initAttributes is handed null through the chain.
        this(context, null);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        // A default style attribute of 0 tells the view constructor not to look one up in the
        // theme, leaving RecyclerView's own defaults in effect.
        this(context, attrs, 0);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        // Depends on the helper created on the line above; swapping the two calls would
        // dereference a null field.
        gonHelper.initAttributes(context, attrs);
    }


    public int getGonWidth() {
        return this.gonHelper.getWidth();
    }

    public int getGonHeight() {
        return this.gonHelper.getHeight();
    }

    public int getGonMarginLeft() {
        return this.gonHelper.getMarginLeft();
    }

    public int getGonMarginTop() {
        return this.gonHelper.getMarginTop();
    }

    public int getGonMarginRight() {
        return this.gonHelper.getMarginRight();
    }

    public int getGonMarginBottom() {
        return this.gonHelper.getMarginBottom();
    }

    public int getGonPaddingLeft() {
        return this.gonHelper.getPaddingLeft();
    }

    public int getGonPaddingTop() {
        return this.gonHelper.getPaddingTop();
    }

    public int getGonPaddingRight() {
        return this.gonHelper.getPaddingRight();
    }

    public int getGonPaddingBottom() {
        return this.gonHelper.getPaddingBottom();
    }


    public void setGonWidth(int width) {
        this.gonHelper.setWidth(width);
    }

    public void setGonHeight(int height) {
        this.gonHelper.setHeight(height);
    }

    /**
     * 宽高指定
     *
     * @param width
     * @param height
     */
    @Override
    public void setGonSize(int width, int height) {
        this.gonHelper.setGonSize(width, height);
    }


    public void setGonMarginLeft(int left) {
        this.gonHelper.setMarginLeft(left);
    }

    public void setGonMarginTop(int top) {
        this.gonHelper.setMarginTop(top);
    }

    public void setGonMarginRight(int right) {
        this.gonHelper.setMarginRight(right);
    }

    public void setGonMarginBottom(int bottom) {
        this.gonHelper.setMarginBottom(bottom);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        this.gonHelper.setMargin(left, top, right, bottom);
    }

    public void setGonMargin(int marginsValue) {
        this.gonHelper.setMargin(marginsValue);
    }


    public void setGonPaddingLeft(int left) {
        this.gonHelper.setPaddingLeft(left);
    }

    public void setGonPaddingTop(int top) {
        this.gonHelper.setPaddingTop(top);
    }

    public void setGonPaddingRight(int right) {
        this.gonHelper.setPaddingRight(right);
    }

    public void setGonPaddingBottom(int bottom) {
        this.gonHelper.setPaddingBottom(bottom);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        this.gonHelper.setPadding(left, top, right, bottom);
    }

    public void setGonPadding(int paddingValue) {
        // Uses the helper's one-argument setPadding; the four-argument overload above sets each
        // side separately.
        this.gonHelper.setPadding(paddingValue);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper handles the params first, so anything it applies to them is already set when
        // RecyclerView stores them.
        this.gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
