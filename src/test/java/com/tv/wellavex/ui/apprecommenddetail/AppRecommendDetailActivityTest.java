package com.tv.wellavex.ui.apprecommenddetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.AppServer;

/** An app recommendation's page shows the app's recommendation from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class AppRecommendDetailActivityTest {

    @Test
    public void showsTheAppsRecommendation() throws Exception {
        AppServer.shared();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        AppRecommendDetailActivity page = Screens.start(AppRecommendDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppRecommendDetailActivity.class).putExtra("id", "5"));
        assertNotNull(Screens.waitFor(page, "扫码下载 Fun Player"));
        assertFalse(page.hasError);
        Screens.png(page, "app-recommend-detail");
    }

    /** The live app Vst (app 7) has its recommendation too. */
    @Test
    public void showsTheLiveAppsRecommendation() throws Exception {
        AppServer.shared();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        AppRecommendDetailActivity page = Screens.start(AppRecommendDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppRecommendDetailActivity.class).putExtra("id", "7"));
        assertNotNull(Screens.waitFor(page, "扫码下载 Vst"));
        assertFalse(page.hasError);
        Screens.png(page, "app-recommend-detail-7");
    }
}
