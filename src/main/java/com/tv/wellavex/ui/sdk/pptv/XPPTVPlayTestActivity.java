/*
 * Test screen that plays a fixed item in a PPTVVideoView, with one button that starts playback
 * again and one that toggles fullscreen. Both buttons share one focus look: an orange
 * left-to-right gradient while focused and a translucent white round rect otherwise. Pause, stop
 * and destroy are forwarded to the OTTPlayerManager instance obtained with the player view. Back
 * leaves fullscreen before it closes the screen.
 */
package com.tv.wellavex.ui.sdk.pptv;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.xlog.Logger;
import com.ixraren.ottplayer.external.OTTPlayerManager;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.sdk.pptv.player.PPTVVideoView;

import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;

public class XPPTVPlayTestActivity extends BaseActivity {
    private static final String TAG = "XPPTVPlayTestActivity";
    private PPTVVideoView playerView;
    private GonTextView playButton;
    private GonTextView fullButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pptv_ott_play_test);
        initViews();
        // Playback starts as soon as the views are set up, without waiting for a click.
        startPlay(1);
    }

    private void initViews() {
        playerView = findViewById(R.id.activity_pptv_ott_play_test_video_view);
        ScreenScaler.setScaledLayout(playerView, 1200, 675, 50, 50, 0, 0);

        playButton = findViewById(R.id.activity_pptv_ott_play_test_play_tv);
        playButton.setOnClickListener(this::onPlayClick);
        playButton.setOnFocusChangeListener(this::onPlayFocusChange);
        playButton.requestFocus();

        fullButton = findViewById(R.id.activity_pptv_ott_play_test_full_tv);
        fullButton.setOnClickListener(this::onFullClick);
        fullButton.setOnFocusChangeListener(this::onFullFocusChange);
    }

    private void onPlayClick(View view) {
        // Each click calls play with the same item again, even while it is already playing.
        startPlay(1);
    }

    private void onPlayFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The gradient runs between two fixed ARGB colors; the unfocused state uses the
            // translucent white color resource instead.
            BackgroundUtil.setBackground(playButton, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
        } else {
            BackgroundUtil.setBackground(playButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.translucent_white_90), 0.0F));
        }
    }

    private void onFullClick(View view) {
        // Flips the current state, so repeated clicks alternate between fullscreen and the scaled
        // layout.
        playerView.setFullscreen(!playerView.isFullscreen());
    }

    private void onFullFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BackgroundUtil.setBackground(fullButton, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
        } else {
            BackgroundUtil.setBackground(fullButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.translucent_white_90), 0.0F));
        }
    }

    /**
     * playType is only compared with -1, which logs and returns before play. Any other value, such
     * as the 1 used on create and on click, plays the fixed item "38".
     */
    private void startPlay(int playType) {
        Log.d(TAG, "startPlay playType " + playType);
        if (playType == -1) {
            return;
        }
        playerView.play("38");
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.e(TAG, "activity has onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public void onBackPressed() {
        // The first back press in fullscreen only leaves fullscreen and consumes the event; a
        // press outside fullscreen gets the default handling.
        if (playerView.isFullscreen()) {
            playerView.setFullscreen(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        Logger.e(TAG, "activity has onResume");
        super.onResume();
    }

    @Override
    public void onRestart() {
        Logger.e(TAG, "activity has onRestart");
        super.onRestart();
        // Passing -1 only logs, so returning from the stopped state does not start playback again
        // here.
        startPlay(-1);
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "activity has onDestroy");
        // The mark view is hidden before the base teardown. The player is uninitialized after it,
        // and the same view is passed to both getInstance and unInitPlayer.
        playerView.hideMarkView();
        super.onDestroy();
        OTTPlayerManager.getInstance(playerView).unInitPlayer(playerView);
    }

    @Override
    public void onStop() {
        Logger.e(TAG, "activity has onStop");
        super.onStop();
        // The player is told about stop after the base class runs, while onPause below forwards
        // before the base class.
        OTTPlayerManager.getInstance(playerView).onStop();
    }

    @Override
    public void onPause() {
        Logger.e(TAG, "activity has onPause");
        OTTPlayerManager.getInstance(playerView).onPause();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The hook methods from here on only log and delegate to the base class.
        Logger.debug(TAG, "onWindowFocusChanged;" + hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "onAttachedToWindow;");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug(TAG, "onDetachedFromWindow;");
    }
}
