package com.tv.wellavex.ui.video.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.VideoScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/** A detail page's actor opens the star's page with the server's profile of the star. */
@RunWith(RobolectricTestRunner.class)
public class StarDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheStarsProfile() throws Exception {
        Activity star = VideoScreens.from(caller -> StarDetailActivity.Launcher.start(caller, "201"));
        assertNotNull(Screens.waitFor(star, "Lin Qing"));
        assertNotNull(Screens.waitFor(star, "职业：Actor"));
    }

    /** The star's photo is the server's picture (star-201's colour), loaded from the address the profile gives. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheStarsPhoto() throws Exception {
        Activity star = VideoScreens.from(caller -> StarDetailActivity.Launcher.start(caller, "201"));
        assertNotNull(Screens.waitFor(star, "Lin Qing"));
        ImageView photo = star.findViewById(R.id.starPic);
        PayScreens.await("the photo did not load", () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1) == 0xffa93226);
    }

    /** Each film of the star's opens as a home item does: in the app that plays it. */
    @Test
    public void aFilmOpensInItsPlayerApp() throws Exception {
        Screens.installApp("com.ktcp.video");
        Screens.installApp("com.fun.tv");

        Activity star = VideoScreens.from(caller -> StarDetailActivity.Launcher.start(caller, "201"));
        Screens.waitFor(star, "River Town").performClick();
        assertEquals("com.ktcp.video", Screens.nextStarted(star).getComponent().getPackageName());
        Screens.waitFor(star, "Night Train").performClick();
        assertEquals("com.fun.tv", Screens.nextStarted(star).getComponent().getPackageName());
    }

    /** The first film, focused and zoomed, shows whole: its frame and name are cut by no edge. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFocusedFirstFilmShowsWhole() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity star = VideoScreens.from(caller -> StarDetailActivity.Launcher.start(caller, "201"));
        View film = Screens.waitFor(star, "River Town");
        assertTrue(film.requestFocus());
        for (int i = 0; i < 10; i++) {
            Screens.pause();
        }
        Screens.png(star, "star_detail");
        Rect shown = new Rect();
        assertTrue(film.getGlobalVisibleRect(shown) && shown.left > 0);
        assertEquals(film.getWidth() * film.getScaleX(), shown.width(), 2);
        assertEquals(film.getHeight() * film.getScaleY(), shown.height(), 2);
    }

    /** OK on + 关注 follows the star (已关注), and OK again unfollows it. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void okOnFollowFollowsTheStarAndOkAgainUnfollows() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity star = VideoScreens.from(caller -> StarDetailActivity.Launcher.start(caller, "201"));
        View follow = Screens.waitFor(star, "+ 关注");
        assertTrue(follow.requestFocus());
        Screens.press(star.getWindow(), android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(star, "已关注"));
        Screens.png(star, "star_followed");
        // focused and zoomed, the button shows whole
        Rect shown = new Rect();
        assertTrue(follow.getGlobalVisibleRect(shown));
        assertEquals(follow.getWidth() * follow.getScaleX(), shown.width(), 2);
        assertEquals(follow.getHeight() * follow.getScaleY(), shown.height(), 2);
        Screens.press(star.getWindow(), android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(Screens.waitFor(star, "+ 关注"));
    }
}
