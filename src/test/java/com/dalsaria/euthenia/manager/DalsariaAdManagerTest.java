package com.dalsaria.euthenia.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.euthenia.provider.bll.entry.AdPosition;
import com.dalsaria.euthenia.ui.IAdContainer;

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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.ad.dao.DaoManager;
import app.ad.model.AdPlacement;
import app.ad.request.AdLoader;
import app.retry.DatabaseHolder;
import stubs.adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalsariaAdManagerTest {
    private static final String TRANSMIT = "/dbGold/v2/transmitResult.do";
    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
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
        DalsariaAdManager.init(app, "key", "secret", "channel", app.getPackageName());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // A finished splash pauses the downloads through the downloader's singleton, which keeps
        // this test's context; it is dropped so later tests start their own.
        Field downloader = com.dalvino.downloader.DownloadManager.class.getDeclaredField("instance");
        downloader.setAccessible(true);
        downloader.set(null, null);
    }

    @Test
    public void videoPreAdShowsInThePlayersParentFromStoredAds() throws Exception {
        holdAd(AdPosition.VIDEO_PRE, 10);
        FrameLayout player = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(player);
        Recorder empty = openPreAd(player);
        waitFor(() -> empty.events.contains("failed"));
        waitFor(() -> !storedAds(AdPosition.VIDEO_PRE).isEmpty());

        Recorder shown = openPreAd(player);
        waitFor(() -> shown.events.contains("displaying"));
        assertNotNull(player.findViewWithTag("ad_image"));
        waitFor(() -> !server.reports(TRANSMIT).isEmpty());
    }

    @Test
    public void anAdWithoutContentKeepsTheAdsAfterIt() throws Exception {
        long now = System.currentTimeMillis();
        server.addAd(new JSONObject().put("adid", 6).put("placementid", 60).put("adsign", "sign")
                .put("adposition", AdPosition.VIDEO_PRE.getId()).put("adtype", 1).put("adfrom", 1).put("seconds", 3)
                .put("skiptime", 1).put("clickable", 0).put("clickparams", "").put("isfullscreen", 1).put("isshowad", 1)
                .put("url", "").put("settlement", "cpm").put("opendate", now - 60000).put("closedate", now + 3600000)
                .put("expiry", now + 3600000).put("freqtype", 1).put("dailyfreq", 0).put("totalfreq", 10));
        holdAd(AdPosition.VIDEO_PRE, 10);
        FrameLayout player = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(player);
        Recorder empty = openPreAd(player);
        waitFor(() -> empty.events.contains("failed"));
        waitFor(() -> storedAds(AdPosition.VIDEO_PRE).size() == 2);

        Recorder shown = openPreAd(player);
        waitFor(() -> shown.events.contains("displaying"));
        assertNotNull(player.findViewWithTag("ad_image"));
    }

    private Recorder openPreAd(ViewGroup parent) throws InterruptedException {
        Thread.sleep(150);
        IAdContainer container = DalsariaAdManager.getInstance().createVideoPreAdContainer(activity);
        container.setParentView(parent);
        Recorder recorder = new Recorder();
        container.setOnAdDisplayListener(recorder);
        container.open();
        return recorder;
    }

    private static List<AdPlacement> storedAds(AdPosition position) throws Exception {
        try {
            return DaoManager.getInstance().getAdPlacementDao().findByPosition(position);
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    private void holdAd(AdPosition position, int totalFreq) throws Exception {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.putFile("splash.png", png.toByteArray());
        long now = System.currentTimeMillis();
        JSONObject content = new JSONObject().put("originalurl", server.url() + "/files/splash.png")
                .put("originalmd5", "").put("coverurl", "").put("covermd5", "").put("m3u8url", "").put("materialbyte", 0);
        server.addAd(new JSONObject().put("adid", 7).put("placementid", 70).put("adsign", "sign")
                .put("adposition", position.getId()).put("adtype", 1).put("adfrom", 0).put("seconds", 3)
                .put("skiptime", 1).put("clickable", 0).put("clickparams", "").put("isfullscreen", 1).put("isshowad", 1)
                .put("url", "").put("settlement", "cpm").put("opendate", now - 60000).put("closedate", now + 3600000)
                .put("expiry", now + 3600000).put("freqtype", 1).put("dailyfreq", 0).put("totalfreq", totalFreq)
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

    static class Recorder implements OnAdDisplayListener {
        final List<String> events = new ArrayList<>();

        @Override public void onFetch() { events.add("fetch"); }
        @Override public void onDisplaying() { events.add("displaying"); }
        @Override public void onFinished() { events.add("finished"); }
        @Override public void onSkipped() { events.add("skipped"); }
        @Override public void onClosed() { events.add("closed"); }
        @Override public void onTerminated() { events.add("terminated"); }
        @Override public void onTriggered() { events.add("triggered"); }
        @Override public void onFailed(Throwable throwable) { events.add("failed"); }
    }
}
