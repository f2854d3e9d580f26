/*
 * Abstract HqVideoView base that adds the GonView2 sizing API by forwarding every gon getter and
 * setter to one GonHelperInterface. The constructor runs initView, which creates the helper, and
 * only then has the helper load the attributes, so the helper exists before anything reads or
 * writes it. Player callbacks such as the action hooks and layout ids are left to subclasses, for
 * example FitDetailVideoView.
 */
package com.tv.wellavex.ui.fitness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.controller.HqVideoView;

import lib.gon.core.GonView2;
import lib.gon.core.helper.GonHelperInterface;

public abstract class FitAbsVideoView extends HqVideoView implements GonView2 {

	/**
	 * Created in initView with this view as its owner; every gon method below goes through it, so
	 * it must be set before any of them is called.
	 */
	public GonHelperInterface gonHelper;

	/**
	 * The explicit initView call after super creates gonHelper, and loadAttributes must follow it
	 * or it would run on a null helper.
	 */
	public FitAbsVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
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

	//<------------------------------------------------setXXX<------------------------------------------------

	@Override
	public void initView() {
		super.initView();
		gonHelper = new GonHelperInterface(this);
	}

	public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
	}

	/**
	 * Single-value form applies one margin through the helper; the four-sided form further down
	 * sets each side separately.
	 */
	public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
	}

	public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
	}

	public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
	}

	public void setGonMarginRight(int marginRight) {
        gonHelper.setGonMarginRight(marginRight);
	}

	public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
	}

	public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
	}

	public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
	}

	public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
	}

	public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
	}

    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
    }

	@Override
	public void setGonSize(int width, int height) {
		gonHelper.setGonSize(width, height);
	}

	public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
	}

    /**
     * Lets the helper adjust the incoming params before the parent's setLayoutParams stores them
     * and requests layout, so layout runs with the adjusted values.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        gonHelper.adjustLayoutParams(lp);
        super.setLayoutParams(lp);
    }

    //<------------------------------------------------sizeXXX<------------------------------------------------

	public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
	}

	public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
	}

}
