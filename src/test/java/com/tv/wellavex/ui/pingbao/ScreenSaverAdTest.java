package com.tv.wellavex.ui.pingbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.Screens;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.ad.dao.DaoManager;
import app.ad.request.AdLoader;
import app.retry.DatabaseHolder;
import stubs.adserver.AdServer;
import stubs.server.AppServer;

/** The screen saver opens with the ad SDK's screen-saver ad, which the ad server stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverAdTest {
    private static final int AD_COLOR = 0xF19F02;
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        AppServer.shared();
        DatabaseHolder.instance = null;
        AdLoader.lastRequestTime = 0;
        server = new AdServer("adkey-1");
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(DalsariaAdManager.META_AD_SERVER, server.url());
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        // The splash initialises the SDKs before any screen saver can come up.
        TV_application.getInstance().initSdks();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void storedScreenSaverAdsAreShownInsteadOfTheImagesOneAfterAnother() throws Exception {
        ScreenSaverActivity saver = startWithStoredAd();
        assertEquals(View.GONE, saver.findViewById(R.id.pingbao_top_iv).getVisibility());
        waitFor(() -> server.reports("/dbGold/v2/transmitResult.do").size() == 1);
        // When its seconds are over, the next ad comes up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        waitFor(() -> server.reports("/dbGold/v2/transmitResult.do").size() == 2);
    }

    /** The ad fades in over its first second: its picture fills the screen. */
    @Test
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theScreenSaverAdsPictureFadesIn() throws Exception {
        ScreenSaverActivity saver = startWithStoredAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Screens.png(saver, "screensaver_ad");
        assertEquals(AD_COLOR, ImageIO.read(new File("target/screens/screensaver_ad.png")).getRGB(960, 540) & 0xFFFFFF);
    }

    /** The first screen saver finds no ad stored (the SDK fetches the position's ads); the next shows it. */
    private ScreenSaverActivity startWithStoredAd() throws Exception {
        holdScreenSaverAd();
        start();
        waitFor(() -> {
            try {
                return !DaoManager.getInstance().getAdPlacementDao().findByPosition(AdPosition.SCREEN_SAVER).isEmpty();
            } catch (Throwable t) {
                throw new Exception(t);
            }
        });

        Thread.sleep(150);
        ScreenSaverActivity saver = start();
        waitFor(() -> saver.findViewById(android.R.id.content).findViewWithTag("ad_image") != null);
        return saver;
    }

    /** The intent BaseActivity's screen-saver link opens. */
    private static ScreenSaverActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenSaverActivity.class)
                .putExtra("ScreenSaverEntityList", "[]");
        return Robolectric.buildActivity(ScreenSaverActivity.class, intent).setup().get();
    }

    private void holdScreenSaverAd() throws Exception {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                image.setRGB(x, y, AD_COLOR);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.putFile("saver.png", png.toByteArray());
        long now = System.currentTimeMillis();
        JSONObject content = new JSONObject().put("originalurl", server.url() + "/files/saver.png")
                .put("originalmd5", "").put("coverurl", "").put("covermd5", "").put("m3u8url", "").put("materialbyte", 0);
        server.addAd(new JSONObject().put("adid", 9).put("placementid", 90).put("adsign", "sign")
                .put("adposition", AdPosition.SCREEN_SAVER.getId()).put("adtype", 1).put("adfrom", 0).put("seconds", 5)
                .put("skiptime", 1).put("clickable", 0).put("clickparams", "").put("isfullscreen", 1).put("isshowad", 1)
                .put("url", "").put("settlement", "cpm").put("opendate", now - 60000).put("closedate", now + 3600000)
                .put("expiry", now + 3600000).put("freqtype", 1).put("dailyfreq", 0).put("totalfreq", 10)
                .put("content", new JSONArray().put(content)));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
