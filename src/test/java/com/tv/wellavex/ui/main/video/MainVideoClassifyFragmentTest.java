package com.tv.wellavex.ui.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ResourceUtil;
import stubs.server.AppServer;

/**
 * The older video tab, which nothing in the program creates: hosted in a plain activity and
 * entered as the main screen enters a tab, it shows its cards from the server, and the classify
 * card opens the classify screen, a video's card its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class MainVideoClassifyFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static FragmentActivity enteredTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the touch-mode flag the app's screens keep (ui.base.BaseActivity), which the tab's grid reads
        ResourceUtil.setCachedFlag(host.getWindow().getDecorView().isInTouchMode());
        MainVideoClassifyFragment tab = new MainVideoClassifyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onEnterPage();
        return host;
    }

    @Test
    public void theTabShowsItsCards_theClassifyCardOpensTheClassifyScreen() {
        FragmentActivity host = enteredTab();
        assertNotNull(Screens.waitFor(host, "River Town"));
        View card = Screens.waitFor(host, "Films by category");
        card.performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(VideosActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A video's card (type 2, no stream of its own) opens the video's detail page (101's is DetailActivity). */
    @Test
    public void aVideoCardOpensItsDetailPage() {
        FragmentActivity host = enteredTab();
        Screens.waitFor(host, "River Town").performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** At the TV's size a video's card shows its poster from the server. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void aVideoCardShowsItsPoster() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        FragmentActivity host = enteredTab();
        android.view.ViewGroup card = (android.view.ViewGroup) Screens.waitFor(host, "River Town").getParent();
        View poster = ((android.view.ViewGroup) card.getChildAt(0)).getChildAt(0);
        com.tv.wellavex.ui.PayScreens.await("River Town's poster", () -> com.tv.wellavex.ui.Pictures.shows(poster, 0xFF1E8449));
        Screens.png(host, "main_video_tab_posters");
    }
}
