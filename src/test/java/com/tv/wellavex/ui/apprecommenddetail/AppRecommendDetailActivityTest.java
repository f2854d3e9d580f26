package com.tv.wellavex.ui.apprecommenddetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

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

    /** The action button reads its word over its picture and lights up while it holds the focus. */
    @Test
    public void theActionButtonReadsItsWordAndShowsFocus() throws Exception {
        AppServer.shared();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        AppRecommendDetailActivity page = Screens.start(AppRecommendDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppRecommendDetailActivity.class).putExtra("id", "5"));
        assertNotNull(Screens.waitFor(page, "扫码下载 Fun Player"));
        View word = com.tv.wellavex.Screens.find(page.getWindow().getDecorView(), "安装/打开");
        assertNotNull(word);
        Rect button = box(page, page.actionButton);
        assertTrue(button.contains(box(page, word)));
        android.graphics.drawable.Drawable rest = page.actionButton.getBackground().getCurrent();
        assertTrue(page.actionButton.requestFocus());
        Screens.png(page, "app-recommend-detail-focused");
        assertNotSame(rest, page.actionButton.getBackground().getCurrent());
    }

    private static Rect box(Activity screen, View view) {
        Screens.layout(screen.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
