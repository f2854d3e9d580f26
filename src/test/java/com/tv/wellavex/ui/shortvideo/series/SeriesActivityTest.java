package com.tv.wellavex.ui.shortvideo.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.shortvideo.series.view.CommonVideoView;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.shortvideo.dialog.ShareDialog;

import java.util.function.BooleanSupplier;

import stubs.server.AppServer;

/** The series page of a short video, as the older detail page's short-video row opens it. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    /** The series' title above the player, the episodes beside it, all on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTitleThePlayerAndTheEpisodesLieApart() throws Exception {
        AppServer.shared();
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        View next = Screens.waitFor(series.episodeGrid, "Day two: the hills");
        View title = Screens.waitFor(series, "Road trips");
        assertNotNull(next);
        assertNotNull(title);
        assertNotNull(Screens.waitFor(series.episodeGrid, "2 episodes"));
        Screens.png(series, "series");
        Rect t = onScreen(title);
        Rect player = onScreen(series.videoView);
        Rect episode = onScreen(next);
        assertTrue("the title above the player: " + t + " " + player, t.bottom <= player.top && t.top > 0);
        assertTrue("the episodes beside the player: " + episode + " " + player, episode.left >= player.right);

    }

    /** The episodes beside the player show their covers from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theEpisodesShowTheirCovers() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        View episode = com.tv.wellavex.Screens.parent(Screens.waitFor(series.episodeGrid, "Day two: the hills"),
                com.tv.wellavex.ui.shortvideo.series.view.SeriesVideoItemView.class);
        View cover = ((com.tv.wellavex.ui.shortvideo.series.view.SeriesVideoItemView) episode).coverImage;
        com.tv.wellavex.ui.PayScreens.await("Day two's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF0E6251));
        Screens.png(series, "series_covers");
    }

    /** From the page's first focus, DOWN to the second episode and OK: it plays, its position advancing. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void downAndOkOnTheSecondEpisodePlaysIt() throws Exception {
        AppServer.shared();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        assertTrue("the first episode never played", waitFor(() -> series.videoView.isPlaying()
                && series.videoView.getVideoUrl().contains("/svd/v1.mp4")));
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        View focused = series.getWindow().getDecorView().findFocus();
        assertTrue("the second episode not focused: " + focused, focused != null && focused.getParent() == series.episodeGrid
                && series.episodeGrid.getChildAdapterPosition(focused) == 1);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("the second episode never played", waitFor(() -> series.videoView.isPlaying()
                && series.videoView.getVideoUrl().contains("/svd/v2.mp4")));
        long start = series.videoView.getCurrentPosition();
        assertTrue("the position stands", waitFor(() -> series.videoView.getCurrentPosition() > start + 1000));
    }

    /**
     * LEFT from the episodes shows the player's circles side by side in its box (favourite, share,
     * full screen), the focus on full screen, and LEFT reaches share; OK on share: the QR on white,
     * a title and a worded button that holds the focus.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void leftReachesShareBesideTheOtherCirclesAndItsDialogShowsItsQrTitleAndButton() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        assertTrue("the first episode never played", waitFor(() -> series.videoView.isPlaying()));
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        CommonVideoView player = series.videoView;
        assertTrue("full screen not focused: " + series.getWindow().getDecorView().findFocus(), player.leftCircle.isFocused());
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue("share not reached: " + series.getWindow().getDecorView().findFocus(), player.rightCircle.isFocused());
        Screens.png(series, "series_circles");
        Rect box = onScreen(player);
        Rect favourite = onScreen(player.favoriteIcon);
        Rect shareAt = onScreen(player.rightCircle);
        Rect full = onScreen(player.leftCircle);
        assertTrue("side by side in the player's box: " + favourite + " " + shareAt + " " + full + " " + box,
                favourite.right <= shareAt.left && shareAt.right <= full.left && favourite.top == shareAt.top
                        && shareAt.top == full.top && box.contains(favourite) && box.contains(full));
        assertTrue("the focus shows", player.rightCircle.getBackground().isStateful());
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no share dialog: " + dialog, dialog instanceof ShareDialog && dialog.isShowing());
        ShareDialog share = (ShareDialog) dialog;
        Screens.png(dialog.getWindow().getDecorView(), "series_share");
        assertTrue("the button's word", share.shareButton.getText().length() > 0 && share.shareButton.isFocused()
                && share.shareButton.getBackground() != null && share.shareButton.getBackground().isStateful());
        assertTrue("the title's words", share.titleView.getText().length() > 0);
        assertTrue("the QR's frame", share.qrImage.getBackground() != null);
        Rect qr = onScreen(share.qrImage);
        Rect title = onScreen(share.titleView);
        Rect button = onScreen(share.shareButton);
        assertTrue("the title under the QR, the button under it: " + qr + " " + title + " " + button,
                title.top >= qr.bottom && button.top >= title.bottom);
    }

    /** LEFT from the episodes to the favourite circle: OK makes the video a favourite (its star turns orange, 收藏成功), OK again undoes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void okOnTheFavouriteCircleTogglesTheFavourite() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        assertTrue("the first episode never played", waitFor(() -> series.videoView.isPlaying()));
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 3; i++) {
            Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertTrue("favourite not reached", series.videoView.favoriteIcon.isFocused());
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("not a favourite: " + com.tv.wellavex.Screens.tip(), waitFor(() -> series.favorited));
        assertEquals("收藏成功", com.tv.wellavex.Screens.tip());
        Screens.png(series, "series_favourite");
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("still a favourite", waitFor(() -> !series.favorited));
    }

    /** A favourite press while the episodes reload does nothing, and the next press after they are back makes the video a favourite. */
    @Test
    public void theFavouriteStillAnswersAfterAPressWhileTheEpisodesReload() throws Exception {
        AppServer.shared();
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        series.resetAndLoad();
        series.onFavoriteClicked();
        assertTrue("the episodes never came back", waitFor(() -> series.itemAdapter.getItemCount() > 0));
        series.onFavoriteClicked();
        assertTrue("not a favourite: " + com.tv.wellavex.Screens.tip(), waitFor(() -> series.favorited));
    }

    /**
     * OK on the full-screen circle: the video covers the 1920x1080 screen with its full-screen
     * controls and no circles; BACK puts it back in its box with the circles, the page still open.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void okOnTheFullScreenCircleFillsTheScreenAndBackReturnsToTheBox() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        assertTrue("the first episode never played", waitFor(() -> series.videoView.isPlaying()));
        CommonVideoView player = series.videoView;
        Rect box = onScreen(player);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue("full screen not focused", player.leftCircle.isFocused());
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.png(series, "series_fullscreen");
        assertEquals("not over the screen", new Rect(0, 0, 1920, 1080), onScreen(player));
        assertTrue("full-screen controls", player.isFullscreen() && player.fullscreenView.isShown() && !player.circleLayout.isShown());
        assertTrue("no title: " + player.titleText.getText(), player.titleText.getText().length() > 0);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.png(series, "series_fullscreen_seek");
        assertTrue("no seek bar", player.seekBar.isShown());
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_BACK);
        Screens.png(series, "series_fullscreen_back");
        assertTrue("the page closed", !series.isFinishing());
        assertEquals("not back in its box", box, onScreen(player));
        assertTrue("no circles in the box", !player.isFullscreen() && player.circleLayout.isShown()
                && !player.fullscreenView.isShown() && player.leftCircle.isFocused());
    }

    /**
     * MENU in full screen opens the videos' menu at the screen's start, the playing video's row
     * focused; LEFT, DOWN and RIGHT reach 软解播放器 under 播放器, which OK picks; BACK closes the
     * menu over the full-screen video.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void menuInFullScreenShowsTheVideosAndThePlayersTheRemoteReaches() throws Exception {
        AppServer.shared();
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        SeriesActivity series = (SeriesActivity) VideoScreens.from(caller -> SeriesActivity.start(caller, "v1", "0"));
        assertNotNull(Screens.waitFor(series.episodeGrid, "Day two: the hills"));
        assertTrue("the first episode never played", waitFor(() -> series.videoView.isPlaying()));
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Screens.press(series.getWindow(), KeyEvent.KEYCODE_MENU);
        app.shortvideo.dialog.VideoListDialog menu = series.videoListDialog;
        assertTrue("no menu", menu != null && menu.isShowing());
        android.view.Window window = menu.getWindow();
        View row = com.tv.wellavex.Screens.parent(Screens.waitFor(window.getDecorView(), "Day one: the coast"),
                com.tv.wellavex.ui.shortvideo.series.dialog.VideoListDialogItemView.class);
        Screens.png(window.getDecorView(), "series_menu");
        assertTrue("the playing video's row not focused: " + window.getDecorView().findFocus(), row.isFocused());
        Rect title = onScreen(((com.tv.wellavex.ui.shortvideo.series.dialog.VideoListDialogItemView) row).titleView);
        Rect nav = onScreen(menu.subscribeNav);
        assertTrue("the list beside its nav: " + title + " " + nav, title.left >= nav.right);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_LEFT);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.png(window.getDecorView(), "series_menu_players");
        assertTrue("软解播放器 not reached: " + window.getDecorView().findFocus(), menu.tabFirst.isFocused()
                && onScreen(menu.tabFirst).left >= onScreen(menu.historyNav).right);
        Screens.press(window, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("not picked", menu.tabFirst.isSelected() && app.util.PlayUtils.getPlayMode() == 2);
        Screens.press(window, KeyEvent.KEYCODE_BACK);
        assertTrue("the menu stays", !menu.isShowing() && !series.isFinishing() && series.videoView.isFullscreen());
    }

    private static boolean waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Screens.pause();
        }
        return true;
    }

    /** The view's place in the window, which lies within the 1920x1080 screen. */
    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue("on screen: " + r, r.width() > 0 && r.height() > 0 && r.left >= 0 && r.top >= 0 && r.right <= 1920 && r.bottom <= 1080);
        return r;
    }
}
