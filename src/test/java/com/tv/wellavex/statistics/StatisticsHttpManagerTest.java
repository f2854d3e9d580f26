package com.tv.wellavex.statistics;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsHttpManagerTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("wellavex.server");
    }

    @Test
    public void pageEventsReachTheServerOnFlush() throws Exception {
        server = AppServer.start(0);

        StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", 1000L,
                Collections.singletonMap("nav_id", "7"));
        StatisticsHttpManager.getInstance().reportExposure("dbys_popup", 2000L, null);
        StatisticsHttpManager.getInstance().flush();

        for (int i = 0; i < 50 && server.statisticsEvents.size() < 2; i++) {
            Thread.sleep(100);
        }
        synchronized (server) {
            assertEquals(2, server.statisticsEvents.size());
            JsonObject click = server.statisticsEvents.get(0);
            assertEquals("dbys_home_nav", click.get("page").getAsString());
            assertEquals("click", click.get("action").getAsString());
            assertEquals("7", click.getAsJsonObject("params").get("nav_id").getAsString());
            assertEquals("exposure", server.statisticsEvents.get(1).get("action").getAsString());
        }
    }
}
