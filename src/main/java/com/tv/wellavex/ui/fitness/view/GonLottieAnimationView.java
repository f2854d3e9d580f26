/*
 * Lottie animation view that adds the GonView2 sizing API by forwarding every gon getter and
 * setter to one GonHelperInterface. Each constructor runs the Lottie constructor, then
 * initGonHelper to create the helper, and, when an attribute set is given, has the helper load it.
 * setLayoutParams passes params through the helper before storing them, so the helper can adjust
 * every params object the view is given.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public class GonLottieAnimationView extends LottieAnimationView implements GonView2 {

    /**
     * Created by initGonHelper in every constructor; all gon methods use it, so none may run
     * before it is set.
     */
    public GonHelperInterface gonHelper;

    /**
     * Without an attribute set nothing is loaded, so gon values stay at the helper's defaults
     * until a setter is called.
     */
    public GonLottieAnimationView(Context context) {
        super(context);
        initGonHelper();
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();
        // Must follow initGonHelper, which is what makes gonHelper non-null.
        gonHelper.loadAttributes(context, attrs);
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGonHelper();
        gonHelper.loadAttributes(context, attrs);
    }

    //<------------------------------------------------getXXX<------------------------------------------------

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
     * Final so a subclass cannot replace it while the constructors call it; each call binds a new
     * helper to this view.
     */
    public final void initGonHelper() {
        gonHelper = new GonHelperInterface(this);
    }

    //<------------------------------------------------setXXX<------------------------------------------------

    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    /**
     * One value for all four margins; the four-argument form at the end sets the sides separately.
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

    //<------------------------------------------------sizeXXX<------------------------------------------------

    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * The helper adjusts lp before the parent stores it and requests layout, so layout uses the
     * adjusted params.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        gonHelper.adjustLayoutParams(lp);
        super.setLayoutParams(lp);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

}
