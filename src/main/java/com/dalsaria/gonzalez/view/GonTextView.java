/*
 * Text view whose size, maximum size, margins, padding, text size and side drawables are set
 * through a GonHelper that it owns. Every constructor chains to the three-argument one, which runs
 * the TextView constructor, creates the helper and then hands it the XML attributes. Each getGon
 * and setGon method forwards its arguments to the helper unchanged. setLayoutParams routes new
 * params through the helper before TextView stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelper;

public class GonTextView extends TextView implements GonView2 {
    /**
     * Stays null until initGonHelper runs after the TextView super constructor returns, so an
     * override called from inside that constructor would find no helper.
     */
    public GonHelper gonHelper;

    public final void initGonHelper() {
        // Creates a fresh helper bound to this view; calling it again after construction replaces
        // the helper and loses whatever the old one held.
        gonHelper = new GonHelper(this);
    }

    public GonTextView(Context context) {
        // Supplies a null attribute set, which reaches initAttributes unchanged.
        this(context, null);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        // The theme's default text view style is looked up, as for a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        // Has to follow initGonHelper, which assigns the field this call uses.
        gonHelper.initAttributes(context, attrs);
    }


    public int getGonWidth(){
        return gonHelper.getWidth();
    }
    public int getGonHeight(){
        return gonHelper.getHeight();
    }
    public int getGonMarginLeft(){
        return gonHelper.getMarginLeft();
    }
    public int getGonMarginTop(){
        return gonHelper.getMarginTop();
    }
    public int getGonMarginRight(){
        return gonHelper.getMarginRight();
    }
    public int getGonMarginBottom(){
        return gonHelper.getMarginBottom();
    }
    public int getGonPaddingLeft(){
        return gonHelper.getPaddingLeft();
    }
    public int getGonPaddingTop(){
        return gonHelper.getPaddingTop();
    }
    public int getGonPaddingRight(){
        return gonHelper.getPaddingRight();
    }
    public int getGonPaddingBottom(){
        return gonHelper.getPaddingBottom();
    }


    public void setGonWidth(int width) {
        gonHelper.setWidth(width);
    }
    public void setGonHeight(int height) {
        gonHelper.setHeight(height);
    }
    /**
     * 最大width和height
     * @param maxWidth
     */
    public void setGonMaxWidth(int maxWidth) {
        // The limit goes to the helper instead of straight to TextView; setGonMaxHeight below does
        // the same for height.
        gonHelper.setMaxWidth(maxWidth);
    }
    public void setGonMaxHeight(int maxHeight) {
        gonHelper.setMaxHeight(maxHeight);
    }
    /**
     * 宽高指定
     * @param width
     * @param height
     */
    @Override
    public void setGonSize(int width, int height) {
        // Both dimensions go to the helper in one call; the @Override ties this method to a
        // declaration in a supertype, such as the GonView2 interface this class implements.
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
    public void setGonMargin(int marginsValue) {
        gonHelper.setMargin(marginsValue);
    }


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
        // One value becomes all four sides through the four-argument helper call; for example,
        // setGonPadding(12) does the same as setGonPadding(12, 12, 12, 12).
        gonHelper.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
    }


    public void setGonTextSize(int textSize) {
        // The int is forwarded unchanged, and the helper decides how it is applied to the text.
        gonHelper.setTextSize(textSize);
    }


    public void setGonDrawableLeft(Drawable leftDrawable, int width, int height, int padding)
    {
        // The drawable and its width, height and padding reach the helper together in one call;
        // the other three sides follow the same pattern.
        gonHelper.setDrawableLeft(leftDrawable, width, height, padding);
    }
    public void setGonDrawableRight(Drawable leftDrawable, int width, int height, int padding)
    {
        gonHelper.setDrawableRight(leftDrawable, width, height, padding);
    }
    public void setGonDrawableTop(Drawable leftDrawable, int width, int height,int padding)
    {
        gonHelper.setDrawableTop(leftDrawable, width, height,padding);
    }
    public void setGonDrawableBottom(Drawable leftDrawable, int width, int height, int padding)
    {
        gonHelper.setDrawableBottom(leftDrawable, width, height, padding);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The helper handles the params before super stores them, so any values it applies are
        // already in place when TextView requests a new layout.
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

}
