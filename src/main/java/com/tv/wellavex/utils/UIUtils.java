/*
 * Collects small UI helpers for toasts, bitmap decode density, the soft keyboard, window
 * orientation and fullscreen flags, and a sliding focus highlight. The two button builders fill a
 * caller's LinearLayout with rows of four fixed-size buttons from a bean list: row 1 shows items 0
 * to 3, row 2 items 4 to 7. A click in the first builder starts a live-data request and opens
 * FindLiveAppsActivity for that category; in the second it sends the item title to the search
 * input controller. Both then run the caller's Runnable.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tv.wellavex.R;
import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.AllSearchLiveDataBean;
import com.tv.wellavex.controllerlyer.manager.ControllerManager;
import com.tv.wellavex.parser.RequestSend_Live_Data;

import java.util.List;

public class UIUtils {
	public static View inflateView(Context ctx, int layoutId,
			ViewGroup container) {
		return View.inflate(ctx, layoutId, container);
	}

	public static void toast(Context _ctx, Object msg) {
		if (_ctx != null) {
			// An Integer is treated as a string resource id, an ImageView becomes a centered
			// custom toast view, and anything else is shown through String.valueOf, so a null
			// message shows "null"; a null context shows nothing.
			if (msg instanceof Integer)
				Toast.makeText(_ctx, (Integer) msg, Toast.LENGTH_LONG).show();
			else if (msg instanceof ImageView) {
				Toast toast = Toast.makeText(_ctx, "", Toast.LENGTH_LONG);
				toast.setView((ImageView) msg);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else
				Toast.makeText(_ctx, String.valueOf(msg), Toast.LENGTH_LONG)
						.show();
		}
	}

	public static BitmapFactory.Options getBitmapOption(Context mContext) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inScaled = true;
		// With inScaled set, the decoder scales by densityDpi / 160: on a 320 dpi screen a
		// 100-pixel-wide image decodes to 200 pixels.
		option.inDensity = 160;
		option.inTargetDensity = mContext.getResources().getDisplayMetrics().densityDpi;
		return option;
	}

	/**
	 * 强制显示输入法
	 */
	public static void showSoftKeyboard(Activity mActivity) {
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mActivity.getCurrentFocus() != null) {
			imm.showSoftInput(mActivity.getCurrentFocus(),
					InputMethodManager.SHOW_FORCED);
		} else {
			// With no focused view there is nothing to target, so the keyboard is toggled at
			// window level, which flips whatever state it is in.
			imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		}
	}

	/**
	 * 关闭当前焦点所在窗口的输入法
	 */
	public static void hideSoftkeyboard(Activity mActivity) {
		if (mActivity == null || mActivity.getCurrentFocus() == null) {
			return;
		}
		InputMethodManager mInputMethodManager = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (mInputMethodManager != null) {
			// The window token comes from the focused view, which is why the method returns early
			// when there is none.
			mInputMethodManager.hideSoftInputFromWindow(mActivity
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 判断屏幕方向
	public static boolean isLandscape(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true
				: false;
	}

	// 全屏显示
	public static void fullScreen(Activity activity) {
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// 取消全屏显示
	public static void notFullScreen(Activity activity) {
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// 设置屏幕为横屏
	public static void screenLandscape(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	// 设置屏幕为竖屏
	public static void screenPortrait(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	// 滑动焦点图
	public static void slideview(ImageView imageview, View target, int index) {
		final ImageView imageviews = imageview;
		// Both views must carry RelativeLayout params, since their margins are read through casts.
		RelativeLayout.LayoutParams current_lp = (RelativeLayout.LayoutParams) imageview
				.getLayoutParams();
		final int left = current_lp.leftMargin;
		final int top = current_lp.topMargin;
		// Takes the target's current laid-out size, which is 0 if the target has not been measured
		// yet.
		current_lp.width = target.getWidth();
		current_lp.height = target.getHeight();
		final RelativeLayout.LayoutParams target_lp = (RelativeLayout.LayoutParams) target
				.getLayoutParams();
		final int targetleft = target_lp.leftMargin;
		final int targettop = target_lp.topMargin;
		if (index == 0) {
			// The first move jumps without animation by sharing the target's own params object.
			imageview.setLayoutParams(target_lp);
			index++;
		} else {
			// Moves by the margin difference over one second: from margins (100, 50) to (400, 50)
			// it slides 300 pixels right. The animation only shifts drawing, so the listener
			// applies the target's params when it ends to make the move real.
			Animation translateAnimation = new TranslateAnimation(0,
					targetleft - left, 0, targettop - top);
			translateAnimation.setDuration(1000);
			imageview.startAnimation(translateAnimation);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					imageviews.setLayoutParams(target_lp);
				}
			});
		}
	}

	public static synchronized void onCreat_default_but(
			final Context context, final List<AllSearchLiveDataBean> mlist,
			int rows,LinearLayout Layout, final Runnable r) {

		// mlist needs at least 4 entries for row 1 and 8 for row 2, or get throws; rows above 2
		// get buttons with no text.
		if (mlist != null && mlist.size() != 0) {
			for (int i = 1; i < rows + 1; i++) {
				LinearLayout mLinearLayouts = new LinearLayout(context);

				for (int j = 0; j < 4; j++) {
					final Button mTextView = new Button(context);
					// The tag is the item index, read back on click: row 2, column 1 gives 5. For
					// row 1, j*i equals j, matching the tag.
					mTextView.setTag((i - 1) * 4 + j);
					mTextView
							.setBackgroundResource(R.drawable.focus_keyho_all_search);
					// setTextSize(float) takes sp; padding is raw pixels, while size and margins
					// go through ScaleView.
					mTextView.setTextSize(DensityUtil.scaleSize(32));
					mTextView.setTextColor(Color.parseColor("#ffffff"));
					mTextView.setEllipsize(TextUtils.TruncateAt.END);
					mTextView.setSingleLine();
					mTextView.setMaxEms(12);
					mTextView.setPadding(20, 0, 20, 0);
					mTextView.setGravity(Gravity.CENTER);

					if (i == 1) {
						mTextView.setText(mlist.get(j*i).getCatname());
					} else if (i == 2) {
						mTextView.setText(mlist.get(j + 4).getCatname());
					}

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							ScaleView.resetWidth(242),
							ScaleView.resetHeight(92));
					layoutParams.leftMargin = ScaleView.resetWidth(19);
					layoutParams.topMargin = ScaleView.resetHeight(6);
					mTextView.setLayoutParams(layoutParams);

					mTextView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							RequestSend_Live_Data mRequestSend_Live_Data = new RequestSend_Live_Data(
									context,
									mlist.get(
											Integer.valueOf(mTextView.getTag()
													.toString())).getCatid(),
									mlist.get(
											Integer.valueOf(mTextView.getTag()
													.toString())).getCatname());
							mRequestSend_Live_Data.start();
							Intent intent = new Intent(context,
									FindLiveAppsActivity.class);
							// The category's app list is placed in LiveAppsHolder before
							// startActivity, so it is already set when the new screen starts.
							LiveAppsHolder.livesList = mlist
									.get(Integer.valueOf(mTextView.getTag()
											.toString())).getApp();
							unnamed.ActivityLauncher.keepLiveApps(context, intent, mlist.get(Integer.valueOf(mTextView.getTag().toString())).getCatid(), mlist.get(Integer.valueOf(mTextView.getTag().toString())).getCatname());
							context.startActivity(intent);

							r.run();
						}
					});

					mLinearLayouts.addView(mTextView);
				}
				Layout.addView(mLinearLayouts);
			}
		}
	}

	public static synchronized void onCreat_Live_but(
			final Context context, final List<AllSearchDataBean> mlist,
			int rows, LinearLayout Layout, final Runnable r) {

		if (mlist != null && mlist.size() != 0) {
			for (int i = 1; i < rows + 1; i++) {
				LinearLayout mLinearLayouts = new LinearLayout(context);

				for (int j = 0; j < 4; j++) {
					final Button mTextView = new Button(context);
					// Final copies of the loop counters so the click listener can recompute the
					// item index; these buttons carry no tag.
					final int x = i;
					final int y = j;
					mTextView
							.setBackgroundResource(R.drawable.focus_keyho_all_search);
					mTextView.setTextSize(DensityUtil.scaleSize(32));
					// The first three buttons of row 1 are orange and turn white only while
					// focused; every other button stays white.
					if (j < 3 && i == 1) {
						mTextView.setTextColor(Color.parseColor("#ffae00"));
						mTextView
								.setOnFocusChangeListener(new View.OnFocusChangeListener() {

									@Override
									public void onFocusChange(View v,
											boolean hasFocus) {
										if (hasFocus) {
											mTextView.setTextColor(Color
													.parseColor("#ffffff"));
										} else {
											mTextView.setTextColor(Color
													.parseColor("#ffae00"));
										}
									}
								});
					} else {
						mTextView.setTextColor(Color.parseColor("#ffffff"));
					}
					mTextView.setEllipsize(TextUtils.TruncateAt.END);
					mTextView.setSingleLine();
					mTextView.setMaxEms(12);
					mTextView.setPadding(20, 0, 20, 0);
					mTextView.setGravity(Gravity.CENTER);

					if (i == 1) {
						mTextView.setText(mlist.get(i * j).getTitle());
					} else if (i == 2) {
						mTextView.setText(mlist.get(j + 4).getTitle());
					}

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							ScaleView.resetWidth(242),
							ScaleView.resetHeight(92));
					layoutParams.leftMargin = ScaleView.resetWidth(19);
					layoutParams.topMargin = ScaleView.resetHeight(6);
					mTextView.setLayoutParams(layoutParams);

					mTextView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String moviename = "";
							// Recomputes the same index used for the label; on rows above 2 the
							// title stays empty and that empty string is sent.
							if (x == 1) {
								moviename = mlist.get(x * y).getTitle();
							} else if (x == 2) {
								moviename = mlist.get(y + 4).getTitle();
							}

							ControllerManager.getSearchInputController()
									.SearchInput(moviename);
							r.run();
						}
					});

					mLinearLayouts.addView(mTextView);
				}
				Layout.addView(mLinearLayouts);
			}
		}
	}
}
