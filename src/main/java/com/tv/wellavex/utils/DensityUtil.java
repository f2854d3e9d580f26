/*
 * Scales layout sizes drawn for a 1920-pixel-wide TV design to the current display and writes them
 * into views' layout params. Nearly every size passes through tv_px_ScreenWidth, which multiplies
 * by screen width over 1920, so widths, heights and margins share one factor and proportions hold.
 * Screen size and densities are read from the TV_application instance's display metrics on each
 * call; nothing is cached. The isLinear flag picks LinearLayout or RelativeLayout params and has
 * to match the view's parent, since each parent expects its own params class.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tv.wellavex.TV_application;

import java.util.ArrayList;

public class DensityUtil {

	/**
	 * 获得屏幕宽
	 */
	public static int getScreenWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		return TV_application.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获得屏幕高
	 */
	public static int getScreenHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		return TV_application.getInstance().getResources().getDisplayMetrics().heightPixels;
	}

	public static float getScaledDensity() {
		DisplayMetrics metric = new DisplayMetrics();
		// scaledDensity is density times the user's font scale, so sizes from scaleSize follow
		// that setting.
		return TV_application.getInstance().getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(float dpValue) {
		final float scale = TV_application.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive input: at density 2.0,
		// 10.3dp gives 20.6 + 0.5 = 21.1, cast to 21.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(float pxValue) {
		final float scale = TV_application.getInstance().getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 45px at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int scaleSize(int x) {
		// Integer arithmetic runs first and truncates: on a 1920x1080 screen with scaledDensity
		// 1.5 and x = 32, 1080 * 32 / 1080 = 32, then 32 / 1.5 = 21.3, cast to 21. Math.min(1920,
		// 1080) is always 1080, so the shorter screen side is measured against a 1080 design
		// height.
		return (int) (Math.min(getScreenWidth(), getScreenHeight()) * x / Math.min(1920, 1080) / getScaledDensity());
	}

	/**
	 * tv版屏幕适配 自适应屏幕大小
	 */
	public static void tv_zoom_screen(boolean isLinear, View view, int width,
			int height) {
		// Builds fresh params, so margins or rules set earlier on the view are replaced.
		if (isLinear) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(height));
			view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(height));
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * tv版屏幕适配 自适应屏幕大小，宽度直接使用传入值
	 */
	public static void tv_zoom_screen(boolean isLinear, View view,
			int leftMargin, int rightMargin, int topMargin, int bottomMargin,
			int height, int contentSize, boolean flag) {
		if (isLinear) {
			// contentSize is used unscaled, so callers can pass exact pixels or
			// MATCH_PARENT/WRAP_CONTENT; sent through tv_px_ScreenWidth, -1 on a 1280-wide screen
			// would become -0.67 and truncate to 0.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					contentSize, tv_px_ScreenWidth(height));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);
			view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					contentSize, tv_px_ScreenWidth(height));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * tv版屏幕适配 自适应屏幕大小，RelativeLayout 时附加规则
	 */
	public static void tv_zoom_view_addRule(boolean isLinear, View view,
			int leftMargin, int rightMargin, int topMargin, int bottomMargin,
			int width, int hight, int addRule) {
		if (isLinear) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(hight));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);
			view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(hight));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);

			// Applied only in this branch because LinearLayout params carry no rules; the
			// one-argument form sets the verb without an anchor view id.
			layoutParams.addRule(addRule);

			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * tv版屏幕适配 自适应屏幕大小，宽度直接使用传入值
	 */
	public static void tv_zoom_view_hight(boolean isLinear, View view,
			int leftMargin, int rightMargin, int topMargin, int bottomMargin,
			int width, int hight) {
		if (isLinear) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(width), tv_px_ScreenWidth(hight));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);
			view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(width), tv_px_ScreenWidth(hight));
			layoutParams.leftMargin = tv_px_ScreenWidth(leftMargin);
			layoutParams.topMargin = tv_px_ScreenWidth(topMargin);
			layoutParams.rightMargin = tv_px_ScreenWidth(rightMargin);
			layoutParams.bottomMargin = tv_px_ScreenWidth(bottomMargin);

			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * tv版屏幕适配 自适应屏幕大小
	 */
	public static void tv_zoom_view(boolean isLinear, View view, int width,
			int hight) {
		if (isLinear) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(hight));
			view.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					tv_px_ScreenWidth(width), tv_px_ScreenWidth(hight));
			view.setLayoutParams(layoutParams);
		}
	}

	/**
	 * tv版屏幕适配：按 1920 宽的设计稿换算为当前屏幕像素
	 */
	public static int tv_px_ScreenWidth(float px) {
		// The float division keeps the fraction until the final cast truncates: 242 on a 1280-wide
		// screen gives 242 / 1920 * 1280 = 161.33, so 161. On a 1920-wide screen values pass
		// through unchanged.
		int width = (int) ((px / 1920.0f) * getScreenWidth());

		return width;
	}

	public static void tv_zoomView(int w, int h, View v) {
		if (v != null) {
			// Edits the view's current params object in place instead of creating one, so margins
			// and parent-specific fields survive; a null view or a view without params is left as
			// is.
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp != null) {
				lp.width = tv_px_ScreenWidth(w);
				lp.height = tv_px_ScreenWidth(h);

			}
		}
	}

	public static int zoomWidth(int w) {
		int sw = Math.min(getScreenWidth(), getScreenHeight());
		// w * sw is an int product before the float divide, then rounded: with a 1080 short side,
		// w = 100 gives 108000 / 640 = 168.75, so 169.
		return Math.round(w * sw / 640f);
	}

	public static int zoomHeight(int h) {
		int sh = getScreenHeight();
		// Scales against full screen height with a 240 base and truncates: h = 10 on a 1080-high
		// screen gives 45.
		return (int) (h * sh / 240f);
	}

	public static void tv_zoomView_H(int h, View v) {
		if (v != null) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp != null) {
				lp.height = tv_px_ScreenWidth(h);
			}
		}
	}

	public static void tv_zoomView_W(int w, View v) {
		if (v != null) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp != null) {
				lp.width = tv_px_ScreenWidth(w);
			}
		}
	}

	/**
	 * Hands sizing to ViewSizeAdapter with a 1920x1080 reference and a single LayoutInformation
	 * entry holding the view's size and its x, y position; the application instance serves as
	 * context.
	 */
	public static void zoomViewTV(View v, int width, int height, int x, int y) {

		// 适配布局对象
		ViewSizeAdapter myLayout = new ViewSizeAdapter(
				TV_application.getInstance(), 1920.0, 1080.0);

		// 适配信息 数组
		ArrayList<LayoutInformation> listinfo = new ArrayList<LayoutInformation>();

		// 需要适配的view对象
		listinfo.add(new LayoutInformation(v, width,
				height,
				x,
				y,
				LayoutInformation.R));
		// 设置适配信息
		myLayout.setViewLayout(listinfo);
	}

	/**
	 * Same as the other overload, but with the caller's context and the position fixed at 0, 0.
	 */
	public static void zoomViewTV(Context c, View v, int width, int height) {

		// 适配布局对象
		ViewSizeAdapter myLayout = new ViewSizeAdapter(c, 1920.0, 1080.0);

		// 适配信息 数组
		ArrayList<LayoutInformation> listinfo = new ArrayList<LayoutInformation>();

		// 需要适配的view对象
		listinfo.add(new LayoutInformation(v, width,
				height,
				0.0,
				0.0,
				LayoutInformation.R));
		// 设置适配信息
		myLayout.setViewLayout(listinfo);
	}

}
