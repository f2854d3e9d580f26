package com.tv.wellavex.ui.video.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.random.view.XRandomLookAtVideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.AppServer;

/** The look-at page shows the server's first video and its comments; its controls, worded, under the remote. */
@RunWith(RobolectricTestRunner.class)
public class RandomLookAtActivityTest {

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheFirstVideoAndItsComments() throws Exception {
        Activity look = Screens.start(RandomLookAtActivity.class, null);
        // The videos come in and the grid's first layout selects (and names) the first one.
        assertNotNull(Screens.waitFor(look, "River Town"));
        assertNotNull(Screens.waitFor(look, "What a calm river."));
    }

    /** Over the full-screen video: the title at the top and the worded 播放全片 button below it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTitleAndThePlayButtonLieOverTheVideo() throws Exception {
        Activity look = Screens.start(RandomLookAtActivity.class, null);
        assertNotNull(Screens.waitFor(look, "River Town"));
        View title = look.findViewById(R.id.activity_random_look_at_video_title_tv);
        View play = Screens.find(look.getWindow().getDecorView(), "播放全片");
        Screens.png(look, "random_look_at");
        assertNotNull(play);
        View video = look.findViewById(R.id.activity_random_look_at_video_vgv);
        int[] t = new int[2];
        int[] p = new int[2];
        title.getLocationInWindow(t);
        play.getLocationInWindow(p);
        assertTrue("the video full size", video.getWidth() == 1920 && video.getHeight() == 1080);
        assertTrue("the title placed", t[0] > 0 && t[1] > 0 && title.getHeight() > 0);
        assertTrue("the button below the title, on screen", p[1] > t[1] + title.getHeight()
                && play.getWidth() > 0 && p[1] + play.getHeight() <= 1080);
    }

    /**
     * With the remote: focus starts on the play state, RIGHT goes to 播放全片 and on to the
     * comments' switch; each reads its word and is lit (the app's orange) while it has the focus.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theRemoteMovesAlongTheWordedControls() throws Exception {
        // a TV's window is not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity look = Screens.start(RandomLookAtActivity.class, null);
        assertNotNull(Screens.waitFor(look, "River Town"));
        // the page's start puts the focus on the play state, which holds on a TV (out of touch
        // mode from the start); here views start in touch mode, so it is put there again once out
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Screens.pause();
        assertTrue(look.findViewById(R.id.activity_random_look_at_video_play_status_rl).requestFocus());
        for (String word : new String[] {"播放/暂停", "播放全片", "评论"}) {
            if (!word.equals("播放/暂停")) {
                Screens.press(look.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            View control = Screens.find(look.getWindow().getDecorView(), word);
            assertNotNull(word, control);
            View focused = look.getWindow().getDecorView().findFocus();
            assertTrue(word, focused == control || focused.getParent() == control.getParent());
            Bitmap screen = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
            Screens.layout(look.getWindow().getDecorView()).draw(new Canvas(screen));
            int[] at = new int[2];
            focused.getLocationInWindow(at);
            assertEquals(word, 0xFFFE7A00, screen.getPixel(at[0] + focused.getWidth() / 2, at[1] + 4));
        }
    }

    /** With the remote, DOWN goes to the next video: it plays, and its title shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void downPlaysTheNextVideoAndShowsItsTitle() throws Exception {
        for (String video : new String[] {"101", "104", "105"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse("http://127.0.0.1:" + AppServer.shared().port() + "/media/media-" + video + "-1.mp4")),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        RandomLookAtActivity look = Screens.start(RandomLookAtActivity.class, null);
        assertNotNull(Screens.waitFor(look, "River Town"));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Screens.pause();
        assertTrue(look.findViewById(R.id.activity_random_look_at_video_play_status_rl).requestFocus());
        Screens.press(look.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        TextView title = look.findViewById(R.id.activity_random_look_at_video_title_tv);
        assertEquals("Night Train", title.getText().toString());
        XRandomLookAtVideoView video = look.getCurrentVideoView();
        assertNotNull(video);
        assertTrue(video.getVideoUrl(), video.getVideoUrl().endsWith("/media/media-104-1.mp4"));
        long start = video.getCurrentPosition();
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        assertTrue("the position stands at " + video.getCurrentPosition(), video.getCurrentPosition() > start + 1000);
        Screens.png(look, "random_look_at_next");
    }

    /** DOWN on the last video (the page holds two) stays on it and tips 已经到底. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void downOnTheLastVideoTipsTheEnd() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        RandomLookAtActivity look = Screens.start(RandomLookAtActivity.class, null);
        assertNotNull(Screens.waitFor(look, "River Town"));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Screens.pause();
        assertTrue(look.findViewById(R.id.activity_random_look_at_video_play_status_rl).requestFocus());
        TextView title = look.findViewById(R.id.activity_random_look_at_video_title_tv);
        for (int down = 0; down < 2; down++) {
            Screens.press(look.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
            for (int i = 0; i < 20; i++) {
                Screens.pause();
            }
            assertEquals("Night Train", title.getText().toString());
        }
        assertEquals("已经到底", com.tv.wellavex.Screens.tip());
    }
}
