package com.tv.wellavex.ui.shortvideodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.DingCaiDialog;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.EpisodeDialog;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.ShortFullscreenActivity;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.ShortFullscreenVideoView;
import com.tv.wellavex.ui.video.VideoScreens;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ApiRequest;
import stubs.server.AppServer;

/**
 * The short-video fullscreen player, opened with the extras its starter (the older short-video
 * detail page) hands on: a series' videos, the position and the signed address of the one playing.
 * It plays that video; at its end it asks the server for the next one's detail, shows its title and
 * plays it. The menu key lists the videos to choose from; the up key's dialog sends a vote.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortFullscreenActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    static List<ShortVideoListModel.ItemsBean> videos;

    @BeforeClass
    public static void startServer() throws Exception {
        URL series = new URL("http://127.0.0.1:" + AppServer.shared().port() + "/v2/fastsousvd/getserievideo?serieid=s1");
        try (InputStreamReader in = new InputStreamReader(series.openStream(), "UTF-8")) {
            videos = new ArrayList<>(Arrays.asList(new Gson().fromJson(new Gson().fromJson(in, com.google.gson.JsonObject.class)
                    .get("items"), ShortVideoListModel.ItemsBean[].class)));
        }
    }

    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screens.pause();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void playsTheVideoAndThenTheNextOne() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));
        ShortFullscreenVideoView player = screen.findViewById(R.id.fullscreen_video_view);
        assertNotNull(Screens.waitFor(screen, "Day one: the coast"));
        assertTrue("never played", waitFor(() -> player.getPlayer() != null && player.isPlaying()
                && player.getVideoUrl().contains("/svd/v1.mp4")));

        // the first video ends: the next one's detail comes from the server and it plays
        assertTrue("the next video never played", waitFor(() -> player.getVideoUrl().contains("/svd/v2.mp4")
                && player.isPlaying()));
        assertEquals("Day two: the hills", ((TextView) screen.findViewById(R.id.short_video_title)).getText().toString());
        assertTrue(videos.get(1).isPlaying);
    }

    @Test
    public void playsTheVideoChosenInTheMenuList() throws Exception {
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));
        ShortFullscreenVideoView player = screen.findViewById(R.id.fullscreen_video_view);
        assertTrue("never played", waitFor(() -> player.isPlaying() && player.getVideoUrl().contains("/svd/v1.mp4")));

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof EpisodeDialog && list.isShowing());
        Screens.waitFor(list.getWindow().getDecorView(), "Day two: the hills").performClick();
        assertTrue("the chosen video never played", waitFor(() -> player.getVideoUrl().contains("/svd/v2.mp4") && player.isPlaying()));
        assertEquals("Day two: the hills", ((TextView) screen.findViewById(R.id.short_video_title)).getText().toString());
    }

    /** Choosing another video in the menu list reports the watched one's progress under its own id. */
    @Test
    public void theProgressOfTheVideoLeftIsReportedUnderItsOwnId() throws Exception {
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));
        ShortFullscreenVideoView player = screen.findViewById(R.id.fullscreen_video_view);
        assertTrue("never played", waitFor(() -> player.isPlaying() && player.getVideoUrl().contains("/svd/v1.mp4")));
        List<String> reports = AppServer.shared().reports;
        reports.clear();

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Screens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Day two: the hills").performClick();
        assertTrue("no progress reported: " + reports, waitFor(() -> reports.stream().anyMatch(r -> r.startsWith("svdtime "))));
        assertTrue(reports.toString(), reports.stream()
                .filter(r -> r.startsWith("svdtime ")).allMatch(r -> r.contains("vid=" + videos.get(0).id + ",")));
    }

    @Test
    public void aVideoChosenAfterAFailedOneKeepsPlaying() throws Exception {
        boolean[] first = {true};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600_000, 0);
            if (first[0]) {
                first[0] = false;
                info.scheduleErrorAtOffset(1000, 1, 0);
            }
            return info;
        });
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));
        ShortFullscreenVideoView player = screen.findViewById(R.id.fullscreen_video_view);
        assertTrue("never played", waitFor(() -> player.isPlaying() && player.getVideoUrl().contains("/svd/v1.mp4")));
        assertTrue("never failed", waitFor(() -> !player.isPlaying()));

        // within the five seconds before the failed video's next one, the viewer picks the second
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Dialog list = ShadowDialog.getLatestDialog();
        Screens.waitFor(list.getWindow().getDecorView(), "Day two: the hills").performClick();
        assertTrue("the chosen video never played", waitFor(() -> player.getVideoUrl().contains("/svd/v2.mp4") && player.isPlaying()));
        for (int i = 0; i < 60; i++) {
            Screens.pause();
        }
        assertTrue("the chosen video was skipped for " + player.getVideoUrl(), player.getVideoUrl().contains("/svd/v2.mp4"));
        assertTrue(videos.get(1).isPlaying);
    }

    @Test
    public void keepsTheVoteChosenWithTheUpKey() throws Exception {
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));

        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue(vote instanceof DingCaiDialog && vote.isShowing());
        Screens.waitFor(vote.getWindow().getDecorView(), "顶").performClick();
        assertTrue("the vote never came back", waitFor(() -> videos.get(0).is_ding == 1));
        assertEquals(Integer.valueOf(1), AppServer.shared().shortVideoVotes.get("0/" + videos.get(0).id));
    }

    /** On the TV the player holds the focus; the remote's MENU still lists the videos, readable, and UP opens the vote. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void remoteMenuAndUpOpenTheListAndTheVote() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        String url = ApiRequest.signUrl(86400000L, System.currentTimeMillis(), videos.get(0).video);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShortFullscreenActivity screen = (ShortFullscreenActivity) VideoScreens.from(
                caller -> ShortFullscreenActivity.start(caller, 71, videos, 0, url, "s1"));
        ShortFullscreenVideoView player = screen.findViewById(R.id.fullscreen_video_view);
        assertTrue("never played", waitFor(() -> player.isPlaying()));
        if (screen.getWindow().getDecorView().findFocus() == null) {
            Screens.press(screen.getWindow(), KeyEvent.KEYCODE_MENU);
        }
        assertSame(player, screen.getWindow().getDecorView().findFocus());

        Screens.press(screen.getWindow(), KeyEvent.KEYCODE_MENU);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue("no list", list instanceof EpisodeDialog && list.isShowing());
        // the rows read at the TV's size; DOWN moves the focus to the next row, which shows it
        TextView next = (TextView) Screens.waitFor(list.getWindow().getDecorView(), "Day two: the hills");
        Screens.press(list.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("the next row focused, not " + list.getWindow().getDecorView().findFocus(), next.isFocused());
        assertTrue("rows read at the TV's size: " + next.getTextSize() + " px", next.getTextSize() >= 28);
        View first = (View) Screens.find(list.getWindow().getDecorView(), "Day one: the coast");
        assertTrue("the focused row shows it", next.getBackground() != null && next.getBackground().isStateful()
                && next.getBackground().getCurrent() != ((View) first).getBackground().getCurrent());
        assertTrue("the list is wide enough for its titles: " + next.getWidth(), next.getWidth() >= 480);
        Screens.png(list.getWindow().getDecorView(), "short_fullscreen_menu");
        list.dismiss();
        Screens.press(screen.getWindow(), KeyEvent.KEYCODE_DPAD_UP);
        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue("no vote", vote instanceof DingCaiDialog && vote.isShowing());
    }
}
