/*
 * Focusable frame holding a single WallpaperVideoView that fills it, centred. Each of the three
 * constructors creates that player through initVideoView. getPlayerView and the public field both
 * give that same player instance.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ixraren.ottplayer.widget.FocusFrameLayout;
import com.ixraren.player.widget.WallpaperVideoView;

public class BaseVideoView extends FocusFrameLayout {

	public WallpaperVideoView playerView;

	public BaseVideoView(Context context) {
		super(context);
		initVideoView();
	}

	public BaseVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView();
	}

	
	public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initVideoView();
	}

	private void initVideoView() {
		playerView = new WallpaperVideoView(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(playerView, params);
		// Lets the frame take focus and key events in both key and touch modes.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public WallpaperVideoView getPlayerView() {
		return playerView;
	}

}
