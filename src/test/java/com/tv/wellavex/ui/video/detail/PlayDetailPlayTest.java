package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.app.Dialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingRadioItem;
import com.tv.wellavex.ui.thirdplay.iqiyi.event.IQiyiPlaySwitchPlayRateEvent;
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.pay.SingleBuyActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import app.event.RxBus;
import app.player.iqiyi.IqiyiPlayerManager;
import app.util.PlayUtils;
import stubs.server.AppServer;

/** The detail page's header player plays the video's episode from the server. */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailPlayTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.shared();
    }

    /** Opens the detail page of the video as PlayUtils does, with its episode's stream ten minutes long. */
    static PlayDetailActivity open(String aid, String episode) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-" + episode + ".mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, aid, "", "");
        return Robolectric.buildActivity(PlayDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean playing() {
        return IqiyiPlayerManager.getInstance().player != null
                && IqiyiPlayerManager.getInstance().player.isPlaying();
    }

    @Test
    public void theHeaderPlaysTheEpisode() throws InterruptedException {
        open("104", "104-1");
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        assertEquals(1, IqiyiPlayerManager.getInstance().getPlayerState().playStatus);
    }

    /** 全屏 shows the film's name above the video, and the video over the page's title bar. */
    @Test
    public void fullScreenNamesTheFilm() throws InterruptedException {
        PlayDetailActivity detail = open("103", "103-1");
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        IQiyiPlayVideoView player = find(detail.getWindow().getDecorView(), IQiyiPlayVideoView.class);
        detail.onFullScreenClick();
        assertTrue(player.largeMode && player.topInfoTip.isShown());
        assertEquals("River Song", player.topInfoTip.nameView.getText().toString());
        View full = (View) player.getParent();
        View title = detail.findViewById(R.id.base_title_container);
        assertSame(full.getParent(), title.getParent());
        assertTrue(((ViewGroup) full.getParent()).indexOfChild(full) > ((ViewGroup) full.getParent()).indexOfChild(title));
    }

    @Test
    public void leavingThePlayWritesTheRecordThatTheHistoryShows() throws InterruptedException {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        PlayDetailActivity detail = open("105", "105-1");
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        IQiyiPlayVideoView player = find(detail.getWindow().getDecorView(), IQiyiPlayVideoView.class);
        assertTrue("no progress", waitFor(() -> player.getWatchRecord() != null));
        detail.onBackPressed();
        assertTrue("no record", waitFor(() -> !server.playRecords.isEmpty()));
        PlayRecordNewActivity history = Robolectric.buildActivity(PlayRecordNewActivity.class).setup().get();
        assertTrue(PlayDetailActivityTest.shows(history, "Little Fox"));
    }

    /** Back from the VIP cards that 购买会员 opens, the film plays on; in full screen OK pauses it and OK plays it on. */
    @Test
    public void theFilmPlaysOnAfterTheVipCards_okPausesAndResumesIt() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-105-1.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "105", "", "");
        ActivityController<PlayDetailActivity> header = Robolectric.buildActivity(PlayDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        PlayDetailActivity detail = header.get();
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        detail.findViewById(R.id.videoDetailVideoVip).performClick();
        header.pause();
        VipCardPayActivity cards = Robolectric.buildActivity(VipCardPayActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        header.stop();
        assertFalse(playing());
        cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cards.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(cards.isFinishing());
        header.restart().start().resume();
        assertTrue("paused after the VIP cards", waitFor(PlayDetailPlayTest::playing));
        long back = IqiyiPlayerManager.getInstance().player.getCurrentPosition();
        assertTrue("the position stands", waitFor(() -> IqiyiPlayerManager.getInstance().player.getCurrentPosition() > back + 1000));

        detail.onFullScreenClick();
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue("OK did not pause", waitFor(() -> IqiyiPlayerManager.getInstance().player.isPaused()));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue("OK did not play on", waitFor(PlayDetailPlayTest::playing));
    }

    @Test
    public void aSoldVideoStopsAtTheTrialEndAndOpensItsPurchase() throws InterruptedException {
        PlayDetailActivity detail = open("102", "102-1");
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(playing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(playing());
        assertTrue(PlayDetailActivityTest.shows(detail, "试看结束,请购买本片"));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleBuyActivity.class.getName(), pay.getComponent().getClassName());
    }

    /**
     * DOWN in full screen opens the player's settings over the film at the bottom of the screen:
     * 推荐功能's 倍速播放 leads to the speeds, and OK on one hands that speed to the player.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void downInFullScreenOpensTheSettingsWhereASpeedIsChosen() throws InterruptedException {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        PlayDetailActivity detail = open("104", "104-1");
        assertTrue("never played", waitFor(PlayDetailPlayTest::playing));
        detail.onFullScreenClick();
        Screens.press(detail.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.png(settings.getWindow().getDecorView(), "play_settings_detail");
        View speeds = Screens.find(settings.getWindow().getDecorView(), "倍速播放");
        assertTrue(speeds.isFocused());
        int[] at = new int[2];
        speeds.getLocationInWindow(at);
        assertTrue(at[1] > 540 && speeds.getWidth() > 0);
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Float speed = (Float) ((VideoPlaySettingRadioItem) settings.getCurrentFocus()).radioItem.getExtra();
        Screens.png(settings.getWindow().getDecorView(), "play_settings_detail_speeds");
        java.util.List<Float> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        RxBus.getInstance().observe(IQiyiPlaySwitchPlayRateEvent.class).subscribe(e -> asked.add(e.getSpeed()));
        Screens.press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(java.util.List.of(speed), asked);
    }
}
