package com.tv.wellavex.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.provider.ProviderApplication;
import stubs.server.AppServer;

/**
 * Page events wait while statistics are paused and reach the server on resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ProviderApplication.class)
public class StatisticsHttpManagerTest {

    @Test
    public void eventsWaitWhilePausedAndGoOutOnResume() throws Exception {
        AppServer server = AppServer.shared();
        StatisticsHttpManager manager = StatisticsHttpManager.getInstance();
        manager.init();
        manager.pause();
        manager.sendEvent("dbys_test_page", "click", 1L, Collections.singletonMap("item", "7"));
        Thread.sleep(300);
        assertFalse(received(server));

        manager.resume();
        for (int i = 0; i < 100 && !received(server); i++) {
            Thread.sleep(50);
        }
        assertTrue(received(server));
    }

    static boolean received(AppServer server) {
        return server.reports.contains("event {action=click, item=7, page=dbys_test_page, time=1}");
    }
}
