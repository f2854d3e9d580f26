package com.tv.wellavex.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.style.h5.H5Activity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.KSMainActivity;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.ad.dao.DaoManager;
import app.ad.request.AdLoader;
import app.device2.Md5Hasher;
import app.retry.DatabaseHolder;
import app.video.VideoCache;
import l.a.a.imagecache.AdManager;
import stubs.adserver.AdServer;
import stubs.server.AppServer;

/**
 * The splash ad from the program's start: the splash screen asks the ad SDK, which the ad server
 * stand-in answers; the first start stores the ads, a later start shows one.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private AdServer server;
    private int skipTime = 1;
    private String picture;

    @Before
    public void setUp() throws Exception {
        AppServer.shared();
        DatabaseHolder.instance = null;
        AdLoader.cachedAds = null;
        AdLoader.lastRequestTime = 0;
        server = new AdServer("adkey-1");
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString(DalsariaAdManager.META_AD_SERVER, server.url());
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        SpUtil.putLong(SpUtil.SpKey.SP_KEY_REQUEST_PERMISSION_TIME, 1L);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The downloader's singleton keeps this test's context; later tests start their own.
        Field downloader = com.dalvino.downloader.DownloadManager.class.getDeclaredField("instance");
        downloader.setAccessible(true);
        downloader.set(null, null);
    }

    @Test
    public void storedSplashAdIsShownCountedDownReportedAndLeadsToTheMainScreen() throws Exception {
        holdSplashAd(10, "");
        firstStartStoresTheAds();

        SplashActivity splash = start();
        waitFor(() -> splash.findViewById(android.R.id.content).findViewWithTag("ad_image") != null);
        waitFor(() -> !server.reports("/dbGold/v2/transmitResult.do").isEmpty());
        JSONObject exposure = new JSONArray(server.reports("/dbGold/v2/transmitResult.do").get(0).params.get("adids")).getJSONObject(0);
        assertEquals(7, exposure.getLong("adid"));
        waitFor(() -> !server.reports("/monitor/view").isEmpty());
        assertEquals(splash.getPackageName(), server.reports("/monitor/view").get(0).params.get("app"));
        assertNull(nextScreen(Duration.ofSeconds(1)));
        assertEquals(KSMainActivity.class.getName(), nextScreen(Duration.ofSeconds(5)));
    }

    @Test
    public void clickedSplashAdOpensItsPageAndGoesOn() throws Exception {
        holdSplashAd(10, "{\"url\":\"" + server.url() + "/page\"}");
        firstStartStoresTheAds();

        SplashActivity splash = start();
        waitFor(() -> splash.findViewById(android.R.id.content).findViewWithTag("ad_image") != null);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(KSMainActivity.class.getName(), nextScreen(Duration.ofMillis(200)));
        Intent page = nextStarted(Duration.ofSeconds(1));
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/page", page.getStringExtra(H5Activity.EXTRA_URL));
        waitFor(() -> !server.reports("/dbGold/v2/doClick.do").isEmpty());
        assertEquals("7", server.reports("/dbGold/v2/doClick.do").get(0).params.get("adid"));
    }

    @Test
    public void backSkipsTheSplashAdOnceItsSkipTimeHasPassed() throws Exception {
        holdSplashAd(10, "");
        firstStartStoresTheAds();

        SplashActivity splash = start();
        waitFor(() -> splash.findViewById(android.R.id.content).findViewWithTag("ad_image") != null);
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(nextScreen(Duration.ofMillis(100)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(KSMainActivity.class.getName(), nextScreen(Duration.ofMillis(100)));
    }

    @Test
    public void adSeenAsOftenAsItsTotalFrequencyIsNotShownAtTheNextStart() throws Exception {
        holdSplashAd(1, "");
        firstStartStoresTheAds();
        SplashActivity shown = start();
        waitFor(() -> shown.findViewById(android.R.id.content).findViewWithTag("ad_image") != null);
        waitFor(() -> noStoredAd());
        nextScreen(Duration.ofSeconds(5));

        SplashActivity next = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next.findViewById(android.R.id.content).findViewWithTag("ad_image"));
    }

    @Test
    public void videoSplashAdIsDownloadedAtOneStartAndShownAtTheNext() throws Exception {
        byte[] video = "the video file".getBytes("UTF-8");
        server.putFile("media", video);
        String md5 = Md5Hasher.getInstance().md5Bytes(video);
        holdSplashAd(3, md5, 10, "");
        firstStartStoresTheAds();
        waitFor(() -> new File(VideoCache.getVideoPath(md5)).length() == video.length);

        SplashActivity splash = start();
        waitFor(() -> splash.findViewById(android.R.id.content).findViewWithTag("ad_video") != null);
        assertEquals(KSMainActivity.class.getName(), nextScreen(Duration.ofSeconds(5)));
    }

    /** An ad that can't be skipped: its badge ("广告", the seconds left) counts down, a frame drawn whenever the ad asks for one. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theAdsBadgeCountsDownItsSeconds() throws Exception {
        skipTime = 3;
        holdSplashAd(10, "");
        firstStartStoresTheAds();
        SplashActivity splash = start();
        android.view.View root = splash.getWindow().getDecorView();
        app.splash.view.SplashAdLayout[] ad = new app.splash.view.SplashAdLayout[1];
        waitFor(() -> (ad[0] = adLayout(root)) != null);
        ad.view.widget.SkipAdWidget badge = ad[0].adSkip;
        String shown = "";
        int frames = 0;
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !"1s".equals(shown); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            if (shadowOf(ad[0]).wasInvalidated()) {
                shadowOf(ad[0]).clearWasInvalidated();
                com.tv.wellavex.ui.Screens.layout(root).draw(new android.graphics.Canvas(
                        android.graphics.Bitmap.createBitmap(1920, 1080, android.graphics.Bitmap.Config.ARGB_8888)));
                if (frames++ == 0) {
                    // the badge as the next layout places it after the first frame
                    com.tv.wellavex.ui.Screens.layout(root);
                    assertEquals("广告", badge.adTextView.getText().toString());
                    assertTrue(badge.adTextView.getHeight() > 10);
                }
            }
            shown = badge.timeTextView.getText().toString();
        }
        assertEquals("1s", shown);
    }

    private static app.splash.view.SplashAdLayout adLayout(android.view.View view) {
        if (view instanceof app.splash.view.SplashAdLayout) {
            return (app.splash.view.SplashAdLayout) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            app.splash.view.SplashAdLayout found = adLayout(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A start finds no ad stored: the SDK fetches the position's ads and the splash goes on without one. */
    private void firstStartStoresTheAds() throws Exception {
        start();
        waitFor(() -> !noStoredAd());
        // the row is stored before the ad's picture; a later start shows the stored picture instead of downloading it
        waitFor(() -> AdManager.getInstance().getCachedFile(picture) != null);
        nextScreen(Duration.ofSeconds(5));
    }

    private static boolean noStoredAd() throws Exception {
        try {
            return DaoManager.getInstance().getAdPlacementDao().findByPosition(AdPosition.SPLASH).isEmpty();
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /** The program starts anew: its SDKs are initialised again when the splash proceeds. */
    private SplashActivity start() throws InterruptedException {
        Thread.sleep(150);
        TV_application.getInstance().isInitialized = false;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void holdSplashAd(int totalFreq, String clickParams) throws Exception {
        holdSplashAd(1, "", totalFreq, clickParams);
    }

    /** Holds a splash ad of the given type whose media is the file "media" (md5 given); its cover is a picture. */
    private void holdSplashAd(int adType, String mediaMd5, int totalFreq, String clickParams) throws Exception {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.putFile("cover.png", png.toByteArray());
        if (adType == 1) server.putFile("media", png.toByteArray());
        String pngMd5 = Md5Hasher.getInstance().md5Bytes(png.toByteArray());
        picture = server.url() + (adType == 1 ? "/files/media" : "/files/cover.png");
        long now = System.currentTimeMillis();
        JSONObject content = new JSONObject().put("originalurl", server.url() + "/files/media")
                .put("originalmd5", adType == 1 ? pngMd5 : mediaMd5).put("coverurl", server.url() + "/files/cover.png").put("covermd5", pngMd5)
                .put("m3u8url", "").put("materialbyte", 0);
        server.addAd(new JSONObject().put("adid", 7).put("placementid", 70).put("adsign", "sign")
                .put("adposition", AdPosition.SPLASH.getId()).put("adtype", adType).put("adfrom", 0).put("seconds", 3)
                .put("skiptime", skipTime).put("clickable", clickParams.isEmpty() ? 0 : 1).put("clickparams", clickParams)
                .put("isfullscreen", 1).put("isshowad", 1).put("url", "").put("settlement", "cpm")
                .put("opendate", now - 60000).put("closedate", now + 3600000).put("expiry", now + 3600000)
                .put("freqtype", 1).put("dailyfreq", 0).put("totalfreq", totalFreq)
                .put("content", new JSONArray().put(content))
                .put("monitors", new JSONArray().put(new JSONObject().put("macstate", 0)
                        .put("viewurl", server.url() + "/monitor/view?app=%dm%")
                        .put("clickurl", server.url() + "/monitor/click?app=%dm%"))));
    }

    /** The next screen started within the given time of the main looper, or null. */
    private static String nextScreen(Duration within) throws InterruptedException {
        Intent next = nextStarted(within);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Intent nextStarted(Duration within) throws InterruptedException {
        for (long waited = 0; waited <= within.toMillis(); waited += 100) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return null;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
