/*
 * Test screen that creates an IQiyiPlayer bound to an IQiyiPlayVideoView, registers three play
 * windows and starts a fixed iQiyi item with head and tail skipping on. The player and the view
 * are linked both ways: the view holds the player and is its listener, and the activity listens to
 * the view. The play button calls onWindowChange(2). Back from window 2 calls onWindowChange(1),
 * first toggling play and pause when the media player is paused. Teardown releases the player and
 * then the view.
 */
package com.tv.wellavex.ui.thirdplay;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.xlog.Logger;
import com.norlelor.sdk.player.IMediaPlayer;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.thirdplay.view.BaseThirdVideoView;
import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeView;

import app.autosize.ScreenScaler;
import app.player3.BasePlayer;
import app.player3.IQiyiPlayer;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;

/**
 * Test screen for iQiyi playback through IQiyiPlayer. The video can move between three
 * containers: videoParent (slot 1), sideFrameLeft (slot 2) and sideFrameRight (slot 3).
 */
public class IQiyiTestActivity extends BaseActivity implements View.OnClickListener, BaseThirdVideoView.Listener {
    private static final String TAG = "IQiyiTestActivity";
    private IQiyiPlayVideoView playerView;
    private KSImageView bgImage;
    private KSFrameLayout videoParent;
    private KSFrameLayout sideFrameLeft;
    private KSFrameLayout sideFrameRight;
    private GonTextView playButton;

    private DetailEpisodeView episodeView;

    private IQiyiPlayer player;
    private JumpConfig jumpConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iqiyi_test);
        initEpisodeView();
        // Must run before the addWindow calls, because it creates sideFrameLeft and
        // sideFrameRight. Otherwise those slots would get null containers.
        initVideoViews();
        bgImage = findViewById(R.id.activity_iqiyi_test_bg_iv);
        videoParent = findViewById(R.id.activity_iqiyi_test_video_parent_view);
        playButton = findViewById(R.id.activity_iqiyi_test_video_button);
        BackgroundUtil.setBackground(playButton, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.detail_text_color), ScreenScaler.scaleWidth(35)));
        playButton.setOnClickListener(this);

        ScreenScaler.setScaledLayout(bgImage, 822, 464, 50, 50, 0, 0);
        ScreenScaler.setScaledLayout(videoParent, 822, 464, 50, 50, 0, 0);
        ScreenScaler.setScaledLayout(playButton, 200, 100, 1000, 400, 0, 0);

        playButton.requestFocus();
        // The video view is built in code rather than found in the layout. The next calls link it
        // with the player both ways before any window is added.
        playerView = new IQiyiPlayVideoView(this);
        playerView.setListener(this);
        player = new IQiyiPlayer(playerView);
        player.setListener(playerView);
        playerView.setIQiyiPlayer(player);

        // These indexes are the values onWindowChange and getCurrentWindow().index work with.
        // onClick asks for 2, and onBackPressed checks for 2 and asks for 1.
        player.addWindow(new BasePlayer.PlayWindow(videoParent, 1));
        player.addWindow(new BasePlayer.PlayWindow(sideFrameLeft, 2));
        player.addWindow(new BasePlayer.PlayWindow(sideFrameRight, 3));


        // jumpConfig has to exist before player.startPlayback reads it. Skipping head and tail is
        // set before the cover view is set and playback starts.
        initJumpConfig();
        player.setSkipHeadAndTail(true);
        playerView.setCoverFromImageView(bgImage);
        player.startPlayback(jumpConfig);
    }

    private void initEpisodeView() {
        episodeView = findViewById(R.id.activity_iqiyi_test_episode_view);
        ScreenScaler.setScaledLayout(episodeView, -1, -2, 100, 700);
    }

    private void initVideoViews() {
        sideFrameLeft = new KSFrameLayout(this);
        KSFrameLayout rootLayout = findViewById(R.id.activity_iqiyi_test_root);
        // sideFrameLeft is added with no layout params, so the root's default params apply to it.
        rootLayout.addView(sideFrameLeft);
        sideFrameRight = new KSFrameLayout(this);
        // sideFrameRight is 600 by 340 scaled units, placed by END gravity in the top end corner
        // with scaled 50-unit right and top margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenScaler.scaleX(600), ScreenScaler.scaleY(340));
        params.gravity = Gravity.END;
        params.rightMargin = ScreenScaler.scaleX(50);
        params.topMargin = ScreenScaler.scaleY(50);
        rootLayout.addView(sideFrameRight, params);
    }

    private void initJumpConfig() {
        // Builds the only config that startPlayback gets in onCreate. Every value is a fixed
        // literal, so the same item plays each time the screen opens.
        jumpConfig = new JumpConfig();
        jumpConfig.setType(5);
        IQiyiJumpParam param = new IQiyiJumpParam();
        param.setAlbumId("991387300");
        param.setTvId("991387300");
        param.setIsVip(0);
        param.setIsTvod(0);
        param.setPlayEpisode("1");
        param.setPlayStartTime(0);
        param.setVideoType("1969");
        jumpConfig.setParam(param);
    }

    @Override
    public void onDestroy() {
        // The null checks cover an onCreate that failed before player or playerView was assigned.
        // The player is released before the view that is its listener.
        super.onDestroy();
        if (player != null) {
            player.releasePlayer();
        }
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is logged before normal dispatch, and the base class decides the result.
        Logger.debug(TAG, "dispatchKeyEvent:" + event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Any click asks for window 2, because playButton is the only view given this listener.
        player.onWindowChange(2);
    }

    @Override
    public void onBackPressed() {
        // Back while in window 2 never reaches super, so it never closes the screen. A paused
        // video is toggled first, and either way the player is asked for window 1. In window 1,
        // window 3 or with no current window, the default back handling runs and the screen
        // closes.
        if (player != null && player.getCurrentWindow() != null && player.getCurrentWindow().index == 2) {
            IMediaPlayer mediaPlayer = player.getPlayer();
            if (mediaPlayer != null && mediaPlayer.isPaused()) {
                playerView.togglePlayPause();
                player.onWindowChange(1);
                return;
            }
            player.onWindowChange(1);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean shouldIntercept() {
        return false;
    }
}
