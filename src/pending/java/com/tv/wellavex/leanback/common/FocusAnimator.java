/*
 * Static helpers that run one-shot ObjectAnimator property animations on a view. They cover paired
 * lift and drop moves that scale and shift it, a plain scale up and down, an alpha dip and a
 * vertical slide back. Each call builds and starts its animator at once from fixed start values.
 * Starting a drop before its lift ends therefore makes the view jump to the drop's start values.
 */
package com.tv.wellavex.leanback.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.v4.os.SizeScaler;
import android.view.View;

public final class FocusAnimator {

	/**
	 * Static and shared by the lift, drop and scale helpers. crossFade and slideToTop set their
	 * own times, so changing this leaves them unchanged.
	 */
	private static int duration = 300;
	
	/**
	 * Scales 1 to 1.1 and moves up by SizeScaler.b(-15). dropFocus plays the exact reverse, so the two
	 * must keep matching end values.
	 */
	public static void liftFocus(View targetView, float liftXAixs, int liftDis){
		// All holders share one animator, so the scale and the translationY move start and end
		// together after duration ms.
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 1.1f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 1.1f}),
				PropertyValuesHolder.ofFloat("translationY", 
		        		new float[]{SizeScaler.b(0), SizeScaler.b(-15)})
	       ).setDuration(duration).start();
	}
	
	/**
	 * Returns scale to 1 and translationY to SizeScaler.b(0), whatever values the view held
	 * before.
	 */
	public static void dropFocus(View targetView, float dropXAixs, int dropDis){
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1.1f, 1f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1.1f, 1f}),
				PropertyValuesHolder.ofFloat("translationY", 
		        		new float[]{SizeScaler.b(-15), SizeScaler.b(0)})
	        ).setDuration(duration).start();
	}
	
	/**
	 * Like liftFocus but with scale 1.09 and offset -16, plus a sideways move through
	 * SizeScaler.a(liftDis). The later dropFocusWithShift needs the same value as dropDis to start from
	 * where this ended.
	 */
	public static void liftFocusWithShift(View targetView, float liftXAixs, int liftDis, int shiftX){
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 1.09f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 1.09f}),
				PropertyValuesHolder.ofFloat("translationY", 
						new float[]{SizeScaler.b(0), SizeScaler.b(-16)}),
	           	PropertyValuesHolder.ofFloat("translationX", 
	           			new float[] { SizeScaler.a(0), SizeScaler.a(liftDis)})
		).setDuration(duration).start();
	}

	/**
	 * X ends at SizeScaler.a(0), not at whatever translationX the view had before
	 * liftFocusWithShift.
	 */
	public static void dropFocusWithShift(View targetView, float dropXAixs, int dropDis, int shiftX){
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1.09f, 1f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1.09f, 1f}),
				PropertyValuesHolder.ofFloat("translationY", 
						new float[]{SizeScaler.b(-16), SizeScaler.b(0)}),
				PropertyValuesHolder.ofFloat("translationX", 
						new float[] { SizeScaler.a(dropDis), SizeScaler.a(0)})
		).setDuration(duration).start();
	}
	/**
	 * Changes only scale, so it pairs with scaleDown. Pairing it with dropFocus would also snap
	 * translationY to SizeScaler.b(-15) first.
	 */
	public static void scaleUp(View targetView, float f){
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1f, 1.1f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1f, 1.1f})
		).setDuration(duration).start();
	}
	
	public static void scaleDown(View targetView, float f){
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("scaleX", new float[]{1.1f, 1f}),
				PropertyValuesHolder.ofFloat("scaleY", new float[]{1.1f, 1f})
		).setDuration(duration).start();
	}
	/**
	 * Three evenly spaced keyframes over 400 ms: alpha falls from 1 to 0 in the first 200 ms and
	 * returns to 1 in the next 200, so the view ends fully opaque.
	 */
	public static void crossFade(View targetView, float d, float e, int i) {
		ObjectAnimator.ofPropertyValuesHolder(targetView, 
				PropertyValuesHolder.ofFloat("alpha", new float[]{1f, 0f, 1f})
		).setDuration(400).start();
	}
	/**
	 * 将view从起始偏移量滑动回原位置
	 * @param targetView 目标view
	 * @param x 起始位置的偏移量
	 */
	public static void slideToTop(View targetView, int x, int y, int i) {
		// With x = 40, the view starts at translationY SizeScaler.b(40) and ends at
		// SizeScaler.b(0), over a fixed 300 ms.
		ObjectAnimator.ofPropertyValuesHolder(targetView,
				PropertyValuesHolder.ofFloat("translationY", new float[]{SizeScaler.b(x), SizeScaler.b(0)})
		).setDuration(300).start();
	}
}
