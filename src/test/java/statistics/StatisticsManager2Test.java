package statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stat.device.SettingsStore;
import app.stat.device.StatisticsDispatcher;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsManager2Test {

    private AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("wellavex.server");
    }

    @Test
    public void clickEventIsUploadedToTheServerItsConfigNames() throws Exception {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();

        StatisticsManager2.getBuilder().setAppKey("wellavex").start(app);
        StatisticsManager2.getCore().start();
        for (int i = 0; i < 50 && SettingsStore.getInstance(app).getValue("ott_prdUrl").isEmpty(); i++) {
            Thread.sleep(100);
        }
        Map<String, String> values = new HashMap<>();
        values.put("nav_id", "7");
        StatisticsManager2.recordClickEvent("click", "dbys_home_nav", values);
        StatisticsManager2.getCore().stop();

        boolean clickSeen = false;
        for (int i = 0; i < 50 && !clickSeen; i++) {
            Thread.sleep(100);
            synchronized (server) {
                for (Map<String, String> record : server.statisticsRecords) {
                    clickSeen |= record.get("biz").contains("dbys_home_nav") && !record.get("sys").isEmpty();
                }
            }
        }
        assertTrue(clickSeen);
    }

    /** A stored event cut short (not JSON) is left out; the stored events around it are still sent. */
    @Test
    public void aStoredEventCutShortLeavesTheOthersToBeSent() {
        List batches = StatisticsDispatcher.splitBatches("{\"e\":1}!#@#!{\"e\":2!#@#!{\"e\":3}", "!#@#!");
        assertEquals(Collections.singletonList("[{\"e\":1},{\"e\":3}]"), batches);
    }
}
